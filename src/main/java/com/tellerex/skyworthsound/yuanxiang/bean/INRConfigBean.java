package com.tellerex.skyworthsound.yuanxiang.bean;

import java.io.Serializable;

/**
 * Nothing is initialized here, so both switches start off and every gain, insensitivity and index
 * starts at 0 until set.
 */
public class INRConfigBean implements Serializable {
    public boolean _INR_switch_L;
    public boolean _INR_switch_R;
    public int _INR_gain_L;
    public int _INR_gain_R;
    public int _INR_insensitivity_L;
    public int _INR_insensitivity_R;
    public int _INR_gain_index_L;
    public int _INR_gain_index_R;
    /** Set once the config was read from the device. */
    public boolean isResult;
}
