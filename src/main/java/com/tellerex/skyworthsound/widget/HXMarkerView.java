/*
 * Chart marker for MPAndroidChart that shows the highlighted point as a frequency and dB label on
 * a blue or orange bubble, chosen by isLeft. The chart passes the entry to refreshContent before
 * drawing, and getOffset places the bubble above the point.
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

public class HXMarkerView extends MarkerView {

    private Context mContext;
    private TextView tvContent;
    private boolean isLeft;

    public HXMarkerView(Context context, boolean isLeft) {
        super(context, R.layout.line_marker_view);
        mContext = context;
        this.isLeft = isLeft;
        tvContent = findViewById(R.id.tv_content);

        if (isLeft) {
            tvContent.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_maker_blue));
        } else {
            tvContent.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_maker_orange));
        }
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The y value is truncated to an int, and anything over 95 shows as 100: y 96.7 becomes 96
        // and then 100, while 95.9 stays 95.
        int progress = (int) entry.getY();
        if (progress > 95) {
            progress = 100;
        }
        // The truncated x value picks a frequency label for indices 0 to 6; any other index shows
        // --/--.
        switch ((int) entry.getX()) {
            case 0:
                tvContent.setText("500Hz/" + progress + "dB");
                break;
            case 1:
                tvContent.setText("1000Hz/" + progress + "dB");
                break;
            case 2:
                tvContent.setText("2000Hz/" + progress + "dB");
                break;
            case 3:
                tvContent.setText("4000Hz/" + progress + "dB");
                break;
            case 4:
                tvContent.setText("6000Hz/" + progress + "dB");
                break;
            case 5:
                tvContent.setText("4000Hz/" + progress + "dB");
                break;

            case 6:
                tvContent.setText("8000Hz/" + progress + "dB");
                break;
            default:
                tvContent.setText("--/--");

                break;
        }

        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so the bubble's
        // bottom centre sits on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }


}
