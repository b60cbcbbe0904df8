/*
 * Wraps a level volume configuration bean in a public, reassignable field.
 */
package com.tellerex.skyworthsound.event;

import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean;

public class LevelVolumeConfigEvent {

    public LevelVolumeConfigBean configBean;

    public LevelVolumeConfigEvent(LevelVolumeConfigBean configBean) {
        this.configBean = configBean;
    }

}
