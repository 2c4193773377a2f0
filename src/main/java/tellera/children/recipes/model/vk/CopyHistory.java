/*
 * Holds a repost's source text and attachments as Gson fills them; either stays null when absent.
 */
package tellera.children.recipes.model.vk;

import java.util.List;

/**
 * The original post of a repost.
 */
public class CopyHistory {
    public String text;
    public List<Attachment> attachments;

    public String getText() {
        return text;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
