/*
 * Gives typed access to the views of the fragment_router layout, whose root is a ConstraintLayout
 * holding a RecyclerView, loader and premium Groups, an empty-state view, a premium button and a
 * count text. inflate builds the view tree and passes its root to bind, which looks up each
 * required child by id in a fixed order and throws on the first one that is absent. Only when
 * every lookup succeeds does bind call the private constructor, so each public field is non-null
 * once a binding exists. Callers read the views through these final fields and reach the root
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

public final class FragmentRouterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatButton goPremium;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group loaderGroup;

  @NonNull
  public final View loaderView;

  /**
   * Also a ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group premiumGroup;

  @NonNull
  public final RecyclerView routerRecyclerView;

  @NonNull
  public final AppCompatTextView totalPasswordCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentRouterBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull AppCompatButton goPremium, @NonNull LinearLayoutCompat linearLayput,
      @NonNull Group loaderGroup, @NonNull View loaderView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull Group premiumGroup,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView routerRecyclerView,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView totalPasswordCount) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.goPremium = goPremium;
    this.loaderGroup = loaderGroup;
    this.loaderView = loaderView;
    this.premiumGroup = premiumGroup;
    this.routerRecyclerView = routerRecyclerView;
    this.totalPasswordCount = totalPasswordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // returned view stays the layout's own root; attaching inside inflate would return parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_router, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouterBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out to report its id.
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the view that was not
    // found; if both loader_group and title are missing, loader_group is reported because it is
    // checked first.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.go_premium;
      AppCompatButton goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.linearLayput;
      LinearLayoutCompat linearLayput = ViewBindings.findChildViewById(rootView, id);
      if (linearLayput == null) {
        break missingId;
      }

      id = R.id.loader_group;
      Group loaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (loaderGroup == null) {
        break missingId;
      }

      id = R.id.loader_view;
      View loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.premium_group;
      Group premiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (premiumGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.router_recycler_view;
      RecyclerView routerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (routerRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_password_count;
      AppCompatTextView totalPasswordCount = ViewBindings.findChildViewById(rootView, id);
      if (totalPasswordCount == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentRouterBinding((ConstraintLayout) rootView, emptyView, goPremium,
          linearLayput, loaderGroup, loaderView, lottieAnimationView, premiumGroup, progressBar,
          routerRecyclerView, title, totalPasswordCount);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/empty_view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
