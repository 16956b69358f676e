/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to typed fields for a banner
 * container, an empty view, a text view and two views found by id as plain Views. inflate builds
 * the tree and hands its root to bind. bind walks the required ids in order: a missing one makes
 * it throw, naming that id, while a full pass builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerAds;

  @NonNull
  public final View emptyView;

  /**
   * Typed only as View, so whatever view carries this id is accepted without a cast check; the
   * same holds for emptyView and layoutTnc.
   */
  @NonNull
  public final View layoutPoweredBy;

  @NonNull
  public final AppCompatTextView layoutStart;

  @NonNull
  public final View layoutTnc;

  /**
   * Private, so a binding exists only after bind has found every view passed here.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerAds,
      @NonNull View emptyView, @NonNull LottieAnimationView imageView,
      @NonNull View layoutPoweredBy, @NonNull AppCompatTextView layoutStart,
      @NonNull View layoutTnc, @NonNull AppCompatTextView splashSubTitle,
      @NonNull AppCompatTextView splashTitle) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.emptyView = emptyView;
    this.layoutPoweredBy = layoutPoweredBy;
    this.layoutStart = layoutStart;
    this.layoutTnc = layoutTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root is attached below,
    // before bind runs. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.banner_ads;
      LinearLayout bannerAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // findChildViewById searches only below the root, so an id carried by the root view itself
      // is not found and would break here.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The view in activity_splash must be a LottieAnimationView, or the cast fails.
      id = R.id.imageView;
      LottieAnimationView imageView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_powered_by;
      View layoutPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoweredBy == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      AppCompatTextView layoutStart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layout_tnc;
      View layoutTnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTnc == null) {
        break missingId;
      }

      id = R.id.splash_sub_title;
      AppCompatTextView splashSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (splashSubTitle == null) {
        break missingId;
      }

      id = R.id.splash_title;
      AppCompatTextView splashTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all the lookups have succeeded.
      return new ActivitySplashBinding((ConstraintLayout) rootView, bannerAds, emptyView, imageView,
          layoutPoweredBy, layoutStart, layoutTnc, splashSubTitle, splashTitle);
    }
    // For example, if splash_title is absent while all earlier ids are found, the message ends in
    // <package>:id/splash_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
