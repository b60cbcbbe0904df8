// Stand-in for XPopup 2.x (com.lxj.xpopup): the show animation of a popup; this stand-in shows
// popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
