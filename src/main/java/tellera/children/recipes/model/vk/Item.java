package tellera.children.recipes.model.vk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post of a VK wall, with the fields that Constructor reads.
 */
public class Item {
    public int id;
    @SerializedName("owner_id")
    public int ownerId;
    public String text;
    @SerializedName("marked_as_ads")
    public int markedAsAds;
    public int is_pinned;
    @SerializedName("copy_history")
    public List<CopyHistory> copyHistory;
    public List<Attachment> attachments;
    public Count likes;
    public Count comments;
    public Count views;

    public static class Count {
        public int count;
    }
}
