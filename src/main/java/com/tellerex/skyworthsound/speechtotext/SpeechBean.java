/*
 * Serializable record of one speech-to-text entry, listed by SpeechhistoryAdapter. Every field
 * starts at 0 or an empty string rather than null, and toString joins them all into one line.
 */
package com.tellerex.skyworthsound.speechtotext;

import java.io.Serializable;

public class SpeechBean implements Serializable{
    public int id=0;
    public String title="";
    public String taskId="";
    public String speech_result="";
    public String createdTime="";
    public String speechTime="";
    @Override
    public String toString() {
        return "title="+title
                + " id = "+id
                + " taskId="+taskId
                + " speech_result="+speech_result
                + " createdTime="+createdTime
                + " speechTime="+speechTime;
    }
}
