/*
 * Text span that turns on underlining and sets the paint color and stroke width for the spanned
 * characters.
 */
package com.tellerex.skyworthsound.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class CustomUnderlineSpan extends CharacterStyle {

    private int color;
    private float strokeWidth;

    public CustomUnderlineSpan(int color, float strokeWidth){
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    public void updateDrawState(TextPaint textPaint) {
        //设置下划线
        textPaint.setUnderlineText(true);
        //设置下划线颜色
        textPaint.setColor(color);
        //设置下划线宽度
        textPaint.setStrokeWidth(strokeWidth);
    }



}
