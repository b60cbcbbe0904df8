/*
 * Carries a notification bean, a read-point flag, or both, depending on which constructor is used.
 */
package com.tellerex.skyworthsound.event;

import com.tellerex.skyworthsound.http.bean.NotificationBean;

public class NotificationEvent {

    private NotificationBean bean;
    private boolean isShowReadPoint;
    /**
     * Leaves bean null, so getBean returns null for events built this way.
     */
    public NotificationEvent(boolean isShowReadPoint){
        this.isShowReadPoint=isShowReadPoint;
    }
    /**
     * Leaves isShowReadPoint at false.
     */
    public NotificationEvent(NotificationBean bean){
        this.bean=bean;
    }

    public NotificationEvent(NotificationBean bean, boolean isRead) {
        this.bean = bean;
        this.isShowReadPoint = isRead;
    }

    public NotificationBean getBean() {
        return bean;
    }

    public void setBean(NotificationBean bean) {
        this.bean = bean;
    }

    public boolean isShowReadPoint() {
        return isShowReadPoint;
    }

    /**
     * Writes the same flag that isShowReadPoint returns.
     */
    public void setRead(boolean read) {
        isShowReadPoint = read;
    }
}
