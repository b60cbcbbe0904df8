/*
 * Binds the adapter_professional_fitting_history_item layout, a LinearLayout with seven text
 * views, to public fields: content, four question rows, status, and a time view in a custom medium
 * font widget. Creation goes through inflate, then bind. bind resolves the seven ids one after
 * another inside a labeled block, and any null lookup jumps to a handler that throws with that
 * id's name, so no partly filled binding is returned.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * ViewBinding for professional fitting history item.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AdapterProfessionalFittingHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Typed as TextView, so a view of an unrelated type under tv_content makes the assignment in
  // bind fail with ClassCastException.
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQuestion1;

  @NonNull
  public final TextView tvQuestion2;

  @NonNull
  public final TextView tvQuestion3;

  @NonNull
  public final TextView tvQuestion4;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final HarmonyOSMediumView tvTime;

  private AdapterProfessionalFittingHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvQuestion1, @NonNull TextView tvQuestion2,
      @NonNull TextView tvQuestion3, @NonNull TextView tvQuestion4, @NonNull TextView tvStatus,
      @NonNull HarmonyOSMediumView tvTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvQuestion1 = tvQuestion1;
    this.tvQuestion2 = tvQuestion2;
    this.tvQuestion3 = tvQuestion3;
    this.tvQuestion4 = tvQuestion4;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProfessionalFittingHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProfessionalFittingHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params suited to
    // that parent. Attachment, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.adapter_professional_fitting_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProfessionalFittingHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_question1;
      TextView tvQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1 == null) {
        break missingId;
      }

      id = R.id.tv_question2;
      TextView tvQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2 == null) {
        break missingId;
      }

      id = R.id.tv_question3;
      TextView tvQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3 == null) {
        break missingId;
      }

      id = R.id.tv_question4;
      TextView tvQuestion4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion4 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      HarmonyOSMediumView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups pass; a root of another type
      // throws ClassCastException here.
      return new AdapterProfessionalFittingHistoryItemBinding((LinearLayout) rootView, tvContent,
          tvQuestion1, tvQuestion2, tvQuestion3, tvQuestion4, tvStatus, tvTime);
    }
    // Example: if tv_question3 is missing, the first three lookups succeed, id is left at
    // tv_question3, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
