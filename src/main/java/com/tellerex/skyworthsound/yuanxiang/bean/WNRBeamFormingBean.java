/*
 * Holds three switch flags and one settings byte as public fields, all starting at false or 0.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

public class WNRBeamFormingBean {
    public boolean _is_beamforming_switch_on;
    public boolean _is_WNR_switch_on;
    public boolean _is_beamforming_mode_on;
    public byte _BEAMFORMING_SETTINGS_B1;
}
