package tellera.children.recipes.model.vk;

import com.google.gson.annotations.SerializedName;

/**
 * A comment as VK sends it; a negative fromId is a group.
 */
public class VkComment {
    public String text;
    @SerializedName("from_id")
    public int fromId;
    public int reply_to_user;
}
