/*
 * Copies an int array into a boxed list; a null array leaves it empty.
 */
package com.tellerex.skyworthsound.event;

import java.util.ArrayList;

public class HXG010EQEvent {
    private ArrayList<Integer> EQ=new ArrayList<>();

    public HXG010EQEvent(int[] eq) {
        if (eq != null) {
            for (int i : eq) {
                EQ.add(i);
            }
        }
    }

    public ArrayList<Integer> getEQ() {
        // Returns the live list, not a copy.
        return EQ;
    }

    public void setEQ(int[] eq) {
        // Null keeps the previous values; otherwise they are fully replaced.
        if (eq != null){
            EQ.clear();
            for (int i : eq) {
                EQ.add(i);
            }
        }
    }
}
