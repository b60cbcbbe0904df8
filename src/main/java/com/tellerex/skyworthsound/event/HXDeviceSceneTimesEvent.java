/*
 * Holds two four-slot arrays of counts, one per side. clear zeroes them, and checkData reports
 * whether every slot has been filled with a nonzero value.
 */
package com.tellerex.skyworthsound.event;

import java.io.Serializable;

public class HXDeviceSceneTimesEvent implements Serializable {
    public int[] leftTimes = new int[4];
    public int[] rightTimes = new int[4];

    /**
     * After this, checkData returns false until all eight slots are set again.
     */
    public void clear() {
        for (int i = 0; i < 4; i++) {
            leftTimes[i] = 0;
        }

        for (int i = 0; i < 4; i++) {
            rightTimes[i] = 0;
        }
    }

    /**
     * Returns true only when all eight entries are nonzero. For example, leftTimes {3,1,2,0}
     * returns false at the fourth left slot before any right slot is checked.
     */
    public boolean checkData() {
        for (int i = 0; i < 4; i++) {
            if (leftTimes[i] == 0) {
                return false;
            }
        }

        for (int i = 0; i < 4; i++) {
            if (rightTimes[i] == 0) {
                return false;
            }
        }

        return true;
    }
}
