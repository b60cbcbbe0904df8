/*
 * Carries one DataText as an event object. The field is public and can be replaced after
 * construction.
 */
package com.tellerex.skyworthsound.ui.test;

public class DataTextEvent {

    public DataText dataText;

    public DataTextEvent(DataText dataText) {
        this.dataText = dataText;
    }

    public DataText getDataText() {
        return dataText;
    }

    public void setDataText(DataText dataText) {
        this.dataText = dataText;
    }
}
