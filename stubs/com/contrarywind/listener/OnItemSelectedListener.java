// Stand-in for PickerView 4.1.9's WheelView (com.contrarywind): told when a wheel comes to rest on
// an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
