/*
 * Shows a dialog with a message, an animated GIF and a number that counts down by one each second
 * once shown. Touches outside it do not close it. At zero the dialog dismisses itself and reports
 * true to the optional callback.
 */
package cn.zennelia.base.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.zennelia.base.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingNumberDialog : Dialog {
    var tv_msg:TextView? = null
    private lateinit var textView: TextView
    private val mContext: Context

    val msg:String
    private val confirm: ((Boolean) -> Unit)?
    private var number:Long = 0L
    private var countdownJob: Job? = null

    /**
     * The context is force-unwrapped, so a null context throws here. number is the starting count
     * and drops by one per second after show().
     */
    constructor(context: Context?,msg:String,number:Long,confirm: ((Boolean) -> Unit)?= null) : super(context!!, R.style.CustomProgressDialog) {
        this.mContext = context
        this.msg = msg
        this.number = number
        this.confirm = confirm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pro_numberdialog_layout_view)
        setCanceledOnTouchOutside(false)
        textView = findViewById(R.id.tv_number)
        // Shows the starting value; show() then rewrites this same view on every tick.
        textView.text = "" + number
        tv_msg = findViewById<TextView>(R.id.tv_msg)
        tv_msg?.text = msg
        Glide.with(mContext).asGif().load(R.drawable.numberdialog_loading).into(findViewById<ImageView>(R.id.loading_img))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun show() {
        super.show()
        // Example with number 3: the view shows 2, 1 and 0 over about three seconds, then the
        // dialog closes. A number of zero or less skips the loop and closes the dialog on the
        // first dispatch.
        countdownJob?.cancel()
        countdownJob = MainScope().launch(Dispatchers.Main) {
            while (number > 0) {
                delay(1_000)
                number--
                textView.text = ""+number
            }
            // confirm fires only when the countdown itself closes the dialog; if the dialog was
            // dismissed earlier, isShowing is false and the callback is skipped.
            if (isShowing) {
                dismiss()
                confirm?.invoke(true)
            }
        }
    }

    private fun startSyncAnim() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownJob?.cancel()
        countdownJob = null
    }
}
