/*
 * Serializable table of per-side user EQ values: an eighteen-entry int array per side, separate
 * 250 and 750 fields per side, per-side switches and a support flag, all public and mutable.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

import java.io.Serializable;

public class UserEQTableBean implements Serializable {

    public int _eq_l_250;
    public int _eq_l_750;
    public int _eq_r_250;
    public int _eq_r_750;
    public int[] _eq_l = new int[18];
    public int[] _eq_r = new int[18];
    public boolean _User_EQ_Switch_L = false;
    public boolean _User_EQ_Switch_R = false;
    public boolean _is_support_250_270 = false;
}
