package tellera.children.recipes.model.vk;

import java.util.List;

/**
 * The response of wall.getComments: the comments with the profiles and groups of their authors.
 */
public class CommentResponse {
    public List<VkComment> items;
    public List<Profile> profiles;
    public List<Group> groups;
}
