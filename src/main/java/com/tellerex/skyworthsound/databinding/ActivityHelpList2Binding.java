/*
 * Binds the help-list layout, whose root is a RelativeLayout, to fifteen typed child views so
 * callers reach them without findViewById. The inflate overloads turn the layout resource into a
 * tree and can add it to a parent. Both then defer to bind, which checks every child in a fixed
 * order. If all are found, bind builds an immutable instance; otherwise it throws naming the first
 * absent ID. The instance keeps no state beyond these final references, and getRoot returns the
 * same root each time.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityHelpList2Binding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the root of the layout must be that type or
   * the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etKeyWord;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlFilter;

  /**
   * R.id.rv_devicemode is the same ID constant the help-devices binding uses. Each binding
   * searches only the tree it is given, so the two never find each other's view.
   */
  @NonNull
  public final RecyclerView rvDevicemode;

  @NonNull
  public final RecyclerView rvHelpList;

  /**
   * title_bar is also a shared ID. Here it must resolve to a TitleBar inside this tree, or bind
   * reports it as missing.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrand1;

  @NonNull
  public final TextView tvBrand2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSearch;

  /**
   * The constructor is private, so every field is guaranteed non-null once an instance exists.
   */
  private ActivityHelpList2Binding(@NonNull RelativeLayout rootView, @NonNull EditText etKeyWord,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlFilter,
      @NonNull RecyclerView rvDevicemode, @NonNull RecyclerView rvHelpList,
      @NonNull TitleBar titleBar, @NonNull TextView tvBrand, @NonNull TextView tvBrand1,
      @NonNull TextView tvBrand2, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvFilter, @NonNull TextView tvModel,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etKeyWord = etKeyWord;
    this.rl2 = rl2;
    this.rlFilter = rlFilter;
    this.rvDevicemode = rvDevicemode;
    this.rvHelpList = rvHelpList;
    this.titleBar = titleBar;
    this.tvBrand = tvBrand;
    this.tvBrand1 = tvBrand1;
    this.tvBrand2 = tvBrand2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEmptyContent = tvEmptyContent;
    this.tvFilter = tvFilter;
    this.tvModel = tvModel;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not resolved. Callers that need them
    // honoured should use the three-argument overload with the real container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. The parent, when given,
    // is used only to build its layout params before the manual addView.
    View root = inflater.inflate(R.layout.activity_help_list2, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpList2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The fifteen lookups run in field order. If a tree lacks both tv_brand1 and tv_search, only
    // tv_brand1 is reported, because it is checked first and the break skips the rest.
    missingId: {
      id = R.id.et_keyWord;
      EditText etKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (etKeyWord == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rv_devicemode;
      RecyclerView rvDevicemode = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicemode == null) {
        break missingId;
      }

      id = R.id.rv_helpList;
      RecyclerView rvHelpList = ViewBindings.findChildViewById(rootView, id);
      if (rvHelpList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_brand1;
      TextView tvBrand1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand1 == null) {
        break missingId;
      }

      id = R.id.tv_brand2;
      TextView tvBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_emptyContent;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so the constructor never receives null.
      return new ActivityHelpList2Binding((RelativeLayout) rootView, etKeyWord, rl2, rlFilter,
          rvDevicemode, rvHelpList, titleBar, tvBrand, tvBrand1, tvBrand2, tvCancel, tvConfirm,
          tvEmptyContent, tvFilter, tvModel, tvSearch);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
