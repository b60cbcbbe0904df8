/*
 * Holds ten integer readings for the left side, keyed by the numbers 64 through 12000 in their
 * names, set together through the constructor and one at a time through plain getters and setters.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

public class SpeakerReferenceLeftBean {
    /**
     * The fields are private and can be reached only through the constructor and the accessors
     * below.
     */
    private int left64;
    private int left125;
    private int left250;
    private int left500;
    private int left1000;
    private int left2000;
    private int left4000;
    private int left6000;
    private int left8000;
    private int left12000;

    /**
     * The only constructor needs all ten values in ascending suffix order, so an instance cannot
     * be made without them. Every parameter is an int, so a swapped pair still compiles, and
     * callers must match this order.
     */
    public SpeakerReferenceLeftBean(int left64, int left125, int left250,
                                    int left500, int left1000, int left2000,
                                    int left4000, int left6000, int left8000, int left12000) {
        // Each argument goes straight into the field of the same name, with no range check or
        // conversion.
        this.left64 = left64;
        this.left125 = left125;
        this.left250 = left250;
        this.left500 = left500;
        this.left1000 = left1000;
        this.left2000 = left2000;
        this.left4000 = left4000;
        this.left6000 = left6000;
        this.left8000 = left8000;
        this.left12000 = left12000;
    }

    /**
     * Accessors read and write the stored fields directly, and a setter can replace any single
     * value after construction.
     */
    public int getLeft64() {
        return left64;
    }

    public void setLeft64(int left64) {
        this.left64 = left64;
    }

    public int getLeft125() {
        return left125;
    }

    public void setLeft125(int left125) {
        this.left125 = left125;
    }

    public int getLeft250() {
        return left250;
    }

    public void setLeft250(int left250) {
        this.left250 = left250;
    }

    public int getLeft500() {
        return left500;
    }

    public void setLeft500(int left500) {
        this.left500 = left500;
    }

    public int getLeft1000() {
        return left1000;
    }

    public void setLeft1000(int left1000) {
        this.left1000 = left1000;
    }

    public int getLeft2000() {
        return left2000;
    }

    public void setLeft2000(int left2000) {
        this.left2000 = left2000;
    }

    public int getLeft4000() {
        return left4000;
    }

    public void setLeft4000(int left4000) {
        this.left4000 = left4000;
    }

    public int getLeft6000() {
        return left6000;
    }

    public void setLeft6000(int left6000) {
        this.left6000 = left6000;
    }

    public int getLeft8000() {
        return left8000;
    }

    public void setLeft8000(int left8000) {
        this.left8000 = left8000;
    }

    public int getLeft12000() {
        return left12000;
    }

    public void setLeft12000(int left12000) {
        this.left12000 = left12000;
    }
}
