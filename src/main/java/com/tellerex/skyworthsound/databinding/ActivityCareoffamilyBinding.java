/*
 * Binds the activity_careoffamily layout (family care) to typed view fields. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id and throws
 * naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Final and built only through bind, because the constructor is private. So every public field is
 * a view that bind has already found, and callers can use the fields without null checks.
 */
public final class ActivityCareoffamilyBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot can return the concrete root type instead of
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAudiogramData;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlFittingData;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final View vShowppop;

  /**
   * Stores the references without any checks. The argument order has to match the call at the end
   * of bind: six parameters are RelativeLayouts, so a swapped pair would still compile and bind
   * the wrong views.
   */
  private ActivityCareoffamilyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAudiogramData, @NonNull RelativeLayout rlData,
      @NonNull RelativeLayout rlFittingData, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlMsg, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvMember, @NonNull TitleBar titleBar, @NonNull TextView tvAdd,
      @NonNull TextView tvRedPoint, @NonNull View vShowppop) {
    this.rootView = rootView;
    this.rlAudiogramData = rlAudiogramData;
    this.rlData = rlData;
    this.rlFittingData = rlFittingData;
    this.rlMore = rlMore;
    this.rlMsg = rlMsg;
    this.rlNoData = rlNoData;
    this.rvMember = rvMember;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvRedPoint = tvRedPoint;
    this.vShowppop = vShowppop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCareoffamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's own
    // layout_ attributes are then not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareoffamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent only lets the inflater create layout params
    // suited to it, and the optional addView below does the attaching. So parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_careoffamily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareoffamilyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup assigns id first, then searches beneath rootView. The first null jumps past the
    // return to the throw, so later ids are never checked.
    missingId: {
      id = R.id.rl_audiogram_data;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // here with a ClassCastException rather than the missing-view error.
      RelativeLayout rlAudiogramData = ViewBindings.findChildViewById(rootView, id);
      if (rlAudiogramData == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_fitting_data;
      RelativeLayout rlFittingData = ViewBindings.findChildViewById(rootView, id);
      if (rlFittingData == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.v_showppop;
      View vShowppop = ViewBindings.findChildViewById(rootView, id);
      if (vShowppop == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of another class throws
      // ClassCastException.
      return new ActivityCareoffamilyBinding((LinearLayout) rootView, rlAudiogramData, rlData,
          rlFittingData, rlMore, rlMsg, rlNoData, rvMember, titleBar, tvAdd, tvRedPoint, vShowppop);
    }
    // Example: if rl_audiogram_data is found but rl_data is not, id still equals R.id.rl_data
    // here. The message then ends with its full resource name in the form package:id/rl_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
