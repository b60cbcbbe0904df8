/*
 * Binds the activity_cyralix_anr layout, exposing its SeekBar leftSbANR and its TitleBar. inflate
 * creates the view tree and passes its root to bind. Bind resolves both IDs and either returns a
 * binding or throws NullPointerException that names the first one it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityCyralixAnrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar leftSbANR;

  @NonNull
  public final TitleBar titleBar;

  private ActivityCyralixAnrBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar leftSbANR,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.leftSbANR = leftSbANR;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyralixAnrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyralixAnrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; parent, if given, only provides
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cyralix_anr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyralixAnrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The SeekBar is checked before the title bar. If both are missing, only left_sb_ANR is
    // reported, because the break happens on the first failure.
    missingId: {
      id = R.id.left_sb_ANR;
      SeekBar leftSbANR = ViewBindings.findChildViewById(rootView, id);
      if (leftSbANR == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, or ClassCastException
      // is thrown.
      return new ActivityCyralixAnrBinding((RelativeLayout) rootView, leftSbANR, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
