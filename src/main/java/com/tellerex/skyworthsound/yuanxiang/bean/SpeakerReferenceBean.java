/*
 * Serializable value holder for twenty integer readings, ten per side, keyed by the numbers 64
 * through 12000 in their names. It offers a no-argument constructor, a full constructor and a
 * getter and setter for every field. Nothing ties the two sides together, so each value is read
 * and written on its own.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

import java.io.Serializable;

public class SpeakerReferenceBean implements Serializable {
    /**
     * The ten left fields use the same ten suffixes as the right fields below, in ascending order.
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
     * Leaves every reading at 0, so a caller using this constructor has to fill each field through
     * its setter before the bean holds real values.
     */
    public SpeakerReferenceBean() {
    }

    /**
     * Takes all ten left values first, then all ten right values, each in ascending suffix order.
     * Every parameter is an int, so swapping two arguments still compiles, and call sites must
     * follow this order exactly.
     */
    public SpeakerReferenceBean(int left64, int left125, int left250, int left500,
                                int left1000, int left2000, int left4000, int left6000,
                                int left8000, int left12000, int right64, int right125,
                                int right250, int right500, int right1000, int right2000,
                                int right4000, int right6000, int right8000, int right12000) {
        // Assignments follow the parameter list, and each parameter is copied straight into the
        // field of the same name.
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
        // From here the right-side parameters fill the right-side fields.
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
     * Getters and setters read and write the field directly, with no range check and no
     * conversion.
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

    /**
     * The right-side accessors start here and repeat the left-side pattern with the same suffixes.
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

    /**
     * Last accessor pair. No method in this class returns the readings as an array or splits them
     * by side, so callers read the fields one by one.
     */
    public int getRight12000() {
        return right12000;
    }

    public void setRight12000(int right12000) {
        this.right12000 = right12000;
    }
}
