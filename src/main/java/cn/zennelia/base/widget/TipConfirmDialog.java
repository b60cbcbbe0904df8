/*
 * Shows a confirm dialog with a title, a message and cancel and confirm buttons, configured in
 * builder style. Most setters only store values, while setMessageGravity and setMyCanDismiss act
 * at once; build copies the stored texts and visibility flags into the views, so build must run
 * before showDialog or the stored strings never reach the layout. onClick runs the matching
 * listener and may then dismiss. dismiss also serves as the ON_DESTROY lifecycle callback, so the
 * dialog closes with its host activity and can drop its listeners and its observer registration.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.zennelia.base.R;

import com.blankj.utilcode.util.ScreenUtils;

public class TipConfirmDialog extends AlertDialog implements View.OnClickListener, LifecycleObserver {
    private Context mContext;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View mView;
    private View v_line;
    private View v_HeadLine;
    private OnConfirmListener onConfirmListener;
    private TipConfirmDialog.OnCancelListener mOnCancelListener;
    private CharSequence mMessage;
    /**
     * These empty defaults are replaced in init by the cancel, confirm and warm_reminder strings.
     */
    private String mTitle = "", mCancelText = "", mConfirmText = "";
    private boolean mShowCancelButton = true;
    private boolean isDestroyOnDismiss = true; //是否在dismiss时释放监听与视图，默认true
    private boolean mNeedDismissWhenCancelOrConfirm = true; //点击取消或确认后是否自动dismiss

    public TipConfirmDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The observer is registered only for an AppCompatActivity host; any other context gets no
        // automatic dismiss when it is destroyed.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        setCanceledOnTouchOutside(false);
        // Inflated with a null parent because setView hands the view to the AlertDialog, which
        // attaches it.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_tip_confirm, null);
        this.setView(mView);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvMessage = mView.findViewById(R.id.tv_message);
        tvCancel = mView.findViewById(R.id.tv_cancel);
        tvConfirm = mView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        v_line = mView.findViewById(R.id.v_line);
        v_HeadLine = mView.findViewById(R.id.v_head_line);

        mCancelText = mContext.getString(R.string.cancel);
        mConfirmText = mContext.getString(R.string.confirm);
        mTitle = mContext.getString(R.string.warm_reminder);
    }

    public TipConfirmDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TipConfirmDialog setMessageText(CharSequence message) {
        mMessage = message;
        return this;
    }

    public TipConfirmDialog setMessageGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    public TipConfirmDialog setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public TipConfirmDialog setNeedDismissWhenCancelOrConfirm(boolean needDismissWhenCancelOrConfirm) {
        mNeedDismissWhenCancelOrConfirm = needDismissWhenCancelOrConfirm;
        return this;
    }

    public TipConfirmDialog isDestroyOnDismiss(boolean destroyOnDismiss) {
        this.isDestroyOnDismiss = destroyOnDismiss;
        return this;
    }

    public TipConfirmDialog setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    public TipConfirmDialog showCancelButton(boolean show) {
        this.mShowCancelButton = show;
        return this;
    }

    public TipConfirmDialog setMyCanDismiss(boolean canDismiss) {
        setCancelable(canDismiss);
        return this;
    }

    public TipConfirmDialog build() {
        tvTitle.setText(mTitle);
        tvMessage.setText(mMessage);
        tvCancel.setText(mCancelText);
        tvConfirm.setText(mConfirmText);

        // Hiding the cancel button also hides v_line, the divider shown next to it.
        if (mShowCancelButton) {
            tvCancel.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        // A null or empty title hides both the title and its head line, so setTitle("") before
        // build gives a dialog with only the message.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
            v_HeadLine.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            v_HeadLine.setVisibility(View.VISIBLE);
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            // The listener runs before dismiss because dismiss may null both listeners when
            // isDestroyOnDismiss is true.
            if (mOnCancelListener != null) mOnCancelListener.onCancel();
            // With setNeedDismissWhenCancelOrConfirm(false) the dialog stays open and the caller
            // must dismiss it.
            if (mNeedDismissWhenCancelOrConfirm) dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (onConfirmListener != null) onConfirmListener.onConfirm();
            if (mNeedDismissWhenCancelOrConfirm) dismiss();
        }
    }

    public TipConfirmDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public TipConfirmDialog showDialog() {
        this.show();
        return this;
    }

    public TipConfirmDialog setmOnCancelListener(TipConfirmDialog.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
        return this;
    }

    //宿主Activity销毁时自动dismiss
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dismiss() {
        // When isDestroyOnDismiss is true the listeners are dropped and the observer is removed,
        // so if the dialog is shown again its buttons run no callbacks; pass false to keep them
        // for reuse.
        if (isDestroyOnDismiss) {
            if (mOnCancelListener != null) mOnCancelListener = null;
            if (onConfirmListener != null) onConfirmListener = null;
            mView = null;
            // AppCompatActivity is a FragmentActivity, so this matches the registration made in
            // init.
            if (mContext != null && mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().removeObserver(this);
            }
        }
        super.dismiss();
    }


    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Clears the default window background so only the inflated layout's own background is
            // drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent); //windowBackground
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 75% of the screen width, e.g. a 1080 px wide screen gives an 810 px dialog.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.75); //宽度为屏幕宽度的75%
            window.setAttributes(lp);
        }
    }

    /**
     * Called from the confirm button before any automatic dismiss.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }


    /**
     * Called only from the cancel button; back-key or outside-touch cancels go through Dialog's
     * own cancel handling and do not reach it.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
