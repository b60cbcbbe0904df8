/*
 * Maps an adapter_history_item row, a RelativeLayout holding two ImageViews and five TextViews,
 * onto final fields. Both inflate overloads create the views and pass the root to bind. bind
 * resolves all seven children by id in field order. A constructed binding therefore has every
 * field non-null; otherwise a NullPointerException names the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class AdapterHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivUsedStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLeftResult;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvRightResult;

  @NonNull
  public final TextView tvTime;

  private AdapterHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivUsedStatus, @NonNull TextView tvDate, @NonNull TextView tvLeftResult,
      @NonNull TextView tvRedPoint, @NonNull TextView tvRightResult, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivUsedStatus = ivUsedStatus;
    this.tvDate = tvDate;
    this.tvLeftResult = tvLeftResult;
    this.tvRedPoint = tvRedPoint;
    this.tvRightResult = tvRightResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done with addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are seven lookups, and the first null result stops the rest. For example, if
    // tv_leftResult and tv_time are both absent, the break happens with id equal to
    // R.id.tv_leftResult, so only that one is reported and tv_redPoint, tv_rightResult and tv_time
    // are never searched.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_usedStatus;
      ImageView ivUsedStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUsedStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_leftResult;
      TextView tvLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftResult == null) {
        break missingId;
      }

      id = R.id.tv_redPoint;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_rightResult;
      TextView tvRightResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRightResult == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned views. The root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new AdapterHistoryItemBinding((RelativeLayout) rootView, ivNext, ivUsedStatus, tvDate,
          tvLeftResult, tvRedPoint, tvRightResult, tvTime);
    }
    // Reached only through a break; it reports the id held at that moment, e.g.
    // package:id/tv_leftResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
