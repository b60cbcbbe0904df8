/*
 * Shows a marker over a selected audiogram point as "frequency/level dB". The constructor inflates
 * the layout and picks a blue or orange background for the left or right ear. refreshContent maps
 * the entry's x index 0..7 to a fixed test frequency, formats the y level, then lets the base
 * class lay out the text.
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

public class CyralixMarkerView extends MarkerView {

    private Context mContext;
    private TextView tvContent;
    private boolean isLeft;

    public CyralixMarkerView(Context context, boolean isLeft) {
        super(context, R.layout.line_marker_view);

        this.mContext = context;
        this.isLeft = isLeft;
        tvContent = (TextView) findViewById(R.id.tv_content);
        if (isLeft) {
            tvContent.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_maker_blue) );
        } else {
            tvContent.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_maker_orange) );
        }
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getY();

        // The level is truncated, and anything above 95 is shown as 100: 96.4 becomes 96 and then
        // 100, while 95.9 becomes 95 and stays.
        int db=(int)value;

        if (db>95){
            db=100;
        }
        // x is truncated, so 2.7 selects 1000Hz. Indices below 0 or above 7 show "--/--".
        switch ((int) e.getX()){
            case 0:
                tvContent.setText("250Hz/"+db+"dB");
                break;
            case 1:
                tvContent.setText("500Hz/"+db+"dB");
                break;
            case 2:
                tvContent.setText("1000Hz/"+db+"dB");
                break;
            case 3:
                tvContent.setText("1500Hz/"+db+"dB");
                break;
            case 4:
                tvContent.setText("2000Hz/"+db+"dB");
                break;
            case 5:
                tvContent.setText("3000Hz/"+db+"dB");
                break;
            case 6:
                tvContent.setText("4000Hz/"+db+"dB");
                break;
            case 7:
                tvContent.setText("6000Hz/"+db+"dB");
                break;
            default:
                tvContent.setText("--/--");
        }

        // The base call measures and lays out the marker, so it runs after the new text is set.
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and places its bottom edge on the highlighted point.
        return new MPPointF(-getWidth() / 2f, -getHeight());
    }

}
