// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup placed next to its anchor view
// (popupInfo.atView): below it, or above it when asked to or when there is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {

    public boolean isShowUp;

    public AttachPopupView(Context context) {
        super(context);
    }

    /**
     * Fixed at false in this stub, so only isShowUp or too little room below puts the content
     * above the anchor; in XPopup the answer also follows the popupPosition option.
     */
    protected boolean isShowUpToTarget() {
        return false;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(
                getPopupWidth() > 0 ? getPopupWidth() : LayoutParams.WRAP_CONTENT,
                getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    protected void placeContent() {
        View anchor = popupInfo.atView;
        View content = getPopupContentView();
        if (anchor == null || content == null) {
            return;
        }
        int[] at = new int[2];
        int[] me = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(me);
        float left = at[0] - me[0];
        float top = at[1] - me[1];
        if (Boolean.TRUE.equals(popupInfo.isCenterHorizontal)) {
            left += (anchor.getWidth() - content.getWidth()) / 2f;
        }
        left = Math.max(0, Math.min(left, getWidth() - content.getWidth()));
        boolean up = isShowUp || isShowUpToTarget()
                || (top + anchor.getHeight() + content.getHeight() > getHeight() && top >= content.getHeight());
        content.setTranslationX(left);
        content.setTranslationY(up ? top - content.getHeight() : top + anchor.getHeight());
    }
}
