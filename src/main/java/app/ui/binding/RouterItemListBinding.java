/*
 * Binds router_item_list, a ConstraintLayout row made entirely of AppCompatTextViews, twelve of
 * them looked up by id. inflate builds the row and hands its root to bind, which checks all twelve
 * ids in a fixed order and throws naming the first one absent. Only on success does it construct
 * the binding, which exposes the root and four text views, brandName, typeIpName, defaultUserName
 * and defaultPasswordValue, as non-null final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

public final class RouterItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by the constructor from a view bind has found, so it is non-null for the binding's
   * lifetime.
   */
  @NonNull
  public final AppCompatTextView brandName;

  @NonNull
  public final AppCompatTextView defaultPasswordValue;

  @NonNull
  public final AppCompatTextView defaultUserName;

  @NonNull
  public final AppCompatTextView typeIpName;

  /**
   * Private; the only caller is bind, which passes the root and all twelve children in the same
   * order it looked them up.
   */
  private RouterItemListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView brand,
      @NonNull AppCompatTextView brandName, @NonNull AppCompatTextView defaultPassword,
      @NonNull AppCompatTextView defaultPasswordValue, @NonNull AppCompatTextView defaultUser,
      @NonNull AppCompatTextView defaultUserName, @NonNull AppCompatTextView divider1,
      @NonNull AppCompatTextView divider2, @NonNull AppCompatTextView divider3,
      @NonNull AppCompatTextView divider4, @NonNull AppCompatTextView typeIp,
      @NonNull AppCompatTextView typeIpName) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.defaultPasswordValue = defaultPasswordValue;
    this.defaultUserName = defaultUserName;
    this.typeIpName = typeIpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result as the row's own root for bind, while a given parent still
    // supplies layout params; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.router_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterItemListBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out to report its id.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the missing view's id; with
    // divider_3 and type_ip both absent, divider_3 is reported because it comes first.
    missingId: {
      id = R.id.brand;
      AppCompatTextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brand_name;
      AppCompatTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.default_password;
      AppCompatTextView defaultPassword = ViewBindings.findChildViewById(rootView, id);
      if (defaultPassword == null) {
        break missingId;
      }

      id = R.id.default_password_value;
      AppCompatTextView defaultPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (defaultPasswordValue == null) {
        break missingId;
      }

      id = R.id.default_user;
      AppCompatTextView defaultUser = ViewBindings.findChildViewById(rootView, id);
      if (defaultUser == null) {
        break missingId;
      }

      id = R.id.default_user_name;
      AppCompatTextView defaultUserName = ViewBindings.findChildViewById(rootView, id);
      if (defaultUserName == null) {
        break missingId;
      }

      id = R.id.divider_1;
      AppCompatTextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      AppCompatTextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      AppCompatTextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      AppCompatTextView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.type_ip;
      AppCompatTextView typeIp = ViewBindings.findChildViewById(rootView, id);
      if (typeIp == null) {
        break missingId;
      }

      id = R.id.type_ip_name;
      AppCompatTextView typeIpName = ViewBindings.findChildViewById(rootView, id);
      if (typeIpName == null) {
        break missingId;
      }

      // All twelve lookups have succeeded here; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new RouterItemListBinding((ConstraintLayout) rootView, brand, brandName,
          defaultPassword, defaultPasswordValue, defaultUser, defaultUserName, divider1, divider2,
          divider3, divider4, typeIp, typeIpName);
    }
    // getResourceName expands the numeric id to its full resource name, so the message ends in
    // something like id/divider_3 rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
