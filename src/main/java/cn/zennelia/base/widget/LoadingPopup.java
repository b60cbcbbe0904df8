/*
 * Shows a centered XPopup loading dialog built from the popup_loading layout, with an indicator
 * and a message line. The message is stored by setContent and written to the TextView by setup,
 * which runs both from setContent and once the popup's content views have been found.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zennelia.base.R;
import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopup extends CenterPopupView {
    private String content = "";
    private TextView tv_content;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    public LoadingPopup(Context context) {
        super(context);
    }

    public LoadingPopup(Context context, String content) {
        super(context);
        setContent(content);
    }

    public LoadingPopup setContent(String content) {
        // Null or empty text falls back to the global_loading string, so content is never null
        // after this call.
        if(TextUtils.isEmpty(content)){
            this.content = this.getContext().getString(R.string.global_loading);
        }else{
            this.content = content;
        }
        // Before initPopupContent has run, tv_content is still null and this call does nothing;
        // the stored text is applied later.
        setup();
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_loading;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_content = (TextView) findViewById(R.id.tv_content);
        avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.loading);
        // Applies text stored by an earlier setContent, such as the one made by the two-argument
        // constructor.
        setup();
    }

    protected void setup() {
        if (this.content != null && tv_content != null) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
