/*
 * Copies an int array into a boxed list when built; a null array leaves it empty.
 */
package com.tellerex.skyworthsound.event;

import java.util.ArrayList;

public class HXG010MPOEvent {
    private ArrayList<Integer> mpos=new ArrayList<>();

    public HXG010MPOEvent(int[] mpo) {
        if (mpo != null) {
            for (int i : mpo) {
                mpos.add(i);
            }
        }
    }

    public ArrayList<Integer> getMPO() {
        return mpos;
    }

    /**
     * Replaces the list that getMPO returns with the array's values; null leaves it unchanged.
     */
    public void setMode(int[] mpo) {
        if (mpo != null){
            mpos.clear();
            for (int i : mpo) {
                mpos.add(i);
            }
        }
    }
}
