/*
 * Maps the permission_location_policies layout onto a binding whose four TextView fields cover the
 * csbCancel and csbConfirm controls and the two title lines. inflate creates the tree and
 * delegates to bind, which resolves the ids in turn. getRoot returns the LinearLayout root.
 */
package cn.zennelia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.R;

public final class PermissionLocationPoliciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView csbCancel;

  @NonNull
  public final TextView csbConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecondary;

  private PermissionLocationPoliciesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView csbCancel, @NonNull TextView csbConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSecondary) {
    this.rootView = rootView;
    this.csbCancel = csbCancel;
    this.csbConfirm = csbConfirm;
    this.tvTitle = tvTitle;
    this.tvTitleSecondary = tvTitleSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionLocationPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionLocationPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which bind
    // needs; attachment is then done by addView.
    View root = inflater.inflate(R.layout.permission_location_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionLocationPoliciesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup jumps past the constructor call to the throw. Because id was just
    // set, getResourceName reports that view, such as tv_title_secondary when only it is absent.
    missingId: {
      id = R.id.csb_cancel;
      TextView csbCancel = ViewBindings.findChildViewById(rootView, id);
      if (csbCancel == null) {
        break missingId;
      }

      id = R.id.csb_confirm;
      TextView csbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (csbConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_secondary;
      TextView tvTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondary == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the cast requires a LinearLayout root.
      return new PermissionLocationPoliciesBinding((LinearLayout) rootView, csbCancel, csbConfirm,
          tvTitle, tvTitleSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
