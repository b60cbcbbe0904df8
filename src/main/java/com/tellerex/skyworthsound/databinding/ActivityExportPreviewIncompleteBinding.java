/*
 * Binds the views of the activity_export_preview_incomplete layout into one holder of final
 * fields. Callers either inflate the layout through inflate, which hands the new tree to bind, or
 * pass an already inflated root straight to bind. bind looks up every required child by ID in a
 * fixed order and builds the holder only when all of them are found. Otherwise it throws, naming
 * the first absent ID. The root must be a RelativeLayout, and it is held twice: as the private
 * rootView returned by getRoot and as the public rlRoot field.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.AudiogramLevelView;
import com.tellerex.skyworthsound.ui2.widget.PreviewList;

/**
 * Only bind can create an instance, since the constructor is private. All fields are final, so the
 * views held never change after construction, though their contents can.
 */
public final class ActivityExportPreviewIncompleteBinding implements ViewBinding {
  /**
   * Same object as rlRoot. It is kept private and reached only through getRoot, as ViewBinding
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudiogramLevelView alvLevel1;

  @NonNull
  public final TextView imgValue;

  /**
   * bind assigns the lookup result to a PreviewList, so the view under left_hz must be that widget
   * or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PreviewList leftHz;

  @NonNull
  public final PreviewList leftValue;

  @NonNull
  public final LineChart lineChart1;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl99;

  @NonNull
  public final RelativeLayout rlChat1;

  @NonNull
  public final RelativeLayout rlChat1Top;

  @NonNull
  public final RelativeLayout rlHz1;

  /**
   * Typed as ScrollView, so the view with ID rl_img_root must be a ScrollView or subclass; any
   * other type fails with ClassCastException inside bind.
   */
  @NonNull
  public final ScrollView rlImgRoot;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlLeft11;

  @NonNull
  public final RelativeLayout rlLeft111;

  @NonNull
  public final RelativeLayout rlM;

  @NonNull
  public final RelativeLayout rlMm;

  @NonNull
  public final RelativeLayout rlPreviewSave;

  /**
   * Never looked up by ID: bind fills it with the root view itself, so it always equals what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlT;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChat1;

  @NonNull
  public final TextView tvChat11;

  @NonNull
  public final TextView tvEar;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvLeftHz;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  /**
   * Held as a plain View, so any widget type placed under v_line1 is accepted here; the same holds
   * for the other v fields.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine11;

  @NonNull
  public final View vLine111;

  @NonNull
  public final View vLine114;

  @NonNull
  public final View vM;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the argument list in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityExportPreviewIncompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull AudiogramLevelView alvLevel1, @NonNull TextView imgValue,
      @NonNull PreviewList leftHz, @NonNull PreviewList leftValue, @NonNull LineChart lineChart1,
      @NonNull LinearLayout llChat, @NonNull ImageView loading, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl99, @NonNull RelativeLayout rlChat1,
      @NonNull RelativeLayout rlChat1Top, @NonNull RelativeLayout rlHz1,
      @NonNull ScrollView rlImgRoot, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlLeft11, @NonNull RelativeLayout rlLeft111,
      @NonNull RelativeLayout rlM, @NonNull RelativeLayout rlMm,
      @NonNull RelativeLayout rlPreviewSave, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlT, @NonNull RelativeLayout rlTop, @NonNull TitleBar titleBar,
      @NonNull TextView tv1, @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv2,
      @NonNull TextView tvAge, @NonNull TextView tvChat1, @NonNull TextView tvChat11,
      @NonNull TextView tvEar, @NonNull TextView tvGender, @NonNull TextView tvInformation,
      @NonNull TextView tvLeftHz, @NonNull TextView tvLeftValue, @NonNull TextView tvMode,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvValue,
      @NonNull View vLine1, @NonNull View vLine11, @NonNull View vLine111, @NonNull View vLine114,
      @NonNull View vM) {
    this.rootView = rootView;
    this.alvLevel1 = alvLevel1;
    this.imgValue = imgValue;
    this.leftHz = leftHz;
    this.leftValue = leftValue;
    this.lineChart1 = lineChart1;
    this.llChat = llChat;
    this.loading = loading;
    this.rl1 = rl1;
    this.rl99 = rl99;
    this.rlChat1 = rlChat1;
    this.rlChat1Top = rlChat1Top;
    this.rlHz1 = rlHz1;
    this.rlImgRoot = rlImgRoot;
    this.rlInfo = rlInfo;
    this.rlLeft11 = rlLeft11;
    this.rlLeft111 = rlLeft111;
    this.rlM = rlM;
    this.rlMm = rlMm;
    this.rlPreviewSave = rlPreviewSave;
    this.rlRoot = rlRoot;
    this.rlT = rlT;
    this.rlTop = rlTop;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv2 = tv2;
    this.tvAge = tvAge;
    this.tvChat1 = tvChat1;
    this.tvChat11 = tvChat11;
    this.tvEar = tvEar;
    this.tvGender = tvGender;
    this.tvInformation = tvInformation;
    this.tvLeftHz = tvLeftHz;
    this.tvLeftValue = tvLeftValue;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.vLine1 = vLine1;
    this.vLine11 = vLine11;
    this.vLine111 = vLine111;
    this.vLine114 = vLine114;
    this.vM = vM;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top RelativeLayout of the layout, which is the view an activity would pass to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityExportPreviewIncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not resolved against any
    // container, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportPreviewIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. The parent, when given, is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_export_preview_incomplete, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExportPreviewIncompleteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Lookups stop at the first miss, so only that one ID is reported even when several are
    // absent. id always holds the ID just tried when the block is left early.
    missingId: {
      id = R.id.alv_level1;
      AudiogramLevelView alvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (alvLevel1 == null) {
        break missingId;
      }

      id = R.id.img_value;
      TextView imgValue = ViewBindings.findChildViewById(rootView, id);
      if (imgValue == null) {
        break missingId;
      }

      id = R.id.left_hz;
      PreviewList leftHz = ViewBindings.findChildViewById(rootView, id);
      if (leftHz == null) {
        break missingId;
      }

      id = R.id.left_value;
      PreviewList leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.lineChart1;
      LineChart lineChart1 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1 == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_99;
      RelativeLayout rl99 = ViewBindings.findChildViewById(rootView, id);
      if (rl99 == null) {
        break missingId;
      }

      id = R.id.rl_chat1;
      RelativeLayout rlChat1 = ViewBindings.findChildViewById(rootView, id);
      if (rlChat1 == null) {
        break missingId;
      }

      id = R.id.rl_chat1_top;
      RelativeLayout rlChat1Top = ViewBindings.findChildViewById(rootView, id);
      if (rlChat1Top == null) {
        break missingId;
      }

      id = R.id.rl_hz1;
      RelativeLayout rlHz1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHz1 == null) {
        break missingId;
      }

      id = R.id.rl_img_root;
      ScrollView rlImgRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlImgRoot == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_left11;
      RelativeLayout rlLeft11 = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft11 == null) {
        break missingId;
      }

      id = R.id.rl_left111;
      RelativeLayout rlLeft111 = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft111 == null) {
        break missingId;
      }

      id = R.id.rl_m;
      RelativeLayout rlM = ViewBindings.findChildViewById(rootView, id);
      if (rlM == null) {
        break missingId;
      }

      id = R.id.rl_mm;
      RelativeLayout rlMm = ViewBindings.findChildViewById(rootView, id);
      if (rlMm == null) {
        break missingId;
      }

      id = R.id.rl_preview_save;
      RelativeLayout rlPreviewSave = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviewSave == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, not the missing-view error below.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_t;
      RelativeLayout rlT = ViewBindings.findChildViewById(rootView, id);
      if (rlT == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      // R.id.tv_1 is a separate resource from R.id.tv1; the underscore is part of the ID name.
      id = R.id.tv_1;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_chat1;
      TextView tvChat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat1 == null) {
        break missingId;
      }

      id = R.id.tv_chat11;
      TextView tvChat11 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat11 == null) {
        break missingId;
      }

      id = R.id.tv_ear;
      TextView tvEar = ViewBindings.findChildViewById(rootView, id);
      if (tvEar == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tv_left_hz;
      TextView tvLeftHz = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHz == null) {
        break missingId;
      }

      id = R.id.tv_left_value;
      TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line11;
      View vLine11 = ViewBindings.findChildViewById(rootView, id);
      if (vLine11 == null) {
        break missingId;
      }

      id = R.id.v_line111;
      View vLine111 = ViewBindings.findChildViewById(rootView, id);
      if (vLine111 == null) {
        break missingId;
      }

      id = R.id.v_line114;
      View vLine114 = ViewBindings.findChildViewById(rootView, id);
      if (vLine114 == null) {
        break missingId;
      }

      id = R.id.v_m;
      View vM = ViewBindings.findChildViewById(rootView, id);
      if (vM == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. Casting rootView again gives the same
      // object already held in rlRoot.
      return new ActivityExportPreviewIncompleteBinding((RelativeLayout) rootView, alvLevel1,
          imgValue, leftHz, leftValue, lineChart1, llChat, loading, rl1, rl99, rlChat1, rlChat1Top,
          rlHz1, rlImgRoot, rlInfo, rlLeft11, rlLeft111, rlM, rlMm, rlPreviewSave, rlRoot, rlT,
          rlTop, titleBar, tv1, tv11, tv12, tv2, tvAge, tvChat1, tvChat11, tvEar, tvGender,
          tvInformation, tvLeftHz, tvLeftValue, tvMode, tvName, tvTime, tvValue, vLine1, vLine11,
          vLine111, vLine114, vM);
    }
    // getResourceName returns the full package:type/entry form, so a missing v_m yields a message
    // ending in id/v_m rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block, and a layout that
    // lacks a required view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
