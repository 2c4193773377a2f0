package tellera.children.recipes.model;

/**
 * A comment as the app shows it: its text and its author's name and avatar.
 */
public class Comment {

    public String text;
    public String name;
    public String avatar;

}
