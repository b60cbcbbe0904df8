/*
 * Wraps a mix mode bean that can be read or replaced after construction.
 */
package com.tellerex.skyworthsound.event;

import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean;

public class MixModeEvent {


    private MixModeBean mixModeBean;

    public MixModeEvent(MixModeBean mixModeBean) {
        this.mixModeBean = mixModeBean;
    }

    public MixModeBean getMixModeBean() {
        return mixModeBean;
    }

    /**
     * Replaces the wrapped bean; earlier references to the old bean are not changed.
     */
    public void setMixModeBean(MixModeBean mixModeBean) {
        this.mixModeBean = mixModeBean;
    }
}
