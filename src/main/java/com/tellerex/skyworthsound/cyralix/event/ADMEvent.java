/*
 * Carries a device port with an ADM number and records whether that number is 180.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class ADMEvent {

    public EnumDevicePort port;
    public int ADM_num;
    public boolean is180 = true;

    public ADMEvent(EnumDevicePort port,int ADM_num){
        this.port = port;
        this.ADM_num = ADM_num;
        // This overrides the true default, so 90 gives false and only 180 gives true.
        if (ADM_num == 180){
            is180 = true;
        }else {
            is180 = false;
        }
    }
}
