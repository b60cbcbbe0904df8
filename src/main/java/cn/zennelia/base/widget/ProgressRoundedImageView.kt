/*
 * Draws a progress overlay and percentage over a rounded image. Progress comes from the XML
 * attribute and later from updateProgress, which schedules a redraw. onDraw draws the image, then
 * a translucent dark mask, then centered white text. For non-oval images the mask's height is the
 * progress fraction of the view. For ovals it covers the whole view. At full progress the mask is
 * transparent and the text is empty.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import cn.zennelia.base.R

import com.makeramen.roundedimageview.RoundedImageView

import kotlin.math.roundToInt

class ProgressRoundedImageView : RoundedImageView {

    private lateinit var mPaint: Paint
    private lateinit var mTextPaint: Paint
    private var mProgress = 0
    /**
     * The total is not read from XML, so a progress set in XML is out of 100 until updateProgress
     * supplies another total.
     */
    private var mTotal = 100
    /**
     * The size is in pixels; the default is 14dp converted through dp2px.
     */
    private var mTextSize = 0
    private var mBold = false
    /**
     * The rect is reused on every draw to receive the text bounds.
     */
    private val mTextRect = Rect()

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    /**
     * Every constructor calls this, so both lateinit paints exist before the first onDraw.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mPaint = Paint()
        mTextPaint = Paint()
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ProgressRoundedImageView)
        mProgress = typedArray.getInt(R.styleable.ProgressRoundedImageView_priv_progress, 0)
        mTextSize = typedArray.getDimensionPixelSize(
            R.styleable.ProgressRoundedImageView_priv_textSize,
            dp2px(14f)
        )
        mBold =
            typedArray.getBoolean(R.styleable.ProgressRoundedImageView_priv_bold, false)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
        drawProgressText(canvas)
    }

    private fun drawProgressText(canvas: Canvas) {
        mTextPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textSize = mTextSize.toFloat()
            isFakeBoldText = mBold
            color = Color.parseColor("#FFFFFF")
        }

        // No text is shown at 0 or at full progress. For example, 37 of 200 gives 18.5, which
        // rounds to 19 and displays as " 19%", with the leading space counted in the bounds.
        val progressTxt = if (mProgress == mTotal || mProgress == 0) {
            ""
        } else {
            " ${(mProgress.toDouble() / mTotal * 100).roundToInt()}%"
        }

        mTextPaint.getTextBounds(progressTxt, 0, progressTxt.length, mTextRect)
        // The text is centered horizontally by its measured width, for example (200 − 40) / 2 =
        // 80. The baseline sits half the text height below the middle.
        val baseX = (measuredWidth / 2 - mTextRect.width() / 2).toFloat()
        val baseY = (measuredHeight / 2 + mTextRect.height() / 2).toFloat()
        canvas.drawText(progressTxt, baseX, baseY, mTextPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        mPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            // The mask is black at alpha 0x70 while incomplete and fully transparent once progress
            // equals the total.
            color = Color.parseColor(if (mProgress == mTotal) "#00000000" else "#70000000")
        }

        // Oval images get the mask over the whole oval whatever the progress, until it turns
        // transparent at completion.
        if (isOval()) {
            canvas.drawOval(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                mPaint
            )
        } else {
            // The top is h − h·progress/total, with the product done in Long so a large height
            // times progress cannot overflow Int. For example, h = 300 at 40/100 gives a top of
            // 180, so the bottom 120 px are masked.
            canvas.drawRoundRect(
                0f,
                (measuredHeight - measuredHeight.toLong() * mProgress / mTotal).toFloat(),
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                cornerRadius,
                cornerRadius,
                mPaint
            )
        }
    }

    fun updateProgress(progress: Int, total: Int) {
        mProgress = progress
        mTotal = total
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate()
    }

    companion object {
        /**
         * Adding 0.5 rounds to the nearest pixel; for example, 14dp at density 2.75 gives 38.5 +
         * 0.5, which is 39 px.
         */
        fun dp2px(dpValue: Float): Int {
            val scale = Resources.getSystem().displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }
}
