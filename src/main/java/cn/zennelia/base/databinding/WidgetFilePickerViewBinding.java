/*
 * View binding for a merge layout holding an add button, a file list and an empty-state text.
 * inflate adds these children straight into the given parent and then binds against that parent,
 * so the parent becomes the binding's root.
 */
package cn.zennelia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.R;

/**
 * Typed references into widget_file_picker_view, a merge layout: its root is the parent it is
 * inflated into. Binding fails unless all three child views exist.
 */
public final class WidgetFilePickerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mbAdd;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvEmpty;

  private WidgetFilePickerViewBinding(@NonNull View rootView, @NonNull TextView mbAdd,
      @NonNull RecyclerView rvFileList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.mbAdd = mbAdd;
    this.rvFileList = rvFileList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFilePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into a parent.
    inflater.inflate(R.layout.widget_file_picker_view, parent);
    // Because binding runs against the parent, lookups search everything under it, not only the
    // merged children.
    return bind(parent);
  }

  @NonNull
  public static WidgetFilePickerViewBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block, leaving id pointing at that view for the message.
    missingId: {
      id = R.id.mb_add;
      TextView mbAdd = ViewBindings.findChildViewById(rootView, id);
      if (mbAdd == null) {
        break missingId;
      }

      id = R.id.rv_file_list;
      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new WidgetFilePickerViewBinding(rootView, mbAdd, rvFileList, tvEmpty);
    }
    // Builds the exception message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
