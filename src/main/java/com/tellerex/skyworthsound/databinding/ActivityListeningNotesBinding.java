/*
 * Binds the listening-notes layout, whose root is a RelativeLayout, to a PullRefreshLayout, a list
 * and a title bar. inflate builds the tree from the layout resource, can add it to a parent, and
 * passes it to bind. bind looks up the three children in order and returns an immutable instance
 * or throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.refresh.PullRefreshLayout;

public final class ActivityListeningNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps its m-prefixed name because it mirrors the mPullRefreshLayout ID.
   */
  @NonNull
  public final PullRefreshLayout mPullRefreshLayout;

  @NonNull
  public final RecyclerView noteList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityListeningNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull PullRefreshLayout mPullRefreshLayout, @NonNull RecyclerView noteList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.mPullRefreshLayout = mPullRefreshLayout;
    this.noteList = noteList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListeningNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes without a container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListeningNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; any attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_listening_notes, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListeningNotesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // If both note_list and title_bar are absent, note_list is reported because the break skips
    // the later check.
    missingId: {
      id = R.id.mPullRefreshLayout;
      PullRefreshLayout mPullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.note_list;
      RecyclerView noteList = ViewBindings.findChildViewById(rootView, id);
      if (noteList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityListeningNotesBinding((RelativeLayout) rootView, mPullRefreshLayout,
          noteList, titleBar);
    }
    // id holds the ID that failed, so the message ends with its name, for example "id/note_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
