/*
 * Checks MainActivity's drawer, navigation, recreation, billing and rating prompt under
 * Robolectric, each test starting activities through Screen. Billing runs against a BillingClient
 * whose static purchases list the tests fill themselves, so @After empties it. The subscription
 * flag "sub" and the rating counter "count" are preset and read in the same PREFS file the app
 * writes, which lets a test check what the next start will see.
 */
package tellera.children.recipes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tellera.children.recipes.Generator;
import tellera.children.recipes.R;
import tellera.children.recipes.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same file name and mode the app uses, so writes here are what the app reads at start.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE);

    @After
    public void unpaid() {
        // The list is static; left full, a purchase from paidSubscriptionTurnsAdsOff would make a
        // later test start paid.
        BillingClient.purchases.clear();
    }

    @Test
    public void startShowsHomeAndTheDrawer() throws Exception {
        MainActivity activity = Screen.start().get();
        // The three top entries, then each generated category indented by Screen.drawer, then a
        // divider and the last two entries.
        List<String> expected = new ArrayList<>(Arrays.asList("Главная", "Избранное", "Категории"));
        for (Category category : Generator.getCategories().items)
            expected.add("  " + category.getName());
        expected.addAll(Arrays.asList("----", "Информация", "Отключить рекламу"));
        assertEquals(expected, Screen.drawer(activity));
        // Each id must resolve to an entry; 99 and 100 are the ones the later tests select.
        for (long id : new long[]{0, 1, 10, 99, 100})
            assertNotNull(activity.result.getDrawerItem(id));
        assertEquals("Главная", activity.getTitle().toString());
    }

    @Test
    public void infoShowsTheInfoText() throws Exception {
        MainActivity activity = Screen.start().get();
        // Passing true fires the drawer's click listener, as a tap would.
        activity.result.setSelection(99, true);
        // Drains the main looper so the fragment transaction and its title change run.
        Screen.idle();
        assertEquals("Информация", activity.getTitle().toString());
        // The container's first child is the inflated info layout, read here as a TextView.
        TextView info = (TextView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        assertEquals(activity.getString(R.string.info_text), info.getText().toString());
    }

    @Test
    public void aRecreatedActivityKeepsTheDrawerSelection() throws Exception {
        ActivityController<MainActivity> controller = Screen.start();
        controller.get().result.setSelection(99, true);
        Screen.idle();
        // recreate destroys and rebuilds the activity from saved state; the new instance must
        // restore selection 99 and its title.
        controller.recreate();
        assertEquals(99, controller.get().result.getCurrentSelection());
        assertEquals("Информация", controller.get().getTitle().toString());
    }

    @Test
    public void unpaidShowsAdsAndTheSubscriptionStaysUnpaid() throws Exception {
        MainActivity activity = Screen.start().get();
        // The default is true, so this passes only if the app itself stored false.
        assertFalse(prefs.getBoolean("sub", true));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(activity.mInterstitialAd.isLoaded());

        activity.result.setSelection(100, true);
        Screen.idle();
        // With no purchase in BillingClient.purchases the tap must change nothing: no toast, the
        // entry stays, the title is unchanged.
        activity.findViewById(R.id.sub_btn_sub).performClick();
        Screen.idle();
        assertNull(ShadowToast.getLatestToast());
        assertNotNull(activity.result.getDrawerItem(100));
        assertEquals("Отключить рекламу", activity.getTitle().toString());

        // After back the interstitial is no longer loaded and the activity is finishing.
        activity.onBackPressed();
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidSubscriptionTurnsAdsOff() throws Exception {
        MainActivity activity = Screen.start().get();
        // Puts a price for the app's product id into the map the subscription screen reads, so the
        // screen has details to show.
        activity.mSkuDetailsMap.put(activity.mSkuId, new SkuDetails("{\"productId\":\"" + activity.mSkuId + "\",\"price\":\"99 ₽\"}"));
        activity.result.setSelection(100, true);
        Screen.idle();
        assertEquals("99 ₽", ((TextView) activity.findViewById(R.id.sub_text_price)).getText().toString());

        // A purchase of the same product id is what makes the next tap count as paid.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"" + activity.mSkuId + "\"}", ""));
        activity.findViewById(R.id.sub_btn_sub).performClick();
        Screen.idle();
        assertEquals("Вы отключили показ рекламы!", ShadowToast.getTextOfLatestToast());
        assertEquals("Главная", activity.getTitle().toString());
        assertNull(activity.result.getDrawerItem(100));
        // Stored so later starts stay paid, which the second activity below checks.
        assertTrue(prefs.getBoolean("sub", false));

        // A second activity in the same test reads "sub" at start: no banner, no interstitial
        // load, no entry 100.
        MainActivity next = Screen.start().get();
        assertEquals(View.GONE, next.adView.getVisibility());
        assertFalse(next.mInterstitialAd.isLoaded());
        assertNull(next.result.getDrawerItem(100));
    }

    @Test
    public void everyRateIntervalthStartAsksForARating() throws Exception {
        // never is the negative counter value stored once the user has given a final answer.
        int interval = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.rate_interval);
        int never = -RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.never_rate_interval);
        // From interval-2 a start shows no dialog; from interval-1, in the loop, one does, so the
        // prompt comes on the start that reaches interval.
        prefs.edit().putInt("count", interval - 2).commit();
        Screen.start();
        assertNull(ShadowDialog.getLatestDialog());

        String store = "https://play.google.com/store/apps/details?id=tellera.children.recipes";
        // stars, button, the page started, the counter after
        Object[][] cases = {{5, DialogInterface.BUTTON_POSITIVE, store, never}, {3, DialogInterface.BUTTON_POSITIVE, null, never},
                {5, DialogInterface.BUTTON_NEUTRAL, null, never}, {5, DialogInterface.BUTTON_NEGATIVE, null, interval}};
        // Only five stars with the positive button opens the store page; positive with three stars
        // and neutral still store never, while negative leaves the counter at interval.
        for (Object[] c : cases) {
            prefs.edit().putInt("count", interval - 1).commit();
            MainActivity activity = Screen.start().get();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog's custom view holds a layout whose first child is the RatingBar.
            ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            ((RatingBar) content.getChildAt(0)).setRating((int) c[0]);
            dialog.getButton((int) c[1]).performClick();
            Screen.idle();
            // Null when no page was started, which the null cases expect.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(c[2], started == null ? null : started.getDataString());
            assertEquals(c[3], prefs.getInt("count", 0));
        }
    }
}
