/*
 * Builds Manager's single database helper at application start, before any screen uses it.
 */
package tellera.children.recipes;

import android.app.Application;

import tellera.children.recipes.utils.Manager;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Manager.init(this);
    }
}
