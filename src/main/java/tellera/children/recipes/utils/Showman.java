/*
 * Logs a message at info level under the tag DEV.
 */
package tellera.children.recipes.utils;

import android.util.Log;

public class Showman {

    public static void log(String message) {
        Log.i("DEV", message);
    }
}
