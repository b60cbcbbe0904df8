/*
 * Binds the activity_test layout: a LinearLayout root holding three Buttons with ids btn_bind,
 * btn_start and btn_stop. Both inflate overloads inflate the layout and pass the root to bind.
 * Bind resolves the three buttons in order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first id not found.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnStart, @NonNull Button btnStop) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets the root's layout attributes
    // become params for that parent; addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Example: if btn_bind and btn_start resolve but btn_stop does not, id holds R.id.btn_stop at
    // the break and the message names btn_stop.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // Only reached with all three buttons non-null; the cast needs a LinearLayout root or it
      // throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, btnBind, btnStart, btnStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
