/*
 * Binds the fragment_speech layout. inflate builds it and passes the root to bind, which needs an
 * ImageView and a RecyclerView beneath a RelativeLayout root before it creates the object that
 * getRoot and the two fields expose.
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

public final class FragmentSpeechBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgT;

  @NonNull
  public final RecyclerView rvSpeechList;

  private FragmentSpeechBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgT,
      @NonNull RecyclerView rvSpeechList) {
    this.rootView = rootView;
    this.imgT = imgT;
    this.rvSpeechList = rvSpeechList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value instead of parent. Attaching happens next
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeechBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Order decides which id is reported: img_t is checked first, so a layout missing both views
    // fails naming img_t.
    missingId: {
      id = R.id.img_t;
      ImageView imgT = ViewBindings.findChildViewById(rootView, id);
      if (imgT == null) {
        break missingId;
      }

      id = R.id.rv_speech_list;
      RecyclerView rvSpeechList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeechList == null) {
        break missingId;
      }

      // Needs a RelativeLayout root, otherwise ClassCastException.
      return new FragmentSpeechBinding((RelativeLayout) rootView, imgT, rvSpeechList);
    }
    // id still holds the id that failed, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
