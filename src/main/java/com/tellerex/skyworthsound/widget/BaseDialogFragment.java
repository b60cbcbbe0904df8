/*
 * Base DialogFragment with helpers that style its dialog's window: no title, a given gravity and
 * animation, a transparent background and dismissal on an outside tap. Other helpers block
 * dismissal entirely or set the status bar color. Each helper works through getDialog(), so it can
 * only be called once the dialog exists. Because it calls requestWindowFeature, it belongs early
 * in the dialog's setup. On every resume the window is stretched to the full screen width with a
 * content-sized height.
 */
package com.tellerex.skyworthsound.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.skyworthsound.R;

public class BaseDialogFragment extends DialogFragment {

    public void setThemeAction() {
        // Centered dialog using the bottomSheet_animation style.
        setThemeAction(Gravity.CENTER);
    }

    public void setThemeAction(int g) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = g;
        params.windowAnimations = R.style.bottomSheet_animation;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Same as the one-argument version, but the caller supplies the window animation style
     * resource.
     */
    public void setThemeAction(int g,int ani) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = g;
        params.windowAnimations = ani;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * 禁止返回和触摸外部消失
     */
    public void setNotDismiss() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Consumes the back key so it cannot close the dialog. Every other key returns false and
        // is handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 状态栏颜色
     *
     * @param color     颜色
     * @param alpha     透明度
     */
    public void setThemeBarColor(int color, float alpha) {
        // Skips the call when there is no host activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // statusBarDarkFont(false) keeps light status bar icons over the given color.
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(false).init();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so a width set elsewhere is replaced by the screen width in pixels.
        this.getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
