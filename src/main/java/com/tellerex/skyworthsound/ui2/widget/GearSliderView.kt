/*
 * Draws a horizontal gear selector: a rounded track with evenly spaced stops, a filled part up to
 * the selected stop, and a round thumb on that stop. The gear count, starting gear and track
 * height come from XML attributes in init or from the setters. onSizeChanged turns them into pixel
 * sizes and stroke widths, which onDraw and onTouchEvent then read, so those sizes only hold after
 * the first layout. A touch snaps to the nearest stop, stores a 0-based index and reports the
 * 1-based gear to the listener, while setGear changes the index without a callback.
 */
package com.tellerex.skyworthsound.ui2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.tellerex.skyworthsound.R
import kotlin.math.roundToInt

class GearSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ══════════════════════════════════════════════════════════════
    //  ▍可配置参数
    // ══════════════════════════════════════════════════════════════

    /** 总档位数，可在代码或 XML 中设置，合法范围 1~10，默认 3 档 */
    private var totalGearCount: Int = 3

    /** 当前档位索引，0-based，0 = 第1档，有效范围 0 ~ totalGearCount-1 */
    private var currentGearIndex: Int = 1

    /** 进度条高度（dp），默认 12 */
    private var trackHeightDp: Int = 12
/** 滑块直径相对于进度条高度超出的部分（dp），默认 4 */
private val thumbExtraDp: Float = 4f

// ══════════════════════════════════════════════════════════════
//  ▍内部尺寸（onSizeChanged 中由参数计算得出）
// ══════════════════════════════════════════════════════════════

    private var trackStrokeWidth  = 0f
    /**
     * Also the horizontal inset at both ends, so the stops run from thumbRadius to width -
     * thumbRadius and the end thumbs are never cut off.
     */
    private var thumbRadius       = 0f
    private var thumbStrokeWidth  = 0f
private var splitLineHalfHeight = 0f
    /**
     * Pixel distance between neighbouring stops; it stays 0 when there is a single gear.
     */
    private var segmentWidth      = 0f
    private var trackCenterY      = 0f

// ══════════════════════════════════════════════════════════════
//  ▍Paint（只在初始化时构建，onDraw 中不创建新对象）
// ══════════════════════════════════════════════════════════════

    /** 已选进度 —— 纯色蓝 */
    private val trackActivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#0088FF")
        strokeCap = Paint.Cap.ROUND
    }

    /** 未选进度 —— 浅灰白 */
    private val trackBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F0F2F8")
        strokeCap = Paint.Cap.ROUND
    }

    /** 分割线 —— 白色 */
    private val splitLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // This stroke width is set once at construction, unlike the track and thumb widths that
        // onSizeChanged recomputes.
        strokeWidth = dp2px(1.5f)
    }

    /** 滑块填充 —— 纯色蓝 */
    private val thumbFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#0088FF")
    }

    /** 滑块描边 —— 白色 */
    private val thumbStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

// ══════════════════════════════════════════════════════════════
//  ▍监听器
// ══════════════════════════════════════════════════════════════

    private var listener: GearChangeListener? = null

// ══════════════════════════════════════════════════════════════
//  ▍初始化（读取 XML 属性）
// ══════════════════════════════════════════════════════════════

    init {
        context.obtainStyledAttributes(attrs, R.styleable.GearSliderView).apply {
            // The count is clamped first because it bounds the index clamp below; defaultGear is
            // read before recycle, so using it afterwards is fine.
            totalGearCount = getInt(R.styleable.GearSliderView_gsv_total_gear, 3).coerceIn(1, 10)
            // default_gear 是 1-based，内部转 index
            val defaultGear = getInt(R.styleable.GearSliderView_gsv_default_gear, 2)
            trackHeightDp = getInt(R.styleable.GearSliderView_gsv_track_height_dp, 12)
            recycle()

            // With the defaults, gear 2 becomes index 1; an XML gear of 5 with 3 gears clamps to
            // index 2, and a gear of 0 clamps to index 0.
            currentGearIndex = (defaultGear - 1).coerceIn(0, totalGearCount - 1)
        }
    }

// ══════════════════════════════════════════════════════════════
//  ▍尺寸计算
// ══════════════════════════════════════════════════════════════

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        trackCenterY     = h * 0.5f
        // At a density of 2.0, a 12 dp track gives 24 px, a thumb diameter of 24 + 8 × 2 = 40 px,
        // a radius of 20, a 3.2 px ring and a divider half-height of 22 px.
        trackStrokeWidth = dp2px(trackHeightDp.toFloat())

        // 同步画笔线宽
        trackActivePaint.strokeWidth = trackStrokeWidth
        trackBgPaint.strokeWidth     = trackStrokeWidth

        // 滑块直径 = 进度条高度 + 2×额外量（上下各超出 extraDp）
        val thumbDiameter   = trackStrokeWidth + dp2px(thumbExtraDp) * 2
        thumbRadius         = thumbDiameter / 2f
        thumbStrokeWidth    = thumbRadius * 0.16f   // 约 16%，比例协调
        thumbStrokePaint.strokeWidth = thumbStrokeWidth

        // 分割线半高（略大于滑块半径）
        splitLineHalfHeight = thumbRadius * 1.1f

        // 每档间距（两端各让出 thumbRadius，保证首尾不截断）
        segmentWidth = if (totalGearCount == 1) 0f
        else (w - thumbRadius * 2f) / (totalGearCount - 1)
    }

// ══════════════════════════════════════════════════════════════
//  ▍绘制
// ══════════════════════════════════════════════════════════════

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The inset ends keep the round caps and the end thumbs inside the view.
        val left  = thumbRadius
        val right = width - thumbRadius

        // ① 灰色背景（全程）
        canvas.drawLine(left, trackCenterY, right, trackCenterY, trackBgPaint)

        // ② 蓝色进度（从起点到当前滑块位置）
        val thumbX = if (totalGearCount == 1) left else segmentWidth * currentGearIndex + left
        canvas.drawLine(left, trackCenterY, thumbX, trackCenterY, trackActivePaint)

        // ③ 分割线（首尾之间的各档位处）
        if (totalGearCount > 1) {
            // Only the inner stops get a divider, so this loop is empty for 2 gears.
            for (i in 1 until totalGearCount - 1) {
                val x = left + segmentWidth * i
                canvas.drawLine(
                    x, trackCenterY - splitLineHalfHeight,
                    x, trackCenterY + splitLineHalfHeight,
                    splitLinePaint
                )
            }
        }

        // ④ 滑块（外填充 → 描边）
        canvas.drawCircle(thumbX, trackCenterY, thumbRadius, thumbFillPaint)
        canvas.drawCircle(thumbX, trackCenterY, thumbRadius, thumbStrokePaint)
    }

// ══════════════════════════════════════════════════════════════
//  ▍触摸交互
// ══════════════════════════════════════════════════════════════

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With one gear there is nothing to choose, so false leaves the events to the parent.
        if (totalGearCount <= 1) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> {
                // 根据手指位置对齐到最近档位
                val targetIndex = ((event.x - thumbRadius) / segmentWidth)
                    .roundToInt()
                    .coerceIn(0, totalGearCount - 1)

                // The listener fires only on a real change, so MOVE events that stay on one stop
                // don't repeat it, and an ACTION_DOWN alone can already switch the gear.
                if (targetIndex != currentGearIndex) {
                    currentGearIndex = targetIndex
                    invalidate()
                    // 回调 1-based 档位号
                    listener?.onGearChange(currentGearIndex + 1)
                }
            }
        }
        // Returning true for every action, including unhandled ones, keeps the rest of the gesture
        // coming to this view.
        return true
    }

// ══════════════════════════════════════════════════════════════
//  ▍工具方法
// ══════════════════════════════════════════════════════════════

    /**
     * dp → px
     */
    private fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

// ══════════════════════════════════════════════════════════════
//  ▍公开 API
// ══════════════════════════════════════════════════════════════

    fun setGearChangeListener(l: GearChangeListener) {
        listener = l
    }

    /**
     * 以编程方式设置档位（1-based），不触发监听回调。
     * 超出范围会自动 clamp。
     */
    fun setGear(gear: Int) {
        // For example, gear 0 or a negative gear becomes index 0, and a gear above the count
        // becomes the last index.
        val index = (gear - 1).coerceIn(0, totalGearCount - 1)
        if (currentGearIndex != index) {
            currentGearIndex = index
            invalidate()
        }
    }

    /**
     * 获取当前档位号（1-based）
     */
    fun getCurrentGear(): Int = currentGearIndex + 1

    /**
     * 设置总档位数，超出 1~10 会自动 clamp，并重新布局
     */
    fun setTotalGearCount(count: Int) {
        totalGearCount = count.coerceIn(1, 10)
        // The index is re-clamped so it stays valid when the count shrinks, e.g. index 4 becomes 2
        // when the count drops to 3.
        currentGearIndex = currentGearIndex.coerceIn(0, totalGearCount - 1)
        onSizeChanged(width, height, width, height)
        invalidate()
        requestLayout()
    }

    fun getTotalGearCount(): Int = totalGearCount

    /**
     * 设置进度条高度（dp），最小 2，并重新布局
     */
    fun setTrackHeightDp(dp: Int) {
        trackHeightDp = dp.coerceAtLeast(2)
        onSizeChanged(width, height, width, height)
        invalidate()
        requestLayout()
    }

    fun getTrackHeightDp(): Int = trackHeightDp

    // ══════════════════════════════════════════════════════════════
    //  ▍监听器接口
    // ══════════════════════════════════════════════════════════════

    interface GearChangeListener {
        /**
         * 档位变化回调
         * @param gear 当前档位号，1-based，范围 1~totalGearCount
         */
        fun onGearChange(gear: Int)
    }
}
