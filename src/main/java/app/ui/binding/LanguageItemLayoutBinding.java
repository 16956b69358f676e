/*
 * Binds the three child views of language_item_layout, a ConstraintLayout row with a country name,
 * a flag image and a selection mark. inflate creates the row and hands its root to bind, which
 * finds each child by id and either returns a binding with all fields set or throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

public final class LanguageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countryName;

  @NonNull
  public final ShapeableImageView countyFlag;

  @NonNull
  public final AppCompatImageView languageSelected;

  private LanguageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countryName, @NonNull ShapeableImageView countyFlag,
      @NonNull AppCompatImageView languageSelected) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.countyFlag = countyFlag;
    this.languageSelected = languageSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the row itself; parent, when given, only supplies
    // layout params, and a separate addView attaches it when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.language_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out to report its id.
    int id;
    // Lookups run country_name, county_flag, language_selected; since id is set before each, a
    // missing county_flag is reported even if language_selected is also absent.
    missingId: {
      id = R.id.country_name;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.county_flag;
      ShapeableImageView countyFlag = ViewBindings.findChildViewById(rootView, id);
      if (countyFlag == null) {
        break missingId;
      }

      id = R.id.language_selected;
      AppCompatImageView languageSelected = ViewBindings.findChildViewById(rootView, id);
      if (languageSelected == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LanguageItemLayoutBinding((ConstraintLayout) rootView, countryName, countyFlag,
          languageSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
