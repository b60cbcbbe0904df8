/*
 * Binds the store album layout: a LinearLayout root holding a RecyclerView and a TitleBar. The
 * short inflate overload passes a null parent and no attach to the full one, which inflates the
 * layout and hands the root to bind. Bind finds both children by id and throws a
 * NullPointerException naming the first one absent, so a returned binding holds only non-null
 * views.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityStoreAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAlbumList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityStoreAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAlbumList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvAlbumList = rvAlbumList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets it supply layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreAlbumBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_albumList;
      RecyclerView rvAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityStoreAlbumBinding((LinearLayout) rootView, rvAlbumList, titleBar);
    }
    // Example: if rv_albumList is found but title_bar is not, id still holds R.id.title_bar, so
    // the message ends with that view's resource name, id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
