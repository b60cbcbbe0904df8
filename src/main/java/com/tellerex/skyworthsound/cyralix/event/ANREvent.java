/*
 * Holds a device port, a list of ANR integers and an enabled flag. The one-argument constructor
 * leaves the list empty and the flag false.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

import java.util.ArrayList;

public class ANREvent {

    public EnumDevicePort port;
    public ArrayList<Integer> ANR = new ArrayList<>();
    public boolean isEnabled = false;

    public EnumDevicePort getPort() {
        return port;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public ANREvent(EnumDevicePort port){
        this.port = port;
    }

    public ANREvent(EnumDevicePort port,ArrayList<Integer> ANR_list,boolean isEnabled){
        this.port = port;
        this.isEnabled = isEnabled;
        // A null list leaves ANR empty. Otherwise the elements are copied in, and the caller's
        // list itself is not kept.
        if (ANR_list != null){
            ANR.addAll(ANR_list);
        }
    }
}
