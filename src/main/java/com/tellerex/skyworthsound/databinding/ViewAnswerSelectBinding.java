/*
 * Binds the views of the view_answer_select layout to typed fields: a RelativeLayout root and 33
 * descendants. The inflate overloads inflate the layout and always finish in bind, which is also
 * the only caller of the private constructor. bind looks up every descendant in field order, each
 * under a fixed id, and stops at the first one it cannot find, throwing a NullPointerException
 * with that id's resource name. The result gives direct, non-null access to every view, and the
 * fields, constructor parameters and lookups must stay in step whenever the layout changes.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Holds only references to views; it keeps no state of its own beyond what bind found when the
 * binding was made.
 */
public final class ViewAnswerSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared type of each field is also the type bind assigns its lookup to. So changing a
   * view's class in the layout means changing the field, the constructor parameter and the local
   * variable in bind together.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView imgSelect1;

  @NonNull
  public final ImageView imgSelect2;

  @NonNull
  public final ImageView imgSelect3;

  @NonNull
  public final ImageView imgSelect4;

  @NonNull
  public final RelativeLayout relQ1;

  @NonNull
  public final RelativeLayout relQ2;

  @NonNull
  public final RelativeLayout relQ3;

  @NonNull
  public final RelativeLayout relQ4;

  @NonNull
  public final RelativeLayout relType1;

  @NonNull
  public final RelativeLayout relType2;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rl12;

  /**
   * rl23 is the only LinearLayout here. If the layout's view under rl_23 is another class, the
   * assignment in bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout rl23;

  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlImg2;

  @NonNull
  public final RelativeLayout rlImg3;

  @NonNull
  public final RelativeLayout rlImg4;

  @NonNull
  public final RelativeLayout rlQuestionImg;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RelativeLayout rlSelect1;

  @NonNull
  public final RelativeLayout rlSelect2;

  @NonNull
  public final RelativeLayout rlSelect3;

  @NonNull
  public final RelativeLayout rlSelect4;

  @NonNull
  public final TextView tvQ1;

  @NonNull
  public final TextView tvQ2;

  @NonNull
  public final TextView tvQ3;

  @NonNull
  public final TextView tvQ4;

  /**
   * These two are typed as plain View, so bind accepts any view class under their ids.
   */
  @NonNull
  public final View vM;

  @NonNull
  public final View vM2;

  /**
   * Takes the 33 views positionally, in exactly the order bind passes them. Many neighbouring
   * parameters share a type, so two swapped arguments would still compile and silently bind the
   * wrong views.
   */
  private ViewAnswerSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView imgSelect1, @NonNull ImageView imgSelect2, @NonNull ImageView imgSelect3,
      @NonNull ImageView imgSelect4, @NonNull RelativeLayout relQ1, @NonNull RelativeLayout relQ2,
      @NonNull RelativeLayout relQ3, @NonNull RelativeLayout relQ4, @NonNull RelativeLayout relType1,
      @NonNull RelativeLayout relType2, @NonNull RelativeLayout rl11, @NonNull RelativeLayout rl12,
      @NonNull LinearLayout rl23, @NonNull RelativeLayout rlImg1,
      @NonNull RelativeLayout rlImg2, @NonNull RelativeLayout rlImg3,
      @NonNull RelativeLayout rlImg4, @NonNull RelativeLayout rlQuestionImg,
      @NonNull RelativeLayout rlSelect, @NonNull RelativeLayout rlSelect1,
      @NonNull RelativeLayout rlSelect2, @NonNull RelativeLayout rlSelect3,
      @NonNull RelativeLayout rlSelect4, @NonNull TextView tvQ1, @NonNull TextView tvQ2,
      @NonNull TextView tvQ3, @NonNull TextView tvQ4, @NonNull View vM, @NonNull View vM2) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgSelect1 = imgSelect1;
    this.imgSelect2 = imgSelect2;
    this.imgSelect3 = imgSelect3;
    this.imgSelect4 = imgSelect4;
    this.relQ1 = relQ1;
    this.relQ2 = relQ2;
    this.relQ3 = relQ3;
    this.relQ4 = relQ4;
    this.relType1 = relType1;
    this.relType2 = relType2;
    this.rl11 = rl11;
    this.rl12 = rl12;
    this.rl23 = rl23;
    this.rlImg1 = rlImg1;
    this.rlImg2 = rlImg2;
    this.rlImg3 = rlImg3;
    this.rlImg4 = rlImg4;
    this.rlQuestionImg = rlQuestionImg;
    this.rlSelect = rlSelect;
    this.rlSelect1 = rlSelect1;
    this.rlSelect2 = rlSelect2;
    this.rlSelect3 = rlSelect3;
    this.rlSelect4 = rlSelect4;
    this.tvQ1 = tvQ1;
    this.tvQ2 = tvQ2;
    this.tvQ3 = tvQ3;
    this.tvQ4 = tvQ4;
    this.vM = vM;
    this.vM2 = vM2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object bind received, cast to RelativeLayout. When inflate ran without
    // attachToParent, adding it to a parent is the caller's job.
    return rootView;
  }

  @NonNull
  public static ViewAnswerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attachment happens in the addView
    // below. That is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_answer_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswerSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any break out of this block skips the return and falls through to the throw, with id still
    // holding the id that was not found.
    missingId: {
      // Lookups run in field order, and only the first absent id is reported. A layout missing
      // both img_1 and tv_q4 fails naming img_1, and the later lookups never run.
      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img_select1;
      ImageView imgSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect1 == null) {
        break missingId;
      }

      id = R.id.img_select2;
      ImageView imgSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect2 == null) {
        break missingId;
      }

      id = R.id.img_select3;
      ImageView imgSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect3 == null) {
        break missingId;
      }

      id = R.id.img_select4;
      ImageView imgSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect4 == null) {
        break missingId;
      }

      id = R.id.rel_q1;
      RelativeLayout relQ1 = ViewBindings.findChildViewById(rootView, id);
      if (relQ1 == null) {
        break missingId;
      }

      id = R.id.rel_q2;
      RelativeLayout relQ2 = ViewBindings.findChildViewById(rootView, id);
      if (relQ2 == null) {
        break missingId;
      }

      id = R.id.rel_q3;
      RelativeLayout relQ3 = ViewBindings.findChildViewById(rootView, id);
      if (relQ3 == null) {
        break missingId;
      }

      id = R.id.rel_q4;
      RelativeLayout relQ4 = ViewBindings.findChildViewById(rootView, id);
      if (relQ4 == null) {
        break missingId;
      }

      id = R.id.rel_type1;
      RelativeLayout relType1 = ViewBindings.findChildViewById(rootView, id);
      if (relType1 == null) {
        break missingId;
      }

      id = R.id.rel_type2;
      RelativeLayout relType2 = ViewBindings.findChildViewById(rootView, id);
      if (relType2 == null) {
        break missingId;
      }

      id = R.id.rl11;
      RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl12;
      RelativeLayout rl12 = ViewBindings.findChildViewById(rootView, id);
      if (rl12 == null) {
        break missingId;
      }

      // A RelativeLayout under rl_23 would pass the null check but fail this typed assignment with
      // ClassCastException.
      id = R.id.rl_23;
      LinearLayout rl23 = ViewBindings.findChildViewById(rootView, id);
      if (rl23 == null) {
        break missingId;
      }

      id = R.id.rl_img1;
      RelativeLayout rlImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg1 == null) {
        break missingId;
      }

      id = R.id.rl_img2;
      RelativeLayout rlImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg2 == null) {
        break missingId;
      }

      id = R.id.rl_img3;
      RelativeLayout rlImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg3 == null) {
        break missingId;
      }

      id = R.id.rl_img4;
      RelativeLayout rlImg4 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg4 == null) {
        break missingId;
      }

      id = R.id.rl_question_img;
      RelativeLayout rlQuestionImg = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionImg == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.rl_select_1;
      RelativeLayout rlSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect1 == null) {
        break missingId;
      }

      id = R.id.rl_select_2;
      RelativeLayout rlSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect2 == null) {
        break missingId;
      }

      id = R.id.rl_select_3;
      RelativeLayout rlSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect3 == null) {
        break missingId;
      }

      id = R.id.rl_select_4;
      RelativeLayout rlSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect4 == null) {
        break missingId;
      }

      id = R.id.tv_q1;
      TextView tvQ1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ1 == null) {
        break missingId;
      }

      id = R.id.tv_q2;
      TextView tvQ2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ2 == null) {
        break missingId;
      }

      id = R.id.tv_q3;
      TextView tvQ3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ3 == null) {
        break missingId;
      }

      id = R.id.tv_q4;
      TextView tvQ4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ4 == null) {
        break missingId;
      }

      // The last two lookups are untyped, so for v_m and v_m2 only absence can fail bind.
      id = R.id.v_m;
      View vM = ViewBindings.findChildViewById(rootView, id);
      if (vM == null) {
        break missingId;
      }

      id = R.id.v_m2;
      View vM2 = ViewBindings.findChildViewById(rootView, id);
      if (vM2 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast of rootView throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ViewAnswerSelectBinding((RelativeLayout) rootView, img1, img2, img3, img4,
          imgSelect1, imgSelect2, imgSelect3, imgSelect4, relQ1, relQ2, relQ3, relQ4,
          relType1, relType2, rl11, rl12, rl23, rlImg1, rlImg2, rlImg3, rlImg4,
          rlQuestionImg, rlSelect, rlSelect1, rlSelect2, rlSelect3, rlSelect4, tvQ1,
          tvQ2, tvQ3, tvQ4, vM, vM2);
    }
    // getResourceName turns the int id into its full resource name. For example, a missing
    // rl_select_3 gives a message ending in id/rl_select_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
