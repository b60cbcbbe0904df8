/*
 * Binds the user survey screen's layout to typed references for twenty-eight required views under
 * a RelativeLayout root. Both inflate methods inflate the layout and hand the root to bind. bind
 * checks each id in a fixed order and constructs the holder only once all are found. The first
 * missing id aborts binding with a NullPointerException that names it, so callers either get a
 * fully populated holder or an exception.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeSeekBar4;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityUserSurveyBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind's cast requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and non-null like every public view below. Each one is assigned exactly once from the
   * matching lookup in bind.
   */
  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView ivSurveyLevel;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final NestedScrollView myScrollView;

  @NonNull
  public final RelativeLayout rlArrow;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlReason;

  @NonNull
  public final RelativeLayout rlSurvey;

  /**
   * Declared as CustomizeSeekBar4, so the view under survey_seekbar must be that class or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final CustomizeSeekBar4 surveySeekbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Declared as HarmonyOSBoldView rather than TextView. The view found for tv_gohome must be
   * assignable to that class, and the same holds for tvSubmit.
   */
  @NonNull
  public final HarmonyOSBoldView tvGohome;

  @NonNull
  public final TextView tvReason1;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvReason3;

  @NonNull
  public final TextView tvReason4;

  @NonNull
  public final TextView tvReason5;

  @NonNull
  public final TextView tvReason6;

  @NonNull
  public final HarmonyOSBoldView tvSubmit;

  @NonNull
  public final TextView tvSurveyLevel;

  @NonNull
  public final TextView tvSurveyLevel1;

  @NonNull
  public final TextView tvUserSurveyReason;

  /**
   * Private, so bind is the only path to an instance. Its twenty-eight view parameters match the
   * lookup order in bind one for one.
   */
  private ActivityUserSurveyBinding(@NonNull RelativeLayout rootView, @NonNull EditText etReason,
      @NonNull ImageView img1, @NonNull ImageView ivSurveyLevel, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull NestedScrollView myScrollView,
      @NonNull RelativeLayout rlArrow, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlReason,
      @NonNull RelativeLayout rlSurvey, @NonNull CustomizeSeekBar4 surveySeekbar,
      @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull HarmonyOSBoldView tvGohome, @NonNull TextView tvReason1,
      @NonNull TextView tvReason2, @NonNull TextView tvReason3, @NonNull TextView tvReason4,
      @NonNull TextView tvReason5, @NonNull TextView tvReason6, @NonNull HarmonyOSBoldView tvSubmit,
      @NonNull TextView tvSurveyLevel, @NonNull TextView tvSurveyLevel1,
      @NonNull TextView tvUserSurveyReason) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.img1 = img1;
    this.ivSurveyLevel = ivSurveyLevel;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.myScrollView = myScrollView;
    this.rlArrow = rlArrow;
    this.rlFinish = rlFinish;
    this.rlInfo = rlInfo;
    this.rlReason = rlReason;
    this.rlSurvey = rlSurvey;
    this.surveySeekbar = surveySeekbar;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvGohome = tvGohome;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvReason5 = tvReason5;
    this.tvReason6 = tvReason6;
    this.tvSubmit = tvSubmit;
    this.tvSurveyLevel = tvSurveyLevel;
    this.tvSurveyLevel1 = tvSurveyLevel1;
    this.tvUserSurveyReason = tvUserSurveyReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root gets no layout parameters from any
    // container until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here even when attaching. The parent only supplies layout parameters.
    // The manual addView below keeps root pointing at the inflated layout, since inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_user_survey, parent, false);
    // A true flag with a null parent makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception leaves the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserSurveyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Before each lookup, id is set to the view about to be searched for, so a break carries that
    // id out of the block. The lines after the block run only on a break, because success returns
    // from inside it.
    missingId: {
      id = R.id.et_reason;
      // The search covers every descendant of the root, so views nested inside the scroll view or
      // other containers are found as well. The generic result is cast to the variable's type, and
      // a view of another class with this id throws ClassCastException.
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.iv_survey_level;
      ImageView ivSurveyLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSurveyLevel == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      NestedScrollView myScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout rlArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlArrow == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_reason;
      RelativeLayout rlReason = ViewBindings.findChildViewById(rootView, id);
      if (rlReason == null) {
        break missingId;
      }

      id = R.id.rl_survey;
      RelativeLayout rlSurvey = ViewBindings.findChildViewById(rootView, id);
      if (rlSurvey == null) {
        break missingId;
      }

      id = R.id.survey_seekbar;
      CustomizeSeekBar4 surveySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (surveySeekbar == null) {
        break missingId;
      }

      // This layout's bar is looked up as title_bar, while the user information binding uses
      // titleBar. Each works only against its own layout's ids.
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

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_gohome;
      HarmonyOSBoldView tvGohome = ViewBindings.findChildViewById(rootView, id);
      if (tvGohome == null) {
        break missingId;
      }

      id = R.id.tv_reason1;
      TextView tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.tv_reason2;
      TextView tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tv_reason3;
      TextView tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.tv_reason4;
      TextView tvReason4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason4 == null) {
        break missingId;
      }

      id = R.id.tv_reason5;
      TextView tvReason5 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason5 == null) {
        break missingId;
      }

      id = R.id.tv_reason6;
      TextView tvReason6 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason6 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      HarmonyOSBoldView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_survey_level;
      TextView tvSurveyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyLevel == null) {
        break missingId;
      }

      id = R.id.tv_survey_level1;
      TextView tvSurveyLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_user_survey_reason;
      TextView tvUserSurveyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSurveyReason == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null. If the bound view is not a
      // RelativeLayout, the cast throws ClassCastException, not the missing-view exception.
      return new ActivityUserSurveyBinding((RelativeLayout) rootView, etReason, img1, ivSurveyLevel,
          ll1, ll2, ll3, myScrollView, rlArrow, rlFinish, rlInfo, rlReason, rlSurvey, surveySeekbar,
          titleBar, tv1, tv2, tv3, tvGohome, tvReason1, tvReason2, tvReason3, tvReason4, tvReason5,
          tvReason6, tvSubmit, tvSurveyLevel, tvSurveyLevel1, tvUserSurveyReason);
    }
    // Converts the numeric id into its resource name for the message. For example, if tv_reason3
    // is absent, the first nineteen lookups succeed, id still equals R.id.tv_reason3 at the break,
    // and the message ends in id/tv_reason3.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported. A layout missing several views fails
    // on each one in turn as each is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
