/*
 * A frame with a progress bar and an empty panel (image plus text) that moves between loading,
 * empty, error and hidden. showEmpty and showInternetError both go through showMessage, which also
 * sets isError, and a tap on the panel calls the reload listener only while isError is true. The
 * empty image's visibility, drawable and size come from ilv_ attributes read once in init.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import cn.zennelia.base.R

/**
 * 页面内的加载视图：加载中、空数据、网络错误（点击重新加载）三种状态，dismiss 后隐藏
 */
class InlineLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnReloadListener {
        fun onReload()
    }

    private val progressBar: ProgressBar
    private val llEmpty: LinearLayout
    private val ivEmpty: ImageView
    private val tvEmpty: TextView
    private val showEmptyImage: Boolean
    /**
     * True only after showInternetError; loading, dismiss and showEmpty clear it.
     */
    private var isError = false
    private var mReloadListener: OnReloadListener? = null

    init {
        // attachToRoot true places the layout's views under this frame, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_inline_loading_view, this, true)
        progressBar = findViewById(R.id.loading_progress)
        llEmpty = findViewById(R.id.llEmpty)
        ivEmpty = findViewById(R.id.iv_empty)
        tvEmpty = findViewById(R.id.tv_empty)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InlineLoadingView)
        showEmptyImage = ta.getBoolean(R.styleable.InlineLoadingView_ilv_empty_image_show, true)
        ta.getDrawable(R.styleable.InlineLoadingView_ilv_empty_image)?.let { ivEmpty.setImageDrawable(it) }
        val width = ta.getDimensionPixelSize(R.styleable.InlineLoadingView_ilv_empty_image_width, 0)
        val height = ta.getDimensionPixelSize(R.styleable.InlineLoadingView_ilv_empty_image_height, 0)
        // Both sizes must be positive to resize; if only one is given, the image keeps its layout
        // sizes.
        if (width > 0 && height > 0) {
            ivEmpty.layoutParams = ivEmpty.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        ta.recycle()
        // Only the error state reloads on a tap.
        llEmpty.setOnClickListener {
            if (isError) {
                mReloadListener?.onReload()
            }
        }
    }

    fun setReloadListener(listener: OnReloadListener?) {
        mReloadListener = listener
    }

    fun loading() {
        isError = false
        visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        llEmpty.visibility = View.GONE
    }

    fun showEmpty(message: String?) {
        // A null or empty message falls back to the no-data string.
        showMessage(if (message.isNullOrEmpty()) context.getString(R.string.no_data) else message, false)
    }

    fun showInternetError(message: String?) {
        // Without a message the retry text is shown alone; with one, the tap-to-refresh hint goes
        // on a second line below it.
        showMessage(
            if (message.isNullOrEmpty()) context.getString(R.string.load_failed_click_to_retry)
            else message + "\n" + context.getString(R.string.tap_the_screen_to_refresh), true
        )
    }

    fun dismiss() {
        isError = false
        // Hides only this view; the children keep their last visibility until the next state call
        // sets them.
        visibility = View.GONE
    }

    private fun showMessage(message: String, error: Boolean) {
        isError = error
        visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        llEmpty.visibility = View.VISIBLE
        // Re-applied on every empty or error call from the attribute read in init.
        ivEmpty.visibility = if (showEmptyImage) View.VISIBLE else View.GONE
        tvEmpty.text = message
    }
}
