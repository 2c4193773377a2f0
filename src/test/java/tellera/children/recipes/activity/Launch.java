/*
 * Starts MainActivity through Screen and prints its title, drawer entries and list rows. It
 * asserts nothing, so it fails only if startup throws; an empty list after the wait prints no
 * rows.
 */
package tellera.children.recipes.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: MainActivity under Robolectric against the VK stand-in, its screen printed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screen.start().get();
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Drawer:");
        Screen.drawer(activity).forEach(name -> System.out.println("  " + name));
        System.out.println("List:");
        Screen.rows(activity).forEach(row -> System.out.println("  " + row));
    }
}
