/*
 * A wall post stored as a database row keyed by id, and also passed between components as a
 * Parcelable. Title and description are derived from the message by splitting at its first
 * newline. The image list travels only through the parcel, as it has no database field, and its
 * first entry serves as the post's image. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package tellera.children.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable
public class Post implements Parcelable {

    @DatabaseField
    public boolean star;

    @DatabaseField
    public int ownerId = 0;

    /**
     * The post id is the table's primary key, so saving a post with an existing id replaces that
     * row.
     */
    @DatabaseField(id = true)
    public int id = 0;

    @DatabaseField
    public String message;

    /**
     * Not a database column, so posts loaded from the table have null images.
     */
    public ArrayList<Image> images;

    @DatabaseField
    public int likes;

    @DatabaseField
    public int comments;

    @DatabaseField
    public int views;

    @DatabaseField
    public String video = null;

    @DatabaseField
    public String gif = null;

    public Post() {

    }

    public void setImages(ArrayList<Image> images) {
            this.images = images;
    }

    public String getTitle() {
        // Returns the text before the first newline, or the whole message. Unlike getDes, it does
        // not guard against a null message.
        int position = message.indexOf("\n");
        if (position > -1)
            return message.substring(0, position);
        else
            return message;
    }

    public String getDes() {

        if (message == null)
            return null;

        int position = message.indexOf("\n");
        if (position > -1) {
            // "Soup\n\nBoil water" gives "Boil water": the text after the first newline, with
            // leading newlines removed.
            String s = message.substring(position);
            while (s.startsWith("\n")) {
                s = s.substring(1);
            }
            return s;
        } else
            return message;
    }

    public String getImage() {
        if (images != null && images.size() > 0)
            return images.get(0).getSrc();
        else
            return null;
    }

    public String getUrl() {
        // Builds the post address from the "wall" path, owner id, "_" and post id. A negative
        // owner id keeps its minus sign.
        return "https://vk.com/wall" + ownerId + "_" + id;
    }

    protected Post(Parcel in) {
        star = in.readByte() != 0;
        ownerId = in.readInt();
        id = in.readInt();
        message = in.readString();
        images = in.createTypedArrayList(Image.CREATOR);
        likes = in.readInt();
        comments = in.readInt();
        views = in.readInt();
        video = in.readString();
        gif = in.readString();
    }

    public boolean isVideo() {
        // True when either a gif source or a video reference was recorded.
        return gif != null || video != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (star ? 1 : 0));
        dest.writeInt(ownerId);
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeTypedList(images);
        dest.writeInt(likes);
        dest.writeInt(comments);
        dest.writeInt(views);
        dest.writeString(video);
        dest.writeString(gif);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

}
