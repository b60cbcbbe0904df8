/*
 * Wraps the manual_answer_mod_item layout, exposing its RelativeLayout root and a single required
 * child RelativeLayout, rlHistory. Either inflate overload hands the inflated root to bind, which
 * succeeds only if rl_history is found under it.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class ManualAnswerModItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlHistory;

  private ManualAnswerModItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlHistory) {
    this.rootView = rootView;
    this.rlHistory = rlHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAnswerModItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualAnswerModItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_answer_mod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAnswerModItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, but the labelled block is still the shared miss path: a missing
    // rl_history leaves id set to it and falls through to the exception.
    missingId: {
      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after rl_history was found.
      return new ManualAnswerModItemBinding((RelativeLayout) rootView, rlHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
