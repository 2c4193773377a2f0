/*
 * Lets a category travel in a fragment's arguments by writing name and query as strings and the
 * icon as its enum ordinal. CREATOR rebuilds it through the Parcel constructor, which reads the
 * fields back in the same order. The two-argument constructor leaves icon null, which is parcelled
 * as -1.
 */
package tellera.children.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

/**
 * A drawer category: its name and the query that finds its posts on the wall.
 */
public class Category implements Parcelable {
    public String name;
    public String query;
    public GoogleMaterial.Icon icon;

    public Category(String name, String query) {
        this.name = name;
        this.query = query;
    }

    /**
     * Read order must match writeToParcel: name, query, then the icon.
     */
    protected Category(Parcel in) {
        name = in.readString();
        query = in.readString();
        int tmpIcon = in.readInt();
        // -1 gives back a null icon; any other value indexes GoogleMaterial.Icon.values(), so
        // writer and reader must share the same enum order.
        icon = tmpIcon == -1 ? null : GoogleMaterial.Icon.values()[tmpIcon];
    }

    public String getName() {
        return name;
    }

    public GoogleMaterial.Icon getIcon() {
        return icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(query);
        // -1 stands for no icon so that it cannot be confused with ordinal 0.
        dest.writeInt(this.icon == null ? -1 : this.icon.ordinal());
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }
        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
