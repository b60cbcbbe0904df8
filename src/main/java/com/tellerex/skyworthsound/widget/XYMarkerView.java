/*
 * Chart marker that labels a hearing-test point as frequency and level. refreshContent maps the
 * entry's x onto seven frequency slots, 125Hz to 8000Hz, and its y onto a whole dB value, and
 * getOffset centres the bubble above the point. The left flag fixes the background colour once, in
 * the constructor.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tellerex.skyworthsound.R;

public class XYMarkerView extends MarkerView {

    private TextView tvContent;

    private Context mContext;
    private boolean isLeft;
    public XYMarkerView (Context context,boolean left) {
        super(context, R.layout.line_marker_view);
        mContext = context;
        isLeft = left;
        tvContent = (TextView) findViewById(R.id.tv_content);
        if(left) {
            tvContent.setBackground(ContextCompat.getDrawable(context,R.drawable.icon_maker_blue));
        }
        else {
            tvContent.setBackground(ContextCompat.getDrawable(context,R.drawable.icon_maker_orange));
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
       // Truncated to int, then anything above 95 shows as 100, so 97.2 displays 100 and 95.8
       // displays 95.
       int value = (int) e.getY();
       if(value>95)
       {
           value=100;
       }
        // x is truncated, so 3.9 reads as slot 3, 1000Hz; any slot outside 0 to 6 shows a
        // placeholder.
        switch ((int)e.getX()){
            case 0:
                tvContent.setText("125Hz/"+value+"dB");
                break;
            case 1:
                tvContent.setText("250Hz/"+value+"dB");
                break;
            case 2:
                tvContent.setText("500Hz/"+value+"dB");
                break;
            case 3:
                tvContent.setText("1000Hz/"+value+"dB");
                break;
            case 4:
                tvContent.setText("2000Hz/"+value+"dB");
                break;
            case 5:
                tvContent.setText("4000Hz/"+value+"dB");
                break;
            case 6:
                tvContent.setText("8000Hz/"+value+"dB");
                break;
            default:
                tvContent.setText("--/--");
                break;
        }
        // Called last so the base class measures and lays out the view around the updated text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the view left by half its width and up by its height, so it sits centred over the
        // point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
