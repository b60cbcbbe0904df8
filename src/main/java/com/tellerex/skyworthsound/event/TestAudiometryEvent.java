/*
 * Carries four integer audiometry values. They are stored exactly as given, with no unit
 * conversion or range check between them.
 */
package com.tellerex.skyworthsound.event;

public class TestAudiometryEvent {


    /**
     * The fields are public as well as reachable through getters and setters, so both routes read
     * and write the same values.
     */
    public int dBHL;
    public int dBSPL;

    public int maxdBHL;
    public int dBFS;


    public TestAudiometryEvent(int dBHL, int dBSPL, int maxdBHL, int dBFS) {
        this.dBHL = dBHL;
        this.dBSPL = dBSPL;
        this.maxdBHL = maxdBHL;
        this.dBFS = dBFS;
    }

    public int getdBHL() {
        return dBHL;
    }

    public void setdBHL(int dBHL) {
        this.dBHL = dBHL;
    }

    public int getdBSPL() {
        return dBSPL;
    }

    public void setdBSPL(int dBSPL) {
        this.dBSPL = dBSPL;
    }

    public int getMaxdBHL() {
        return maxdBHL;
    }

    public void setMaxdBHL(int maxdBHL) {
        this.maxdBHL = maxdBHL;
    }

    public int getdBFS() {
        return dBFS;
    }

    public void setdBFS(int dBFS) {
        this.dBFS = dBFS;
    }
}
