/*
 * Smooth scroller for a RecyclerView with a LinearLayoutManager that takes the scroll direction
 * from the layout manager and stops with the target item's end aligned to the list's end.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.graphics.PointF;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class SpeedLinearLayoutManager extends LinearSmoothScroller {

        private final float time = 8;

        public SpeedLinearLayoutManager(Context context) {
                super(context);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
                // Returns null when no layout manager is attached, so no direction is given; the
                // cast assumes it is a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                if (linearLayoutManager == null) {
                        return null;
                }
                return linearLayoutManager.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
                // On vertical scrolls, the target item's bottom is aligned with the bottom of the
                // RecyclerView.
                return LinearSmoothScroller.SNAP_TO_END;
        }
}
