/*
 * Shows an eighteen-band gain editor: one vertical GainItemView per band, labeled 0 to 7.5K, each
 * bound to the matching item_ field of a UserEQItemBean. setData stores the bean, writes each gain
 * into its bar's top label and moves each bar to the position getUserEQProgress gives. When a bar
 * moves, its listener turns the position back into a gain with parseUserEQProgress, relabels the
 * bar, writes the gain into the stored bean and hands that same bean to the callback. Attaching
 * the view to a window posts a HideGainDialogEvent on the default EventBus.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.event.HideGainDialogEvent;
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQItemBean;

import org.greenrobot.eventbus.EventBus;

public class GainAdjustmentView extends LinearLayout {

    public GainAdjustmentView(Context context) {
        // Delegates to the two-argument constructor so initView runs exactly once, whether the
        // view is built in code or from XML.
        this(context, null);
    }

    /**
     * Every bar listener reads this field at the moment of each change, so the callback may be set
     * before or after setData; passing null stops all further callbacks.
     */
    public void setCallBack(OnUserEqItemBeanBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The bean passed here is the same object given to setData, already changed in place for the
     * moved band; fromUser is passed through unchanged from the seek bar.
     */
    public interface OnUserEqItemBeanBack {
        void onResult(UserEQItemBean bean, boolean fromUser);
    }

    public GainAdjustmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bars are looked up and wired here, inside construction, because setData and the
        // listeners use the bar fields without null checks.
        initView();
    }

    private View view;
    /**
     * Holds the reference passed to setData, not a copy, so every slider change is written
     * straight into the caller's bean; it stays null until setData gets a non-null bean.
     */
    private UserEQItemBean itemBean;
    /**
     * One bar per band; each field's suffix matches the band text set as its bottom label, for
     * example barView_1500 shows "1.5K".
     */
    private GainItemView barView_0;
    private GainItemView barView_250;
    private GainItemView barView_500;
    private GainItemView barView_750;
    private GainItemView barView_1000;
    private GainItemView barView_1500;
    private GainItemView barView_2000;
    private GainItemView barView_2500;
    private GainItemView barView_3000;
    private GainItemView barView_3500;
    private GainItemView barView_4000;
    private GainItemView barView_4500;
    private GainItemView barView_5000;
    private GainItemView barView_5500;
    private GainItemView barView_6000;
    private GainItemView barView_6500;
    private GainItemView barView_7000;
    private GainItemView barView_7500;
    /**
     * Appended to every top label; it starts empty and nothing in this class reassigns it, so a
     * gain of 3 is shown as just "3".
     */
    private String strDb = "";
    private OnUserEqItemBeanBack callBack;

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null root, so the layout parameters of the XML root are not applied; the
        // addView call at the end of this method supplies width and height instead.
        view = inflater.inflate(R.layout.view_gain_adjustment, null);
        // 查找控件
        barView_0 = view.findViewById(R.id.view_set_easy_item_0);
        barView_250 = view.findViewById(R.id.view_set_easy_item_250);
        barView_500 = view.findViewById(R.id.view_set_easy_item_500);
        barView_750 = view.findViewById(R.id.view_set_easy_item_750);
        barView_1000 = view.findViewById(R.id.view_set_easy_item_1000);
        barView_1500 = view.findViewById(R.id.view_set_easy_item_1500);
        barView_2000 = view.findViewById(R.id.view_set_easy_item_2000);
        barView_2500 = view.findViewById(R.id.view_set_easy_item_2500);
        barView_3000 = view.findViewById(R.id.view_set_easy_item_3000);
        barView_3500 = view.findViewById(R.id.view_set_easy_item_3500);
        barView_4000 = view.findViewById(R.id.view_set_easy_item_4000);
        barView_4500 = view.findViewById(R.id.view_set_easy_item_4500);
        barView_5000 = view.findViewById(R.id.view_set_easy_item_5000);
        barView_5500 = view.findViewById(R.id.view_set_easy_item_5500);
        barView_6000 = view.findViewById(R.id.view_set_easy_item_6000);
        barView_6500 = view.findViewById(R.id.view_set_easy_item_6500);
        barView_7000 = view.findViewById(R.id.view_set_easy_item_7000);
        barView_7500 = view.findViewById(R.id.view_set_easy_item_7500);

        // Every listener runs the same four steps in order: convert the position to a gain,
        // relabel the bar, store the gain in the bean, then notify the callback.
        barView_0.setListener((progress, fromUser) -> {
            // The parameter is overwritten, so the label and the stored field both get the
            // converted gain, never the raw bar position.
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_0.setTopTv(progress + strDb);
            // Until setData has stored a bean and a callback is set, moving a bar still updates
            // its label, but nothing is stored and no callback is made.
            if (callBack != null && itemBean != null) {
                itemBean.item_0 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        // The remaining listeners differ only in their bar and bean field; each new band must pair
        // its own bar with its own field, or two bars would overwrite one value.
        barView_250.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_250.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_250 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_750.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_750.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_750 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_1000.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_1000.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_1000 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_1500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_1500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_1500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_2000.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_2000.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_2000 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_2500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_2500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_2500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_3000.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_3000.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_3000 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_3500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_3500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_3500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_4000.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_4000.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_4000 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_4500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_4500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_4500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_5000.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_5000.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_5000 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_5500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_5500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_5500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_6000.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_6000.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_6000 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_6500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_6500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_6500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_7000.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_7000.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_7000 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });
        barView_7500.setListener((progress, fromUser) -> {
            progress = UserEQItemBean.parseUserEQProgress(progress);
            barView_7500.setTopTv(progress + strDb);
            if (callBack != null && itemBean != null) {
                itemBean.item_7500 = progress;
                callBack.onResult(itemBean, fromUser);
            }
        });

        // These band labels are fixed text and do not depend on the data; values from 1000 up are
        // written in K with one decimal where needed, so 1500 becomes "1.5K" and 2000 becomes
        // "2K".
        barView_0.setBottomTv("0");
        barView_250.setBottomTv("250");
        barView_500.setBottomTv("500");
        barView_750.setBottomTv("750");
        barView_1000.setBottomTv("1K");
        barView_1500.setBottomTv("1.5K");
        barView_2000.setBottomTv("2K");
        barView_2500.setBottomTv("2.5K");
        barView_3000.setBottomTv("3K");
        barView_3500.setBottomTv("3.5K");
        barView_4000.setBottomTv("4K");
        barView_4500.setBottomTv("4.5K");
        barView_5000.setBottomTv("5K");
        barView_5500.setBottomTv("5.5K");
        barView_6000.setBottomTv("6K");
        barView_6500.setBottomTv("6.5K");
        barView_7000.setBottomTv("7K");
        barView_7500.setBottomTv("7.5K");

        // Fills the width and wraps the height of the inflated content, which is the only child of
        // this layout.
        addView(view,android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * A null bean is ignored, so the previous bean, labels and bar positions all stay as they
     * were.
     */
    public void setData(UserEQItemBean bean) {
        if (bean != null) {
            this.itemBean = bean;
            // The top labels show the stored gains as they are, without conversion, so they agree
            // with what the listeners write after parseUserEQProgress.
            barView_0.setTopTv(bean.item_0 + strDb);
            barView_250.setTopTv(bean.item_250 + strDb);
            barView_500.setTopTv(bean.item_500 + strDb);
            barView_750.setTopTv(bean.item_750 + strDb);
            barView_1000.setTopTv(bean.item_1000 + strDb);
            barView_1500.setTopTv(bean.item_1500 + strDb);
            barView_2000.setTopTv(bean.item_2000 + strDb);
            barView_2500.setTopTv(bean.item_2500 + strDb);
            barView_3000.setTopTv(bean.item_3000 + strDb);
            barView_3500.setTopTv(bean.item_3500 + strDb);
            barView_4000.setTopTv(bean.item_4000 + strDb);
            barView_4500.setTopTv(bean.item_4500 + strDb);
            barView_5000.setTopTv(bean.item_5000 + strDb);
            barView_5500.setTopTv(bean.item_5500 + strDb);
            barView_6000.setTopTv(bean.item_6000 + strDb);
            barView_6500.setTopTv(bean.item_6500 + strDb);
            barView_7000.setTopTv(bean.item_7000 + strDb);
            barView_7500.setTopTv(bean.item_7500 + strDb);
            // Bars are set after the labels, using getUserEQProgress to turn each gain into a bar
            // position. If the seek bar reports these changes to its listener, the listeners above
            // write the parsed value back into the bean and call the callback, passing fromUser
            // exactly as the seek bar reports it.
            barView_0.setProgress(UserEQItemBean.getUserEQProgress(bean.item_0));
            barView_250.setProgress(UserEQItemBean.getUserEQProgress(bean.item_250));
            barView_500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_500));
            barView_750.setProgress(UserEQItemBean.getUserEQProgress(bean.item_750));
            barView_1000.setProgress(UserEQItemBean.getUserEQProgress(bean.item_1000));
            barView_1500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_1500));
            barView_2000.setProgress(UserEQItemBean.getUserEQProgress(bean.item_2000));
            barView_2500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_2500));
            barView_3000.setProgress(UserEQItemBean.getUserEQProgress(bean.item_3000));
            barView_3500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_3500));
            barView_4000.setProgress(UserEQItemBean.getUserEQProgress(bean.item_4000));
            barView_4500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_4500));
            barView_5000.setProgress(UserEQItemBean.getUserEQProgress(bean.item_5000));
            barView_5500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_5500));
            barView_6000.setProgress(UserEQItemBean.getUserEQProgress(bean.item_6000));
            barView_6500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_6500));
            barView_7000.setProgress(UserEQItemBean.getUserEQProgress(bean.item_7000));
            barView_7500.setProgress(UserEQItemBean.getUserEQProgress(bean.item_7500));

        }

    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted on every attach, including each re-attach after a detach, so every subscriber
        // registered on the default bus receives one event per attach.
        EventBus.getDefault().post(new HideGainDialogEvent());
    }
}
