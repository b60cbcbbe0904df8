// Stand-in for XPopup 2.x (com.lxj.xpopup): the options a popup is shown with, set by XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isViewMode = false;
    public Boolean isDestroyOnDismiss = false;
    public Boolean isCenterHorizontal = false;
    public Boolean isRequestFocus = true;
    public Boolean enableDrag = true;
    public Boolean hasNavigationBar = true;
    public View atView;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
