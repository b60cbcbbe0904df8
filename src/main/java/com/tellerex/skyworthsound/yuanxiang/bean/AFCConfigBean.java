package com.tellerex.skyworthsound.yuanxiang.bean;

import java.io.Serializable;

/**
 * Each ear has its own AFC switch and its own GR switch, and all four start off.
 */
public class AFCConfigBean implements Serializable {
    public boolean _AFC_switch_L = false;
    public boolean _AFC_switch_R = false;
    public boolean _AFC_GR_switch_L = false;
    public boolean _AFC_GR_switch_R = false;
    /** Set once the config was read from the device. */
    public boolean isResult = false;
}
