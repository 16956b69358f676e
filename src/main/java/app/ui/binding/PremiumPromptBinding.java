/*
 * Binds the premium_prompt layout, a ConstraintLayout with a go-premium button, a not-now text and
 * several display views such as an icon, titles and a Lottie animation. Both inflate overloads end
 * in bind, which checks that every child id exists and throws with the first missing one's name.
 * Only the root, goPremium and notNow are kept as fields for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

public final class PremiumPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton goPremium;

  @NonNull
  public final AppCompatTextView notNow;

  /**
   * Private; bind is the only caller, and it has confirmed every argument is non-null.
   */
  private PremiumPromptBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton goPremium,
      @NonNull AppCompatImageView icon, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull AppCompatTextView notNow, @NonNull AppCompatTextView premium,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.goPremium = goPremium;
    this.notNow = notNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot derive layout params from a container, so the root
    // keeps none until it is added somewhere, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.premium_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPromptBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out to report its id.
    int id;
    // Seven ids are checked in the order below; if icon and title are both missing, the exception
    // names icon, the earlier check.
    missingId: {
      id = R.id.go_premium;
      AppCompatButton goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.not_now;
      AppCompatTextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.premium;
      AppCompatTextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PremiumPromptBinding((ConstraintLayout) rootView, goPremium, icon,
          lottieAnimationView, notNow, premium, subTitle, title);
    }
    // Reached only through a break, when id still holds the id of the view that was not found;
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
