/*
 * Inflates or wraps the activity_help layout and exposes its RecyclerView, title bar and top title
 * view as non-null final fields. Both inflate overloads lead into bind. bind looks up the three
 * ids in order and either builds the binding through the private constructor or throws, naming the
 * first absent id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSMediumView tvTopTitle;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDeviceList,
      @NonNull TitleBar titleBar, @NonNull HarmonyOSMediumView tvTopTitle) {
    this.rootView = rootView;
    this.rvDeviceList = rvDeviceList;
    this.titleBar = titleBar;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // parent must be non-null when attachToParent is true. The inflater call above uses parent
    // only for layout parameters, so attaching happens here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before each lookup, so the break leaves it holding the id that failed. If
    // rv_deviceList and tv_topTitle were both absent, only rv_deviceList is reported.
    missingId: {
      id = R.id.rv_deviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_topTitle;
      HarmonyOSMediumView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // three ids were found.
      return new ActivityHelpBinding((LinearLayout) rootView, rvDeviceList, titleBar, tvTopTitle);
    }
    // getResourceName gives the readable package:type/entry form used in the message instead of
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
