/*
 * Mirrors one VK attachment as Gson fills it: type tells which of photo, video or doc carries
 * data, and the other two stay null. Photo and VkVideo keep one address per size under the JSON
 * key named in @SerializedName, and a size VK leaves out stays null. A doc's preview holds a list
 * of picture sizes and a Video from the app's model.
 */
package tellera.children.recipes.model.vk;

import com.google.gson.annotations.SerializedName;

import tellera.children.recipes.model.Video;

import java.util.List;

/**
 * An attachment of a post: a photo, a video, a doc (a gif with its preview) or a link, by type.
 */
public class Attachment {
    public String type;
    public Photo photo;
    public VkVideo video;
    public Doc doc;

    public static class Photo {
        /**
         * Each size is optional; Gson leaves a field null when its key is missing, so readers must
         * not assume any one size exists.
         */
        @SerializedName("photo_2560")
        public String photo2560;
        @SerializedName("photo_1280")
        public String photo1280;
        @SerializedName("photo_807")
        public String photo807;
        @SerializedName("photo_604")
        public String photo604;
    }

    public static class VkVideo {
        public int id;
        @SerializedName("owner_id")
        public int ownerId;
        @SerializedName("access_key")
        public String accessKey;
        public String platform;
        @SerializedName("photo_800")
        public String photo800;
        @SerializedName("photo_640")
        public String photo640;
        @SerializedName("photo_320")
        public String photo320;
        @SerializedName("photo_130")
        public String photo130;
    }

    public static class Doc {
        public String ext;
        public Preview preview;
    }

    public static class Preview {
        public PreviewPhoto photo;
        /**
         * The app's Video model, not VkVideo, is what Gson fills here.
         */
        public Video video;
    }

    public static class PreviewPhoto {
        public List<Size> sizes;
    }

    public static class Size {
        public String src;
    }
}
