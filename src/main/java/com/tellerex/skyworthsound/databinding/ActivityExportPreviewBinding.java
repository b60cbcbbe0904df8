/*
 * Holds typed references to the views of R.layout.activity_export_preview, resolved once so
 * callers don't need repeated findViewById calls. Callers get an instance from either inflate
 * overload, which inflates the layout and hands its root to bind. They can also call bind directly
 * on a root that is already inflated. bind looks up each required id in a fixed order. It then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it could not find. The root must be a RelativeLayout, and every public field
 * is final and non-null once a binding exists.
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
 * Implements the androidx ViewBinding interface, whose only method is getRoot. The class is final
 * and its constructor is private, so bind is the only way to build one.
 */
public final class ActivityExportPreviewBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot; it is the same object
   * as the public rlRoot field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names map to layout ids by dropping each underscore and capitalising the letter after
   * it, so R.id.alv_level1 becomes alvLevel1; bind is the only place this mapping is made.
   */
  @NonNull
  public final AudiogramLevelView alvLevel1;

  @NonNull
  public final AudiogramLevelView alvLevel2;

  @NonNull
  public final TextView imgValue;

  @NonNull
  public final TextView imgValue2;

  @NonNull
  public final PreviewList leftHz;

  @NonNull
  public final PreviewList leftValue;

  @NonNull
  public final TextView levelText1;

  @NonNull
  public final TextView levelText2;

  @NonNull
  public final TextView levelText3;

  @NonNull
  public final TextView levelText4;

  @NonNull
  public final TextView levelText5;

  @NonNull
  public final TextView levelText6;

  @NonNull
  public final LineChart lineChart1;

  @NonNull
  public final LineChart lineChart2;

  /**
   * Bound from R.id.ll_1.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llG03;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final PreviewList rightHz;

  @NonNull
  public final PreviewList rightValue;

  /**
   * Bound from R.id.rl_1.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlChat1;

  @NonNull
  public final RelativeLayout rlChat1Top;

  @NonNull
  public final RelativeLayout rlChat2;

  @NonNull
  public final RelativeLayout rlChat2Top;

  @NonNull
  public final RelativeLayout rlHz1;

  @NonNull
  public final RelativeLayout rlHz2;

  /**
   * Declared as ScrollView even though the name uses the rl prefix of the RelativeLayout fields;
   * bind requires the view at R.id.rl_img_root to be a ScrollView.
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
  public final RelativeLayout rlLeft112;

  @NonNull
  public final RelativeLayout rlLeft12;

  @NonNull
  public final RelativeLayout rlM;

  @NonNull
  public final RelativeLayout rlMm;

  @NonNull
  public final RelativeLayout rlPreviewSave;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object that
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

  /**
   * Bound from R.id.tv_1; the field name does not follow from that id under the usual mapping.
   */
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
  public final TextView tvChat12;

  @NonNull
  public final TextView tvChat2;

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
  public final TextView tvRightHz;

  @NonNull
  public final TextView tvRightValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValue2;

  /**
   * Typed as plain View, so bind accepts any view class at R.id.v_line1; the same holds for the
   * other vLine fields and for vM.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine11;

  @NonNull
  public final View vLine111;

  @NonNull
  public final View vLine112;

  @NonNull
  public final View vLine114;

  @NonNull
  public final View vLine12;

  @NonNull
  public final View vM;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameters are positional and many share a type, so their order must match both
   * the field list and the call in bind.
   */
  private ActivityExportPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AudiogramLevelView alvLevel1, @NonNull AudiogramLevelView alvLevel2,
      @NonNull TextView imgValue, @NonNull TextView imgValue2, @NonNull PreviewList leftHz,
      @NonNull PreviewList leftValue, @NonNull TextView levelText1, @NonNull TextView levelText2,
      @NonNull TextView levelText3, @NonNull TextView levelText4, @NonNull TextView levelText5,
      @NonNull TextView levelText6, @NonNull LineChart lineChart1, @NonNull LineChart lineChart2,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llChat, @NonNull LinearLayout llG03,
      @NonNull ImageView loading, @NonNull PreviewList rightHz, @NonNull PreviewList rightValue,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlChat1,
      @NonNull RelativeLayout rlChat1Top, @NonNull RelativeLayout rlChat2,
      @NonNull RelativeLayout rlChat2Top, @NonNull RelativeLayout rlHz1,
      @NonNull RelativeLayout rlHz2, @NonNull ScrollView rlImgRoot, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlLeft11, @NonNull RelativeLayout rlLeft111,
      @NonNull RelativeLayout rlLeft112, @NonNull RelativeLayout rlLeft12, @NonNull RelativeLayout rlM,
      @NonNull RelativeLayout rlMm, @NonNull RelativeLayout rlPreviewSave,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlT, @NonNull RelativeLayout rlTop,
      @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tv12, @NonNull TextView tv2, @NonNull TextView tvAge,
      @NonNull TextView tvChat1, @NonNull TextView tvChat11, @NonNull TextView tvChat12,
      @NonNull TextView tvChat2, @NonNull TextView tvGender, @NonNull TextView tvInformation,
      @NonNull TextView tvLeftHz, @NonNull TextView tvLeftValue, @NonNull TextView tvMode,
      @NonNull TextView tvName, @NonNull TextView tvRightHz, @NonNull TextView tvRightValue,
      @NonNull TextView tvTime, @NonNull TextView tvValue, @NonNull TextView tvValue2,
      @NonNull View vLine1, @NonNull View vLine11, @NonNull View vLine111, @NonNull View vLine112,
      @NonNull View vLine114, @NonNull View vLine12, @NonNull View vM) {
    // Plain assignments with no checks. Nullness is enforced earlier by bind, and the @NonNull
    // annotations here only declare it.
    this.rootView = rootView;
    this.alvLevel1 = alvLevel1;
    this.alvLevel2 = alvLevel2;
    this.imgValue = imgValue;
    this.imgValue2 = imgValue2;
    this.leftHz = leftHz;
    this.leftValue = leftValue;
    this.levelText1 = levelText1;
    this.levelText2 = levelText2;
    this.levelText3 = levelText3;
    this.levelText4 = levelText4;
    this.levelText5 = levelText5;
    this.levelText6 = levelText6;
    this.lineChart1 = lineChart1;
    this.lineChart2 = lineChart2;
    this.ll1 = ll1;
    this.llChat = llChat;
    this.llG03 = llG03;
    this.loading = loading;
    this.rightHz = rightHz;
    this.rightValue = rightValue;
    this.rl1 = rl1;
    this.rlChat1 = rlChat1;
    this.rlChat1Top = rlChat1Top;
    this.rlChat2 = rlChat2;
    this.rlChat2Top = rlChat2Top;
    this.rlHz1 = rlHz1;
    this.rlHz2 = rlHz2;
    this.rlImgRoot = rlImgRoot;
    this.rlInfo = rlInfo;
    this.rlLeft11 = rlLeft11;
    this.rlLeft111 = rlLeft111;
    this.rlLeft112 = rlLeft112;
    this.rlLeft12 = rlLeft12;
    this.rlM = rlM;
    this.rlMm = rlMm;
    this.rlPreviewSave = rlPreviewSave;
    // Receives the same object as rootView, since bind passes the root view for both parameters.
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
    this.tvChat12 = tvChat12;
    this.tvChat2 = tvChat2;
    this.tvGender = tvGender;
    this.tvInformation = tvInformation;
    this.tvLeftHz = tvLeftHz;
    this.tvLeftValue = tvLeftValue;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvRightHz = tvRightHz;
    this.tvRightValue = tvRightValue;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.tvValue2 = tvValue2;
    this.vLine1 = vLine1;
    this.vLine11 = vLine11;
    this.vLine111 = vLine111;
    this.vLine112 = vLine112;
    this.vLine114 = vLine114;
    this.vLine12 = vLine12;
    this.vM = vM;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, which is the root that bind was
   * given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. With a null parent the
   * inflater has no container to build LayoutParams from. Layout attributes on the XML root are
   * therefore not turned into LayoutParams until some container adds the view.
   */
  @NonNull
  public static ActivityExportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create LayoutParams that fit it, but attachToRoot
    // is always false here. Attaching is done by hand below, so bind always gets the layout's own
    // root. If the inflater attached the view itself, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_export_preview, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent with true
      // throws NullPointerException here, before any binding is made.
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the view has already been added to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any inflated root, not only one produced by inflate. Each call walks the view tree
   * again and returns a new binding. Two bindings over the same root therefore share the same view
   * objects.
   */
  @NonNull
  public static ActivityExportPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // missingId labels this block. Any failed lookup breaks out of it, which skips the return at
    // the end and falls through to the exception while id still holds the failing id. Because
    // lookups run in this order, only the first absent view is reported, even if several are
    // missing.
    missingId: {
      id = R.id.alv_level1;
      // A null result means no view with this id was found under rootView. The result is assigned
      // straight to the declared type, so a view of another class at this id throws
      // ClassCastException instead of taking the missing-id path.
      AudiogramLevelView alvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (alvLevel1 == null) {
        break missingId;
      }

      // Example: if the layout has alv_level1 but lacks alv_level2, the first check passes and id
      // becomes R.id.alv_level2 here. This lookup returns null, and the break below sends control
      // to the exception naming that id; no later view is looked up.
      id = R.id.alv_level2;
      AudiogramLevelView alvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (alvLevel2 == null) {
        break missingId;
      }

      id = R.id.img_value;
      TextView imgValue = ViewBindings.findChildViewById(rootView, id);
      if (imgValue == null) {
        break missingId;
      }

      id = R.id.img_value2;
      TextView imgValue2 = ViewBindings.findChildViewById(rootView, id);
      if (imgValue2 == null) {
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

      id = R.id.level_text1;
      TextView levelText1 = ViewBindings.findChildViewById(rootView, id);
      if (levelText1 == null) {
        break missingId;
      }

      id = R.id.level_text2;
      TextView levelText2 = ViewBindings.findChildViewById(rootView, id);
      if (levelText2 == null) {
        break missingId;
      }

      id = R.id.level_text3;
      TextView levelText3 = ViewBindings.findChildViewById(rootView, id);
      if (levelText3 == null) {
        break missingId;
      }

      id = R.id.level_text4;
      TextView levelText4 = ViewBindings.findChildViewById(rootView, id);
      if (levelText4 == null) {
        break missingId;
      }

      id = R.id.level_text5;
      TextView levelText5 = ViewBindings.findChildViewById(rootView, id);
      if (levelText5 == null) {
        break missingId;
      }

      id = R.id.level_text6;
      TextView levelText6 = ViewBindings.findChildViewById(rootView, id);
      if (levelText6 == null) {
        break missingId;
      }

      id = R.id.lineChart1;
      LineChart lineChart1 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1 == null) {
        break missingId;
      }

      id = R.id.lineChart2;
      LineChart lineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_g03;
      LinearLayout llG03 = ViewBindings.findChildViewById(rootView, id);
      if (llG03 == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.right_hz;
      PreviewList rightHz = ViewBindings.findChildViewById(rootView, id);
      if (rightHz == null) {
        break missingId;
      }

      id = R.id.right_value;
      PreviewList rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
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

      id = R.id.rl_chat2;
      RelativeLayout rlChat2 = ViewBindings.findChildViewById(rootView, id);
      if (rlChat2 == null) {
        break missingId;
      }

      id = R.id.rl_chat2_top;
      RelativeLayout rlChat2Top = ViewBindings.findChildViewById(rootView, id);
      if (rlChat2Top == null) {
        break missingId;
      }

      id = R.id.rl_hz1;
      RelativeLayout rlHz1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHz1 == null) {
        break missingId;
      }

      id = R.id.rl_hz2;
      RelativeLayout rlHz2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHz2 == null) {
        break missingId;
      }

      // Must be a ScrollView; any other class at this id fails with ClassCastException on
      // assignment rather than reporting a missing view.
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

      id = R.id.rl_left112;
      RelativeLayout rlLeft112 = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft112 == null) {
        break missingId;
      }

      id = R.id.rl_left12;
      RelativeLayout rlLeft12 = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft12 == null) {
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

      // The root is not a child of itself, so it is cast instead of looked up. This cast throws
      // ClassCastException if the layout's root is not a RelativeLayout, before the remaining
      // lookups run.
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

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      // The id here is tv_1, which differs from the tv1 id used for the field tv1 above.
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

      id = R.id.tv_chat12;
      TextView tvChat12 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat12 == null) {
        break missingId;
      }

      id = R.id.tv_chat2;
      TextView tvChat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat2 == null) {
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

      id = R.id.tv_right_hz;
      TextView tvRightHz = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHz == null) {
        break missingId;
      }

      id = R.id.tv_right_value;
      TextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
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

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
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

      id = R.id.v_line112;
      View vLine112 = ViewBindings.findChildViewById(rootView, id);
      if (vLine112 == null) {
        break missingId;
      }

      id = R.id.v_line114;
      View vLine114 = ViewBindings.findChildViewById(rootView, id);
      if (vLine114 == null) {
        break missingId;
      }

      id = R.id.v_line12;
      View vLine12 = ViewBindings.findChildViewById(rootView, id);
      if (vLine12 == null) {
        break missingId;
      }

      // This is the last required view. Once vM is found every local is non-null, which is what
      // makes the constructor's @NonNull parameters hold.
      id = R.id.v_m;
      View vM = ViewBindings.findChildViewById(rootView, id);
      if (vM == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order exactly. Most of them share types, so swapping two here would silently swap views
      // rather than fail to compile.
      return new ActivityExportPreviewBinding((RelativeLayout) rootView, alvLevel1, alvLevel2,
          imgValue, imgValue2, leftHz, leftValue, levelText1, levelText2, levelText3, levelText4,
          levelText5, levelText6, lineChart1, lineChart2, ll1, llChat, llG03, loading, rightHz,
          rightValue, rl1, rlChat1, rlChat1Top, rlChat2, rlChat2Top, rlHz1, rlHz2, rlImgRoot, rlInfo,
          rlLeft11, rlLeft111, rlLeft112, rlLeft12, rlM, rlMm, rlPreviewSave, rlRoot, rlT, rlTop,
          titleBar, tv1, tv11, tv12, tv2, tvAge, tvChat1, tvChat11, tvChat12, tvChat2, tvGender,
          tvInformation, tvLeftHz, tvLeftValue, tvMode, tvName, tvRightHz, tvRightValue, tvTime,
          tvValue, tvValue2, vLine1, vLine11, vLine111, vLine112, vLine114, vLine12, vM);
    }
    // Resolved only on failure. It turns the numeric id into its full resource name, made of
    // package, type and entry, so the message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as NullPointerException. Callers that catch it cannot tell which
    // view was absent from the type alone; only the message names the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
