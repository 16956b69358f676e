/*
 * Holds the views of the device_details layout for one inflation. inflate creates the layout and
 * optionally adds it to a parent, then hands it to bind, the only route to the private
 * constructor. bind looks up 23 child views by id in a fixed order and stops at the first one
 * missing, throwing with that id's resource name. The root must be a LinearLayout, because bind
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the device_details layout. Every view is required and kept as a field.
 */
public final class DeviceDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields, each set once by the constructor and never null after bind succeeds.
   */
  @NonNull
  public final AppCompatTextView bestNameText;

  @NonNull
  public final LinearLayout checkContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout detailsRow;

  @NonNull
  public final LinearLayout fingLayout;

  @NonNull
  public final LinearLayout ipRow;

  @NonNull
  public final AppCompatTextView ipText;

  @NonNull
  public final AppCompatTextView macText;

  @NonNull
  public final AppCompatImageView makeIcon;

  @NonNull
  public final AppCompatTextView makeModelText;

  @NonNull
  public final LinearLayout makeRow;

  @NonNull
  public final AppCompatTextView makeText;

  @NonNull
  public final LinearLayout modelRow;

  @NonNull
  public final AppCompatTextView modelText;

  @NonNull
  public final AppCompatTextView modelValueText;

  @NonNull
  public final AppCompatTextView onlineSinceText;

  @NonNull
  public final AppCompatImageView osIcon;

  @NonNull
  public final AppCompatTextView osNameText;

  @NonNull
  public final LinearLayout osRow;

  @NonNull
  public final AppCompatTextView osText;

  @NonNull
  public final AppCompatTextView osValueText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView typeIcon;

  /**
   * Private, so every instance comes from bind with all its views already checked.
   */
  private DeviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bestNameText, @NonNull LinearLayout checkContainer,
      @NonNull LinearLayout container, @NonNull LinearLayout detailsRow,
      @NonNull LinearLayout fingLayout, @NonNull LinearLayout ipRow,
      @NonNull AppCompatTextView ipText, @NonNull AppCompatTextView macText,
      @NonNull AppCompatImageView makeIcon, @NonNull AppCompatTextView makeModelText,
      @NonNull LinearLayout makeRow, @NonNull AppCompatTextView makeText,
      @NonNull LinearLayout modelRow, @NonNull AppCompatTextView modelText,
      @NonNull AppCompatTextView modelValueText, @NonNull AppCompatTextView onlineSinceText,
      @NonNull AppCompatImageView osIcon, @NonNull AppCompatTextView osNameText,
      @NonNull LinearLayout osRow, @NonNull AppCompatTextView osText,
      @NonNull AppCompatTextView osValueText, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView typeIcon) {
    // The assignments only copy references, so the binding refers to the same view objects the
    // layout holds.
    this.rootView = rootView;
    this.bestNameText = bestNameText;
    this.checkContainer = checkContainer;
    this.container = container;
    this.detailsRow = detailsRow;
    this.fingLayout = fingLayout;
    this.ipRow = ipRow;
    this.ipText = ipText;
    this.macText = macText;
    this.makeIcon = makeIcon;
    this.makeModelText = makeModelText;
    this.makeRow = makeRow;
    this.makeText = makeText;
    this.modelRow = modelRow;
    this.modelText = modelText;
    this.modelValueText = modelValueText;
    this.onlineSinceText = onlineSinceText;
    this.osIcon = osIcon;
    this.osNameText = osNameText;
    this.osRow = osRow;
    this.osText = osText;
    this.osValueText = osValueText;
    this.toolbar = toolbar;
    this.typeIcon = typeIcon;
  }

  /**
   * Returns the view bind was given; callers pass this to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view below by hand. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.device_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any id not found throws a NullPointerException naming it, so a layout edit that drops or
   * renames a view fails here on first use.
   */
  @NonNull
  public static DeviceDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out to report its id.
    int id;
    // A labelled block stands in for a chain of nested ifs. Each break jumps past the return,
    // straight to the error lines with id still set.
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed.
      id = R.id.best_name_text;
      AppCompatTextView bestNameText = ViewBindings.findChildViewById(rootView, id);
      if (bestNameText == null) {
        break missingId;
      }

      id = R.id.check_container;
      LinearLayout checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id. If both mac_text and toolbar are missing,
      // only mac_text is reported.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.details_row;
      LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = R.id.fing_layout;
      LinearLayout fingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingLayout == null) {
        break missingId;
      }

      id = R.id.ip_row;
      LinearLayout ipRow = ViewBindings.findChildViewById(rootView, id);
      if (ipRow == null) {
        break missingId;
      }

      id = R.id.ip_text;
      AppCompatTextView ipText = ViewBindings.findChildViewById(rootView, id);
      if (ipText == null) {
        break missingId;
      }

      id = R.id.mac_text;
      AppCompatTextView macText = ViewBindings.findChildViewById(rootView, id);
      if (macText == null) {
        break missingId;
      }

      id = R.id.make_icon;
      AppCompatImageView makeIcon = ViewBindings.findChildViewById(rootView, id);
      if (makeIcon == null) {
        break missingId;
      }

      id = R.id.make_model_text;
      AppCompatTextView makeModelText = ViewBindings.findChildViewById(rootView, id);
      if (makeModelText == null) {
        break missingId;
      }

      id = R.id.make_row;
      LinearLayout makeRow = ViewBindings.findChildViewById(rootView, id);
      if (makeRow == null) {
        break missingId;
      }

      id = R.id.make_text;
      AppCompatTextView makeText = ViewBindings.findChildViewById(rootView, id);
      if (makeText == null) {
        break missingId;
      }

      id = R.id.model_row;
      LinearLayout modelRow = ViewBindings.findChildViewById(rootView, id);
      if (modelRow == null) {
        break missingId;
      }

      id = R.id.model_text;
      AppCompatTextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.model_value_text;
      AppCompatTextView modelValueText = ViewBindings.findChildViewById(rootView, id);
      if (modelValueText == null) {
        break missingId;
      }

      id = R.id.online_since_text;
      AppCompatTextView onlineSinceText = ViewBindings.findChildViewById(rootView, id);
      if (onlineSinceText == null) {
        break missingId;
      }

      id = R.id.os_icon;
      AppCompatImageView osIcon = ViewBindings.findChildViewById(rootView, id);
      if (osIcon == null) {
        break missingId;
      }

      id = R.id.os_name_text;
      AppCompatTextView osNameText = ViewBindings.findChildViewById(rootView, id);
      if (osNameText == null) {
        break missingId;
      }

      id = R.id.os_row;
      LinearLayout osRow = ViewBindings.findChildViewById(rootView, id);
      if (osRow == null) {
        break missingId;
      }

      id = R.id.os_text;
      AppCompatTextView osText = ViewBindings.findChildViewById(rootView, id);
      if (osText == null) {
        break missingId;
      }

      id = R.id.os_value_text;
      AppCompatTextView osValueText = ViewBindings.findChildViewById(rootView, id);
      if (osValueText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here instead.
      return new DeviceDetailsBinding((LinearLayout) rootView, bestNameText, checkContainer,
          container, detailsRow, fingLayout, ipRow, ipText, macText, makeIcon, makeModelText,
          makeRow, makeText, modelRow, modelText, modelValueText, onlineSinceText, osIcon,
          osNameText, osRow, osText, osValueText, toolbar, typeIcon);
    }
    // getResourceName returns the full "package:type/entry" form, so the message shows the whole
    // resource id, not only the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, since each missing view would otherwise surface as a null
    // field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
