/*
 * Chart marker for a multi-curve gain chart that fills three text lines from the highlighted
 * point. The curve's data-set index picks a gain label and a heading, and the entry's x picks a
 * frequency band from xLabel. Each refresh first rewrites the three text views, then lets the base
 * class update. The constructor picks the background side once.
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

public class XYWDRCMarkerView extends MarkerView {
    private final String db="db SPL";
    private final String HZ="Hz";
    private final String FB="频段:";
    private String []  xLabel={"125","500","1k","1.5k","2k",
                               "2.5k","3k","3.5k","4k","4.5k",
                               "5k","5.5k","6k","6.5k","7k",
                               "7.5k","8k"};
    /**
     * Indexed by data-set index: slots 0 and 4 label an MPO value, and 1 to 3 and 5 to 7 a gain
     * value; index 8 or above falls to a placeholder.
     */
    private String[] gainString = {"MPO:","插入增益:","插入增益:","插入增益:","MPO:","目标增益:","目标增益:","目标增益:"};
    private String []  topLabel={"设备MPO","45db(低声)","65db(中声)","80db(大声)"};

    private RelativeLayout rlBg;
    private TextView tvContent;
    private TextView tvContent1;
    private TextView tvContent2;
    private Context mContext;
    private boolean isLeft;
    private LineData lineData;
    public XYWDRCMarkerView (Context context, boolean isLeft, LineData lineData) {
        super(context, R.layout.line_wdrcmarker_view);
        mContext = context;
        this.isLeft = isLeft;
        this.lineData = lineData;
        rlBg = (RelativeLayout) findViewById(R.id.rl_bg);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent1 = (TextView) findViewById(R.id.tv_content1);
        tvContent2 = (TextView) findViewById(R.id.tv_content2);
        if(isLeft) {
            rlBg.setBackground(ContextCompat.getDrawable(context,R.drawable.icon_maker_blue));
        }
        else {
            rlBg.setBackground(ContextCompat.getDrawable(context,R.drawable.icon_maker_orange));
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
       int value = (int) e.getY();
       int index = highlight.getDataSetIndex();

        // An index of 8 or more fails the length check and shows the placeholder; the number shown
        // is the truncated y, so 62.8 shows 62.
        if(gainString.length > index){
            tvContent2.setText(gainString[index] + (int)e.getY() + "db SPL");
        }else {
            tvContent2.setText("--/--");
        }

        // The float x is compared before truncation, so 16.5 passes (17 > 16.5) and reads
        // xLabel[16], 8k, while 17 shows the placeholder.
        if(xLabel.length > e.getX()){
            tvContent1.setText("频段:"+xLabel[(int)e.getX()]+"Hz");
        }else {
            tvContent1.setText("--/--");
        }

        // The modulo wraps any data-set index onto the four headings, so index 4 shows topLabel[0]
        // again and index 6 shows topLabel[2].
        int labelIndex = index%topLabel.length;
        tvContent.setText(topLabel[labelIndex]);
        // Called last so the base class measures and lays out the view around the new texts.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
