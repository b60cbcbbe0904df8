/*
 * Holds the values decoded from, or to be written into, the manufacturer data area: format
 * version, audiogram values, a timestamp, a two-entry program index and a program sort value. The
 * array getters and setters pass the stored array references straight through, so callers share
 * them with this object. toString leaves out programSort.
 */
package com.cyralix.soundlink2.product.modules.mda;

import com.cyralix.soundlink2.MessageBuilder;

import java.util.Arrays;

public class AppInfo {
    private int version;
    /**
     * Four or five values when set from a parsed area; null stands for no audiogram, including an
     * all-zero one.
     */
    private int[] audioGram;
    private long time;
    private int[] programIndex;
    private int programSort;

    @Override
    public String toString() {
        return MessageBuilder.start("AppInfo{")
                .append("version=").append(version)
                .append(", audioGram=").append(Arrays.toString(audioGram))
                .append(", time=").append(time)
                .append(", programIndex=").append(Arrays.toString(programIndex))
                .append('}').toString();
    }

    public int[] getAudioGram() {
        return audioGram;
    }

    public int[] getProgramIndex() {
        return programIndex;
    }

    public int getProgramSort() {
        return programSort;
    }

    public long getTime() {
        return time;
    }

    public int getVersion() {
        return version;
    }

    public void setAudioGram(int[] audioGram) {
        this.audioGram = audioGram;
    }

    public void setProgramIndex(int[] programIndex) {
        this.programIndex = programIndex;
    }

    public void setProgramSort(int programSort) {
        this.programSort = programSort;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
