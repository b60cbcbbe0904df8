/*
 * Renders the pop-up shown over a selected point of a WDRC line chart: a heading, the frequency
 * band and a labelled gain in dB SPL. The constructor inflates the marker layout and picks a blue
 * or orange background from the ear side. On each highlight, refreshContent picks the gain label
 * and heading from the data set index and the band label from the entry's x value. getOffset then
 * centres the pop-up above the point.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tellerex.skyworthsound.R;

/*
WDRC选中点示图
 */
public class AuatarWDRCMarkerView extends MarkerView {

    private final String db = "db SPL";
    private final String HZ = "Hz";
    private final String FB = "频段:";

    /**
     * Indexed by the entry's x value truncated to int, so x 3 gives "1k".
     */
    private String[] xLabel = new String[]{"250", "500", "750", "1k", "1.5k", "2k", "2.5k", "3.5k", "4k", "5k", "7k"};

    /**
     * Indexed directly by the data set index, so sets 0 and 4 read as MPO.
     */
    private String[] gainString = new String[]{"MPO:", "插入增益:", "插入增益:", "插入增益:","MPO:", "目标增益:", "目标增益:", "目标增益:"};


    private String[] topLabel = new String[]{"设备MPO","45db(低声)","65db(中声)","80db(大声)"};
    private RelativeLayout rlBg;

    private Context mContext;
    private TextView tvContent,tvContent1,tvContent2;
    private boolean isLeft;
    private LineData lineData;

    public AuatarWDRCMarkerView(Context context, boolean isLeft, LineData lineData) {
        super(context, R.layout.line_wdrcmarker_view);
        this.mContext = context;
        this.isLeft = isLeft;
        this.lineData = lineData;
        rlBg = (RelativeLayout) findViewById(R.id.rl_bg);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent1 = (TextView) findViewById(R.id.tv_content1);
        tvContent2 = (TextView) findViewById(R.id.tv_content2);
        if (isLeft) {
            rlBg.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_maker_blue) );
        } else {

            rlBg.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_maker_orange) );
        }

    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        float value = e.getY();
        int dataSetIndex = highlight.getDataSetIndex();
        // Data set indices past 7 have no label and show "--/--". The y value is truncated, so
        // 62.7 shows as "62db SPL".
        if (gainString.length > dataSetIndex){
            tvContent2.setText(gainString[dataSetIndex] + (int)e.getY() + db);
        }else {
            tvContent2.setText( "--/--" );
        }

        // The float x is compared before truncation, so x 10.5 passes (10.5 < 11) and shows "7k",
        // while x 11 falls back to "--/--".
        if (xLabel.length > e.getX()){
            tvContent1.setText(FB + xLabel[(int) e.getX()] + HZ);
        }else {
            tvContent1.setText( "--/--" );
        }
        // The modulo wraps the eight data sets onto the four headings, so set 5 reuses heading 1.
        int endIndex = dataSetIndex%(topLabel.length);
        tvContent.setText(topLabel[endIndex]);
        // Called last so the base class measures and lays out the view around the new texts.
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the marker sits centred
        // directly above the touched point.
        return new MPPointF(-getWidth() / 2f, -getHeight());
    }

}
