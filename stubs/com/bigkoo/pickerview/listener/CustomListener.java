// Stand-in for PickerView 4.1.9 (com.bigkoo.pickerview): lets the caller wire up its own picker
// layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
