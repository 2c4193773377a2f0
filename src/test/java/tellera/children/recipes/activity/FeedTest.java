/*
 * Drives the post lists end to end under Robolectric: home, a category, and the favourites,
 * reading rows through Screen. The expected strings pin down titles, count formatting and the star
 * mark together. Stars are set through real clicks, so the adapter, AllFragment.onStar, Manager
 * and the drawer badge all take part, and a new activity shows whether the count was kept in the
 * database.
 */
package tellera.children.recipes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tellera.children.recipes.R;
import tellera.children.recipes.model.Post;
import tellera.children.recipes.utils.Manager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * BROCCOLI and COOKIES end before the mark so each test can add ☆ or ★; MEATBALLS is only ever
     * seen unstarred.
     */
    private static final String BROCCOLI = "Суп из брокколи для малышей | Нравится: 1 234 | Комментарии: 5 | Просмотры: 20 500 | ";
    private static final String COOKIES = "Печенье для деток от 1 года | Нравится: 7 | Комментарии: 0 | Просмотры: 1,99M | ";
    private static final String MEATBALLS = "Суп с фрикадельками для деток от 1,5 лет | Нравится: 15 | Комментарии: 4 | Просмотры: 410 | ☆";

    @Test
    public void homeListsTheWallPostsThatDefineKeeps() throws Exception {
        MainActivity activity = Screen.start().get();
        // All four rows are unstarred because nothing is stored yet; they are the posts
        // Constructor.define keeps from the served wall.
        assertEquals(Arrays.asList(BROCCOLI + "☆", "Каша овсяная с яблоком | Нравится: 40 | Комментарии: 1 | Просмотры: 0 | ☆",
                COOKIES + "☆", MEATBALLS), Screen.rows(activity));
    }

    @Test
    public void aCategoryListsItsMatchesUnderItsName() throws Exception {
        MainActivity activity = Screen.start().get();
        // The first sub-item of the categories entry; the test calls the drawer's click listener
        // directly instead of tapping.
        IDrawerItem soups = (IDrawerItem) activity.expandableDrawerItem.getSubItems().get(0);
        activity.result.getOnDrawerItemClickListener().onItemClick(null, 0, soups);
        Screen.idle();
        assertEquals("Супы", activity.getTitle().toString());
        assertEquals(Arrays.asList(BROCCOLI + "☆", MEATBALLS), Screen.rows(activity));
    }

    @Test
    public void starredPostsAreListedAndCountedOnTheBadge() throws Exception {
        ActivityController<MainActivity> controller = Screen.start();
        MainActivity activity = controller.get();
        // Waits for the home rows first, so the clicks below find row views.
        Screen.rows(activity);
        // Stars the broccoli and cookie rows, so the badge reads 2.
        star(activity, 0);
        star(activity, 2);
        assertEquals("2", badge(activity));

        // Id 1 is the favourites entry, whose rows come straight from Manager and are all starred.
        activity.result.setSelection(1, true);
        assertEquals(Arrays.asList(BROCCOLI + "★", COOKIES + "★"), Screen.rows(activity));
        // Unstarring in favourites reloads that list, so broccoli leaves it and the badge drops to
        // 1.
        star(activity, 0);
        assertEquals("1", badge(activity));
        assertEquals(Collections.singletonList(COOKIES + "★"), Screen.rows(activity));

        // The next activity reads the count from the database again, so the 1 must survive the
        // destroy.
        controller.pause().stop().destroy();
        assertEquals("1", badge(Screen.start().get()));
    }

    @Test
    public void managerStoresStarredPostsOnceAndRemovesUnstarredOnes() {
        Manager manager = Manager.getInstance();
        Post post = new Post();
        post.id = 7;
        post.message = "Каша";
        post.star = true;
        manager.setStar(post);
        // A second setStar with the same id must not add a second row.
        manager.setStar(post);
        assertEquals(1, manager.getStarPostCount());
        assertTrue(manager.isStar(post));
        post.star = false;
        manager.setStar(post);
        assertEquals(0, manager.getStarPostCount());
        assertFalse(manager.isStar(post));
    }

    /**
     * performClick toggles the box before the adapter's listener reads it, exactly as a tap does.
     */
    private static void star(MainActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.getChildAt(row).findViewById(R.id.post_star).performClick();
    }

    private static String badge(MainActivity activity) {
        return ((PrimaryDrawerItem) activity.result.getDrawerItem(1)).getBadge().getText().toString();
    }
}
