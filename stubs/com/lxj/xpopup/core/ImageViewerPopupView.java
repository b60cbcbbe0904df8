// Stand-in for XPopup 2.x (com.lxj.xpopup): a full-screen viewer of one image, loaded by an
// XPopupImageLoader; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {

    private ImageView srcView;
    private Object url;
    private XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** This viewer has no save button, so there is nothing to show or hide. */
    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initPopupContent() {
        getPopupContentView().setBackgroundColor(Color.BLACK);
        // A plain ImageView, so unlike XPopup's viewer, which uses a zoomable PhotoView, this
        // stub's image cannot be pinched to zoom.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (srcView != null) {
            imageView.setImageDrawable(srcView.getDrawable());
        }
        imageView.setOnClickListener(v -> dismiss());
        getPopupContentView().addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageLoader != null && url != null) {
            imageLoader.loadImage(0, url, imageView);
        }
    }
}
