/*
 * Carries mode settings as mutable public fields: level and mode counts, the selected mode index,
 * three byte parameters, and per-side and global switches.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

public class HearModeConfigBean {
    public boolean isResult = false;
    public int _level_count = 0;
    public int _mode_count = 0;
    public int _mode_index = 0;

    /**
     * Named values 0, 1 and 2 that _mode_index can be compared with; no code in this class limits
     * _mode_index to them.
     */
    public static final int MODE_INDEX_00 = 0;
    public static final int MODE_INDEX_01 = 1;
    public static final int MODE_INDEX_02 = 2;

    public byte _B1 = 0;
    public byte _B2 = 0;
    public byte _B3 = 0;
    public boolean _LowCut_switch_L = true;
    public boolean _LowCut_switch_R = true;
    public byte _NR_Level;
    public boolean _NR_switch = true;
    public boolean _is_beamforming_switch_on = false;
    public boolean _is_AEA_switch_on = false;
    public boolean _is_showing_option = true;

    public boolean _MFA_switch_R;
    public boolean _MFA_switch_L;
}
