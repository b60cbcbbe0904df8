// Stand-in for XPopup 2.x (com.lxj.xpopup): loads the image that the image viewer shows.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {

    void loadImage(int position, Object uri, ImageView imageView);
}
