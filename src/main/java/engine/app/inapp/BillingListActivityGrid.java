/*
 * Shows a catalog of billing plans and runs the purchase flow for the one the user picks, with
 * BillingManager reporting results back through the BillingListener callbacks. onCreate loads the
 * plans, binds the views and preselects index 0. Tapping a list item moves selectedIndex and
 * refreshes the button through selectPlan without buying. The purchase button calls selectPlan
 * with launchPurchase true, which goes on to startPurchase and launchBilling. Ownership flags are
 * kept in a ScanResponse store and mirrored into static LaunchPolicy fields, and a plan is offered
 * only while no plan of the same or a higher tier is held; success marks plans owned, while
 * failure clears every flag.
 */
package engine.app.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import prefs.AppPrefs;

import billing.BillingManager;
import billing.ScanResponse;

import billing.BillingListener;
import listeners.RecyclerViewClickListener;

import config.SessionFlags;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

import billing.BillingCatalog;
import billing.BillingData;
import config.LaunchPolicy;
import billing.UserProfile;

import ads.applovin.ConsentWidget;

import app.billing.ui.BillingAdapter;

import billing.ReportClient;

import purchase.PurchaseConstants;
import purchase.PurchaseLauncher;

/**
 * One instance serves as the list adapter's click listener, the views' OnClickListener and the
 * BillingManager listener, so list taps, button taps and purchase results all arrive here.
 */
public class BillingListActivityGrid extends Activity
        implements RecyclerViewClickListener, View.OnClickListener, BillingListener {

    /**
     * Static and reassigned from getPackageName in every onCreate; read by the package-gate
     * helpers.
     */
    private static String appPackage;

    /**
     * Created in onCreate with this activity as both context and listener; launchBilling sends
     * product queries through it.
     */
    private BillingManager billingManager;
    private ArrayList<BillingData> plans;
    /**
     * Persistent holder of the per-plan ownership flags; every change to it is copied into the
     * matching LaunchPolicy field right away.
     */
    private ScanResponse planStore;

    AppCompatImageView planImageView;
    /**
     * Starts at 0 to match the selectPlan(0, false) call at the end of onCreate. Only onItemClick
     * changes it, and the purchase button acts on it.
     */
    private int selectedIndex = 0;
    private AppCompatTextView planDetailsView, manageSubsView;
    private Button purchaseButton;
    private TextView continueWithAdsView;
    private ImageView closeButton;
    /**
     * Only sourceTag gets an initial value, and onCreate overwrites it with the intent extra.
     * imageUrl stays null unless loadPlanImage loads a remote image.
     */
    private String extraFlag, selectedPlanTitle, imageUrl, sourceTag = "";
    private AppPrefs appSettings;
    private BillingAdapter adapter;

    /**
     * Walks the whole catalog rather than the purchased ids, so only ids that match a catalog plan
     * of a known tier take effect; "free" and unlisted ids are ignored. Each match sets the store
     * flag, mirrors it into LaunchPolicy so later gates see it, and opens its own upgrade dialog.
     * A purchase covering two catalog skus therefore stacks two dialogs.
     */
    private void markPurchased(ArrayList<String> skus) {
        for (BillingData plan : BillingCatalog.getInstance(this).getPlans()) {
            switch (plan.planId) {
                case "weekly":
                    if (skus.contains(plan.sku)) {
                        planStore.setWeekly(true);
                        // Reads the value back from the store instead of assigning true, so
                        // LaunchPolicy always equals what the store holds.
                        LaunchPolicy.weekly = planStore.isWeekly();
                        showUpgradeDialog(plan.sku);
                    }
                    break;
                case "monthly":
                    if (skus.contains(plan.sku)) {
                        planStore.setMonthly(true);
                        LaunchPolicy.monthly = planStore.isMonthly();
                        showUpgradeDialog(plan.sku);
                    }
                    break;
                case "quarterly":
                    if (skus.contains(plan.sku)) {
                        planStore.setQuarterly(true);
                        LaunchPolicy.quarterly = planStore.isQuarterly();
                        showUpgradeDialog(plan.sku);
                    }
                    break;
                case "halfYear":
                    if (skus.contains(plan.sku)) {
                        planStore.setHalfYear(true);
                        LaunchPolicy.halfYear = planStore.isHalfYear();
                        showUpgradeDialog(plan.sku);
                    }
                    break;
                case "yearly":
                    if (skus.contains(plan.sku)) {
                        planStore.setYearly(true);
                        LaunchPolicy.yearly = planStore.isYearly();
                        showUpgradeDialog(plan.sku);
                    }
                    break;
                case "pro":
                    if (skus.contains(plan.sku)) {
                        planStore.setPro(true);
                        LaunchPolicy.pro = planStore.isPro();
                        showUpgradeDialog(plan.sku);
                    }
                    break;
            }
        }
    }

    /**
     * The dialog is not cancelable, so only its two buttons can close it.
     */
    private void showUpgradeDialog(String sku) {
        Dialog dlg = new Dialog(this, R.style.Theme_MyApp_Dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        if (dlg.getWindow() != null) dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setCancelable(false);
        dlg.setContentView(R.layout.upgrade_dialog);
        // The analytics event name is the configured prefix followed by the purchased sku.
        PurchaseLauncher.logEvent(this, PurchaseConstants.baseUrl.getPrefix() + sku);

        TextView titleTv   = dlg.findViewById(R.id.upgradeTitle);
        TextView messageTv = dlg.findViewById(R.id.upgradeMessage);
        LinearLayout btnOk = dlg.findViewById(R.id.dialogOkLayout);
        LinearLayout btnClose = dlg.findViewById(R.id.dialogCloseLayout);

        String name = new UserProfile(this).getName();
        // Any '#' characters are removed from the stored name before it is shown in bold.
        if (name.contains("#")) name = name.replace("#", "");
        titleTv.setText(Html.fromHtml("<b>" + name + "</b>" + " User,"));
        // Shows selectedPlanTitle, which selectPlan and startPurchase set to the plan last acted
        // on, not the title of the sku passed in.
        messageTv.setText(Html.fromHtml("You have been upgraded to <b>" + selectedPlanTitle + "</b> successfully."));
        // OK closes the dialog and the page without setting a result. Close restarts the whole
        // app.
        btnOk.setOnClickListener(v -> onDialogDismiss(dlg, v));
        btnClose.setOnClickListener(v -> onRestartClick(v));
        dlg.show();
    }

    /**
     * Applies a tier ladder: weekly < monthly < quarterly < halfYear < yearly < pro, and a plan is
     * open only while no equal or higher tier flag is set. For example, with only monthly owned,
     * quarterly passes its check and its button reads "Upgrade Subscription", but weekly fails
     * because monthly is set and shows "Subscribed". With launchPurchase false only the button is
     * restyled.
     */
    private void selectPlan(int index, boolean launchPurchase) {
        // Returns when the catalog is null or empty; index itself is not range-checked here.
        if (plans == null || plans.size() == 0) return;
        BillingData plan = plans.get(index);
        selectedPlanTitle = plan.title;
        switch (plan.planId) {
            case "free":
                // The free plan is gated by hasFreeAccess instead of the tier flags.
                if (!LaunchPolicy.hasFreeAccess(this)) {
                    PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_ITEM_SELECTED_Billing_Free");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_active));
                    purchaseButton.setText(plan.priceText);
                    if (launchPurchase) startPurchase(index);
                } else {
                    purchaseButton.setText("Subscribed");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_subscribed));
                }
                break;
            case "weekly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear && !LaunchPolicy.quarterly && !LaunchPolicy.monthly && !LaunchPolicy.weekly) {
                    PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_ITEM_SELECTED_Billing_Weekly");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_active));
                    purchaseButton.setText(plan.priceText);
                    if (launchPurchase) startPurchase(index);
                } else {
                    purchaseButton.setText("Subscribed");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_subscribed));
                }
                break;
            case "monthly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear && !LaunchPolicy.quarterly && !LaunchPolicy.monthly) {
                    PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_ITEM_SELECTED_Billing_Monthly");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_active));
                    // The upgrade label appears only when a lower tier is already held; otherwise
                    // the plan's own price text is shown.
                    if (LaunchPolicy.weekly) purchaseButton.setText("Upgrade Subscription");
                    else purchaseButton.setText(plan.priceText);
                    if (launchPurchase) startPurchase(index);
                } else {
                    purchaseButton.setText("Subscribed");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_subscribed));
                }
                break;
            case "quarterly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear && !LaunchPolicy.quarterly) {
                    PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_ITEM_SELECTED_Billing_Quarterly");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_active));
                    if (LaunchPolicy.monthly || LaunchPolicy.weekly) purchaseButton.setText("Upgrade Subscription");
                    else purchaseButton.setText(plan.priceText);
                    if (launchPurchase) startPurchase(index);
                } else {
                    purchaseButton.setText("Subscribed");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_subscribed));
                }
                break;
            case "halfYear":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear) {
                    PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_ITEM_SELECTED_Billing_HalfYear");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_active));
                    if (LaunchPolicy.quarterly || LaunchPolicy.monthly || LaunchPolicy.weekly) purchaseButton.setText("Upgrade Subscription");
                    else purchaseButton.setText(plan.priceText);
                    if (launchPurchase) startPurchase(index);
                } else {
                    purchaseButton.setText("Subscribed");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_subscribed));
                }
                break;
            case "yearly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly) {
                    PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_ITEM_SELECTED_Billing_Yearly");
                    if (LaunchPolicy.halfYear || LaunchPolicy.quarterly || LaunchPolicy.monthly || LaunchPolicy.weekly) purchaseButton.setText("Upgrade Subscription");
                    else purchaseButton.setText(plan.priceText);
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_active));
                    if (launchPurchase) startPurchase(index);
                } else {
                    purchaseButton.setText("Subscribed");
                    purchaseButton.setBackground(getResources().getDrawable(R.drawable.button_subscribed));
                }
                break;
            case "pro":
                // The pro plan never restyles or relabels the button, so whatever text was there
                // before stays.
                if (!LaunchPolicy.pro) {
                    if (launchPurchase) startPurchase(index);
                }
                break;
        }
    }

    /**
     * Sends the detailed report only when reportEnabled equals "true" in any letter case. A null
     * or any other value falls back to the simple report with just sku and status.
     */
    private void reportPurchase(String sku, String status) {
        System.out.println("response INApp reporting calling purchase.." + status + "  " + LaunchPolicy.reportEnabled + "  " + sku);
        if (LaunchPolicy.reportEnabled != null && LaunchPolicy.reportEnabled.equalsIgnoreCase("true")) {
            // Includes sourceTag from the launching intent and imageUrl, which is null unless a
            // remote plan image was loaded.
            new ReportClient(this).sendDetailed(sku, sourceTag, LaunchPolicy.reportKeyA,
                    LaunchPolicy.reportKeyC, LaunchPolicy.reportKeyB, status, imageUrl);
        } else {
            new ReportClient(this).sendSimple(sku, status);
        }
    }

    /**
     * The caller gets back the same intent that started this page.
     */
    private void finishPage() {
        Log.d("BillingListActivity ", "finishPage A13 : 1234567");
        // Every exit through finishPage returns RESULT_OK: continue-with-ads, close, back and
        // restore.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void finishWithResult(View v) {
        // Stores the "true" flag in preferences before finishing; the restore text's listener is
        // the only caller.
        appSettings.setFlagValue("true");
        finishPage();
    }

    /**
     * finish without setResult leaves the activity's default result, which Android treats as
     * RESULT_CANCELED.
     */
    private void onDialogDismiss(Dialog dlg, View v) {
        dlg.cancel();
        finish();
    }

    private void onRestartClick(View v) {
        restartApp();
    }

    /**
     * Sets the price text first, then lets selectPlan relabel it. For the pro plan selectPlan
     * changes nothing, so the price set here is what stays, unless free access skipped that step.
     */
    private void updatePlanButton(int selectedIdx, BillingData plan) {
        if (!LaunchPolicy.hasFreeAccess(this)) {
            purchaseButton.setText(plan.priceText);
        }
        selectPlan(selectedIdx, false);
    }

    /**
     * Only "pro" is queried as a one-time "inapp" product. Every other id, including "free", is
     * queried as a "subs" subscription with a single-product list.
     */
    private void launchBilling(BillingData plan) {
        if (plan.planId.equalsIgnoreCase("pro")) {
            List<QueryProductDetailsParams.Product> queryList = new ArrayList<>();
            queryList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(plan.sku).setProductType("inapp").build());
            billingManager.queryProductDetails("inapp", queryList, false);
        } else {
            List<QueryProductDetailsParams.Product> queryList = new ArrayList<>();
            queryList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(plan.sku).setProductType("subs").build());
            billingManager.queryProductDetails("subs", queryList, false);
        }
    }

    // -----------------------------------------------------------------------
    // Package-gated UI helpers
    // -----------------------------------------------------------------------

    private void showPromoBadge() {
        if (appPackage != null
                && !appPackage.contains("m24apps")
                && !appPackage.contains("m24")
                && !appPackage.contains("q4u")
                && !appPackage.equalsIgnoreCase("com.pnd.shareall")
                && !appPackage.equalsIgnoreCase("app.phone2location")
                && !appPackage.equalsIgnoreCase("com.pnd.fourgspeed")) {
            appPackage.equalsIgnoreCase("com.q4u.qrscanner");
        }
    }

    private void checkPackageGate() {
        if (appPackage == null || !appPackage.contains("m24apps") && !appPackage.contains("m24")) {
            if ((appPackage == null || !appPackage.contains("q4u"))
                    && !appPackage.equalsIgnoreCase("com.pnd.shareall")
                    && !appPackage.equalsIgnoreCase("app.phone2location")
                    && !appPackage.equalsIgnoreCase("com.pnd.fourgspeed")) {
                appPackage.equalsIgnoreCase("com.q4u.qrscanner");
            }
        }
    }

    /**
     * Loads the remote image only when a non-empty URL is configured and consent has been given.
     * Recording it in imageUrl makes detailed purchase reports include it. Otherwise only the
     * placeholder background is set.
     */
    private void loadPlanImage() {
        String planImage  = LaunchPolicy.planImageUrl;
        if (planImage != null && !planImage.isEmpty() && ConsentWidget.isConsentGiven(this)) {
            imageUrl = planImage;
            Picasso.get().load(planImage).placeholder(R.drawable.placeholder_image).into(planImageView);
        } else {
            planImageView.setBackgroundResource(R.drawable.placeholder_image);
        }
    }

    private void updateSubscribedState() {
        // The close button is forced visible when free access is held, though onCreate later sets
        // its visibility again from the intent flag.
        if (LaunchPolicy.hasFreeAccess(this)) {
            closeButton.setVisibility(View.VISIBLE);
            showPromoBadge();
        }
    }

    private void openSubscriptionManagement() {
        // Ads are switched off for the session before leaving for the store's subscription page.
        SessionFlags.showAds = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions"));
            startActivity(intent);
        } catch (Exception e) {
            // A failure to start the view intent, such as no app able to open the link, is logged
            // and swallowed, so the page stays open.
            Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e.getMessage());
        }
    }

    /**
     * Resets ad and restart preferences, then relaunches the launcher activity in a cleared new
     * task. System.exit(0) then ends the process, so static state such as LaunchPolicy starts
     * fresh. With no launch intent nothing restarts, but the preferences are already changed.
     */
    private void restartApp() {
        appSettings.setAdsEnabled(false);
        appSettings.setRestart("false");
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        }
    }

    /**
     * Clears the flag of every tier present in the catalog, whatever skus actually failed; tiers
     * absent from the catalog keep their earlier values.
     */
    private void resetPlanStates() {
        for (BillingData plan : BillingCatalog.getInstance(this).getPlans()) {
            switch (plan.planId) {
                case "weekly":
                    planStore.setWeekly(false);
                    LaunchPolicy.weekly = planStore.isWeekly();
                    break;
                case "monthly":
                    planStore.setMonthly(false);
                    LaunchPolicy.monthly = planStore.isMonthly();
                    break;
                case "quarterly":
                    planStore.setQuarterly(false);
                    LaunchPolicy.quarterly = planStore.isQuarterly();
                    break;
                case "halfYear":
                    planStore.setHalfYear(false);
                    LaunchPolicy.halfYear = planStore.isHalfYear();
                    break;
                case "yearly":
                    planStore.setYearly(false);
                    LaunchPolicy.yearly = planStore.isYearly();
                    break;
                case "pro":
                    planStore.setPro(false);
                    LaunchPolicy.pro = planStore.isPro();
                    break;
            }
        }
    }

    /**
     * Rebuilds the text as the part before the first '#', the plain-text description, and the tail
     * from the first '/'. For example, details "Only #/week" with description "<b>$2</b>" gives
     * "Only $2/week".
     */
    private void setPlanDetails(BillingData plan) {
        String raw = plan.details;
        Log.d("BillingListActivity ", "setPlanDetails A13 :" + raw);
        // When details lack '#' or '/', or are blank, the view keeps the previously selected
        // plan's text.
        if (!raw.trim().isEmpty() && raw.contains("#") && raw.contains("/")) {
            String prefix = raw.substring(0, raw.indexOf("#"));
            String suffix = raw.substring(raw.indexOf("/"));
            String middle = Html.fromHtml(plan.description).toString();
            planDetailsView.setText(prefix + middle + suffix);
        }
    }

    /**
     * Repeats selectPlan's tier gates, so billing is never launched for a plan the user already
     * owns or has outranked.
     */
    private void startPurchase(int index) {
        BillingData plan = plans.get(index);
        selectedPlanTitle = plan.title;
        // The "Attempt" report is sent before the gate check, so a blocked selection is still
        // reported as an attempt.
        reportPurchase(plan.sku, "Attempt");
        Log.d("BillingListActivity", "Test onViewClicked...." + plan.planId);
        switch (plan.planId) {
            case "weekly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear && !LaunchPolicy.quarterly && !LaunchPolicy.monthly && !LaunchPolicy.weekly)
                    launchBilling(plan);
                break;
            case "monthly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear && !LaunchPolicy.quarterly && !LaunchPolicy.monthly)
                    launchBilling(plan);
                break;
            case "quarterly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear && !LaunchPolicy.quarterly)
                    launchBilling(plan);
                break;
            case "halfYear":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly && !LaunchPolicy.halfYear)
                    launchBilling(plan);
                break;
            case "yearly":
                if (!LaunchPolicy.pro && !LaunchPolicy.yearly)
                    launchBilling(plan);
                break;
            case "pro":
                if (!LaunchPolicy.pro)
                    launchBilling(plan);
                break;
            case "free":
                // The free plan is launched only when the user has no free access yet.
                if (!LaunchPolicy.hasFreeAccess(this))
                    launchBilling(plan);
                break;
        }
    }

    @Override
    public void onPurchaseSuccess(ArrayList<Purchase> purchases) {
        PurchaseLauncher.logEvent(this, "AN_BILLING_PAGE_PURCHASE_SUCCESSFULL");
        for (Purchase purchase : purchases) {
            markPurchased(purchase.getProducts());
            Iterator<String> iterator = purchase.getProducts().iterator();
            while (iterator.hasNext()) reportPurchase(iterator.next(), "Success");
        }
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void onPurchaseFailed(List<String> skus) {
        PurchaseLauncher.logEvent(this, "AN_BILLING_PAGE_PURCHASE_FAILED");
        resetPlanStates();
        for (String sku : skus) reportPurchase(sku, "Failed");
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener ");
    }

    @Override
    public void onPurchaseCancelled(String sku) {
        PurchaseLauncher.logEvent(this, "AN_BILLING_PAGE_PURCHASE_USER_CANCELED");
        reportPurchase(sku, "UserCancel");
    }

    @Override
    public void onItemTextClick(View v, String text) {
    }

    @Override
    public void onItemClick(View v, int position) {
        PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_BUTTON_CLICK");
        selectedIndex = position;
        BillingData plan = plans.get(position);
        setPlanDetails(plan);
        switch (plan.planId) {
            case "weekly":
            case "monthly":
            case "quarterly":
            case "halfYear":
            case "yearly":
            case "pro":
            case "free":
                updatePlanButton(position, plan);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the superclass handles back.
        finishPage();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.purchaseButtonId) {
            PurchaseLauncher.logEvent(this, "AN_BILLING_PAGE_ATTEMPT_SUBS");
            if (adapter != null) {
                PurchaseLauncher.logEvent(this, "INAPP_PAGE_PURCHASE_BUTTON_CLICK");
                // Acts on the plan last tapped, or plan 0 if none was tapped, and may launch
                // billing.
                selectPlan(selectedIndex, true);
            }
        } else if (id == R.id.continueWithAdsId) {
            PurchaseLauncher.logEvent(this, "AN_BILLING_PAGE_CONTINUE_WITH_ADS");
            finishPage();
        } else if (id == R.id.manageSubsId) {
            PurchaseLauncher.logEvent(this, "AN_BILLING_MANAGE_SUBS_CLICK");
            openSubscriptionManagement();
        } else if (id == R.id.closeButtonId) {
            finishPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_list_layout);
        PurchaseLauncher.logEvent(this, "INAPP_PAGE_OPEN");
        appPackage = getPackageName();
        if (getIntent() != null) {
            getIntent().getBooleanExtra("isShowBackArrow", false);
            extraFlag = getIntent().getStringExtra(BillingListActivityNew.EXTRA_SHOW_CONTINUE);
            sourceTag = getIntent().getStringExtra(BillingListActivityNew.EXTRA_SOURCE);
        }
        appSettings = new AppPrefs(this);
        planStore   = new ScanResponse(this);
        plans       = BillingCatalog.getInstance(this).getPlans();
        closeButton     = findViewById(R.id.closeButtonId);
        manageSubsView   = findViewById(R.id.manageSubsId);
        planDetailsView  = findViewById(R.id.planDetailsId);
        TextView planTitleView    = findViewById(R.id.planTitleId);
        TextView planSubtitleView = findViewById(R.id.planSubtitleId);
        planImageView   = findViewById(R.id.planImageId);
        billingManager   = new BillingManager(this, this);
        purchaseButton   = findViewById(R.id.purchaseButtonId);
        continueWithAdsView = findViewById(R.id.continueWithAdsId);
        continueWithAdsView.setPaintFlags(continueWithAdsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkPackageGate();
        updateSubscribedState();
        planTitleView.setText(LaunchPolicy.titleText);
        planSubtitleView.setText(LaunchPolicy.subtitleText);
        purchaseButton.setOnClickListener(this);
        continueWithAdsView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        manageSubsView.setOnClickListener(this);
        loadPlanImage();
        RecyclerView planList = findViewById(R.id.plansListId);
        // The adapter gets this activity as its click listener, so item taps land in onItemClick.
        if (plans != null && plans.size() > 0) {
            adapter = new BillingAdapter(this, plans, this);
            planList.setAdapter(adapter);
        }
        TextView restoreTv = findViewById(R.id.restorePromoId);
        restoreTv.setPaintFlags(continueWithAdsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Close is hidden and the restore and continue-with-ads links shown only when both the
        // intent extra and LaunchPolicy.manageSubsFlag are "true". This overrides the close-button
        // visibility set earlier by updateSubscribedState.
        if (extraFlag.equalsIgnoreCase("true") && LaunchPolicy.manageSubsFlag.equals("true")) {
            closeButton.setVisibility(View.INVISIBLE);
            restoreTv.setVisibility(View.VISIBLE);
            continueWithAdsView.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            continueWithAdsView.setVisibility(View.GONE);
            restoreTv.setVisibility(View.GONE);
        }
        restoreTv.setOnClickListener(v -> finishWithResult(v));
        // Preselects the first plan so the button shows its price or subscribed state, without
        // launching billing.
        selectPlan(0, false);
    }
}
