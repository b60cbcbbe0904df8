// Stand-in for the jalbetix awlib's com.jalbetix.connection.ui.UIUtils: shows a message dialog.
package com.jalbetix.connection.ui;

import android.app.AlertDialog;
import android.content.Context;

public class UIUtils {
    public static void showDialog(Context context, int titleId, String message) {
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
