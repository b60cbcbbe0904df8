/*
 * A bottom popup base that, once after it is created and once after it is dismissed, posts a
 * delayed check on the main thread and may change the host activity's system UI flags. The check
 * compares the display's usable height with its real height and reads the system navigation bar
 * dimension. Only when both tests pass does it hide the navigation and status bars while the popup
 * shows, or set a stable, full-screen, immersive-sticky layout after it closes. The delays are 500
 * ms and 10 ms.
 */
package com.tellerex.skyworthsound.ui2.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import com.dylanc.longan.getActivity
import com.lxj.xpopup.core.BottomPopupView

open class MyBottomPopupView(context: Context) : BottomPopupView(context) {

    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        // 延迟检查：导航栏不占屏幕高度且较高时，隐藏导航栏和状态栏
        uiHandler.postDelayed({

                val dm = DisplayMetrics()
                // dm is reused: getMetrics fills the usable size, and getRealMetrics then
                // overwrites it with the full size, so the usable height must be read in between.
                context.getActivity()?.windowManager?.defaultDisplay?.getMetrics(dm)
                val width = dm.widthPixels
                val height = dm.heightPixels
                context.getActivity()?.windowManager?.defaultDisplay?.getRealMetrics(dm)
                val gh = dm.heightPixels

                // The flags change only when the two heights differ by less than 20 px and the
                // navigation bar dimension is above 80 px; otherwise nothing happens.
                if (Math.abs(gh - height) < 20) {
                    val navigationBarHeightIdentifier = resources
                        .getIdentifier("navigation_bar_height", "dimen", "android")
                    val navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightIdentifier)
                    if (navigationBarHeight > 80) {
                        context.getActivity()?.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
                    }
                }
        }, 500)
    }

    override fun onDismiss() {
        super.onDismiss()
        // 延迟检查：导航栏不占屏幕高度且较高时，恢复沉浸式布局
        uiHandler.removeCallbacksAndMessages(null)
        uiHandler.postDelayed({
             val dm = DisplayMetrics()
             context.getActivity()?.windowManager?.defaultDisplay?.getMetrics(dm)
             val width = dm.widthPixels
             val height = dm.heightPixels
             context.getActivity()?.windowManager?.defaultDisplay?.getRealMetrics(dm)
             val gh = dm.heightPixels

            if (Math.abs(gh - height) < 20) {
                val navigationBarHeightIdentifier = resources
                    .getIdentifier("navigation_bar_height", "dimen", "android");
                val navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightIdentifier);
                if (navigationBarHeight > 80) {
                    // These layout flags keep the content laid out behind the bars, and
                    // immersive-sticky lets the bars show briefly after a swipe from the edge.
                    context.getActivity()?.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        }, 10)
    }
}
