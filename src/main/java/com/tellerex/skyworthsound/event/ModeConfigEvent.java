/*
 * Wraps a mode configuration bean in a public field.
 */
package com.tellerex.skyworthsound.event;

import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean;

public class ModeConfigEvent {

    public HearModeConfigBean configBean;

    public ModeConfigEvent(HearModeConfigBean configBean) {
        this.configBean = configBean;
    }
}
