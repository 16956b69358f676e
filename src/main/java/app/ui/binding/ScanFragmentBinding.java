/*
 * Binds a ConstraintLayout subtree that holds a toolbar, scan-status texts, a progress bar, a
 * RecyclerView and action buttons to typed fields. There is no inflate here:
 * ActivityMainBinding.bind passes in the rlMain view of activity_main, so this binding covers
 * views already inflated as part of that layout. bind checks each required child id in order and
 * throws on the first one missing. Because the search runs only below the given root, an id such
 * as toolbar is matched inside this subtree even if the same id appears elsewhere in the outer
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanFragmentBinding implements ViewBinding {
  /**
   * rootView and content hold the same ConstraintLayout, since bind passes that one view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final AppCompatTextView goPrime;

  /**
   * Found under the id llScan. A Group is a ConstraintLayout helper that applies visibility to the
   * views it references.
   */
  @NonNull
  public final Group scanGroup;

  /**
   * Found under the id recycleView, spelled as it stands.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Looked up as a plain View under the id toolbarV, so it accepts any view type.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView noWifiText;

  @NonNull
  public final AppCompatTextView scanProgressText;

  @NonNull
  public final MaterialButton wifiConnection;

  @NonNull
  public final MaterialButton wifiRouter;

  /**
   * Private, so it is built only by bind, after every argument has been found.
   */
  private ScanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull AppCompatTextView goPrime,
      @NonNull Group scanGroup, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycleView, @NonNull MaterialButton refresh,
      @NonNull ConstraintLayout content, @NonNull MaterialToolbar toolbar,
      @NonNull View toolbarDivider, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView noWifiText, @NonNull AppCompatTextView scanProgressText,
      @NonNull AppCompatTextView wifi, @NonNull MaterialButton wifiConnection,
      @NonNull CardView wifiListContainer, @NonNull MaterialButton wifiRouter) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.goPrime = goPrime;
    this.scanGroup = scanGroup;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.content = content;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.countText = countText;
    this.noWifiText = noWifiText;
    this.scanProgressText = scanProgressText;
    this.wifiConnection = wifiConnection;
    this.wifiRouter = wifiRouter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFragmentBinding bind(@NonNull View rootView) {
    // Left at the failing id when a lookup breaks out of the block below.
    int id;
    // Every null lookup breaks to the throw, so the return is reached only when all the required
    // children exist.
    missingId: {
      id = R.id.ads_banner;
      LinearLayout adsBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.go_prime;
      AppCompatTextView goPrime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (goPrime == null) {
        break missingId;
      }

      id = R.id.llScan;
      Group scanGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (scanGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refresh = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root is taken by cast. Passing bind a view that is not a ConstraintLayout throws
      // ClassCastException here, after the earlier lookups have run.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarV;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvNoWifi;
      AppCompatTextView noWifiText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noWifiText == null) {
        break missingId;
      }

      id = R.id.tvScanProgress;
      AppCompatTextView scanProgressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanProgressText == null) {
        break missingId;
      }

      id = R.id.wifi;
      AppCompatTextView wifi = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      id = R.id.wifi_connection;
      MaterialButton wifiConnection = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (wifiConnection == null) {
        break missingId;
      }

      id = R.id.wifi_list_container;
      CardView wifiListContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (wifiListContainer == null) {
        break missingId;
      }

      id = R.id.wifi_router;
      MaterialButton wifiRouter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (wifiRouter == null) {
        break missingId;
      }

      // content is passed twice, once as the root and once as the content field, so getRoot() and
      // content are the same object.
      return new ScanFragmentBinding(content, adsBanner, goPrime, scanGroup, progressBar,
          recycleView, refresh, content, toolbar, toolbarDivider, countText, noWifiText,
          scanProgressText, wifi, wifiConnection, wifiListContainer, wifiRouter);
    }
    // For example, a missing wifi_router is reached last, after every earlier id was found, and
    // the message ends in <package>:id/wifi_router. When this is called from
    // ActivityMainBinding.bind, the exception leaves that call as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
