/*
 * Binds the activity_router layout, whose root is a ConstraintLayout, to typed fields for a
 * toolbar, search controls, a tab strip, a ViewPager2 and a banner container. inflate creates the
 * view tree and hands its root to bind. bind finds each child by id, in alphabetical order of the
 * id names. It returns a binding only when all of them exist; otherwise it throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRouterBinding implements ViewBinding {
  /**
   * The root of the inflated tree. The other fields are all views found below it, never the root
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat adsBanner;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView clearSearchText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView searchButton;

  /**
   * A ConstraintLayout Group is not drawn itself; it applies visibility changes to the views it
   * references.
   */
  @NonNull
  public final Group searchGroup;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores exactly the views that bind found. Being private, it is reached only through bind.
   */
  private ActivityRouterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat adsBanner, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView clearSearchText, @NonNull View emptyView,
      @NonNull AppCompatImageView searchButton, @NonNull Group searchGroup,
      @NonNull AppCompatEditText searchView, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.backButton = backButton;
    this.clearSearchText = clearSearchText;
    this.emptyView = emptyView;
    this.searchButton = searchButton;
    this.searchGroup = searchGroup;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterward lets the parent provide layout params
    // while this method controls the attachment. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouterBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, and keeps the failing id when the block is left
    // early.
    int id;
    // A failed lookup breaks out of this block, which skips the later lookups and the return.
    missingId: {
      id = R.id.ads_banner;
      LinearLayoutCompat adsBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_search_text;
      AppCompatImageView clearSearchText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View, so any view type with this id is accepted. The typed lookups
      // instead throw ClassCastException when the type does not match.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search_button;
      AppCompatImageView searchButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_group;
      Group searchGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type fails here,
      // after every child lookup has passed.
      return new ActivityRouterBinding((ConstraintLayout) rootView, adsBanner, backButton,
          clearSearchText, emptyView, searchButton, searchGroup, searchView, tabLayout, toolbar,
          viewPager);
    }
    // For example, with no toolbar, id is R.id.toolbar and the message ends in
    // <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
