/*
 * Gson maps VK's snake_case profile keys onto these fields through @SerializedName.
 */
package tellera.children.recipes.model.vk;

import com.google.gson.annotations.SerializedName;

/**
 * A user who wrote a comment.
 */
public class Profile {
    public int id;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("photo_100")
    public String photo100;
}
