/*
 * Shows a list of strings on a non-cyclic wheel in a dialog anchored to the bottom, each label
 * followed by a space and a unit. When OK is pressed, it hands the chosen index and its raw value
 * back through ListSelectDialogCallBack. The data, unit, starting index and callback come in
 * through the constructor and are read only when the view is created.
 */
package com.tellerex.skyworthsound.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.tellerex.skyworthsound.R;

import java.util.LinkedList;
import java.util.List;

public class ListSelectDialog extends BaseDialogFragment {

    private View view;
    private List<String> list = new LinkedList<>();
    private List<String> dataList = new LinkedList<>();
    private WheelView wheelView;
    private TextView cancelBtn;
    private TextView okBtn;
    private String unit;
    private int currentItem;
    private ArrayWheelAdapter<String> adapter;
    private ListSelectDialogCallBack callBack;

    /**
     * Leaves the data list empty and the callback null, so pressing OK only dismisses the dialog.
     */
    public ListSelectDialog() {
    }

    public ListSelectDialog(List<String> dataList, int currentItem, ListSelectDialogCallBack callBack) {
        this.dataList = dataList;
        // An empty unit still produces labels with a trailing space.
        this.unit = "";
        this.currentItem = currentItem;
        this.callBack = callBack;
    }
    public ListSelectDialog(List<String> dataList, String unit,int currentItem, ListSelectDialogCallBack callBack) {
        this.dataList = dataList;
        this.unit = unit;
        this.currentItem = currentItem;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setThemeAction(Gravity.BOTTOM);
        view = inflater.inflate(R.layout.dialog_list_select, null);
        cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
        okBtn = (TextView) view.findViewById(R.id.tv_ok);
        wheelView = (WheelView) view.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        wheelView.setTextSize(30);
        wheelView.setLineSpacingMultiplier(1.6f);
        wheelView.setDividerColor(getActivity().getColor(R.color.white));
        // The starting index comes from the constructor; this line sets it before the adapter is
        // attached.
        wheelView.setCurrentItem(currentItem);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    // Passes the raw dataList entry for the wheel's index, not the label with the
                    // unit, and passes the unit separately.
                    callBack.onClickItem(wheelView.getCurrentItem(),dataList.get(wheelView.getCurrentItem()),unit);
                }
                dismiss();
            }
        });
        // The list is cleared first so creating the view again does not append the labels twice.
        list.clear();
        for(int i =0;i<dataList.size();i++){
            list.add(dataList.get(i) + " " + unit);
        }

        adapter = new ArrayWheelAdapter<>(list);
        wheelView.setAdapter(adapter);
        return view;
    }

    public interface ListSelectDialogCallBack{
        void onClickItem(int position,String currentVal,String unit);
    }
}
