/*
 * Binds the fragment_audiometry2 layout, a RelativeLayout root that holds one nested
 * RelativeLayout and two TextViews, to typed fields. Both inflate forms lead to bind, which is the
 * only route to the private constructor and ensures all three fields are set.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class FragmentAudiometry2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNoListLayout;

  @NonNull
  public final TextView tvHistorydata;

  @NonNull
  public final TextView tvStartAudiometry;

  /**
   * Stores the references unchanged, since bind has already validated them.
   */
  private FragmentAudiometry2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNoListLayout, @NonNull TextView tvHistorydata,
      @NonNull TextView tvStartAudiometry) {
    this.rootView = rootView;
    this.rlNoListLayout = rlNoListLayout;
    this.tvHistorydata = tvHistorydata;
    this.tvStartAudiometry = tvStartAudiometry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiometry2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiometry2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false makes the call return the layout's own root,
    // which bind then casts and searches.
    View root = inflater.inflate(R.layout.fragment_audiometry2, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child; attachToParent true with a null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiometry2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_noListLayout;
      RelativeLayout rlNoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNoListLayout == null) {
        break missingId;
      }

      // Reaching this step means rl_noListLayout was found. A missing tv_historydata breaks out
      // with id now set to its ID.
      id = R.id.tv_historydata;
      TextView tvHistorydata = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorydata == null) {
        break missingId;
      }

      id = R.id.tv_startAudiometry;
      TextView tvStartAudiometry = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAudiometry == null) {
        break missingId;
      }

      return new FragmentAudiometry2Binding((RelativeLayout) rootView, rlNoListLayout, tvHistorydata,
          tvStartAudiometry);
    }
    // The message carries the resource name rather than the raw integer; for example, it ends in
    // id/tv_startAudiometry when that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
