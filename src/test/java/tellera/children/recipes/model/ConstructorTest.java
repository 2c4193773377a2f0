/*
 * Robolectric tests for Constructor and the Parcelable models. Wall items read from
 * stubs/wall.json go through Constructor.define, and a comment response built inline goes through
 * defineComment; the tests then check which posts survive, what text, image and gif each gets, and
 * how comment authors are resolved. A third test writes a Post and the Menu from
 * Generator.getCategories into a Parcel and reads them back through their CREATORs, comparing them
 * field by field. wall() and parcel() are shared helpers, and ids() reduces posts to their ids so
 * whole lists compare in one assert.
 */
package tellera.children.recipes.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tellera.children.recipes.Generator;
import tellera.children.recipes.model.vk.CommentResponse;
import tellera.children.recipes.model.vk.Item;

import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConstructorTest {
    /**
     * Robolectric's application context, passed to Constructor as its first argument.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defineSkipsFlagsAndPicksMediaByTheRules() throws IOException {
        List<Item> wall = wall();
        ArrayList<Post> posts = Constructor.define(context, wall);
        // Left out: the ad (2), the pinned post (3), the short one (4), a vk.com link (7), the
        // continued post (8) and the link attachment (9).
        assertEquals(Arrays.asList(1, 5, 6, 10), ids(posts));
        // The message must match exactly, trailing space included, so any change to how
        // Constructor trims or joins text fails here.
        assertEquals("Суп из брокколи для малышей\nОтварите брокколи и картофель, измельчите блендером. ", posts.get(0).message);
        // This assert and the one for post 5 pin the size suffix picked for each post (2560 and
        // 807), so a change to the choice of photo size breaks them.
        assertEquals("https://pp.example/1-2560.jpg", posts.get(0).getImage());
        assertEquals("Каша овсяная с яблоком", posts.get(1).getTitle());
        assertEquals("https://pp.example/5-807.jpg", posts.get(1).getImage());
        // Post 6 is expected to carry both a video in gif and a still in getImage.
        assertEquals("https://pp.example/6.mp4", posts.get(2).gif);
        assertEquals("https://pp.example/6-x.jpg", posts.get(2).getImage());
        // The images list must be null rather than empty for the last kept post.
        assertNull(posts.get(3).images);
        // With only flagged posts left, the first flagged one is kept.
        assertEquals(Arrays.asList(7), ids(Constructor.define(context, wall.subList(6, 9))));
    }

    @Test
    public void defineCommentCutsMentionsAndFindsAuthors() {
        // The first item has empty text, and the expected size of 3 shows that it must be dropped.
        // The second item turns "[id2|Anna]" into "Anna". The negative from_id values are matched
        // against groups 42 and 43.
        String json = "{\"items\":[{\"from_id\":1,\"text\":\"\"},{\"from_id\":1,\"reply_to_user\":2,\"text\":\"[id2|Anna], thanks\"},"
                + "{\"from_id\":-42,\"text\":\"Recipes\"},{\"from_id\":-43,\"text\":\"Kids\"}],"
                + "\"profiles\":[{\"id\":1,\"first_name\":\"Ivan\",\"last_name\":\"Petrov\",\"photo_100\":\"i100\"}],"
                + "\"groups\":[{\"id\":42,\"name\":\"Cooks\",\"photo_100\":\"c100\",\"photo_200\":\"c200\"},{\"id\":43,\"name\":\"Kids\",\"photo_100\":\"k100\"}]}";
        ArrayList<Comment> comments = Constructor.defineComment(context, new Gson().fromJson(json, CommentResponse.class));
        assertEquals(3, comments.size());
        assertEquals(Arrays.asList("Anna, thanks", "Ivan Petrov", "i100"), Arrays.asList(comments.get(0).text, comments.get(0).name, comments.get(0).avatar));
        // Group 42 has both photo sizes and is expected to give c200, while group 43 has only
        // photo_100 and gives k100.
        assertEquals(Arrays.asList("Cooks", "c200"), Arrays.asList(comments.get(1).name, comments.get(1).avatar));
        assertEquals(Arrays.asList("Kids", "k100"), Arrays.asList(comments.get(2).name, comments.get(2).avatar));
    }

    @Test
    public void postsAndMenusComeBackWholeFromAParcel() throws IOException {
        // Index 2 is post 6, which has a gif and images, so the round trip covers those fields
        // too.
        Post post = Constructor.define(context, wall()).get(2);
        Post back = parcel(post, Post.CREATOR);
        assertEquals(Arrays.asList(post.id, post.ownerId, post.message, post.likes, post.comments, post.views, post.gif, post.getImage(), post.images.get(0).postId),
                Arrays.asList(back.id, back.ownerId, back.message, back.likes, back.comments, back.views, back.gif, back.getImage(), back.images.get(0).postId));

        Menu menu = Generator.getCategories();
        // Gives the second category a non-null icon so that the loop compares at least one set
        // icon. The menu needs two or more items, or this line throws.
        menu.items.get(1).icon = GoogleMaterial.Icon.gmd_cake;
        Menu menuBack = parcel(menu, Menu.CREATOR);
        assertEquals(menu.icon, menuBack.icon);
        assertEquals(menu.items.size(), menuBack.items.size());
        for (int i = 0; i < menu.items.size(); i++) {
            Category category = menu.items.get(i), categoryBack = menuBack.items.get(i);
            assertEquals(Arrays.asList(category.name, category.query, category.icon), Arrays.asList(categoryBack.name, categoryBack.query, categoryBack.icon));
        }
    }

    private static List<Item> wall() throws IOException {
        // The relative path resolves against the working directory, so the test must run where
        // stubs/wall.json is reachable.
        try (FileReader reader = new FileReader("stubs/wall.json", StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic List<Item> type, which Gson needs
            // to build Item objects rather than maps.
            return new Gson().fromJson(reader, new TypeToken<List<Item>>() {}.getType());
        }
    }

    private static List<Integer> ids(List<Post> posts) {
        List<Integer> ids = new ArrayList<>();
        posts.forEach(post -> ids.add(post.id));
        return ids;
    }

    private static <T> T parcel(Parcelable parcelable, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data. Rewinding to 0 lets createFromParcel
        // read from the start.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
