/*
 * Hosts the main screen: a navigation drawer that swaps fragments into one container, banner and
 * interstitial ads, a subscription that removes ads, and a periodic rating prompt. onCreate builds
 * the drawer through init, counts the launch for the rating prompt, then sets up ads and the
 * billing client. The preference file PREFS is shared state. Its "sub" flag decides whether ads
 * load and whether the ad-removal drawer item (identifier 100) is shown, and payComplete and
 * unpayComplete rewrite it. Its "count" drives checkRating. Drawer identifiers route clicks: 0, 1,
 * 99 and 100 pick fixed fragments, 11 to 98 are categories, and 10 is the expandable group header.
 */
package tellera.children.recipes.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import tellera.children.recipes.Generator;
import tellera.children.recipes.R;
import tellera.children.recipes.fragment.AllFragment;
import tellera.children.recipes.fragment.CatFragment;
import tellera.children.recipes.fragment.InfoFragment;
import tellera.children.recipes.fragment.StarFragment;
import tellera.children.recipes.fragment.SubFragment;
import tellera.children.recipes.model.Category;
import tellera.children.recipes.model.Menu;
import tellera.children.recipes.utils.Manager;
import tellera.children.recipes.utils.Showman;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends AppCompatActivity implements RatingDialogListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * The drawer built in init. Several methods check or use it, so it must be assigned before
     * they run.
     */
    Drawer result = null;
    /**
     * Requested only for non-subscribers. onBackPressed shows it once it has loaded.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Category group built by generateCategories. It stays null when Generator returns no
     * categories.
     */
    ExpandableDrawerItem expandableDrawerItem;
    /**
     * Favorites item with identifier 1. updateStar rebuilds it to add or drop the count badge.
     */
    PrimaryDrawerItem item2;
    
    ///////Биллинг
    public BillingClient mBillingClient;
    /**
     * Filled asynchronously by querySkuDetails and keyed by SKU. launchBilling reads the mSkuId
     * entry, which exists only after that query has succeeded.
     */
    public Map<String,SkuDetails> mSkuDetailsMap= new HashMap<>();
    /**
     * The single subscription SKU that this activity queries, sells and checks purchases against.
     */
    public String mSkuId ="tellera.children.recipes_subscription";

    //save our result
    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        // Stores the drawer's selection so init can restore it through withSavedInstance on
        // recreation.
        super.onSaveInstanceState(outState);
        result.saveInstanceState(outState);
    }

    /**
     * The order matters: views are bound first, then the drawer is built, then the launch is
     * counted, then ads and billing are set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setSupportActionBar and init, because both use the toolbar
        // field injected here.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        init(savedInstanceState);

        // Runs on every onCreate, including recreation after a configuration change, so each one
        // counts as a launch.
        checkRating();

        MobileAds.initialize(this, getString(R.string.ADMOB_KEY));

        // Makes the banner visible only after an ad has actually loaded.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL));
        // Reads the cached flag because the real subscription state is known only after the
        // asynchronous billing setup below finishes. Ads requested here are not cancelled if that
        // setup later reports a subscription.
        SharedPreferences settings=getSharedPreferences("PREFS", MODE_PRIVATE);
        boolean subscribed = settings.getBoolean("sub", false);
        if(!subscribed)
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // Receives the results of purchase flows. If any returned purchase matches mSkuId, it
        // confirms to the user, returns to the home fragment (identifier 0) and records the
        // subscription, which also removes drawer item 100.
        mBillingClient=BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                if(responseCode== BillingClient.BillingResponse.OK && purchases!=null)
                {
                    boolean flag=false;
                    // Checks every purchase instead of stopping at the first match. The flag only
                    // records whether the SKU appears at least once.
                    for(int i=0; i <purchases.size(); i++)
                    {
                        String sku =purchases.get(i).getSku();
                        if(TextUtils.equals(mSkuId,sku))
                        {
                            flag=true;
                        }
                    }
                    if(flag)
                    {
                        Toast.makeText(MainActivity.this, "Вы отключили показ рекламы!", Toast.LENGTH_SHORT).show();
                        onFragment(0);
                        payComplete();
                    }
                }
            }
        }).build();

        // When the connection succeeds, this fetches SKU details for launchBilling. It then
        // reconciles the cached flag with the subscriptions the store reports: a match sets the
        // flag, and no match clears it and restores the ad-removal item.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if(billingResponseCode== BillingClient.BillingResponse.OK)
                {
                    querySkuDetails();
                    List<Purchase>purchases=queryPurchases();
                    boolean flag=false;
                    for(int i=0; i <purchases.size(); i++)
                    {
                        String sku =purchases.get(i).getSku();
                        if(TextUtils.equals(mSkuId,sku))
                        {
                            flag=true;
                        }
                    }
                    if(flag)
                    {
                        payComplete();
                    }
                    else
                    {
                        unpayComplete();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Clears the flag and adds item 100 back, using a different icon from the one in init. It adds
     * the item only when the drawer exists and lacks identifier 100, so repeated calls never add
     * duplicates.
     */
    private void unpayComplete()
    {
        getSharedPreferences("PREFS", MODE_PRIVATE).edit().putBoolean("sub", false).apply();
        if(result!=null && result.getDrawerItem(100)==null) {

            result.addItem(new PrimaryDrawerItem().withName(R.string.menu_item4)
                    .withTag(getString(R.string.menu_item4))
                    .withIcon(GoogleMaterial.Icon.gmd_new_releases)
                    .withIdentifier(100));

        }
    }

    /**
     * Sets the flag and removes item 100 if it is present. The banner and interstitial already
     * requested in this session are left as they are.
     */
    private void payComplete()
    {
        getSharedPreferences("PREFS", MODE_PRIVATE).edit().putBoolean("sub", true).apply();
        if(result!=null && result.getDrawerItem(100)!=null) {
            result.removeItem(100);
        }
    }

    private List<Purchase> queryPurchases()
    {
        // Asks only about subscription purchases, which matches the SUBS type used when querying
        // details.
        Purchase.PurchasesResult purchasesResult=mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        return purchasesResult.getPurchasesList();
    }

    /**
     * Requests details for the single subscription SKU. The callback runs later. A non-OK response
     * leaves mSkuDetailsMap unchanged, and every returned entry is stored under its own SKU.
     */
    private void querySkuDetails()
    {
        SkuDetailsParams.Builder skuDetailsParams=SkuDetailsParams.newBuilder();
        List<String>skuList=new ArrayList<>();
        skuList.add(mSkuId);
        skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        mBillingClient.querySkuDetailsAsync(skuDetailsParams.build(), (responseCode, skuDetailsList) -> {
            if(responseCode == BillingClient.BillingResponse.OK)
            {
                for(SkuDetails s: skuDetailsList)
                {
                    mSkuDetailsMap.put(s.getSku(),s);
                    Log.i("DEV", s.getDescription()+" "+s.getSubscriptionPeriod()+s.getPrice()+" "+s.getTitle());
                }
            }
        });
}

    /**
     * Starts the purchase flow with the details that querySkuDetails cached. The outcome arrives
     * in the PurchasesUpdatedListener set in onCreate.
     */
    public void launchBilling()
    {
        BillingFlowParams billingFlowParams=BillingFlowParams.newBuilder().setSkuDetails(mSkuDetailsMap.get(mSkuId)).build();
        mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams);
    }

    @Override
    protected void onStart() {
        // Refreshes the favorites badge each time the activity becomes visible, so counts changed
        // in other screens show up on return.
        super.onStart();
        updateStar(Manager.getInstance().getStarPostCount());
    }

    // Если количество изменилось
    public void updateStar(int count)
    {
        // Builds a fresh item with identifier 1, and updateItem swaps it in for the drawer entry
        // with the same identifier. A count of 0 or less gives no badge, while a count of 3 shows
        // "3" on an orange badge.
        try {
        item2 = new PrimaryDrawerItem().withName(R.string.menu_item2)
                .withTag(getString(R.string.menu_item2))
                .withIconColor(Color.BLACK)
                .withSelectedIconColor(ContextCompat.getColor(this, R.color.colorAccent))
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_star)
                .withIdentifier(1);

        if(count>0) {
            item2.withBadge(String.valueOf(count)).withBadgeStyle(new BadgeStyle()
                    .withTextColorRes(R.color.white).withColorRes(R.color.md_orange_300));
        }
        result.updateItem(item2);
        }
        catch (Exception e){}
    }

    /**
     * The favorites item and the category group must exist before DrawerBuilder runs, because both
     * objects are passed into addDrawerItems.
     */
    private void init(Bundle savedInstanceState) {

        item2 = new PrimaryDrawerItem().withName(R.string.menu_item2)
                .withTag(getString(R.string.menu_item2))
                .withIconColor(Color.BLACK)
                .withSelectedIconColor(ContextCompat.getColor(this, R.color.colorAccent))
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_star)
                .withIdentifier(1);

        generateCategories();

        result = new DrawerBuilder(this)
                .withRootView(R.id.drawer_container)
                .withToolbar(toolbar)
                .withDisplayBelowStatusBar(false)

                .withActionBarDrawerToggleAnimated(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.menu_item1)
                                .withTag(getString(R.string.menu_item1))
                                .withIconColor(Color.BLACK)
                                .withSelectedIconColor(ContextCompat.getColor(this, R.color.colorAccent))
                                .withIconTintingEnabled(true)
                                .withIcon(R.drawable.ic_home)
                                .withIdentifier(0),

                        item2,
                        expandableDrawerItem,
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(R.string.menu_item3)
                                .withTag(getString(R.string.menu_item3))
                                .withIconColor(Color.BLACK)
                                .withSelectedIconColor(ContextCompat.getColor(this, R.color.colorAccent))
                                .withIconTintingEnabled(true)
                                .withIcon(R.drawable.ic_information)
                                .withIdentifier(99)
                )
                .withSavedInstance(savedInstanceState)
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Identifier 10 is the expandable header, which only opens its sub-items.
                    // Identifiers 11 to 98 are category entries tagged with their Category, so 13
                    // opens the third category, Салаты. All other identifiers go to onFragment.
                    if(drawerItem!=null && drawerItem.getIdentifier()!=10) {
                        int id = (int) drawerItem.getIdentifier();
                        if (id > 10 && id < 99) {
                            Category category=(Category)drawerItem.getTag();
                            onCategory(category);
                        } else {
                            onFragment(id);
                        }
                    }

                    // Returning false means the listener does not consume the click, so the drawer
                    // still applies its default handling.
                    return false;
                })
                .build();

        // Adds the ad-removal item after the build, and only for non-subscribers. Later billing
        // results add or remove it through unpayComplete and payComplete.
        SharedPreferences settingsAd=getSharedPreferences("PREFS", MODE_PRIVATE);
        boolean subscribed = settingsAd.getBoolean("sub",false);

        if(!subscribed)
        {
            result.addItem(
                    new PrimaryDrawerItem().withName(R.string.menu_item4)
                            .withTag(getString(R.string.menu_item4))
                            .withIconColor(Color.BLACK)
                            .withSelectedIconColor(ContextCompat.getColor(this, R.color.colorAccent))
                            .withIconTintingEnabled(true)
                            .withIcon(R.drawable.ic_ad)
                            .withIdentifier(100)
            );
        }

        // Without a restored selection the position is below 1, so the home fragment and its title
        // are shown. When a selection has been restored, no fragment is replaced here.
        if (result.getCurrentSelectedPosition() < 1) {
            onFragment(0);
            setTitle(getString(R.string.menu_item1));
        }
    }

    /**
     * Turns Generator's categories into level-2 items numbered from 11 upward. Each item is tagged
     * with its Category so the click listener can cast the tag back, and a category's own icon
     * overrides the icon shared by the whole menu. With the fourteen current categories the
     * identifiers run from 11 to 24, below 99.
     */
    private void generateCategories() {
        Menu categories = Generator.getCategories();
        if (categories != null && categories.items != null && categories.items.size() > 0) {
            List<IDrawerItem> items = new ArrayList<>();

            int identifier = 11;
            for (Category category : categories.items) {
                GoogleMaterial.Icon icon = categories.icon;

                if (category.getIcon() != null) {
                    icon = category.getIcon();
                }
                items.add(
                        new SecondaryDrawerItem().withName(category.getName())
                                .withTextColor(Color.BLACK)
                                .withTag(category)
                                .withLevel(2)
                                .withIcon(icon)
                                .withIdentifier(identifier)
                );
                identifier++;
            }

            // Uses identifier 10 and is not selectable, so a click expands the group and the click
            // listener ignores it.
            expandableDrawerItem = new ExpandableDrawerItem()
                    .withName(getString(R.string.menu_expandable1))
                    .withIconTintingEnabled(true)
                    .withIconColor(Color.BLACK)
                    .withSelectedIconColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .withIcon(R.drawable.ic_tag)
                    .withIdentifier(10)
                    .withSelectable(false)
                    .withSubItems(items);
        }
    }

    private void onCategory(Category category) {
            Fragment fragment = CatFragment.newInstance(category);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Maps drawer identifiers to fragments. Any identifier not listed here, including 0, shows
     * AllFragment. Each call replaces the container without adding to the back stack, so only one
     * fragment is shown at a time.
     */
    private void onFragment(int pos) {
        Fragment fragment;
        switch (pos) {
            case 1: {
                fragment = StarFragment.newInstance();
                break;
            }
            case 99: {
                fragment = InfoFragment.newInstance();
                break;
            }
            case 100: {
                fragment = new SubFragment();
                break;
            }
            default: {
                fragment = AllFragment.newInstance();
                break;
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            // Shows the interstitial when it is ready and then still runs the default back
            // handling. Because of this, the ad and the closing of the screen happen together.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            super.onBackPressed();
        }
    }

    /////----------------Оценка приложения-----------//////
    private void checkRating() {
        // Increments the stored count on each call and shows the dialog when the count is a
        // positive multiple of rate_interval. With an interval of 5, for example, launches 5, 10
        // and 15 each trigger the prompt.
        int INTERVAL = getResources().getInteger(R.integer.rate_interval);
        SharedPreferences settings=getSharedPreferences("PREFS", MODE_PRIVATE);
        int count = settings.getInt("count",0)+1;
        settings.edit().putInt("count",count).apply();
        Showman.log("count:"+count);
        int remainder = count % INTERVAL;
        Showman.log("count%"+remainder);

        // The count > 0 check is needed after a button handler stores a negative count, because in
        // Java a negative count can still leave remainder 0. With an interval of 5 and a count of
        // -5, for example, the remainder is 0 but no dialog appears.
        if (count > 0 && remainder == 0) {
            AppRatingDialog.Builder dialog=new AppRatingDialog.Builder()
                    .setPositiveButtonText("Поделиться")
                    .setNegativeButtonText("Отмена")
                    .setNeutralButtonText("Позже")
                    .setNoteDescriptions(Arrays.asList("", "", "", "", ""))
                    .setTitle("Оцените наше приложение")
                    .setStarColor(R.color.colorPrimary)
                    .setNoteDescriptionTextColor(R.color.colorPrimary)
                    .setTitleTextColor(R.color.colorPrimary)
                    .setDescriptionTextColor(R.color.colorPrimary)
                    .setHint("Ваш комментарий..")
                    .setHintTextColor(R.color.white)
                    .setCommentTextColor(R.color.colorPrimaryDark)
                    .setCommentBackgroundColor(R.color.gray)
                    .setWindowAnimation(R.style.MyDialogFadeAnimation)
                    .setDefaultRating(5);
            dialog.create(this).show();
        }
    }

    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        // Only ratings of 4 or 5 open the store page. Every rating still postpones the next
        // prompt.
        if(rate>=4) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }

        SharedPreferences settings = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Restarts the counter at -never_rate_interval, so the next prompt comes after that many
        // launches plus rate_interval more. With 10 and 5, the next prompt is 15 launches later.
        int count = 0 - getResources().getInteger(R.integer.never_rate_interval);
        settings.edit().putInt("count", count).apply();
    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {
        // "Later" applies the same postponement as the positive button.
        SharedPreferences settings = getSharedPreferences("PREFS", MODE_PRIVATE);
        int count = 0 - getResources().getInteger(R.integer.never_rate_interval);
        settings.edit().putInt("count", count).apply();
    }
}
