/*
 * Holds typed references to the activity_ai_debugging layout: its RelativeLayout root and one
 * ViewPager2. The root is exposed both as rlRoot and through getRoot. bind needs only the
 * viewpager id and throws a NullPointerException naming that id if the child is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tellerex.skyworthsound.R;

public final class ActivityAiDebuggingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityAiDebuggingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDebuggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root is what gets returned. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ai_debugging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root of another class fails with ClassCastException
   * before the viewpager check.
   */
  @NonNull
  public static ActivityAiDebuggingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    int id;
    // With a single lookup, the only id this block can report as missing is viewpager.
    missingId: {
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and rlRoot are the same object, passed once as the private root and once as the
      // public field.
      return new ActivityAiDebuggingBinding((RelativeLayout) rootView, rlRoot, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
