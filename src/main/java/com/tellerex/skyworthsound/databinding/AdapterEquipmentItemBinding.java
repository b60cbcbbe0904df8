/*
 * Gives typed access to the three children of an inflated adapter_equipment_item layout: an
 * ImageView and two HarmonyOSMediumView text views under a LinearLayout root. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up each child by id and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class AdapterEquipmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final HarmonyOSMediumView tvContent;

  @NonNull
  public final HarmonyOSMediumView tvTitle;

  private AdapterEquipmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull HarmonyOSMediumView tvContent,
      @NonNull HarmonyOSMediumView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEquipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEquipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the layout params, and
    // attaching is done by addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_equipment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEquipmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it holds the id that came back null. For
    // example, if iv_image is found but tv_content is not, id equals R.id.tv_content when the
    // block exits.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HarmonyOSMediumView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HarmonyOSMediumView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterEquipmentItemBinding((LinearLayout) rootView, ivImage, tvContent, tvTitle);
    }
    // getResourceName turns the int id into a full name such as package:id/tv_content for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
