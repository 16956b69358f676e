/*
 * Binds the adapter_scanner_fing row layout, a RelativeLayout, to fields for the root, an image
 * and two text views. There is only the three-argument inflate, so callers always give the parent
 * and whether to attach. bind requires cv, iv, tv_mac and tv_name below the root and throws,
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterScannerFingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind takes it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Found under the id iv.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView nameText;

  private AdapterScannerFingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cv,
      @NonNull ImageView icon, @NonNull RelativeLayout container, @NonNull TextView macText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.macText = macText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScannerFingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked, happens below, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_scanner_fing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScannerFingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cv view must be present, or bind throws before the other ids are checked.
      id = R.id.cv;
      ImageView cv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root itself is the container. findChildViewById only searches below it, so the root is
      // cast instead of looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_mac;
      TextView macText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (macText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AdapterScannerFingBinding((RelativeLayout) rootView, cv, icon, container, macText,
          nameText);
    }
    // For example, a missing tv_mac makes the message end in <package>:id/tv_mac, while tv_name is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
