/*
 * Copies an int array into a boxed list when built; a null array leaves the list empty.
 */
package com.tellerex.skyworthsound.event;

import java.util.ArrayList;

public class HXG010CompressEvent {
    private ArrayList<Integer> Compress=new ArrayList<>();

    public HXG010CompressEvent(int[] compress) {
        if (compress != null) {
            for (int i : compress) {
                Compress.add(i);
            }
        }
    }

    public ArrayList<Integer> getCompress() {
        // Returns the live list, so a receiver's edits change this event.
        return Compress;
    }

    public void setCompress(int[] compress) {
        // A null array is ignored and the old values are kept, not cleared.
        if (compress != null){
            Compress.clear();
            for (int i : compress) {
                Compress.add(i);
            }
        }
    }
}
