package tellera.children.recipes.model.vk;

import com.google.gson.annotations.SerializedName;

/**
 * A group that wrote a comment.
 */
public class Group {
    public int id;
    public String name;
    @SerializedName("photo_100")
    public String photo100;
    @SerializedName("photo_200")
    public String photo200;
}
