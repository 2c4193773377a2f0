/*
 * Builds the fixed recipe category menu as a list of Category entries, each with a display name
 * and a second string, paired with one shared label icon in a Menu.
 */
package tellera.children.recipes;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import tellera.children.recipes.model.Category;
import tellera.children.recipes.model.Menu;

import java.util.ArrayList;

public class Generator {

    /**
     * Creates a new Menu on every call. The order of the adds is the drawer order, and
     * MainActivity numbers these entries from 11 upward in this order, so inserting an entry
     * shifts every later identifier.
     */
    public static Menu getCategories(){
        // This is the fallback icon. MainActivity uses it for any Category that returns no icon of
        // its own.
        GoogleMaterial.Icon txtIcon = GoogleMaterial.Icon.gmd_label;
        ArrayList<Category> categories = new ArrayList<>();
        // The second argument does not always match the name. Here and in several entries below it
        // is a shorter form.
        categories.add(new Category("Супы","суп"));
        categories.add(new Category("Вторые блюда","Вторые блюда"));
        categories.add(new Category("Салаты","Салаты"));
        categories.add(new Category("Закуски","Закуски"));
        categories.add(new Category("Напитки","Напитки"));
        categories.add(new Category("Соусы","Соусы"));
        categories.add(new Category("Выпечка","Выпечка"));
        categories.add(new Category("Десерты","Десерты"));
        categories.add(new Category("Каши","Каши"));
        categories.add(new Category("Молочные продукты","молочный"));
        categories.add(new Category("Деткам от 6 месяцев","от 6 месяцев"));
        categories.add(new Category("Деткам от 1 года","от 1 года"));
        categories.add(new Category("Деткам от 1,5 лет","от 1,5 лет"));
        categories.add(new Category("Деткам от 2-х лeт","2-х лeт"));

        Menu menu = new Menu(categories, txtIcon);
        return menu;
    }
}
