/*
 * Binds the add_member_popup layout (add-member popup) to typed view fields. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id and throws
 * naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Wraps the add-member popup: one text field and two text views. All of them are resolved once in
 * bind and exposed as final fields.
 */
public final class AddMemberPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText found by et_user_name; it is the first of the three lookups in bind.
   */
  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private AddMemberPopupBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserName,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMemberPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the root inflated from add_member_popup, not the parent. False is passed to the
   * inflater so that its return value is the new root, and parent only supplies layout params.
   * When attachToParent is true, parent must be non-null before addView.
   */
  @NonNull
  public static AddMemberPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_member_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMemberPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order et_user_name, tv_cancel, tv_ok. The first null breaks out with id
    // still set to that lookup, so if tv_cancel and tv_ok are both absent the message names
    // tv_cancel.
    missingId: {
      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root must be a LinearLayout for the
      // cast to succeed.
      return new AddMemberPopupBinding((LinearLayout) rootView, etUserName, tvCancel, tvOk);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
