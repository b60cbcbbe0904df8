/*
 * Shows a full-screen report dialog with seven type buttons, an optional free-text box and a
 * submit button, and reports the chosen reason to the Submit callback with the id given at
 * construction. myOnClickListener holds the selection state: it resets every button, then
 * highlights the tapped one and sets type and msg. The submit handler reads that state: it
 * requires a type, and for type 7 also requires non-blank text. A text watcher swaps the submit
 * button background as the box fills or empties, and every close path vibrates before dismissing.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;
import cn.zennelia.base.widget.MyToast;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;

public class ReportDialog extends FullScreenDialog {
    public View v_close;
    public TextView tv_type1, tv_type2, tv_type3, tv_type4, tv_type5, tv_type6, tv_type7;
    public ImageView iv_close;
    public RelativeLayout rl_context;
    public EditText et_msg;
    public TextView tv_submit;

    public Submit submit;
    public int id_2 = -1;
    private int type = -1;
    private String msg = "";

    public Context mContext;


    public ReportDialog(Context context, int vpId) {
        super(context);
        mContext = context;
        // vpId is returned unchanged as the first argument of onSubmit, so the caller can tell
        // which item the report concerns.
        id_2 = vpId;
        setContentView(R.layout.report_dialog);

        init();
        setListener();
    }


    public void init() {
        v_close = findViewById(R.id.v_close);
        iv_close = findViewById(R.id.iv_close);
        tv_type1 = findViewById(R.id.tv_type1);
        tv_type2 = findViewById(R.id.tv_type2);
        tv_type3 = findViewById(R.id.tv_type3);
        tv_type4 = findViewById(R.id.tv_type4);
        tv_type5 = findViewById(R.id.tv_type5);
        tv_type6 = findViewById(R.id.tv_type6);
        tv_type7 = findViewById(R.id.tv_type7);
        rl_context = findViewById(R.id.rl_context);
        et_msg = findViewById(R.id.et_msg);
        tv_submit = findViewById(R.id.tv_submit);
    }


    public void setListener() {
        v_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyVibrator.vibrate();
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyVibrator.vibrate();
                dismiss();
            }
        });


        tv_type1.setOnClickListener(myOnClickListener);
        tv_type2.setOnClickListener(myOnClickListener);
        tv_type3.setOnClickListener(myOnClickListener);
        tv_type4.setOnClickListener(myOnClickListener);
        tv_type5.setOnClickListener(myOnClickListener);
        tv_type6.setOnClickListener(myOnClickListener);
        tv_type7.setOnClickListener(myOnClickListener);


        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty box gets the blue2 background; a box holding only spaces still
                // counts as non-empty here, although submit rejects it.
                if (editable.toString().length() == 0) {
                    tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue2);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue);
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyVibrator.vibrate();
                // type stays -1 until a type button is tapped, so submitting first shows a toast
                // and leaves the dialog open.
                if (type == -1) {
                    MyToast.show(mContext, "请选择类型", false);
                    return;
                }
                if (type == 7){
                    // Only ASCII spaces are stripped before the emptiness check, so text made of
                    // tabs or newlines passes. The value sent later is the unstripped text.
                    String content = et_msg.getText().toString().replace(" ", "");
                    if ((content.length() == 0)) {
                        MyToast.show(mContext, "请描述举报原因", false);
                        return;
                    }
                }
                // For types 1 to 6 the callback receives the localized label stored in msg; for
                // type 7 it receives the typed text. When no callback is set, the dialog still
                // dismisses, so the report is silently dropped.
                if (submit != null) {
                    if (type == 7) {
                        submit.onSubmit(id_2, et_msg.getText().toString());
                    } else {
                        submit.onSubmit(id_2, msg);
                    }
                }

                dismiss();
            }
        });
    }

    /**
     * Shared by all seven type buttons. It first resets every button to the unselected background
     * and black text, hides the text box and dims submit. Only the tapped button is then
     * re-highlighted, which keeps exactly one selection visible.
     */
    public View.OnClickListener myOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            MyVibrator.vibrate();
            msg = "";
            rl_context.setVisibility(View.GONE);
            tv_type1.setBackgroundResource(R.drawable.bg_report_type1);
            tv_type2.setBackgroundResource(R.drawable.bg_report_type1);
            tv_type3.setBackgroundResource(R.drawable.bg_report_type1);
            tv_type4.setBackgroundResource(R.drawable.bg_report_type1);
            tv_type5.setBackgroundResource(R.drawable.bg_report_type1);
            tv_type6.setBackgroundResource(R.drawable.bg_report_type1);
            tv_type7.setBackgroundResource(R.drawable.bg_report_type1);


            tv_type1.setTextColor(getContext().getColor(R.color.black));
            tv_type2.setTextColor(getContext().getColor(R.color.black));
            tv_type3.setTextColor(getContext().getColor(R.color.black));
            tv_type4.setTextColor(getContext().getColor(R.color.black));
            tv_type5.setTextColor(getContext().getColor(R.color.black));
            tv_type6.setTextColor(getContext().getColor(R.color.black));
            tv_type7.setTextColor(getContext().getColor(R.color.black));

            tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue2);

            // Types 1 to 6 follow the same pattern: set type and its localized label, highlight
            // the button, re-enable submit and hide the keyboard, because the text box is now
            // hidden.
            if (view.getId() == R.id.tv_type1) {
                type = 1;
                msg = getContext().getResources().getString(R.string.report_type1);
                tv_type1.setBackgroundResource(R.drawable.bg_report_type2);
                tv_type1.setTextColor(getContext().getColor(R.color.white));
                tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue);
                hideSoftInputFromWindow();
            } else if (view.getId() == R.id.tv_type2) {
                type = 2;
                msg = getContext().getResources().getString(R.string.report_type2);
                tv_type2.setBackgroundResource(R.drawable.bg_report_type2);
                tv_type2.setTextColor(getContext().getColor(R.color.white));
                tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue);
                hideSoftInputFromWindow();
            } else if (view.getId() == R.id.tv_type3) {
                type = 3;
                msg = getContext().getResources().getString(R.string.report_type3);
                tv_type3.setBackgroundResource(R.drawable.bg_report_type2);
                tv_type3.setTextColor(getContext().getColor(R.color.white));
                tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue);
                hideSoftInputFromWindow();
            } else if (view.getId() == R.id.tv_type4) {
                type = 4;
                msg = getContext().getResources().getString(R.string.report_type4);
                tv_type4.setBackgroundResource(R.drawable.bg_report_type2);
                tv_type4.setTextColor(getContext().getColor(R.color.white));
                tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue);
                hideSoftInputFromWindow();
            } else if (view.getId() == R.id.tv_type5) {
                type = 5;
                msg = getContext().getResources().getString(R.string.report_type5);
                tv_type5.setBackgroundResource(R.drawable.bg_report_type2);
                tv_type5.setTextColor(getContext().getColor(R.color.white));
                tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue);
                hideSoftInputFromWindow();
            } else if (view.getId() == R.id.tv_type6) {
                type = 6;
                msg = getContext().getResources().getString(R.string.report_type6);
                tv_type6.setBackgroundResource(R.drawable.bg_report_type2);
                tv_type6.setTextColor(getContext().getColor(R.color.white));
                tv_submit.setBackgroundResource(R.drawable.bg_fillet_27_blue);
                hideSoftInputFromWindow();
            } else if (view.getId() == R.id.tv_type7) {
                // Type 7 shows and clears the text box instead of enabling submit directly.
                // Clearing fires afterTextChanged with empty text, so submit stays on blue2 until
                // the user types.
                tv_type7.setBackgroundResource(R.drawable.bg_report_type2);
                type = 7;
                msg = getContext().getResources().getString(R.string.report_type7);
                // Reselecting type 7 clears any earlier text, so switching to another type and
                // back loses what was typed.
                et_msg.setText("");
                rl_context.setVisibility(View.VISIBLE);
                tv_type7.setTextColor(getContext().getColor(R.color.white));
            }
        }
    };

    /**
     * Needs et_msg from init, because the keyboard is hidden by that view's window token.
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(et_msg.getWindowToken(), 0);
    }


    /**
     * Receives the id from the constructor and either the localized type label or, for type 7, the
     * user's text.
     */
    public interface Submit {
        void onSubmit(int id2, String msg);
    }
}
