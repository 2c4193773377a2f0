/*
 * Shared by the activity tests to launch the app and read its screen as plain strings. start
 * starts VkServer once with stubs/wall.json and, before every launch, stores the address it
 * returned as the app's "api" pref. idle runs work queued on the main looper, which is where the
 * app's network callbacks land. rows polls until the list has rows and renders each as text;
 * drawer lists the drawer's names.
 */
package tellera.children.recipes.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tellera.children.recipes.R;

import java.util.ArrayList;
import java.util.List;

import vk.VkServer;

/** Starts the app against the VK stand-in and reads what its screen shows. */
class Screen {

    /**
     * Null until the first start; later starts reuse the same server address.
     */
    private static String api;

    static ActivityController<MainActivity> start() throws Exception {
        if (api == null)
            api = VkServer.start("stubs/wall.json");
        // Written before the activity is built because VkApi.create reads "api" when a fragment
        // loads; commit writes it synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("api", api).commit();
        // setup runs create, start, resume and visible, so the first fragment's view exists and
        // its request is enqueued.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle() {
        // Runs everything posted to the main looper, including the Retrofit callbacks that
        // VkApi.create routes through a main Handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the list shown, as "title | likes | comments | views | star", once they come. */
    static List<String> rows(MainActivity activity) throws InterruptedException {
        List<String> rows = new ArrayList<>();
        // The answer comes from another thread, so this tries up to 100 times, 50 ms apart after
        // the first try, about 4.95 seconds in all; it stops at the first try with rows and
        // returns an empty list if none come.
        for (int tries = 0; tries < 100 && rows.isEmpty(); tries++) {
            Thread.sleep(tries == 0 ? 0 : 50);
            idle();
            RecyclerView list = activity.findViewById(R.id.list);
            // Absent while the shown fragment has no list, such as the info screen.
            if (list == null)
                continue;
            // Measuring and laying out at 1080 by 5000 pixels makes RecyclerView create row views;
            // without it getChildCount stays 0, and rows past 5000 pixels are not read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                rows.add(text(row, R.id.post_title) + " | " + text(row, R.id.post_likes) + " | " + text(row, R.id.post_comments)
                        + " | " + text(row, R.id.post_views) + " | " + (((CheckBox) row.findViewById(R.id.post_star)).isChecked() ? "★" : "☆"));
            }
        }
        return rows;
    }

    /** The drawer's entries by name, the sub-entries of an expandable one indented. */
    static List<String> drawer(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (IDrawerItem item : activity.result.getDrawerItems()) {
            // Entries without a name, such as the divider, are written as "----".
            names.add(item instanceof Nameable ? ((Nameable) item).getName().getText(activity) : "----");
            // Sub-items are listed whether or not their group is expanded, each indented by two
            // spaces.
            if (item.getSubItems() != null)
                for (Object sub : item.getSubItems())
                    names.add("  " + ((Nameable) sub).getName().getText(activity));
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
