/*
 * Turns wall data from the network into app models and formats counters for display. defineComment
 * maps raw comments to Comment objects, shortens reply mentions and resolves each author against
 * the groups or profiles shipped in the same response. define filters wall items using resource
 * switches, picks one image source per attachment, records video or gif references and counters,
 * and sets aside posts with forbidden links. When every surviving post is flagged, the first
 * flagged post is returned on its own.
 */
package tellera.children.recipes.model;

import android.content.Context;
import android.util.Log;

import tellera.children.recipes.R;
import tellera.children.recipes.model.vk.Attachment;
import tellera.children.recipes.model.vk.CommentResponse;
import tellera.children.recipes.model.vk.CopyHistory;
import tellera.children.recipes.model.vk.Group;
import tellera.children.recipes.model.vk.Item;
import tellera.children.recipes.model.vk.Profile;
import tellera.children.recipes.model.vk.VkComment;

import java.util.ArrayList;
import java.util.List;

public class Constructor {


    /**
     * Groups digits for display by string length, not by value. 1234 gives "1 234", 12345 gives
     * "12 345" and 123456 gives "123 456". 1234567 gives "1,23M", with the remaining digits
     * dropped and no rounding. Numbers with three or fewer digits, or eight or more, come back
     * unchanged.
     */
    public static String intDefine(int count) {

        String val = String.valueOf(count);

        switch (val.length()) {
            case 4:
                return val.substring(0, 1) + " " + val.substring(1);
            case 5:
                return val.substring(0, 2) + " " + val.substring(2);
            case 6:
                return val.substring(0, 3) + " " + val.substring(3);
            case 7:
                return val.substring(0, 1) + "," + val.substring(1, 3) + "M";
            default:
                return val;
        }
    }

    public static ArrayList<Comment> defineComment(Context context, CommentResponse commentResponse) {

        ArrayList<Comment> comments = new ArrayList<>();
        for (VkComment vkComment : commentResponse.items) {
            // Comments with null or empty text are dropped. Every other comment is added, even
            // when no author matches, in which case name and avatar stay unset.
            if (vkComment.text != null && vkComment.text.length() >= 1 ) {
                Comment comment = new Comment();
                comment.text = vkComment.text;

                // Strip the "[id|Name], " reply mention down to "Name, "
                if (vkComment.reply_to_user > 0 && comment.text.contains("|") && comment.text.contains("]")) {
                    try {
                        // Example: "[id5|Anna], hi" becomes "Anna, hi". If the text has "|" and
                        // "]" but not "], ", indexOf returns -1, substring throws, and the catch
                        // keeps the text unchanged.
                        comment.text = comment.text.substring(comment.text.indexOf("|") + 1, comment.text.indexOf("], ")) + ", " + comment.text.substring(comment.text.indexOf("], ") + 3);
                    } catch (Exception ignore) {

                    }
                }

                // Negative author ids belong to groups
                String id = "" + vkComment.fromId;
                if (id.startsWith("-")) {
                    for (Group group : commentResponse.groups) {
                        // The author id -42 is compared as "42" with each group's id string. The
                        // first match wins, and break stops the search.
                        if (!String.valueOf(group.id).equals(id.substring(1)))
                            continue;
                        comment.name = group.name;
                        // The 200-pixel group photo is preferred when present and non-empty, with
                        // the 100-pixel one as fallback. Profiles use only the 100-pixel photo.
                        if (group.photo200 != null && group.photo200.length() > 0)
                            comment.avatar = group.photo200;
                        else
                            comment.avatar = group.photo100;
                        break;
                    }
                } else {
                    for (Profile profile : commentResponse.profiles) {
                        if (!String.valueOf(profile.id).equals(id))
                            continue;
                        comment.name = profile.firstName;
                        if (profile.lastName != null) {
                            comment.name += " " + profile.lastName;
                        }
                        comment.avatar = profile.photo100;
                        break;
                    }
                }

                comments.add(comment);
            }
        }

        return comments;
    }

    public static ArrayList<Post> define(Context context, List<Item> items) {
        Log.i("DEV", "items: " + items.size());

        // Minimum message length, in characters, read from integer resources. The bool resources
        // repost, hashtags_delete, link, video and gif switch the other filters.
        int min_text = context.getResources().getInteger(R.integer.min_text_length);

        ArrayList<Post> list = new ArrayList<>();
        Post fallback = null;

        for (Item item : items) {
            // Reposts are skipped entirely unless the repost switch is on.
            if (item.copyHistory != null &&  !context.getResources().getBoolean(R.bool.repost))
                continue;

            if (item.markedAsAds != 0)
                continue;

            if (item.is_pinned != 0)
                continue;

            // Reposts are checked on the reposted message, which is the one the post shows.
            String text = item.copyHistory != null ? item.copyHistory.get(0).getText() : item.text;
            // Shorter texts are skipped. A null text would throw here, so each item or its first
            // repost must carry text.
            if (text.length() < min_text)
                continue;

            // Posts containing either of the two marker strings are skipped.
            if (text.contains("|читать продолжение...]") || text.contains("|читать продолжение."))
                continue;

            boolean copy = item.copyHistory != null;
            boolean flagged = false;

            Post post = new Post();

            post.message = text;

            if (context.getResources().getBoolean(R.bool.hashtags_delete)) {
                // Removes each "#" and the non-space run after it, so "soup #food today" becomes
                // "soup  today", keeping both spaces.
                post.message = post.message.replaceAll("#\\S+", "");
            }

            post.ownerId = item.ownerId;
            post.id = item.id;

            if (item.attachments != null || (copy && item.copyHistory.get(0).getAttachments() != null)) {

                ArrayList<Image> images = new ArrayList<>();
                List<Attachment> attachments = new ArrayList<>();
                // The item's own attachments take precedence. The repost's attachments are used
                // only when the item has none.
                if (item.attachments != null)
                    attachments = item.attachments;
                else if (copy && item.copyHistory.get(0).getAttachments() != null)
                    attachments = item.copyHistory.get(0).getAttachments();

                for (Attachment attachment : attachments) {

                    if (attachment.photo != null) {
                        String src = null;
                        // Picks the largest available photo size. A photo with none of the four
                        // sizes adds nothing, and continue skips the link, video and gif checks
                        // for it.
                        if (attachment.photo.photo2560 != null)
                            src = attachment.photo.photo2560;
                        else if (attachment.photo.photo1280 != null)
                            src = attachment.photo.photo1280;
                        else if (attachment.photo.photo807 != null)
                            src = attachment.photo.photo807;
                        else if (attachment.photo.photo604 != null)
                            src = attachment.photo.photo604;

                        if (src != null)
                            images.add(new Image(post.id, src));
                        continue;
                    }

                    // A link attachment is dropped and marks the whole post as flagged when links
                    // are disabled. Only non-photo attachments reach this check, and their type
                    // must be non-null.
                    if (attachment.type.equals("link") && !context.getResources().getBoolean(R.bool.link)) {
                        flagged = true;
                        continue;
                    }

                    if (attachment.video != null && context.getResources().getBoolean(R.bool.video)) {
                        String src = null;
                        // Uses the largest available video preview as the post image.
                        if (attachment.video.photo800 != null)
                            src = attachment.video.photo800;
                        else if (attachment.video.photo640 != null)
                            src = attachment.video.photo640;
                        else if (attachment.video.photo320 != null)
                            src = attachment.video.photo320;
                        else if (attachment.video.photo130 != null)
                            src = attachment.video.photo130;

                        if (attachment.video.platform == null || attachment.video.platform.equals("YouTube")) {
                            // Stores owner, id and access key joined by "_". Each qualifying video
                            // overwrites the previous one, so the last one wins.
                            post.video = attachment.video.ownerId + "_" + attachment.video.id + "_" + attachment.video.accessKey;
                        }

                        if (src != null)
                            images.add(new Image(post.id, src));
                        continue;
                    }

                    if (context.getResources().getBoolean(R.bool.gif) && attachment.doc != null && attachment.doc.ext.equals("gif") && attachment.doc.preview != null && attachment.doc.preview.video != null) {
                        post.gif = attachment.doc.preview.video.src;

                        if (attachment.doc.preview.photo != null) {
                            // The last preview size is taken as the gif's still image, and the
                            // gif's video source goes to post.gif.
                            int last = attachment.doc.preview.photo.sizes.size() - 1;
                            images.add(new Image(post.id, attachment.doc.preview.photo.sizes.get(last).src));
                        }
                    }
                }


                post.setImages(images);

            } else {
                // With no attachments at all, images is null. With attachments but none usable, it
                // is an empty list.
                post.setImages(null);
            }

            // When links are disabled, a message mentioning either short domain also flags the
            // post.
            if (!context.getResources().getBoolean(R.bool.link) && (post.message.contains("vk.com/") || post.message.contains("vk.cc/")))
                flagged = true;

            // likes and comments are read without null checks, while views falls back to 0 when
            // absent.
            post.likes = item.likes.count;
            post.comments = item.comments.count;
            if (item.views != null)
                post.views = item.views.count;
            else
                post.views = 0;

            // Flagged posts leave the list. Only the first flagged post is remembered as a
            // fallback.
            if (!flagged)
                list.add(post);
            else if (flagged && fallback == null)
                fallback = post;
        }

        // Fall back to the first filtered-out post so the list is never empty
        if (list.size() < 1 && fallback != null)
            list.add(fallback);

        Log.i("DEV", "" + list.size());

        return list;
    }

}
