// Stand-in for XPopup 2.x (com.lxj.xpopup): the base popup. show() lays the popup over the
// activity's content (android.R.id.content), inflating getImplLayoutId() into its content on the
// first show and then calling onCreate(); dismiss() takes it off again and calls onDismiss().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo = new PopupInfo();
    /** The root of the inflated getImplLayoutId() layout. */
    protected View popupImplView;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout popupContentView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Created on the first show, resumed while shown, stopped when dismissed, destroyed by destroy(). */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Width of the popup content in px; 0 or less leaves it to the layout. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Height of the popup content in px; 0 or less leaves it to the layout. */
    protected int getPopupHeight() {
        return 0;
    }

    /** How the content sits in the popup; the popup itself covers the activity's content. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(
                getPopupWidth() > 0 ? getPopupWidth() : LayoutParams.WRAP_CONTENT,
                getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
    }

    protected FrameLayout getPopupContentView() {
        return popupContentView;
    }

    /** Called once the content is inflated, before onCreate(). */
    protected void initPopupContent() {}

    protected void onCreate() {}

    protected void onShow() {}

    protected void onDismiss() {}

    public void onDestroy() {}

    /** Places the content once the popup is laid out. */
    protected void placeContent() {}

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (host == null) {
            return this;
        }
        if (popupContentView == null) {
            popupContentView = new FrameLayout(getContext());
            popupContentView.setClickable(true);
            addView(popupContentView, getContentLayoutParams());
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
                popupContentView.addView(popupImplView);
            }
            initPopupContent();
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x80000000 : 0);
        host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            moveLifecycle(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (Boolean.TRUE.equals(popupInfo.isRequestFocus)) {
            requestFocus();
        }
        moveLifecycle(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        post(this::placeContent);
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        moveLifecycle(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (Boolean.TRUE.equals(popupInfo.isDestroyOnDismiss)) {
            destroy();
        }
    }

    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            show();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public void destroy() {
        dismiss();
        if (created) {
            moveLifecycle(Lifecycle.Event.ON_DESTROY);
        }
        onDestroy();
    }

    /** A touch that no content view takes is a touch outside the content. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed(this))
                    && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** A destroyed popup's lifecycle stays destroyed, even if the popup is shown again. */
    private void moveLifecycle(Lifecycle.Event event) {
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(event);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
