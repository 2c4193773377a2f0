/*
 * Parcels a post's picture as its post id followed by its address. CREATOR rebuilds it through the
 * Parcel constructor, and newArray gives an array of the requested size for the platform's array
 * reads.
 */
package tellera.children.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of a post: the post's id and the picture's address.
 */
public class Image implements Parcelable {
    public int postId;
    public String src;

    public Image(int postId, String src) {
        this.postId = postId;
        this.src = src;
    }

    /**
     * Must read in the order writeToParcel writes: postId, then src.
     */
    protected Image(Parcel in) {
        postId = in.readInt();
        src = in.readString();
    }

    public String getSrc() {
        return src;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(postId);
        dest.writeString(src);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }
        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
