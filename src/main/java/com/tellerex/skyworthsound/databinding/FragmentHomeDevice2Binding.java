/*
 * Maps the fragment_home_device2 layout's seven views to typed fields, including two DeviceView
 * instances, a RecyclerView and a HarmonyOSBoldView. inflate creates the tree and passes it to
 * bind. FragmentDeviceBinding also calls bind directly on its included connectionLayout root. As a
 * result, an instance can describe either a standalone inflation or a subtree of fragment_device.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.DeviceView;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class FragmentHomeDevice2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DeviceView deviceLeft;

  @NonNull
  public final DeviceView deviceRight;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final RecyclerView rvFunctionList2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final HarmonyOSBoldView tvName;

  /**
   * Called only from bind, with every reference already checked; the fields are final, so a
   * binding always points at the same views.
   */
  private FragmentHomeDevice2Binding(@NonNull RelativeLayout rootView,
      @NonNull DeviceView deviceLeft, @NonNull DeviceView deviceRight,
      @NonNull ImageView ivTencentLogo, @NonNull RelativeLayout ll1,
      @NonNull RecyclerView rvFunctionList2, @NonNull TextView textView,
      @NonNull HarmonyOSBoldView tvName) {
    this.rootView = rootView;
    this.deviceLeft = deviceLeft;
    this.deviceRight = deviceRight;
    this.ivTencentLogo = ivTencentLogo;
    this.ll1 = ll1;
    this.rvFunctionList2 = rvFunctionList2;
    this.textView = textView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // When the binding comes from an include, this root is the included RelativeLayout, not the
    // outer fragment root.
    return rootView;
  }

  @NonNull
  public static FragmentHomeDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root rather than the parent, which
    // matches the RelativeLayout cast in bind.
    View root = inflater.inflate(R.layout.fragment_home_device2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDevice2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_left;
      // DeviceView is an app-defined type. If the view with ID device_left has some other class,
      // the assignment throws ClassCastException instead of breaking out.
      DeviceView deviceLeft = ViewBindings.findChildViewById(rootView, id);
      if (deviceLeft == null) {
        break missingId;
      }

      id = R.id.device_right;
      DeviceView deviceRight = ViewBindings.findChildViewById(rootView, id);
      if (deviceRight == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.ll1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // Checks stop at the first gap. Without rv_functionList2, textView and tv_name are never
      // looked up, and the message names rv_functionList2.
      id = R.id.rv_functionList2;
      RecyclerView rvFunctionList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctionList2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast requires a RelativeLayout,
      // which an include must also supply when FragmentDeviceBinding binds it.
      return new FragmentHomeDevice2Binding((RelativeLayout) rootView, deviceLeft, deviceRight,
          ivTencentLogo, ll1, rvFunctionList2, textView, tvName);
    }
    // The name is resolved through this root's Resources, so the message is the same whether the
    // tree came from inflate or from an include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
