/*
 * Holds ten integer readings for the right side, keyed by the numbers 64 through 12000 in their
 * names, set together through the constructor and one at a time through plain getters and setters.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

public class SpeakerReferenceRightBean {
    /**
     * The fields are private and can be reached only through the constructor and the accessors
     * below.
     */
    private int right64;
    private int right125;
    private int right250;
    private int right500;
    private int right1000;
    private int right2000;
    private int right4000;
    private int right6000;
    private int right8000;
    private int right12000;

    /**
     * The only constructor needs all ten values in ascending suffix order, so an instance cannot
     * be made without them. Every parameter is an int, so a swapped pair still compiles, and
     * callers must match this order.
     */
    public SpeakerReferenceRightBean(int right64, int right125, int right250, int right500,
                                     int right1000, int right2000, int right4000, int right6000,
                                     int right8000, int right12000) {
        // Each argument goes straight into the field of the same name, with no range check or
        // conversion.
        this.right64 = right64;
        this.right125 = right125;
        this.right250 = right250;
        this.right500 = right500;
        this.right1000 = right1000;
        this.right2000 = right2000;
        this.right4000 = right4000;
        this.right6000 = right6000;
        this.right8000 = right8000;
        this.right12000 = right12000;
    }

    /**
     * Accessors read and write the stored fields directly, and a setter can replace any single
     * value after construction.
     */
    public int getRight64() {
        return right64;
    }

    public void setRight64(int right64) {
        this.right64 = right64;
    }

    public int getRight125() {
        return right125;
    }

    public void setRight125(int right125) {
        this.right125 = right125;
    }

    public int getRight250() {
        return right250;
    }

    public void setRight250(int right250) {
        this.right250 = right250;
    }

    public int getRight500() {
        return right500;
    }

    public void setRight500(int right500) {
        this.right500 = right500;
    }

    public int getRight1000() {
        return right1000;
    }

    public void setRight1000(int right1000) {
        this.right1000 = right1000;
    }

    public int getRight2000() {
        return right2000;
    }

    public void setRight2000(int right2000) {
        this.right2000 = right2000;
    }

    public int getRight4000() {
        return right4000;
    }

    public void setRight4000(int right4000) {
        this.right4000 = right4000;
    }

    public int getRight6000() {
        return right6000;
    }

    public void setRight6000(int right6000) {
        this.right6000 = right6000;
    }

    public int getRight8000() {
        return right8000;
    }

    public void setRight8000(int right8000) {
        this.right8000 = right8000;
    }

    public int getRight12000() {
        return right12000;
    }

    public void setRight12000(int right12000) {
        this.right12000 = right12000;
    }
}
