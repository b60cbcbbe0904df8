/*
 * Copies an int array into a boxed list once, when built, and leaves it empty on null. There is no
 * setter, but getInflectionPoint returns the live list, which callers can still change.
 */
package com.tellerex.skyworthsound.event;

import java.util.ArrayList;

public class HXG010InflectionPointEvent {
    private ArrayList<Integer> inflectionPoint=new ArrayList<>();

    public HXG010InflectionPointEvent(int[] inflection) {
        if (inflection != null) {
            for (int i : inflection) {
                inflectionPoint.add(i);
            }
        }
    }

    public ArrayList<Integer> getInflectionPoint() {
        return inflectionPoint;
    }

}
