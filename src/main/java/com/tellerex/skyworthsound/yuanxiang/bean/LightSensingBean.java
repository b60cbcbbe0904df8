/*
 * Serializable holder of a single integer status value.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

import java.io.Serializable;

public class LightSensingBean implements Serializable {

    public int status;
}
