// Stand-in for XPopup 2.x (com.lxj.xpopup): the life-cycle callback of a popup.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {

    void onCreated(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Returns true when it handled the back press itself. */
    boolean onBackPressed(BasePopupView popupView);
}
