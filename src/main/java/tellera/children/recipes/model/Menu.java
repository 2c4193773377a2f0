/*
 * A parcelable menu entry pairing a list of categories with an optional icon. The icon travels as
 * its enum ordinal, or -1 for none, and the constructor that reads a parcel must take the fields
 * in the same order writeToParcel writes them.
 */
package tellera.children.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.ArrayList;

public class Menu implements Parcelable {
    public ArrayList<Category> items = new ArrayList<>();
    public GoogleMaterial.Icon icon;

    protected Menu(Parcel in) {
        items = in.createTypedArrayList(Category.CREATOR);
        int tmpIcon = in.readInt();
        // The ordinal is resolved against the current enum order. -1 restores a null icon.
        icon = tmpIcon == -1 ? null : GoogleMaterial.Icon.values()[tmpIcon];
    }

    public Menu(ArrayList<Category> items, GoogleMaterial.Icon icon) {
        this.items = items;
        this.icon = icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        // Ordinal storage assumes both sides use the same icon enum order.
        dest.writeInt(this.icon == null ? -1 : this.icon.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }
        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };

}
