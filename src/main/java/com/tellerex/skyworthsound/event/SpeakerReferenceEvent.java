/*
 * Wraps a speaker reference bean that can be read or replaced.
 */
package com.tellerex.skyworthsound.event;

import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean;

public class SpeakerReferenceEvent {

    private SpeakerReferenceBean bean;

    public SpeakerReferenceEvent(SpeakerReferenceBean bean) {
        this.bean = bean;
    }

    public SpeakerReferenceBean getBean() {
        return bean;
    }

    /**
     * Replaces the wrapped bean outright; nothing is merged.
     */
    public void setBean(SpeakerReferenceBean bean) {
        this.bean = bean;
    }
}
