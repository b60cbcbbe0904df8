/*
 * An on/off flag with an int level; the constructor always replaces the defaults false and 1.
 */
package com.tellerex.skyworthsound.event;

public class NoiseReductionEvent {
    public boolean open=false;
    public int level=1;

    public NoiseReductionEvent(boolean open,int level) {
        this.open=open;
        this.level=level;
    }

    @Override
    public String toString() {
        return "open="+open+" level="+level;
    }
}
