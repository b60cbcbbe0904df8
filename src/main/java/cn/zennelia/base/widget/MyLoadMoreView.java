/*
 * Supplies the load-more footer for a BaseRecyclerViewAdapterHelper adapter: getRootView inflates
 * widget_load_more_view, and the adapter then asks for the child view that matches each load
 * state, each looked up by id inside that footer.
 */
package cn.zennelia.base.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zennelia.base.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

/**
 * MyLoadMoreView
 */
public class MyLoadMoreView extends BaseLoadMoreView {

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        // attachToRoot is false because the adapter attaches the returned view to the RecyclerView
        // itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_load_more_view, parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_loading_view);
        // Throws a NullPointerException at once if the layout lacks this id, so the @NonNull
        // return holds.
        Objects.requireNonNull(view);
        return view;
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        // The complete state reuses the load-end view, so both states show the same child.
        View view = holder.findView(R.id.load_more_load_end_view);
        Objects.requireNonNull(view);
        return view;
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_end_view);
        Objects.requireNonNull(view);
        return view;
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_fail_view);
        Objects.requireNonNull(view);
        return view;
    }
}
