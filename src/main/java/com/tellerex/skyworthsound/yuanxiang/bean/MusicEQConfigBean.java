/*
 * Holds music EQ state for both sides: a global gain byte and a ten-entry band gain array per
 * side, plus stereo, on/off and DSP EQ switches.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

public class MusicEQConfigBean {
    public boolean _is_stereo = false;
    public boolean _is_switch_on = false;
    public byte _global_gain_l =0;
    public byte _global_gain_r =0;
    public byte[] _eq_gain_l = new byte[10];
    public byte[] _eq_gain_r = new byte[10];
    public boolean _is_dsp_eq_switch = false;
}
