/*
 * View binding for the bluetooth_device_info_row_item layout, holding the five text views of one
 * row: bd_addr, bond, conn_status, device_name and rssi. inflate creates the row and calls bind,
 * which finds each view by id and builds the binding only if all five are present, otherwise
 * throwing with the first missing id.
 */
package com.jalbetix.awlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetix.awlib.R;

public final class BluetoothDeviceInfoRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBdAddr;

  @NonNull
  public final TextView textViewBond;

  @NonNull
  public final TextView textViewConnStatus;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final TextView textViewRssi;

  private BluetoothDeviceInfoRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBdAddr, @NonNull TextView textViewBond,
      @NonNull TextView textViewConnStatus, @NonNull TextView textViewDeviceName,
      @NonNull TextView textViewRssi) {
    this.rootView = rootView;
    this.textViewBdAddr = textViewBdAddr;
    this.textViewBond = textViewBond;
    this.textViewConnStatus = textViewConnStatus;
    this.textViewDeviceName = textViewDeviceName;
    this.textViewRssi = textViewRssi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the row is returned unattached.
   */
  @NonNull
  public static BluetoothDeviceInfoRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDeviceInfoRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the row itself, not the parent, comes back; it is added to
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.bluetooth_device_info_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; a null result breaks out of the labeled block, leaving id set to
   * the missing view.
   */
  @NonNull
  public static BluetoothDeviceInfoRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_bd_addr;
      TextView textViewBdAddr = ViewBindings.findChildViewById(rootView, id);
      if (textViewBdAddr == null) {
        break missingId;
      }

      id = R.id.textView_bond;
      TextView textViewBond = ViewBindings.findChildViewById(rootView, id);
      if (textViewBond == null) {
        break missingId;
      }

      id = R.id.textView_conn_status;
      TextView textViewConnStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnStatus == null) {
        break missingId;
      }

      id = R.id.textView_device_name;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.textView_rssi;
      TextView textViewRssi = ViewBindings.findChildViewById(rootView, id);
      if (textViewRssi == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new BluetoothDeviceInfoRowItemBinding((ConstraintLayout) rootView, textViewBdAddr,
          textViewBond, textViewConnStatus, textViewDeviceName, textViewRssi);
    }
    // Resolves the id to its resource name so the NullPointerException says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
