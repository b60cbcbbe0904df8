/*
 * Shows one training question as four answer choices, either as pictures or as lettered text rows,
 * and records which one the user picks. A caller passes a TrainingQuestionBean to setQuestion, and
 * refresh() then chooses the picture or text layout from isImage(). A tap runs one of three click
 * listeners. Each writes the chosen index and a right/wrong flag into the same bean, sets
 * isSelect, and reports through SelectAnswer. The bean, isSelect and the four img1..img4 strings
 * are shared state. refresh() fills the strings from the question, and loading() reads them later,
 * so refresh must run before loading for the current order to show.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.bean.TrainingQuestionBean;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.yuanxiang.callback.LeftRightSeekBarCallBack;

import java.util.ArrayList;

public class AnswerSelectView extends RelativeLayout {
    private View view;
    private RelativeLayout rl_select;
    private RelativeLayout rl_question_img;
    private RelativeLayout rl_img1;
    private RelativeLayout rl_img2;
    private RelativeLayout rl_img3;
    private RelativeLayout rl_img4;

    private RelativeLayout rl_select_1;
    private RelativeLayout rl_select_2;
    private RelativeLayout rl_select_3;
    private RelativeLayout rl_select_4;

    private ImageView img_select1;
    private ImageView img_select2;
    private ImageView img_select3;
    private ImageView img_select4;

    private ImageView img_1;
    private ImageView img_2;
    private ImageView img_3;
    private ImageView img_4;

    private RelativeLayout rel_type1;
    private RelativeLayout rel_type2;
    private RelativeLayout rel_q1;
    private RelativeLayout rel_q2;
    private RelativeLayout rel_q3;
    private RelativeLayout rel_q4;

    private TextView tv_q1;
    private TextView tv_q2;
    private TextView tv_q3;
    private TextView tv_q4;

    private boolean isSyncAll=false;

    private Context mContext;
    /**
     * Holds the question being shown. The click listeners write the picked index (setSelect) and
     * the correctness flag (setValidity) back into this object, so whoever passed it in sees the
     * user's answer without asking the view.
     */
    private TrainingQuestionBean mTrainingQuestionBean;
    /**
     * Public and set to true by every click listener. It switches refresh() from the four-picture
     * grid to the "selected" layout. It is cleared only by setQuestion and by setSelect(false).
     */
    public boolean isSelect = false;

    /**
     * Optional listener. It gets false when a new question is set and true after each tap on a
     * choice.
     */
    private SelectAnswer selectAnswer;
    public AnswerSelectView(Context context) {
        this(context, null);
    }

    public AnswerSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setListener();
    }

    /**
     * Clears the selection before storing the new question, so refresh() shows the unanswered
     * grid. The listener hears false before the redraw, so it can disable whatever depends on an
     * answer. Passing null hides both image containers.
     */
    public void setQuestion(TrainingQuestionBean trainingQuestionBean) {
        isSelect = false;
        mTrainingQuestionBean = trainingQuestionBean;
        if(selectAnswer!=null){
            selectAnswer.select(false);
        }
        refresh();
    }

    public TrainingQuestionBean getTrainingQuestionBean() {
        return mTrainingQuestionBean;
    }

    /**
     * Returns false when no question has been set; otherwise returns the flag last written by a
     * click listener or by setSelect(false).
     */
    public boolean isValidity() {
        if (mTrainingQuestionBean == null) {
            return false;
        }
        return mTrainingQuestionBean.isValidity();
    }
    /**
     * Only a false argument changes state: it clears isSelect and marks the question as not valid.
     * A true argument just redraws with the current state. The selection index stored in the bean
     * is left as it was.
     */
    public void setSelect(boolean select) {
        if (!select) {
            isSelect = false;
            if (mTrainingQuestionBean != null) {
                mTrainingQuestionBean.setValidity(false);
            }
        }
        Log.e("isSelect", "isSelect=" + isSelect);
        refresh();
    }

    public void setSelectAnswer(SelectAnswer selectAnswer){
        this.selectAnswer =selectAnswer;
    }
    /**
     * Rebuilds the visible state entirely from the bean and isSelect, so callers can run it at any
     * time. With a null bean, the picture area is made INVISIBLE (it keeps its space) and the
     * selected area GONE, and the method returns early.
     */
    private void refresh() {
        if (mTrainingQuestionBean == null) {
            rl_question_img.setVisibility(INVISIBLE);
            rl_select.setVisibility(GONE);
            return;
        }
        // Copies the first four image entries into the slot fields. With fewer than four entries,
        // the slots without an entry are cleared.
        if (mTrainingQuestionBean.getQuestionImage().size() >= 4) {
            img1 = mTrainingQuestionBean.getQuestionImage().get(0);
            img2 = mTrainingQuestionBean.getQuestionImage().get(1);
            img3 = mTrainingQuestionBean.getQuestionImage().get(2);
            img4 = mTrainingQuestionBean.getQuestionImage().get(3);
        } else {
            ArrayList<String> images = mTrainingQuestionBean.getQuestionImage();
            img1 = images.size() > 0 ? images.get(0) : "";
            img2 = images.size() > 1 ? images.get(1) : "";
            img3 = images.size() > 2 ? images.get(2) : "";
            img4 = "";
        }
        if (mTrainingQuestionBean.isImage()) {
            rel_type1.setVisibility(VISIBLE);
            rel_type2.setVisibility(GONE);
            // In the selected layout, the chosen picture moves to the first slot, and the other
            // three follow in their original order.
            if (isSelect) { //选中了
                rl_question_img.setVisibility(GONE);
                rl_select.setVisibility(VISIBLE);
                // Each slot's tag stores the original index of the picture shown there, so a tap
                // on the selected layout can be mapped back. For example, with select 2 the slots
                // show entries 2,0,1,3 and carry tags 2,0,1,3; tapping the third slot (tag 1)
                // picks original entry 1. A select value outside 0..3, such as -1, matches no
                // case, so slots keep the previous order and tags.
                switch (mTrainingQuestionBean.getSelect()) {
                    case 0:
                        if (mTrainingQuestionBean.getQuestionImage().size() >= 4) {
                            img1 = mTrainingQuestionBean.getQuestionImage().get(0);
                            img2 = mTrainingQuestionBean.getQuestionImage().get(1);
                            img3 = mTrainingQuestionBean.getQuestionImage().get(2);
                            img4 = mTrainingQuestionBean.getQuestionImage().get(3);
                        }
                        rl_select_1.setTag(0);
                        rl_select_2.setTag(1);
                        rl_select_3.setTag(2);
                        rl_select_4.setTag(3);
                        break;
                    case 1:
                        if (mTrainingQuestionBean.getQuestionImage().size() >= 4) {
                            img1 = mTrainingQuestionBean.getQuestionImage().get(1);
                            img2 = mTrainingQuestionBean.getQuestionImage().get(0);
                            img3 = mTrainingQuestionBean.getQuestionImage().get(2);
                            img4 = mTrainingQuestionBean.getQuestionImage().get(3);
                        }
                        rl_select_1.setTag(1);
                        rl_select_2.setTag(0);
                        rl_select_3.setTag(2);
                        rl_select_4.setTag(3);
                        break;
                    case 2:
                        if (mTrainingQuestionBean.getQuestionImage().size() >= 4) {
                            img1 = mTrainingQuestionBean.getQuestionImage().get(2);
                            img2 = mTrainingQuestionBean.getQuestionImage().get(0);
                            img3 = mTrainingQuestionBean.getQuestionImage().get(1);
                            img4 = mTrainingQuestionBean.getQuestionImage().get(3);
                        }
                        rl_select_1.setTag(2);
                        rl_select_2.setTag(0);
                        rl_select_3.setTag(1);
                        rl_select_4.setTag(3);
                        break;
                    case 3:
                        if (mTrainingQuestionBean.getQuestionImage().size() >= 4) {
                            img1 = mTrainingQuestionBean.getQuestionImage().get(3);
                            img2 = mTrainingQuestionBean.getQuestionImage().get(0);
                            img3 = mTrainingQuestionBean.getQuestionImage().get(1);
                            img4 = mTrainingQuestionBean.getQuestionImage().get(2);
                        }
                        rl_select_1.setTag(3);
                        rl_select_2.setTag(0);
                        rl_select_3.setTag(1);
                        rl_select_4.setTag(2);
                        break;
                }
                Log.e("", "");
                isReloaded = false;
                // Loads the reordered pictures into the selected-layout image views, staggered in
                // time.
                loading();
            } else {
                // Unanswered picture mode shows the four images in their original order in the
                // grid.
                rl_question_img.setVisibility(VISIBLE);
                rl_select.setVisibility(GONE);
                Glide.with(mContext).load(img1).into(img_1);
                Glide.with(mContext).load(img2).into(img_2);
                Glide.with(mContext).load(img3).into(img_3);
                Glide.with(mContext).load(img4).into(img_4);
            }
        } else {
            // Text mode first resets all four rows to the gray background and default text color,
            // so no earlier highlight stays visible after a redraw.
            rel_type2.setVisibility(VISIBLE);
            rel_type1.setVisibility(GONE);
            rel_q1.setBackgroundResource(R.drawable.bg_fillet_10_gray);
            rel_q2.setBackgroundResource(R.drawable.bg_fillet_10_gray);
            rel_q3.setBackgroundResource(R.drawable.bg_fillet_10_gray);
            rel_q4.setBackgroundResource(R.drawable.bg_fillet_10_gray);
            tv_q1.setTextColor(mContext.getResources().getColor(R.color.panda));
            tv_q2.setTextColor(mContext.getResources().getColor(R.color.panda));
            tv_q3.setTextColor(mContext.getResources().getColor(R.color.panda));
            tv_q4.setTextColor(mContext.getResources().getColor(R.color.panda));
            // Labels A to D show the same four strings used as picture sources in image mode,
            // taken from getQuestionImage().
            tv_q1.setText("A:" + img1);
            tv_q2.setText("B:" + img2);
            tv_q3.setText("C:" + img3);
            tv_q4.setText("D:" + img4);
        }
    }

    /**
     * Three listener sets cover three separate groups of views: the unanswered picture grid, the
     * four slots of the selected layout, and the four text rows.
     */
    private void setListener() {
        rl_img1.setOnClickListener(myOnClickListener);
        rl_img2.setOnClickListener(myOnClickListener);
        rl_img3.setOnClickListener(myOnClickListener);
        rl_img4.setOnClickListener(myOnClickListener);
        rl_select_1.setOnClickListener(selectOnClickListener);
        rl_select_2.setOnClickListener(selectOnClickListener);
        rl_select_3.setOnClickListener(selectOnClickListener);
        rl_select_4.setOnClickListener(selectOnClickListener);
        rel_q1.setOnClickListener(textSelectOnClickListener);
        rel_q2.setOnClickListener(textSelectOnClickListener);
        rel_q3.setOnClickListener(textSelectOnClickListener);
        rel_q4.setOnClickListener(textSelectOnClickListener);
    }
    /**
     * Handles a tap on the unanswered picture grid. The index comes from the tapped view's id, so
     * slot 1 maps to entry 0, slot 2 to entry 1, and so on.
     */
    public View.OnClickListener myOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("onClick","onClick");
            MyVibrator.vibrate();
            if(mTrainingQuestionBean!=null) {
                ArrayList<String> strings = mTrainingQuestionBean.getQuestionImage();
                String answer = mTrainingQuestionBean.getAnswer();
                // Stays -1 if the tapped view matches none of the four ids. The bounds check below
                // then leaves data empty, so the answer counts as wrong.
                int select =-1;
                int id = v.getId();
                if (id == R.id.rl_img1) {
                    select =0;
                } else if (id == R.id.rl_img2) {
                    select =1;
                } else if (id == R.id.rl_img3) {
                    select =2;
                } else if (id == R.id.rl_img4) {
                    select =3;
                }
                // isSelect and the index must be set before refresh(), because refresh reads both
                // to pick the layout and the slot order.
                isSelect =true;
                mTrainingQuestionBean.setSelect(select);
                rl_question_img.setVisibility(GONE);
                rl_select.setVisibility(VISIBLE);
                refresh();
                String data= "";
                // Guards against a list shorter than four. An out-of-range index gives no string,
                // and the comparison then fails instead of throwing.
                if(select>=0&&strings.size()>select){
                    data = strings.get(select);
                }
                // An answer is correct only when the chosen string equals getAnswer() exactly. A
                // null answer always counts as wrong.
                if(data.equals(answer)){
                    mTrainingQuestionBean.setValidity(true);
                }else {
                    mTrainingQuestionBean.setValidity(false);
                }
                // The listener is told only after the validity flag is written, so it can call
                // isValidity() and get the result for this tap.
                if(selectAnswer!=null){
                    selectAnswer.select(isSelect);
                }
            }
        }
    };
    /**
     * Handles a tap on the selected layout, which lets the user change the answer. The original
     * index comes from the slot's tag set in refresh(), not from the slot position.
     */
    public View.OnClickListener selectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("onClick","onClick");
            MyVibrator.vibrate();
            if(mTrainingQuestionBean!=null) {
                ArrayList<String> strings = mTrainingQuestionBean.getQuestionImage();
                String answer = mTrainingQuestionBean.getAnswer();
                isSelect =true;
                Log.e("select","select = "+v.getTag());
                // The tag must already be an Integer. Tags are assigned only in refresh's switch,
                // so a slot tapped before any selection redraw has a null tag, and this unboxing
                // then fails.
                int select = (int)v.getTag();
                mTrainingQuestionBean.setSelect(select);
                Log.e("select","select = "+select);
                rl_question_img.setVisibility(GONE);
                rl_select.setVisibility(VISIBLE);
                // Redraws with the new index, so the newly chosen picture moves to the first slot
                // and all four tags are reassigned.
                refresh();
                String data= "";
                if(select>=0&&strings.size()>select){
                    data = strings.get(select);
                }
                if(data.equals(answer)){
                    mTrainingQuestionBean.setValidity(true);
                }else {
                    mTrainingQuestionBean.setValidity(false);
                }
                if(selectAnswer!=null){
                    selectAnswer.select(isSelect);
                }

            }
        }
    };
    /**
     * Handles a tap on a text row. Only the highlight colors change here; refresh() is not called.
     */
    public View.OnClickListener textSelectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyVibrator.vibrate();
            if (mTrainingQuestionBean != null) {
                ArrayList<String> strings = mTrainingQuestionBean.getQuestionImage();
                String answer = mTrainingQuestionBean.getAnswer();
                // Clears every row before highlighting the tapped one, so at most one row looks
                // chosen.
                rel_q1.setBackgroundResource(R.drawable.bg_fillet_10_gray);
                rel_q2.setBackgroundResource(R.drawable.bg_fillet_10_gray);
                rel_q3.setBackgroundResource(R.drawable.bg_fillet_10_gray);
                rel_q4.setBackgroundResource(R.drawable.bg_fillet_10_gray);
                tv_q1.setTextColor(mContext.getResources().getColor(R.color.panda));
                tv_q2.setTextColor(mContext.getResources().getColor(R.color.panda));
                tv_q3.setTextColor(mContext.getResources().getColor(R.color.panda));
                tv_q4.setTextColor(mContext.getResources().getColor(R.color.panda));
                String data = "";
                int id = v.getId();
                // Like the picture listeners, a row with no entry in getQuestionImage() gives an
                // empty string, so the answer counts as wrong.
                if (id == R.id.rel_q1) {
                    data = strings.size() > 0 ? strings.get(0) : "";
                    rel_q1.setBackgroundResource(R.drawable.bg_fillet_10_blue);
                    tv_q1.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
                } else if (id == R.id.rel_q2) {
                    data = strings.size() > 1 ? strings.get(1) : "";
                    rel_q2.setBackgroundResource(R.drawable.bg_fillet_10_blue);
                    tv_q2.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
                } else if (id == R.id.rel_q3) {
                    data = strings.size() > 2 ? strings.get(2) : "";
                    rel_q3.setBackgroundResource(R.drawable.bg_fillet_10_blue);
                    tv_q3.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
                } else if (id == R.id.rel_q4) {
                    data = strings.size() > 3 ? strings.get(3) : "";
                    rel_q4.setBackgroundResource(R.drawable.bg_fillet_10_blue);
                    tv_q4.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
                }
                // Text mode never calls setSelect on the bean, so the stored selection index is
                // not updated. Only the validity flag records the choice.
                if (data.equals(answer)) {
                    mTrainingQuestionBean.setValidity(true);
                } else {
                    mTrainingQuestionBean.setValidity(false);
                }
                // isSelect is set here only so the listener gets true. It has no effect on
                // text-mode drawing.
                isSelect =true;
                if(selectAnswer!=null){
                    selectAnswer.select(isSelect);
                }

            }
        }
    };
    /**
     * The four picture sources currently assigned to the slots. refresh() fills them and loading()
     * reads them, including from its delayed runnables.
     */
    String img1 = "";
    String img2 = "";
    String img3 = "";
    String img4 = "";
    /**
     * Starts the first image load at once and posts the other three to the main looper at 80, 160
     * and 240 ms. Each delayed runnable reads the slot field when it runs, so a refresh in between
     * changes which image it loads.
     */
    public void loading() {
        // requestListener is attached to each of these four loads, so it sees load failures for
        // these images.
        Glide.with(mContext).load(img1).listener((RequestListener) requestListener).into(img_select1);
       new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
           @Override
           public void run() {
               Glide.with(mContext).load(img2).listener((RequestListener) requestListener).into(img_select2);
           }
       },80);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(mContext).load(img3).listener((RequestListener) requestListener).into(img_select3);
            }
        },80*2);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(mContext).load(img4).listener((RequestListener) requestListener).into(img_select4);
            }
        },80*3);
    }
    private boolean isReloaded = false;
    /**
     * Listens for Glide image loads. It only acts on failures; successful loads pass through
     * unchanged.
     */
    RequestListener<Object> requestListener = new RequestListener<Object>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
            // On the first failed load after a redraw, all four selected-slot images are requested
            // again once, with the same staggered timing, not just the one that failed.
            if (!isReloaded) {
                isReloaded = true;
                loading();
            }
            Logger.e("图片加载失败","图片加载失败 isFirstResource = "+isFirstResource);
            // Returning false leaves Glide to finish its own failure handling on the target, as it
            // would with no listener.
            return false;
        }
        @Override
        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
    private void initView() {
        // Inflated without a parent and then added explicitly below, so this view owns the
        // inflated tree as its only child.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_answer_select, null);
        rl_select = view.findViewById(R.id.rl_select);
        rl_question_img = view.findViewById(R.id.rl_question_img);
        rl_img1 = view.findViewById(R.id.rl_img1);
        rl_img2 = view.findViewById(R.id.rl_img2);
        rl_img3 = view.findViewById(R.id.rl_img3);
        rl_img4 = view.findViewById(R.id.rl_img4);
        rl_select_1 = view.findViewById(R.id.rl_select_1);
        rl_select_2 = view.findViewById(R.id.rl_select_2);
        rl_select_3 = view.findViewById(R.id.rl_select_3);
        rl_select_4 = view.findViewById(R.id.rl_select_4);
        img_select1 = view.findViewById(R.id.img_select1);
        img_select2 = view.findViewById(R.id.img_select2);
        img_select3 = view.findViewById(R.id.img_select3);
        img_select4 = view.findViewById(R.id.img_select4);
        img_1 = view.findViewById(R.id.img_1);
        img_2 = view.findViewById(R.id.img_2);
        img_3 = view.findViewById(R.id.img_3);
        img_4 = view.findViewById(R.id.img_4);
        rel_type1 = view.findViewById(R.id.rel_type1);
        rel_type2 = view.findViewById(R.id.rel_type2);
        rel_q1 = view.findViewById(R.id.rel_q1);
        rel_q2 = view.findViewById(R.id.rel_q2);
        rel_q3 = view.findViewById(R.id.rel_q3);
        rel_q4 = view.findViewById(R.id.rel_q4);
        tv_q1 = view.findViewById(R.id.tv_q1);
        tv_q2 = view.findViewById(R.id.tv_q2);
        tv_q3 = view.findViewById(R.id.tv_q3);
        tv_q4 = view.findViewById(R.id.tv_q4);
        // The -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the inflated layout.
        addView(view,-1,-2);
        // Runs before any question exists, so the null branch hides both image containers until
        // setQuestion is called.
        refresh();
        setListener();

    }
    public void setCallBack(LeftRightSeekBarCallBack callBack) {
    }
    /**
     * Callback for the host screen. The argument is true after any tap on a choice and false when
     * a new question replaces the old one.
     */
    public interface SelectAnswer {
        void select(boolean select);
    }
}
