/*
 * Holds one record: int settings with defaults, participant, age, gender and device strings, nine
 * ac doubles, four bc doubles and a double output array. setParams fills the ac and bc fields from
 * one nine-value list. toString renders every field except participant as one space-separated line
 * and labels the output entries by frequency when the array is long enough. Setters store whatever
 * they receive and getters return it unchanged; nothing validates a value.
 */
package com.tellerex.skyworthsound.nl2;

import java.util.ArrayList;

public class Item {
    /**
     * These defaults hold until a setter runs; nothing resets them afterward.
     */
    private int WBCT=52;
    private int bandwidth=0;
    private int selection=0;
    private int haType=3;

    private int direction=0;

    private String participant;
    private String age;

    private int birthday=2010120101;

    private int level=65;
    private String gender;
    private int channels=4;
    private String device;

    private int limiting=0;
    private int compSpeed=1;
    private int mic=1;

    /**
     * Every ac and bc field starts at 0.0 until it is set, either one at a time or through
     * setParams.
     */
    private double ac250;
    private double ac500;
    private double ac1000;
    private double ac1500;
    private double ac2000;
    private double ac3000;
    private double ac4000;
    private double ac6000;
    private double ac8000;

    private double bc500;
    private double bc1000;
    private double bc2000;
    private double bc4000;

    /**
     * Stays null until setOutput runs; toString handles a null array and a short one.
     */
    private double[] output;

    /**
     * These setters store any int, and no range is checked.
     */
    public void setWBCT(int WBCT) {
        this.WBCT = WBCT;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setHaType(int haType) {
        this.haType = haType;
    }

    public int getWBCT() {
        return WBCT;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public int getSelection() {
        return selection;
    }

    public int getHaType() {
        return haType;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getMic() {
        return mic;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }

    public int getCompSpeed() {
        return compSpeed;
    }

    public void setCompSpeed(int compSpeed) {
        this.compSpeed = compSpeed;
    }

    public int getLimiting() {
        return limiting;
    }

    public void setLimiting(int limiting) {
        this.limiting = limiting;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDevice() {
        return device;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public double getAc250() {
        return ac250;
    }

    public void setAc250(double ac250) {
        this.ac250 = ac250;
    }

    public double getAc500() {
        return ac500;
    }

    public void setAc500(double ac500) {
        this.ac500 = ac500;
    }

    public double getAc1000() {
        return ac1000;
    }

    public void setAc1000(double ac1000) {
        this.ac1000 = ac1000;
    }

    public double getAc1500() {
        return ac1500;
    }

    public void setAc1500(double ac1500) {
        this.ac1500 = ac1500;
    }

    public double getAc2000() {
        return ac2000;
    }

    public void setAc2000(double ac2000) {
        this.ac2000 = ac2000;
    }

    public double getAc3000() {
        return ac3000;
    }

    public void setAc3000(double ac3000) {
        this.ac3000 = ac3000;
    }

    public double getAc4000() {
        return ac4000;
    }

    public void setAc4000(double ac4000) {
        this.ac4000 = ac4000;
    }

    public double getAc6000() {
        return ac6000;
    }

    public void setAc6000(double ac6000) {
        this.ac6000 = ac6000;
    }

    public double getAc8000() {
        return ac8000;
    }

    public void setAc8000(double ac8000) {
        this.ac8000 = ac8000;
    }

    public double getBc500() {
        return bc500;
    }

    public void setBc500(double bc500) {
        this.bc500 = bc500;
    }

    public double getBc1000() {
        return bc1000;
    }

    public void setBc1000(double bc1000) {
        this.bc1000 = bc1000;
    }

    public double getBc2000() {
        return bc2000;
    }

    public void setBc2000(double bc2000) {
        this.bc2000 = bc2000;
    }

    public double getBc4000() {
        return bc4000;
    }

    public void setBc4000(double bc4000) {
        this.bc4000 = bc4000;
    }

    /**
     * Returns the stored array itself, so writes through it change this record.
     */
    public double[] getOutput() {
        return output;
    }

    /**
     * Keeps the caller's array reference without copying it, so the caller's later edits show up
     * here.
     */
    public void setOutput(double[] output) {
        this.output = output;
    }

    @Override
    public String toString() {
        // Each part is appended as name=value followed by a space. Participant is never included.
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("age="+age+" ");
        stringBuffer.append("gender="+gender+" ");

        stringBuffer.append("compSpeed="+compSpeed+" ");
        stringBuffer.append("level="+level+" ");
        stringBuffer.append("device="+device+" ");
        stringBuffer.append("channels="+channels+" ");
        stringBuffer.append("limiting="+limiting+" ");
        stringBuffer.append("mic="+mic+" ");
        stringBuffer.append("direction="+direction+" ");
        stringBuffer.append("WBCT="+WBCT+" ");
        stringBuffer.append("bandwidth="+bandwidth+" ");
        stringBuffer.append("selection="+selection+" ");
        stringBuffer.append("haType="+haType+" ");
        stringBuffer.append("birthday="+birthday+" ");
        stringBuffer.append("ac250="+ac250+" ");
        stringBuffer.append("ac500="+ac500+" ");
        stringBuffer.append("ac1000="+ac1000+" ");
        stringBuffer.append("ac1500="+ac1500+" ");
        stringBuffer.append("ac2000="+ac2000+" ");
        stringBuffer.append("ac3000="+ac3000+" ");
        stringBuffer.append("ac4000="+ac4000+" ");
        stringBuffer.append("ac6000="+ac6000+" ");
        stringBuffer.append("ac8000="+ac8000+" ");
        stringBuffer.append("bc500="+bc500+" ");
        stringBuffer.append("bc1000="+bc1000+" ");
        stringBuffer.append("bc2000="+bc2000+" ");
        stringBuffer.append("bc4000="+bc4000+" ");
        // The labels need 19 entries, indices 0 through 18, which is why the test is length>18.
        // Entries past index 18 are not printed.
        if (output!=null&& output.length>18) {
            stringBuffer.append("125Hz=" + output[0] + " ");
            stringBuffer.append("160Hz=" + output[1] + " ");
            stringBuffer.append("200Hz=" + output[2] + " ");
            stringBuffer.append("250Hz=" + output[3] + " ");
            stringBuffer.append("325Hz=" + output[4] + " ");
            stringBuffer.append("400Hz=" + output[5] + " ");
            stringBuffer.append("500Hz=" + output[6] + " ");
            stringBuffer.append("630Hz=" + output[7] + " ");
            stringBuffer.append("800Hz=" + output[8] + " ");
            stringBuffer.append("1000Hz=" + output[9] + " ");
            stringBuffer.append("1250Hz=" + output[10] + " ");
            stringBuffer.append("1600Hz=" + output[11] + " ");
            stringBuffer.append("2000Hz=" + output[12] + " ");
            stringBuffer.append("2500Hz=" + output[13] + " ");
            stringBuffer.append("3150Hz=" + output[14] + " ");
            stringBuffer.append("4000Hz=" + output[15] + " ");
            stringBuffer.append("5000Hz=" + output[16] + " ");
            stringBuffer.append("6300Hz=" + output[17] + " ");
            stringBuffer.append("8000Hz=" + output[18] + " ");

        }else if (output!=null){
            // An array of zero to 18 entries prints only its length, under a Chinese label.
            stringBuffer.append("输出长度 = "+output.length);
        }else{
            // A null output prints a fixed marker instead of throwing.
            stringBuffer.append("output =null ");
        }

        return stringBuffer.toString();
    }

    /**
     * Expects at least nine values in ac order, 250 through 8000. A null or shorter list is
     * ignored and every field stays as it was, and entries past index 8 are never read.
     */
    public void setParams(ArrayList<Integer> param) {
        if (param != null&& param.size()>=9) {
            // Each Integer is unboxed and widened to double, so a null element throws
            // NullPointerException partway through and leaves the earlier fields already set.
            setAc250(param.get(0));
            setAc500(param.get(1));
            setAc1000(param.get(2));
            setAc1500(param.get(3));
            setAc2000(param.get(4));
            setAc3000(param.get(5));
            setAc4000(param.get(6));
            setAc6000(param.get(7));
            setAc8000(param.get(8));

            // The bc fields reuse the ac entries with matching numbers: index 1 goes to bc500, 2
            // to bc1000, 4 to bc2000 and 6 to bc4000. For example, the list
            // 10,20,30,40,50,60,70,80,90 gives bc500=20, bc1000=30, bc2000=50 and bc4000=70.
            setBc500(param.get(1));
            setBc1000(param.get(2));
            setBc2000(param.get(4));
            setBc4000(param.get(6));
        }
    }
}
