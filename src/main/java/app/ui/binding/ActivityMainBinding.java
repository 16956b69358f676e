/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields so callers can
 * reach its views without calling findViewById. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The rlMain child is bound
 * in turn through ScanFragmentBinding.bind, so that nested layout must meet that class's own
 * requirements before this binding can exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, because bind casts the one root view and passes it for
   * both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout actionAbout;

  @NonNull
  public final LinearLayout actionExit;

  @NonNull
  public final LinearLayout actionFeedback;

  @NonNull
  public final LinearLayout actionLanguage;

  @NonNull
  public final LinearLayout actionMore;

  @NonNull
  public final LinearLayout actionRate;

  @NonNull
  public final LinearLayout actionShare;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding for the rlMain view, which is a descendant of this root; it does not have a
   * separate view tree of its own.
   */
  @NonNull
  public final ScanFragmentBinding mainLayout;

  @NonNull
  public final AppCompatToggleButton switchTheme;

  /**
   * Private, so instances come from bind, which has already checked that every argument it passes
   * was found.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout actionAbout,
      @NonNull LinearLayout actionExit, @NonNull LinearLayout actionFeedback,
      @NonNull LinearLayout actionLanguage, @NonNull LinearLayout actionMore,
      @NonNull LinearLayout actionRate, @NonNull LinearLayout actionShare,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivFour, @NonNull ImageView ivOne,
      @NonNull NavigationView navView, @NonNull ScanFragmentBinding mainLayout,
      @NonNull AppCompatToggleButton switchTheme, @NonNull TextView tvLanguage,
      @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.actionAbout = actionAbout;
    this.actionExit = actionExit;
    this.actionFeedback = actionFeedback;
    this.actionLanguage = actionLanguage;
    this.actionMore = actionMore;
    this.actionRate = actionRate;
    this.actionShare = actionShare;
    this.drawerLayout = drawerLayout;
    this.mainLayout = mainLayout;
    this.switchTheme = switchTheme;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching means the parent only supplies layout params. The
    // view is added by hand below, before bind runs. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that on a break it still holds the id of the first view not
    // found.
    int id;
    // A labeled block: any missing view breaks out to the throw after the block. Reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.action_about;
      // findChildViewById searches below rootView, not the root itself. A view with the right id
      // but a different type throws ClassCastException at the cast rather than the missing-id
      // error.
      LinearLayout actionAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionAbout == null) {
        break missingId;
      }

      id = R.id.action_exit;
      LinearLayout actionExit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionExit == null) {
        break missingId;
      }

      id = R.id.action_feedback;
      LinearLayout actionFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionFeedback == null) {
        break missingId;
      }

      id = R.id.action_language;
      LinearLayout actionLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLanguage == null) {
        break missingId;
      }

      id = R.id.action_more;
      LinearLayout actionMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.action_rate;
      LinearLayout actionRate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionRate == null) {
        break missingId;
      }

      id = R.id.action_share;
      LinearLayout actionShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      // The root is the drawer, so it is taken by cast and not looked up. A root that is not a
      // DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ivFour;
      ImageView ivFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rlMain;
      View rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }
      // Reached only with a non-null rlMain. ScanFragmentBinding.bind then checks its own
      // children, and any missing-id exception it throws also ends this bind.
      ScanFragmentBinding mainLayout = ScanFragmentBinding.bind(rlMain);

      id = R.id.switchTheme;
      AppCompatToggleButton switchTheme = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (switchTheme == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, actionAbout, actionExit, actionFeedback,
          actionLanguage, actionMore, actionRate, actionShare, drawerLayout, ivFour, ivOne, navView,
          mainLayout, switchTheme, tvLanguage, tvRate);
    }
    // getResourceName gives the full resource name. For example, if action_exit is absent, id is
    // still R.id.action_exit and the message ends in <package>:id/action_exit. Views after the
    // first missing one are never checked, so only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
