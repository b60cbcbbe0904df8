/*
 * Shows a centered toast built from the toast_text layout, with the message written into its
 * tv_content view; isShort chooses the short or long duration.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zennelia.base.R;

public class MyToast {

    public static void show(Context context, String text, boolean isShort) {
        Toast toast = Toast.makeText(context, text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_text, null);
        TextView tv = view.findViewById(R.id.tv_content);
        tv.setText(text);
        // The custom view replaces the default one, so the text has to be set on tv_content.
        toast.setView(view);
        toast.show();
    }
}
