/*
 * Binds the help_title_item layout, whose root is a RelativeLayout, to typed fields for a
 * HarmonyOSMediumView, an inner RelativeLayout and a plain View. inflate builds the layout and
 * hands it to bind. bind looks up hb_columnName, rl_gb and v_line in that order and either returns
 * a fully populated binding or throws naming the first id it could not find.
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
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class HelpTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HarmonyOSMediumView hbColumnName;

  @NonNull
  public final RelativeLayout rlGb;

  /**
   * Typed as plain View, so any view class carrying v_line is accepted. The other two lookups are
   * assigned to narrower types and throw ClassCastException if the found view has a different
   * class.
   */
  @NonNull
  public final View vLine;

  private HelpTitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HarmonyOSMediumView hbColumnName, @NonNull RelativeLayout rlGb,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.hbColumnName = hbColumnName;
    this.rlGb = rlGb;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_title_item, parent, false);
    // parent is only dereferenced here, so a null parent is fine unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hb_columnName;
      HarmonyOSMediumView hbColumnName = ViewBindings.findChildViewById(rootView, id);
      if (hbColumnName == null) {
        break missingId;
      }

      id = R.id.rl_gb;
      RelativeLayout rlGb = ViewBindings.findChildViewById(rootView, id);
      if (rlGb == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new HelpTitleItemBinding((RelativeLayout) rootView, hbColumnName, rlGb, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
