/*
 * Binds the no-device home layout, exposing a banner, a text view and one custom-typed view
 * beneath a RelativeLayout root. The inflate overloads delegate to bind, which checks the three
 * ids in order and throws on the first missing one, so no field is ever null.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.youth.banner.Banner;

public final class FragmentHomeNoDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Banner library class; bind fails with ClassCastException if the view under
   * R.id.banner has another class.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvConnectDevice;

  @NonNull
  public final HarmonyOSBoldView tvTest;

  private FragmentHomeNoDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull TextView tvConnectDevice, @NonNull HarmonyOSBoldView tvTest) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvConnectDevice = tvConnectDevice;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when supplied, only contributes layout params here. Attachment happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNoDeviceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_connectDevice;
      TextView tvConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDevice == null) {
        break missingId;
      }

      // If banner or tv_connectDevice was missing, control never reaches this lookup. An absent
      // tv_test is reported only once the earlier two exist.
      id = R.id.tv_test;
      HarmonyOSBoldView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentHomeNoDeviceBinding((RelativeLayout) rootView, banner, tvConnectDevice,
          tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
