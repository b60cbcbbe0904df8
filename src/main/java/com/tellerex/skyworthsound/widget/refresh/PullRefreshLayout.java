/*
 * Pull to refresh and pull to load more around one scrolling child. Pulling down when the child is
 * at its top shows PlaneDrawable and, past the trigger distance, starts refreshing and calls the
 * OnRefreshListener; pulling up at the bottom does the same with PlaneLoadDrawable and the
 * OnLoadListener. setRefreshing(false) and setLoading(false) put the child back.
 */
package com.tellerex.skyworthsound.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private final PlaneDrawable refreshDrawable;
    private final PlaneLoadDrawable loadDrawable;
    private final int touchSlop;
    /**
     * The 64dp pull that triggers a refresh or load. It is also where the content rests while one
     * runs, and the height of each indicator band.
     */
    private final float triggerDistance;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean refreshing;
    private boolean loading;
    /**
     * The Y of the last ACTION_DOWN seen by either touch method. Pull distance is measured from
     * it.
     */
    private float downY;
    /**
     * The child's current translation: positive while pulled down or refreshing, negative while
     * pulled up or loading. dispatchDraw picks the indicator by its sign.
     */
    private float offset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
        refreshDrawable = new PlaneDrawable(context, this);
        loadDrawable = new PlaneLoadDrawable(context, this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // true holds the child one trigger distance down with the refresh dot at full size. false
        // returns it to 0.
        moveContent(refreshing ? triggerDistance : 0);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        moveContent(loading ? -triggerDistance : 0);
    }

    private View content() {
        // Only the first child is moved and checked for scrolling. With no child, the indicators
        // still move.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float y) {
        offset = y;
        View child = content();
        if (child != null) {
            child.setTranslationY(y);
        }
        // Both dots use the same percent, capped at 1, but only the dot on the offset's side
        // receives it. A 32dp pull against the 64dp trigger gives the refresh dot 0.5 and the load
        // dot 0.
        float percent = Math.min(1f, Math.abs(y) / triggerDistance);
        refreshDrawable.setPercent(y > 0 ? percent : 0);
        loadDrawable.setPercent(y < 0 ? percent : 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull starts while the layout is disabled or a refresh or load is running, so the
        // child keeps every touch.
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        View child = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // With no child, the layout counts as being at both the top and the bottom.
                boolean atTop = child == null || !child.canScrollVertically(-1);
                boolean atBottom = child == null || !child.canScrollVertically(1);
                // The gesture is taken only past the touch slop, in a direction that has a
                // listener, and when the child is already at that end. Otherwise the child goes on
                // scrolling.
                return (dy > touchSlop && atTop && onRefreshListener != null)
                        || (dy < -touchSlop && atBottom && onLoadListener != null);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger travel is halved, then clamped to twice the trigger distance in either
                // direction. At density 2 the trigger is 128px, so a 300px drag moves the content
                // 150px.
                float dy = (ev.getY() - downY) / 2f;
                moveContent(Math.max(-2 * triggerDistance, Math.min(2 * triggerDistance, dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, the offset decides the outcome. setRefreshing(true) runs before
                // onRefresh, so a listener that calls setRefreshing(false) at once leaves the
                // child at 0.
                if (offset >= triggerDistance && onRefreshListener != null) {
                    setRefreshing(true);
                    onRefreshListener.onRefresh();
                } else if (offset <= -triggerDistance && onLoadListener != null) {
                    setLoading(true);
                    onLoadListener.onLoad();
                } else {
                    // A pull short of the trigger jumps straight back to 0 with no animation.
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The refresh band is the top strip of the view and the load band is the bottom strip. The
        // dots are sized against these bounds on the next moveContent.
        int band = (int) triggerDistance;
        refreshDrawable.setBounds(0, 0, w, band);
        loadDrawable.setBounds(0, h - band, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicators are drawn after the children, so they sit on top of the content.
        super.dispatchDraw(canvas);
        // At an offset of 0, neither indicator is drawn.
        if (offset > 0) {
            refreshDrawable.draw(canvas);
        } else if (offset < 0) {
            int save = canvas.save();
            canvas.translate(0, getHeight() - triggerDistance);
            loadDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
