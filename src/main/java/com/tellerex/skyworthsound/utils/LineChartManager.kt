/*
 * Builds MPAndroidChart line charts for single-ear frequency response, equalizer, model-specific
 * response and export preview, audiogram air and bone curves, WDRC gain curves and speech
 * comparison, and hands one case to a custom two-curve view. Most public functions first set the
 * same chart look (white background, no description, no drag or zoom). They then turn their input
 * into Entry lists whose X is an array or band index, set these as the chart data, and only then
 * configure the axes and, where used, a marker. The axis helpers write into the chart's single
 * xAxis and axisLeft objects, so a later helper overwrites what an earlier one set on the same
 * chart. isLeft picks the colours, fill gradient and point icon and is passed on to the markers
 * and the custom view; the object keeps no state between calls.
 */
package com.tellerex.skyworthsound.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.widget.XYMarkerView
import com.github.mikephil.charting.components.MarkerView
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean
import com.tellerex.skyworthsound.widget.AuatarWDRCMarkerView
import com.tellerex.skyworthsound.widget.CyralixMarkerView
import com.tellerex.skyworthsound.widget.HXMarkerView
import com.tellerex.skyworthsound.widget.XYAudioMarkerView
import com.tellerex.skyworthsound.widget.XYWDRCMarkerView
import com.tellerex.skyworthsound.widget.SmoothDoubleCurveView

object LineChartManager {
    /***
     * 纯虚频响图
     */
    fun initLineChartView(context: Context, isLeft: Boolean, lineChart: LineChart, floatArray: FloatArray) {
        // Touch stays on so a tap can highlight a point and show the marker set at the end, while
        // drag and zoom are off so the frame never moves. The legend is enabled, but its form size
        // is 0 and the data set label is empty, so it draws nothing visible; the other chart
        // functions repeat this block.
        lineChart.run {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(true)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = true
            legend.formSize = 0f
        }

        // 添加数据点
        var values: MutableList<Entry> = mutableListOf()
        (floatArray.indices).forEach { i ->
            if (floatArray[i] > 95f) {
                // Levels above 95 are pinned to 99.99, near the bottom of the inverted 0..100
                // axis: 96 and 120 both plot at 99.99, while 95 stays 95.
                values.add(Entry(i.toFloat(), 99.99f))
            } else {
                values.add(Entry(i.toFloat(), floatArray[i]))
            }
        }

        (0..<values.size).forEach { i ->
            values[i].icon = if (isLeft) {
                // Every point carries the side's icon; with circles turned off below, these icons
                // are the only drawn points.
                ContextCompat.getDrawable(context, R.drawable.icon_line_cross)
            } else ContextCompat.getDrawable(context, R.drawable.icon_line_circle)
        }
        // 创建数据集
        val dataSet = LineDataSet(values, "").apply {
            color = if (isLeft) {
                ContextCompat.getColor(context, R.color.left_line_color)
            } else ContextCompat.getColor(context, R.color.right_line_color)
            setDrawIcons(true)
            setDrawCircles(false)
            lineWidth = 1.5f
            setDrawFilled(true)
            fillDrawable = if (isLeft) {
                ContextCompat.getDrawable(context, R.drawable.gradient_blue)
            } else ContextCompat.getDrawable(context, R.drawable.gradient_orange)
            valueTextSize = 0f
            // The fill spans from the curve to the Y returned here, read from lineChart each time
            // the chart draws; setYAxis, called later, makes it 100, which the inverted axis
            // places at the bottom.
            fillFormatter = object : DefaultFillFormatter() {
                override fun getFillLinePosition(
                    dataSet: ILineDataSet?,
                    dataProvider: LineDataProvider?
                ): Float {
                    return lineChart.axisLeft.axisMaximum
                }
            }
        }

        // 设置数据
        val lineData = LineData(dataSet)
        // Setting data replaces whatever this chart showed before; the axis helpers that follow
        // only change ranges and formatting.
        lineChart.data = lineData

        // 自定义X轴标签格式
        if(HXManagement.isDAN001()){
            setHXXAxis(lineChart, context)
        }else{
            setXAxis(lineChart, context)
        }
        setYAxis(lineChart, context)
        setMarker(lineChart, isLeft, context)
    }

    /**
     * Fixed 0..100 left axis with the right axis hidden: the forced count of 11 puts a tick and
     * grid line every 10, and the formatter names only multiples of 20, so 10, 30, 50, 70 and 90
     * get grid lines with blank labels.
     */
    private fun setYAxis(lineChart: LineChart, context: Context) {
        lineChart.axisRight.isEnabled = false // 关闭右侧轴
        val leftAxis = lineChart.axisLeft
        leftAxis.setLabelCount(11, true)
        leftAxis.setDrawGridLines(true) // 显示网格线
        // Inverting puts 0 at the top and 100 at the bottom; the fill formatters rely on this to
        // fill below the curve.
        leftAxis.isInverted = true
        leftAxis.setGranularityEnabled(true)
        leftAxis.granularity = 10f
        leftAxis.gridLineWidth = 1f
        leftAxis.gridColor = ContextCompat.getColor(context, R.color.grid_line_color)
        leftAxis.axisMaximum = 100f
        leftAxis.axisMinimum = 0f
        leftAxis.textSize = 12f
        leftAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color_xy)
        leftAxis.xOffset = 10f
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // value.toInt() truncates, so only a tick that lands on the whole number gets its
                // label; for example 40.0 gives "40" and 30.0 gives "".
                return when (value.toInt()) {
                    0 -> return "0"
                    20 -> return "20"
                    40 -> return "40"
                    60 -> return "60"
                    80 -> return "80"
                    100 -> return "100"
                    else -> ""
                }
            }
        }
    }

    /**
     * Seven labels for X 0..6; axisMaximum 6 matches the last index of xValues, and granularity 1
     * keeps ticks on whole indexes so each maps to one label.
     */
    private fun setXAxis(lineChart: LineChart, context: Context) {
        val xAxis = lineChart.xAxis
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color_xy)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true) // 显示网格线
        xAxis.gridLineWidth = 1f // 线宽为 1dp
        xAxis.gridColor = ContextCompat.getColor(context, R.color.grid_line_color)
        xAxis.granularity = 1f
        xAxis.axisMaximum = 6f
        xAxis.axisMinimum = 0f
        xAxis.yOffset = 10f
        val xValues = arrayOf<String?>("125","250","500","1k","2k","4k", "8k")
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return xValues[value.toInt()]!!
            }
        }
    }

    /***
     * DAN001提示音频响图
     */
    private fun setHXXAxis(lineChart: LineChart, context: Context) {
        // Same setup as setXAxis but for X 0..4 with five labels; initPreviewLineChartView also
        // uses it for its HX and G010 branch.
        val xAxis = lineChart.xAxis
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color_xy)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true)        // 显示网格线
        xAxis.gridLineWidth = 1f // 线宽为 1dp
        xAxis.gridColor = ContextCompat.getColor(context, R.color.grid_line_color)
        xAxis.granularity = 1f
        xAxis.axisMaximum = 4f
        xAxis.axisMinimum = 0f
        xAxis.yOffset = 10f
        val xValues = arrayOf<String?>("500", "1k", "2k", "4k", "6k")
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return xValues[value.toInt()]!!
            }
        }
    }

    /***
     * 图例
     */
    private fun setLegend(lineChart: LineChart) {
        // Places the legend outside and below the chart, centred, with line-shaped forms and large
        // bold blue text.
        val legend = lineChart.legend
        legend.setDrawInside(false)
        legend.textSize = 38F
        legend.typeface = Typeface.DEFAULT_BOLD
        legend.formSize = 50f
        legend.textColor = Color.BLUE
        legend.formToTextSpace = 20f
        legend.form = Legend.LegendForm.LINE
        legend.yOffset = 20f
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
    }

    /***
     * 点击显示单个点数据
     */
    private fun setMarker(lineChart: LineChart, isLeft: Boolean, context: Context) {
        // setChartView gives the marker its chart, which MPAndroidChart uses to keep the popup
        // within the chart's bounds.
        val xyMarkerView: XYMarkerView = XYMarkerView(context, isLeft)
        xyMarkerView.setChartView(lineChart)
        lineChart.marker = xyMarkerView
    }

    /****
     * 均衡器图
     */
    fun initEQLineChartView(context: Context, isLeft: Boolean, lineChart: LineChart, floatArray: FloatArray) {
        // Touch is off here, so taps do not highlight points and the marker set at the end is not
        // shown by tapping.
        lineChart.run {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = true
            legend.formSize = 0f
        }
        // 添加数据点
        var values: MutableList<Entry> = mutableListOf()
        (floatArray.indices).forEach { i ->
            values.add(Entry(i.toFloat(), floatArray[i]+15f))
        }
        (0..<values.size).forEach { i ->
            values[i].icon = if (isLeft) ContextCompat.getDrawable(context, R.drawable.icon_line_cross)
            else ContextCompat.getDrawable(context, R.drawable.icon_line_circle)
        }
        // 创建数据集
        val dataSet = LineDataSet(values, "").apply {
            color = if (isLeft) {
                ContextCompat.getColor(context, R.color.left_line_color)
            } else ContextCompat.getColor(context, R.color.right_line_color)
            setDrawIcons(true)
            setDrawCircles(false)
            lineWidth = 1.5f
            fillDrawable = if (isLeft) {
                ContextCompat.getDrawable(context, R.drawable.gradient_blue)
            } else ContextCompat.getDrawable(context, R.drawable.gradient_orange)
            valueTextSize = 0f
            fillFormatter = object : DefaultFillFormatter() {
                override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
                    return lineChart.axisLeft.axisMaximum
                }
            }
        }

        // 设置数据
        val lineData = LineData(dataSet)
        // Gains are stored shifted by +15 so that -15..15 fits the 0..30 axis, and setEQYAxis
        // takes the shift back out in its labels; for example a gain of -3 is drawn at 12 and
        // labelled "-3".
        lineChart.data = lineData

        // 自定义X轴标签格式
        if(!HXManagement.isDAN001()){
            setEQXAxis(lineChart, context)
        }else{
            setEQXAxis(lineChart, context)
        }

        setEQYAxis(lineChart, context)
        setMarker(lineChart, isLeft, context)
    }

    /**
     * The 0..30 left axis labels a tick at v with v - 15, so 0 reads "-15", 15 reads "0" and 30
     * reads "15"; a negative tick reads "-". Unlike setYAxis it leaves isInverted as the chart has
     * it, so with the default, larger gains draw higher.
     */
    private fun setEQYAxis(lineChart: LineChart, context: Context) {
        lineChart.axisRight.isEnabled = false // 关闭右侧轴
        val leftAxis = lineChart.axisLeft
        // The count is not forced, so the library may draw fewer than 31 labels when the axis is
        // short.
        leftAxis.setLabelCount(31)
        leftAxis.setDrawGridLines(true) // 显示网格线
        leftAxis.setGranularityEnabled(true)
        leftAxis.gridColor = ContextCompat.getColor(context, R.color.grid_line_color)
        leftAxis.axisMaximum = 30f
        leftAxis.axisMinimum = 0f
        leftAxis.textSize = 8f
        leftAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color_xy)
        leftAxis.xOffset = 6f

        // values[i] = i - 15 for i 0..30, the same shift that initEQLineChartView adds to each
        // gain.
        val values = IntArray(31)
        for (i in 0 until 31) {
            values[i] = (i-15)
        }

        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index < 0){
                    "-"
                }else{
                    values[index].toString()
                }
            }
        }
    }

    /**
     * Eighteen labels for X 0..17; granularity 1 keeps ticks on whole indexes, so EQ point i sits
     * under xValues[i].
     */
    private fun setEQXAxis(lineChart: LineChart, context: Context) {
        val xAxis = lineChart.xAxis
        xAxis.textSize = 8f
        xAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color_xy)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true) // 显示网格线
        xAxis.gridLineWidth = 1f // 线宽为 1dp
        xAxis.gridColor = ContextCompat.getColor(context, R.color.grid_line_color)
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.setLabelCount(18)
        xAxis.axisMaximum = 17f
        xAxis.axisMinimum = 0f
        xAxis.spaceMin = 20f
        xAxis.yOffset = 10f

        val xValues = arrayOf<String?>("0","250","500","750","1k","1.5k","2k","2.5k","3k", "3.5k","4k",
            "4.5k", "5k","5.5k","6k","6.5k","7k","7.5k")
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return xValues[value.toInt()]!!
            }
        }
    }

    /***
     * 厂商频响图(Etimbre 11点)，其它型号同纯虚频响图
     */
    fun initLineChartView(model: String, context: Context, isLeft: Boolean, lineChart: LineChart, floatArray: FloatArray) {
        // Only the exact string "Etimbre" takes the eleven-point path; any other model, including
        // one with different letter case, is drawn by the plain response chart and the function
        // returns.
        if (model != "Etimbre") {
            initLineChartView(context, isLeft, lineChart, floatArray)
            return
        }
        // Touch is off and no marker is attached in this variant.
        lineChart.run {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = true
            legend.formSize = 0f
        }
        val values: MutableList<Entry> = mutableListOf()
        (floatArray.indices).forEach { i ->
            values.add(Entry(i.toFloat(), if (floatArray[i] > 95f) 99.99f else floatArray[i]))
        }
        // lineDataSet styles the curve and its fill; the eleven labels cover X 0..10, so
        // floatArray index i is drawn under label i and points past index 10 lie outside the axis
        // range.
        lineChart.data = LineData(lineDataSet(context, isLeft, values))
        setLabelXAxis(lineChart, context, arrayOf("125", "250", "500", "750", "1k", "1.5k", "2k", "3k", "4k", "6k", "8k"))
        setYAxis(lineChart, context)
    }

    /***
     * 导出预览频响图，X轴按型号：Cyralix 8点、HX/G010 5点、其它 7点
     */
    fun initPreviewLineChartView(model: String, context: Context, isLeft: Boolean, lineChart: LineChart, floatArray: FloatArray) {
        // Touch is on so a tap shows the marker chosen for the model below.
        lineChart.run {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(true)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = true
            legend.formSize = 0f
        }
        val values: MutableList<Entry> = mutableListOf()
        (floatArray.indices).forEach { i ->
            values.add(Entry(i.toFloat(), if (floatArray[i] > 95f) 99.99f else floatArray[i]))
        }
        lineChart.data = LineData(lineDataSet(context, isLeft, values))
        val marker: MarkerView
        // Branches are tried in order, so a model that passes the Cyralix check is never tested
        // for HX or G010; each branch sets the X axis and the marker class that belong together
        // for that model.
        when {
            CyralixManagement.isCyralixDevice(model) -> {
                setLabelXAxis(lineChart, context, arrayOf("250", "500", "1k", "1.5k", "2k", "3k", "4k", "6k"))
                marker = CyralixMarkerView(context, isLeft)
            }
            HXManagement.isHXDevice(model) || HXManagement.isG010(model) -> {
                setHXXAxis(lineChart, context)
                marker = HXMarkerView(context, isLeft)
            }
            else -> {
                setXAxis(lineChart, context)
                marker = XYMarkerView(context, isLeft)
            }
        }
        // The Y axis and marker are set after the branch, so every model gets the same inverted
        // 0..100 axis.
        setYAxis(lineChart, context)
        marker.setChartView(lineChart)
        lineChart.marker = marker
    }

    /***
     * 听力图：气导实线、骨导第二条线，X轴为 250~8k 十个频点
     */
    fun initLineChartView(
        context: Context, isLeft: Boolean, lineChart: LineChart,
        airList: ArrayList<AudiogramResultBean.Res>?, boneList: ArrayList<AudiogramResultBean.Res>?
    ) {
        lineChart.run {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(true)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = true
            legend.formSize = 0f
        }
        // xValues and hz are parallel: a band's position in hz is its X, so 1500 Hz plots at X 4
        // under "1.5k".
        val xValues = arrayOf("250", "500", "750", "1k", "1.5k", "2k", "3k", "4k", "6k", "8k")
        val hz = intArrayOf(250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000)
        // Points whose band is not one of the ten frequencies are left out.
        val toEntries = { list: ArrayList<AudiogramResultBean.Res>? ->
            list.orEmpty().filter { hz.contains(it.freqBand) }
                .map { Entry(hz.indexOf(it.freqBand).toFloat(), if (it.volume > 95f) 99.99f else it.volume) }
                .sortedBy { it.x }.toMutableList()
        }
        // toEntries sorts by X because MPAndroidChart expects each set's entries in ascending X; a
        // null list gives an empty set, and a band listed twice yields two entries at the same X.
        val air = lineDataSet(context, isLeft, toEntries(airList))
        // The bone curve starts from the same styled set, then drops the fill, thins the line and
        // takes the side's light colour; its points keep the icons that lineDataSet put on them.
        val bone = lineDataSet(context, isLeft, toEntries(boneList)).apply {
            setDrawFilled(false)
            lineWidth = 1f
            color = ContextCompat.getColor(context, if (isLeft) R.color.left_line_color_light else R.color.right_line_color_light)
        }
        // Air is data set 0 and bone is data set 1; both share one pair of axes.
        lineChart.data = LineData(air, bone)
        setLabelXAxis(lineChart, context, xValues)
        setYAxis(lineChart, context)
        val marker = XYAudioMarkerView(context, isLeft)
        marker.setChartView(lineChart)
        lineChart.marker = marker
    }

    /***
     * WDRC增益图(YX)
     */
    fun initWDRCLineChartView(context: Context, isLeft: Boolean, lineChart: LineChart, data: WdrcAdjustGain.DashSolid) {
        // initWDRCChart must run first, because the marker is handed lineChart.data and that call
        // replaces it.
        initWDRCChart(context, isLeft, lineChart, data, true)
        val marker = XYWDRCMarkerView(context, isLeft, lineChart.data)
        marker.setChartView(lineChart)
        lineChart.marker = marker
    }

    /***
     * WDRC增益图(DAN001/G010)
     */
    fun initHXWDRCLineChartView(context: Context, isLeft: Boolean, lineChart: LineChart, data: WdrcAdjustGain.DashSolid) {
        // Touch is off and no marker is attached for this variant.
        initWDRCChart(context, isLeft, lineChart, data, false)
    }

    /***
     * WDRC增益图(Cyralix)
     */
    fun initCyralixWDRCLineChartView(context: Context, isLeft: Boolean, lineChart: LineChart, data: WdrcAdjustGain.DashSolid) {
        // Same order as the YX variant, with a different marker class.
        initWDRCChart(context, isLeft, lineChart, data, true)
        val marker = AuatarWDRCMarkerView(context, isLeft, lineChart.data)
        marker.setChartView(lineChart)
        lineChart.marker = marker
    }

    /**
     * Eight curves in the order the WDRC markers label them: solid (insertion gain) MPO, low, mid,
     * high, then dashed (target gain) MPO, low, mid, high. X is the band's index, labelled with
     * its frequency; Y is the gain in dB SPL from 0 up to the next 20 above the highest value.
     */
    private fun initWDRCChart(context: Context, isLeft: Boolean, lineChart: LineChart, data: WdrcAdjustGain.DashSolid, touch: Boolean) {
        lineChart.run {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(touch)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = true
            legend.formSize = 0f
        }
        val curves = listOf(
            data.solidMpo, data.solidLow, data.solidMid, data.solidHigh,
            data.dashedMpo, data.dashedLow, data.dashedMid, data.dashedHigh
        )
        // max ends as the largest gain over all eight curves; because it starts at 0, data that is
        // all negative leaves it at 0.
        var max = 0f
        val dataSets = curves.mapIndexed { index, curve ->
            val values: MutableList<Entry> = mutableListOf()
            curve.itemArr.forEachIndexed { i, item ->
                values.add(Entry(i.toFloat(), item.gainValue))
                // The running maximum feeds the Y axis range set further down.
                if (item.gainValue > max) max = item.gainValue
            }
            LineDataSet(values, "").apply {
                // Solid curves in the ear's colour, dashed (target) curves in its light colour.
                color = ContextCompat.getColor(
                    context, if (index < 4) {
                        if (isLeft) R.color.left_line_color else R.color.right_line_color
                    } else {
                        if (isLeft) R.color.left_line_color_light else R.color.right_line_color_light
                    }
                )
                setDrawCircles(false)
                // index % 4 == 0 picks the two MPO curves, at indexes 0 and 4, and draws them
                // thicker.
                lineWidth = if (index % 4 == 0) 2f else 1.5f
                valueTextSize = 0f
            }
        }
        // The sets go into one LineData in list order, so data set i is curves[i]; none is filled
        // or shows icons.
        lineChart.data = LineData(*dataSets.toTypedArray())

        // X labels come from the first curve that has points, so point i of every curve is
        // labelled with band i of that curve; if every curve is empty the axis gets no labels and
        // a 0..0 range.
        val bands = curves.firstOrNull { it.itemArr.isNotEmpty() }?.itemArr ?: arrayListOf()
        setLabelXAxis(lineChart, context, Array(bands.size) { i ->
            val hz = bands[i].freqBand
            // 250 gives "250", 2000 gives "2k" through integer division, and 1500 gives "1.5k"
            // through float division.
            if (hz >= 1000) (if (hz % 1000 == 0) "${hz / 1000}k" else "${hz / 1000f}k") else "$hz"
        })

        // Unlike setYAxis there is no isInverted call, label count or formatter here, so those
        // stay as the chart has them.
        lineChart.axisRight.isEnabled = false
        val leftAxis = lineChart.axisLeft
        leftAxis.setDrawGridLines(true)
        leftAxis.setGranularityEnabled(true)
        leftAxis.granularity = 10f
        leftAxis.gridLineWidth = 1f
        leftAxis.gridColor = ContextCompat.getColor(context, R.color.grid_line_color)
        leftAxis.axisMinimum = 0f
        // Rounds up past the highest gain to the next multiple of 20, never below 100: max 87.5
        // gives (87 / 20 + 1) * 20 = 100, max 118 gives 120, and an exact 120 gives 140.
        leftAxis.axisMaximum = (((max.toInt() / 20) + 1) * 20).coerceAtLeast(100).toFloat()
        leftAxis.textSize = 12f
        leftAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color_xy)
        leftAxis.xOffset = 10f
    }

    /**
     * AI fitting answer: the ear's curve against the other one for comparison.
     */
    fun initAIDoubleCurve(context: Context, isLeft: Boolean, curveView: SmoothDoubleCurveView, first: FloatArray, second: FloatArray) {
        // Only passes the side flag and both arrays to the view; no MPAndroidChart setup happens
        // here.
        curveView.setCurves(isLeft, first, second)
    }

    /***
     * 言语识别对比图：最多三条曲线，X轴 125~8k 七个频点，Y轴 0~100
     */
    fun initSpeechChart(context: Context, lineChart: LineChart, listData: List<List<Entry>>) {
        lineChart.run {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = true
            legend.formSize = 0f
        }
        // Colours cycle by index, so a fourth list would reuse the first colour.
        val colors = intArrayOf(R.color.left_line_color, R.color.right_line_color, R.color.color_FFCA4F)
        // Each list becomes one unfilled curve; toMutableList copies the list, but the Entry
        // objects are shared with the caller.
        val dataSets = listData.mapIndexed { index, entries ->
            LineDataSet(entries.toMutableList(), "").apply {
                color = ContextCompat.getColor(context, colors[index % colors.size])
                setDrawCircles(false)
                lineWidth = 1.5f
                valueTextSize = 0f
            }
        }
        lineChart.data = LineData(*dataSets.toTypedArray())
        // setXAxis gives X 0..6 with seven labels and setYAxis gives the inverted 0..100 axis, so
        // entries need X indexes 0..6 and Y values in that range to be shown.
        setXAxis(lineChart, context)
        setYAxis(lineChart, context)
    }

    /**
     * One filled curve in the ear's colour with the side's point icon, as in initLineChartView.
     */
    private fun lineDataSet(context: Context, isLeft: Boolean, values: MutableList<Entry>): LineDataSet {
        // The icon is set on the caller's Entry objects, so the list passed in is changed too.
        values.forEach {
            it.icon = if (isLeft) ContextCompat.getDrawable(context, R.drawable.icon_line_cross)
            else ContextCompat.getDrawable(context, R.drawable.icon_line_circle)
        }
        return LineDataSet(values, "").apply {
            color = if (isLeft) {
                ContextCompat.getColor(context, R.color.left_line_color)
            } else ContextCompat.getColor(context, R.color.right_line_color)
            setDrawIcons(true)
            setDrawCircles(false)
            lineWidth = 1.5f
            setDrawFilled(true)
            fillDrawable = if (isLeft) {
                ContextCompat.getDrawable(context, R.drawable.gradient_blue)
            } else ContextCompat.getDrawable(context, R.drawable.gradient_orange)
            valueTextSize = 0f
            fillFormatter = object : DefaultFillFormatter() {
                override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
                    // The chart's inverted Y axis maximum is its bottom edge, so the area below
                    // the curve is filled.
                    return (dataProvider as LineChart).axisLeft.axisMaximum
                }
            }
        }
    }

    /**
     * X axis with one label per data index, 0 to labels.size - 1.
     */
    private fun setLabelXAxis(lineChart: LineChart, context: Context, xValues: Array<String>) {
        val xAxis = lineChart.xAxis
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color_xy)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true)
        xAxis.gridLineWidth = 1f
        xAxis.gridColor = ContextCompat.getColor(context, R.color.grid_line_color)
        xAxis.granularity = 1f
        // An empty label array gives -1, raised to 0, so the range collapses to 0..0.
        xAxis.axisMaximum = (xValues.size - 1).coerceAtLeast(0).toFloat()
        xAxis.axisMinimum = 0f
        xAxis.yOffset = 10f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // getOrNull turns a tick outside the array, such as -1 or xValues.size, into an
                // empty label.
                return xValues.getOrNull(value.toInt()) ?: ""
            }
        }
    }
}
