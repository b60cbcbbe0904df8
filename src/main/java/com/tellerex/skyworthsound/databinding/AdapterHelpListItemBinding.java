/*
 * Exposes the single HarmonyOSMediumView title of an inflated adapter_help_list_item layout under
 * a LinearLayout root. The inflate overloads build the views and defer to bind, which requires
 * tv_title and throws if it is missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class AdapterHelpListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HarmonyOSMediumView tvTitle;

  private AdapterHelpListItemBinding(@NonNull LinearLayout rootView,
      @NonNull HarmonyOSMediumView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHelpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false; addView attaches the root only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_help_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHelpListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_title is the only required child, so the throw below can only report that id.
    missingId: {
      id = R.id.tv_title;
      HarmonyOSMediumView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterHelpListItemBinding((LinearLayout) rootView, tvTitle);
    }
    // Converts the id to its full name, e.g. package:id/tv_title, for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
