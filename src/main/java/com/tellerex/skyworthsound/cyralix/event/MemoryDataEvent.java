/*
 * Carries a device port with four integer lists, HLG, MLG, LLG and EQ, each filled by copying its
 * argument.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

import java.util.ArrayList;

public class MemoryDataEvent {
    public EnumDevicePort port;

    public ArrayList<Integer> EQ = new ArrayList<>();

    public ArrayList<Integer> HLG = new ArrayList<>();

    public ArrayList<Integer> MLG = new ArrayList<>();

    public ArrayList<Integer> LLG = new ArrayList<>();

    /**
     * A null argument leaves its list empty rather than null, so readers can always iterate all
     * four lists.
     */
    public MemoryDataEvent(EnumDevicePort port,ArrayList<Integer> hlg,ArrayList<Integer> mlg,ArrayList<Integer> llg,ArrayList<Integer> eq){
        this.port = port;
        if (hlg != null){
            this.HLG.addAll(hlg);
        }

        if (mlg != null){
            this.MLG.addAll(mlg);
        }

        if (llg != null){
            this.LLG.addAll(llg);
        }
        if (eq != null){
            this.EQ.addAll(eq);
        }
    }

    /**
     * Replaces only the contents of EQ and leaves the other three lists untouched. A null argument
     * leaves EQ unchanged.
     */
    public void setEQ(ArrayList<Integer> eq){
        if (eq != null){
            this.EQ.clear();
            this.EQ.addAll(eq);
        }
    }

}
