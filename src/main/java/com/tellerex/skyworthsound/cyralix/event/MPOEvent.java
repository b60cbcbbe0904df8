/*
 * Carries a device port and a list of MPO integers, copied in at construction and replaceable
 * later.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

import java.util.ArrayList;

public class MPOEvent {

    public EnumDevicePort port;

    public ArrayList<Integer> MPO = new ArrayList<>();
    public MPOEvent(EnumDevicePort port,ArrayList<Integer>MPO){
        this.port = port;
        if (MPO != null){
            this.MPO.addAll(MPO);
        }
    }

    /**
     * A null argument is ignored, so the old values stay.
     */
    public void setMPO(ArrayList<Integer> MPO){
        if (MPO != null){
            this.MPO.clear();
            this.MPO.addAll(MPO);
        }
    }

    /**
     * Returns the stored list itself, so any change the caller makes alters this event.
     */
    public ArrayList<Integer> getMPO(){
        return this.MPO;
    }
}
