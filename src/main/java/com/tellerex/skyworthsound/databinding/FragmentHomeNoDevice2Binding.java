/*
 * Binds the fragment_home_no_device2 layout to typed fields for its add image, function list and
 * bold text view. Callers either use an inflate overload or pass an already inflated root to bind.
 * Both paths end in bind, which looks up every view and throws if any is absent. Once an instance
 * is built, its fields and root never change.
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
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class FragmentHomeNoDevice2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final RecyclerView rvFunctionList;

  @NonNull
  public final HarmonyOSBoldView tvTest;

  /**
   * Private, so instances only come from bind, which has already confirmed that all three views
   * exist.
   */
  private FragmentHomeNoDevice2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAdd, @NonNull RecyclerView rvFunctionList,
      @NonNull HarmonyOSBoldView tvTest) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.rvFunctionList = rvFunctionList;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNoDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNoDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root gets layout params that suit that container.
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_no_device2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNoDevice2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that the break leaves it holding the id of the first missing
    // view. For example, if img_add is found but rv_functionList is not, the message names
    // rv_functionList and tv_test is never looked up.
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.rv_functionList;
      RecyclerView rvFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctionList == null) {
        break missingId;
      }

      id = R.id.tv_test;
      HarmonyOSBoldView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a RelativeLayout.
      return new FragmentHomeNoDevice2Binding((RelativeLayout) rootView, imgAdd, rvFunctionList,
          tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
