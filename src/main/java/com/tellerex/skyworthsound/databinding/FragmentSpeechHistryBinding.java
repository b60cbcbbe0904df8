/*
 * Binds the fragment_speech_histry layout to an ImageView, a RelativeLayout and a RecyclerView
 * found beneath its root. inflate creates the view tree and always routes it through bind. bind
 * checks the three ids in order and throws on the first absent one. Otherwise it wraps the
 * RelativeLayout root and the three views in an object whose final fields never change and whose
 * getRoot returns that root.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class FragmentSpeechHistryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final RelativeLayout relNodata;

  @NonNull
  public final RecyclerView rvHistoryList;

  private FragmentSpeechHistryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNo,
      @NonNull RelativeLayout relNodata, @NonNull RecyclerView rvHistoryList) {
    this.rootView = rootView;
    this.ivNo = ivNo;
    this.relNodata = relNodata;
    this.rvHistoryList = rvHistoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechHistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechHistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the layout root as the result rather than parent; attaching, which needs a
    // non-null parent, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_speech_histry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeechHistryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Any null lookup breaks out of this block to the error path, so the constructor runs only
    // when all three views exist.
    missingId: {
      id = R.id.iv_no;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.rel_nodata;
      RelativeLayout relNodata = ViewBindings.findChildViewById(rootView, id);
      if (relNodata == null) {
        break missingId;
      }

      // This id keeps its mixed case, rv_historyList, and the field follows it as rvHistoryList.
      id = R.id.rv_historyList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, else ClassCastException.
      return new FragmentSpeechHistryBinding((RelativeLayout) rootView, ivNo, relNodata,
          rvHistoryList);
    }
    // If iv_no and rel_nodata were found but rv_historyList was not, id is R.id.rv_historyList,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
