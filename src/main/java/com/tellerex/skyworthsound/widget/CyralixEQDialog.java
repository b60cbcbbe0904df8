/*
 * Presents a full-screen three-band equaliser (low, mid, high) for each ear. Left and right tabs
 * swap which slider panel is visible. The constructor stores the two MemoryDataEvent objects,
 * inflates the layout, then init finds the views and fills every slider from the events through
 * refreshEarUI. setListener runs last and wires the tabs and sliders. Slider values map to device
 * gains through EQMin: a user drag sends that one band to CyralixManagement, then rebuilds a
 * 32-entry gain list from the port's three sliders and stores it back in that ear's event, so
 * later tab switches show the new values.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement;
import com.tellerex.skyworthsound.cyralix.event.MemoryDataEvent;
import com.tellerex.skyworthsound.ui2.widget.CustomizeVolumeSeekBar;

import java.util.ArrayList;

/*

奥斯达 EQ均衡
 */
public class CyralixEQDialog extends FullScreenDialog {
    public View.OnClickListener strongOnClickListener;
    public View.OnClickListener melodiousOnClickListener;

    public Context mContext;
    public View v_close;
    public ImageView iv_close;
    public TextView tv_l,tv_r;
    public LinearLayout ll_m_l;
    public LinearLayout ll_m_r;

    public TextView tv_gain_l;
    public TextView tv_gain_m;
    public TextView tv_gain_h;

    public VerticalSeekBar2 gain_l;
    public VerticalSeekBar2 gain_m;
    public VerticalSeekBar2 gain_h;


    public TextView tv_gain_l_r;
    public TextView tv_gain_m_r;
    public TextView tv_gain_h_r;

    public VerticalSeekBar2 gain_l_r;
    public VerticalSeekBar2 gain_m_r;
    public VerticalSeekBar2 gain_h_r;
    /**
     * Chooses which ear's panel is visible. It starts on the left ear.
     */
    public boolean isLeft=true;


    public CyralixEQDialog(Context context,MemoryDataEvent event_l, MemoryDataEvent event_r) {
        super(context);
        mContext=context;
        // The events are assigned before init, because init calls refreshEarUI, which reads them.
        // Either event may be null, and its sliders then show 0.
        this.event_l=event_l;
        this.event_r=event_r;
        setContentView(R.layout.cyralix_eq_dialog);
        init();
        setListener();


    }
    /**
     * Each event holds one ear's EQ list. refreshEarUI reads it, and setData replaces it.
     */
    public MemoryDataEvent event_l;
    public MemoryDataEvent event_r;
    public void init(){
        v_close=findViewById(R.id.v_close);
        iv_close=findViewById(R.id.iv_close);
        tv_l=findViewById(R.id.tv_l);
        tv_r=findViewById(R.id.tv_r);

        ll_m_l=findViewById(R.id.ll_m_l);
        ll_m_r=findViewById(R.id.ll_m_r);

        tv_gain_l=findViewById(R.id.tv_gain_l);
        tv_gain_m=findViewById(R.id.tv_gain_m);
        tv_gain_h=findViewById(R.id.tv_gain_h);

        tv_gain_l_r=findViewById(R.id.tv_gain_l_r);
        tv_gain_m_r=findViewById(R.id.tv_gain_m_r);
        tv_gain_h_r=findViewById(R.id.tv_gain_h_r);

        gain_l=findViewById(R.id.gain_l);
        gain_m=findViewById(R.id.gain_m);
        gain_h=findViewById(R.id.gain_h);

        gain_l_r=findViewById(R.id.gain_l_r);
        gain_m_r=findViewById(R.id.gain_m_r);
        gain_h_r=findViewById(R.id.gain_h_r);
        refreshEarUI();
    }

    public void setListener(){
        v_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Switching tabs re-runs refreshEarUI, which also reloads both ears' sliders and labels from
        // the event lists.
        tv_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeft=true;
                refreshEarUI();
            }
        });
        tv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeft=false;
                refreshEarUI();
            }
        });

        gain_l.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean fromUser) {
                tv_gain_l.setText(progress+"");
                // Only changes flagged fromUser reach the device; other changes just refresh the
                // number label. Type 0, 1 and 2 select the low, mid and high band.
                if(fromUser){
                    setData(EnumDevicePort.Left,0,progress);
                }

            }
        });
        gain_m.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean fromUser) {
                tv_gain_m.setText(progress+"");
                if(fromUser){
                    setData(EnumDevicePort.Left,1,progress);
                }

            }
        });
        gain_h.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean fromUser) {
                tv_gain_h.setText(progress+"");
                if(fromUser){
                    setData(EnumDevicePort.Left,2,progress);
                }

            }
        });

        gain_l_r.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean fromUser) {
                tv_gain_l_r.setText(progress+"");
                if(fromUser){
                    setData(EnumDevicePort.Right,0,progress);
                }

            }
        });
        gain_m_r.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean fromUser) {
                tv_gain_m_r.setText(progress+"");
                if(fromUser){
                    setData(EnumDevicePort.Right,1,progress);
                }
            }
        });
        gain_h_r.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean fromUser) {
                tv_gain_h_r.setText(progress+"");
                if(fromUser){
                    setData(EnumDevicePort.Right,2,progress);
                }

            }
        });
    }

    /**
     * Whatever isLeft is, both ears' sliders are refilled, not just the visible panel.
     */
    public void refreshEarUI(){
        if(isLeft){
            tv_l.setBackgroundResource(R.drawable.left_btn_bg);
            tv_r.setBackgroundColor(Color.TRANSPARENT);
            tv_l.setTextColor(mContext.getColor(R.color.white));
            tv_r.setTextColor(mContext.getColor(R.color.panda));

            ll_m_l.setVisibility(View.VISIBLE);
            ll_m_r.setVisibility(View.GONE);

        }else{
            tv_l.setBackgroundColor(Color.TRANSPARENT);

            tv_r.setBackgroundResource(R.drawable.right_btn_bg);
            tv_l.setTextColor(mContext.getColor(R.color.panda));
            tv_r.setTextColor(mContext.getColor(R.color.white));

            ll_m_l.setVisibility(View.GONE);
            ll_m_r.setVisibility(View.VISIBLE);

        }

        if(event_l!=null){
            // EQ entries 0, 4 and 13 represent the three bands. With EQMin -10, a gain of -4 gives
            // slider 10 - 4 = 6, and a gain of 0 gives 10. Because of abs, +4 also gives 6.
            int progressL=Math.abs(EQMin)-Math.abs(event_l.EQ.get(0));
            int progressM=Math.abs(EQMin)-Math.abs(event_l.EQ.get(4));
            int progressH=Math.abs(EQMin)-Math.abs(event_l.EQ.get(13));
            tv_gain_l.setText(progressL+"");
            tv_gain_m.setText(progressM+"");
            tv_gain_h.setText(progressH+"");

            gain_l.setProgress(progressL);
            gain_m.setProgress(progressM);
            gain_h.setProgress(progressH);

        }else{
            // A missing left event leaves all three left sliders and labels at 0.
            Log.e("debug","event_l == null");
            tv_gain_l.setText(0+"");
            tv_gain_m.setText(0+"");
            tv_gain_h.setText(0+"");

            gain_l.setProgress(0);
            gain_m.setProgress(0);
            gain_h.setProgress(0);
        }

        if(event_r!=null){
            int progressL=Math.abs(EQMin)-Math.abs(event_r.EQ.get(0));
            int progressM=Math.abs(EQMin)-Math.abs(event_r.EQ.get(4));
            int progressH=Math.abs(EQMin)-Math.abs(event_r.EQ.get(13));
            tv_gain_l_r.setText(progressL+"");
            tv_gain_m_r.setText(progressM+"");
            tv_gain_h_r.setText(progressH+"");

            gain_l_r.setProgress(progressL);
            gain_m_r.setProgress(progressM);
            gain_h_r.setProgress(progressH);
            Log.e("debug","event_r EQMin="+EQMin+" "+event_r.EQ.get(0));
            Log.e("debug","event_r EQMin="+EQMin+" "+event_r.EQ.get(4));
            Log.e("debug","event_r EQMin="+EQMin+" "+event_r.EQ.get(13));
        }else{
            // A missing right event zeroes the right-ear sliders and labels.
            Log.e("debug","event_r == null");
            tv_gain_l_r.setText(0+"");
            tv_gain_m_r.setText(0+"");
            tv_gain_h_r.setText(0+"");

            gain_l_r.setProgress(0);
            gain_m_r.setProgress(0);
            gain_h_r.setProgress(0);
        }
    }

    /**
     * Slider 0 maps to a gain of -10 and slider 10 maps to 0, since a gain is EQMin plus the
     * slider value.
     */
    int EQMin=-10;

    /**
     * Builds all 32 gains from three slider values: indices 0-3 take l, 4-12 take m and 13-31 take
     * h, each offset by EQMin. For example, l = 3 gives -7. The list goes to the matching event
     * when present and to the device for that port.
     */
    void setData(EnumDevicePort port,int l,int m,int h){
        ArrayList<Integer> price =new ArrayList<Integer>();
        for(int i=0;i<=31;i++){
            price.add(0);
        }
        for(int i=0;i<=31;i++){
            if (i<=3){
                price.set(i,(EQMin+l) ) ;
            }else if (i>=4 && i<=12){
                price.set(i,(EQMin+m) ) ;
            }else{
                price.set(i,(EQMin+h) ) ;
            }
        }
        if(port==EnumDevicePort.Left){
            if(event_l!=null){
                event_l.setEQ(price);
            }
        }else{
            if(event_r!=null){
                event_r.setEQ(price);
            }
        }
        CyralixManagement.INSTANCE.setEQ(port,price);
    }
    /**
     * The device gets only the changed band through setEQ(port, type, progress). The local
     * 32-entry copy is then rebuilt from the current positions of all three sliders for that port.
     */
    void setData(EnumDevicePort port,int type,int progress){
        CyralixManagement.INSTANCE.setEQ(port,type,progress);
        // A port that is neither Left nor Right keeps 0 for all three bands, so every entry
        // becomes -10.
        int l=0,m=0,h=0;
        if(port==EnumDevicePort.Left){
            l=gain_l.getProgress();
            m=gain_m.getProgress();
            h=gain_h.getProgress();
        }
        if(port==EnumDevicePort.Right){
            l=gain_l_r.getProgress();
            m=gain_m_r.getProgress();
            h=gain_h_r.getProgress();
        }
        ArrayList<Integer> price =new ArrayList<Integer>();

        for(int i=0;i<=31;i++){
            price.add(0);
        }
        String a="";
        // Here indices 0-2 use l, 3-10 use m and 11-31 use h. For example, sliders 2, 5 and 10
        // give three entries of -8, eight of -5 and twenty-one of 0. The same values are collected
        // into a space-separated string for the log.
        for(int i=0;i<=31;i++){
            if (i<=2){
                price.set(i,(EQMin+l) ) ;
                a=a+(EQMin+l);
                a=a+" ";
            }else if (i>=3 && i<11){
                price.set(i,(EQMin+m) ) ;
                a=a+(EQMin+m);
                a=a+" ";
            }else{
                price.set(i,(EQMin+h) ) ;
                a=a+(EQMin+h);
                a=a+" ";
            }
        }
        Log.e("debug", "RIGHT11 "+a);
        // Every port other than Left writes into event_r.
        if(port==EnumDevicePort.Left){
            if(event_l!=null){
                event_l.setEQ(price);
            }
        }else{
            if(event_r!=null){
                event_r.setEQ(price);
            }
        }
    }



}
