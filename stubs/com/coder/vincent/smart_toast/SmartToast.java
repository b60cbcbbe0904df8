// Stand-in for SmartToast 4.x (com.coder.vincent.smart_toast): shows the message as an
// android.widget.Toast in the middle of the screen, in the configured text style.
package com.coder.vincent.smart_toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class SmartToast {

    private static Toast current;
    private static long hideAt;

    private SmartToast() {}

    public static Overall classic() {
        return new Overall();
    }

    public static boolean isShowing() {
        return current != null && SystemClock.uptimeMillis() < hideAt;
    }

    public static void dismiss() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    /** The classic toast with the default style: white 14sp text. */
    public static class Overall extends ShowToast {
        Overall() {
            super(Color.WHITE, 14f, false);
        }

        public ConfigSetter config() {
            return new ConfigSetter();
        }
    }

    public static class ConfigSetter {
        private int color = Color.WHITE;
        private float size = 14f;
        private boolean bold;

        public ConfigSetter messageStyle(int color, float size, boolean bold) {
            this.color = color;
            this.size = size;
            this.bold = bold;
            return this;
        }

        public ShowToast commit() {
            return new ShowToast(color, size, bold);
        }
    }

    public static class ShowToast {
        private final int color;
        private final float size;
        private final boolean bold;

        ShowToast(int color, float size, boolean bold) {
            this.color = color;
            this.size = size;
            this.bold = bold;
        }

        public void showInCenter(String message) {
            show(message, Toast.LENGTH_SHORT, 2000);
        }

        public void showLongInCenter(String message) {
            show(message, Toast.LENGTH_LONG, 3500);
        }

        private void show(String message, int duration, long millis) {
            dismiss();
            Context context = Utils.getApp();
            Toast toast = Toast.makeText(context, message, duration);
            TextView view = new TextView(context);
            view.setText(message);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(pad / 2f);
            view.setBackground(background);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            current = toast;
            hideAt = SystemClock.uptimeMillis() + millis;
        }
    }
}
