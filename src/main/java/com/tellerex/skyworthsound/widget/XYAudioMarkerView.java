/*
 * Chart marker that labels an audiometry point as frequency and level. refreshContent maps the
 * entry's x onto one of ten frequency labels, 250Hz to 8000Hz, and its y onto a whole dB value.
 * getOffset then places the bubble centred above the highlighted point, and the constructor's left
 * flag fixes its background colour once.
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

public class XYAudioMarkerView extends MarkerView {

    private TextView tvContent;

    private Context mContext;
    private boolean isLeft;
    public XYAudioMarkerView (Context context,boolean left) {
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
       // The cast truncates, and any level above 95 is shown as 100: y 96.7 gives 96 and displays
       // 100, while 95.9 gives 95 and stays 95.
       int value = (int) e.getY();
       if(value>95)
       {
           value=100;
       }
        // x is truncated to a slot index, so 2.7 reads as slot 2, 750Hz; slots outside 0 to 9 show
        // a placeholder.
        switch ((int)e.getX()){
            case 0:
                tvContent.setText("250Hz/"+value+"dB");
                break;
            case 1:
                tvContent.setText("500Hz/"+value+"dB");
                break;
            case 2:
                tvContent.setText("750Hz/"+value+"dB");
                break;
            case 3:
                tvContent.setText("1000Hz/"+value+"dB");
                break;
            case 4:
                tvContent.setText("1500Hz/"+value+"dB");
                break;
            case 5:
                tvContent.setText("2000Hz/"+value+"dB");
                break;
            case 6:
                tvContent.setText("3000Hz/"+value+"dB");
                break;
            case 7:
                tvContent.setText("4000Hz/"+value+"dB");
                break;
            case 8:
                tvContent.setText("6000Hz/"+value+"dB");
                break;
            case 9:
                tvContent.setText("8000Hz/"+value+"dB");
                break;
            default:
                tvContent.setText("--/--");
                break;
        }
        // Runs after the text is set so the base class measures and lays out the view with the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the bubble centred just
        // above the touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
