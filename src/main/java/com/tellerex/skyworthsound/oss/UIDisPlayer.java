/*
 * Turns calls made from any thread into messages for a Handler bound to the main looper, where the
 * download, upload and settings events each show a titled AlertDialog on the given activity.
 * Progress, image and info messages are also accepted, and their payloads are read but not
 * displayed. Each public method only queues a message and returns, so dialogs appear after the
 * caller continues. calculateInSampleSize is an independent static helper that picks a
 * power-of-two downsampling factor for decoding bitmaps.
 */
package com.tellerex.skyworthsound.oss;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class UIDisPlayer {
    /**
     * Bound to the main looper in the constructor, so handleMessage runs on the UI thread
     * whichever thread sends the message.
     */
    private Handler handler;

    /**
     * Codes that handleMessage switches on. Only their distinctness matters.
     */
    private static final int DOWNLOAD_OK       = 1;
    private static final int DOWNLOAD_FAIL     = 2;
    private static final int UPLOAD_OK         = 3;
    private static final int UPLOAD_FAIL       = 4;
    private static final int UPDATE_PROGRESS   = 5;
    private static final int DISPLAY_IMAGE     = 6;
    private static final int DISPLAY_INFO      = 7;
    private static final int SETTING_OK        = 88;
    private Activity activity;
    public UIDisPlayer(ImageView displayImageView, ProgressBar updateProgressBar, TextView displayTextView, Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DOWNLOAD_OK:
                        new AlertDialog.Builder(UIDisPlayer.this.activity)
                                .setTitle("下载成功")
                                .setMessage("download from OSS OK!")
                                .show();
                        break;
                    case DOWNLOAD_FAIL:
                        // msg.obj holds the text passed to downloadFail and becomes the dialog
                        // body.
                        String msgInfo = (String) msg.obj;
                        new AlertDialog.Builder(UIDisPlayer.this.activity)
                                .setTitle("下载失败")
                                .setMessage(msgInfo)
                                .show();
                        break;
                    case UPLOAD_OK:
                        new AlertDialog.Builder(UIDisPlayer.this.activity)
                                .setTitle("上传成功")
                                .setMessage("upload to OSS OK!")
                                .show();
                        break;
                    case UPLOAD_FAIL:
                        // msg.obj holds the text passed to uploadFail.
                        String failMsg = (String) msg.obj;
                        new AlertDialog.Builder(UIDisPlayer.this.activity)
                                .setTitle("上传失败")
                                .setMessage(failMsg)
                                .show();
                        break;
                    case SETTING_OK:
                        new AlertDialog.Builder(UIDisPlayer.this.activity)
                                .setTitle("设置成功")
                                .setMessage("设置域名信息成功,现在<选择图片>, 然后上传图片")
                                .show();
                        break;
                    case UPDATE_PROGRESS:
                        break;
                    case DISPLAY_IMAGE:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        break;
                    case DISPLAY_INFO:
                        String result = (String)msg.obj;
                        break;
                }
            }
        };
    }

    public void downloadComplete(Bitmap bitmap) {
        // A null bitmap skips the image message, but the success dialog is queued either way.
        if (bitmap != null) {
            displayImage(bitmap);
        }
        // obtainMessage takes a Message from the shared pool, and sendToTarget queues it on this
        // handler.
        this.handler.obtainMessage(DOWNLOAD_OK).sendToTarget();
    }

    public void settingOK() {
        this.handler.obtainMessage(SETTING_OK).sendToTarget();
    }

    public void downloadFail(String failMsg) {
        this.handler.obtainMessage(DOWNLOAD_FAIL, failMsg).sendToTarget();
    }

    public void uploadComplete() {
        this.handler.obtainMessage(UPLOAD_OK).sendToTarget();
    }

    public void uploadFail(String failMsg) {
        this.handler.obtainMessage(UPLOAD_FAIL, failMsg).sendToTarget();
    }

    public void updateProgress(int progress) {
        // Clamps the value first, so 130 becomes 100 and -5 becomes 0. The result is carried both
        // as msg.obj and in arg1.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        Message msg = this.handler.obtainMessage(UPDATE_PROGRESS, Integer.valueOf(progress));
        msg.arg1 = progress;
        msg.sendToTarget();
    }

    public void displayImage(Bitmap bitmap) {
        this.handler.obtainMessage(DISPLAY_IMAGE, bitmap).sendToTarget();
    }

    public void displayInfo(String info) {
        this.handler.obtainMessage(DISPLAY_INFO, info).sendToTarget();
    }

    /**
     * Returns the power of two to use as inSampleSize. The options must already hold outWidth and
     * outHeight, for example from a bounds-only decode. A zero requested size keeps the loop
     * running until the halved dimension, divided by the factor, reaches zero.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image within both limits keeps 1, meaning no downsampling.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 取最大的2的幂作为inSampleSize，使一半宽高除以它后仍都大于目标宽高
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                // For a 4000x3000 image and a requested 1000x750, the halves are 2000x1500. A
                // factor of 1 passes the test and doubles to 2, then 750 is not greater than 750,
                // so the result is 2.
                inSampleSize *= 2;
            }
        }
        // The result is always a power of two and at least 1.
        return inSampleSize;
    }

}
