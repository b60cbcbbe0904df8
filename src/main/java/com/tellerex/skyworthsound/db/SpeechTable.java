/*
 * Holds the table and column names that DBAdapter uses to create SPEECH_TABLE and that callers
 * pass to its query and update methods.
 */
package com.tellerex.skyworthsound.db;

public class SpeechTable {
    public final static String DB_TABLE = "SPEECH_TABLE";
    public final static String id = "_id";
    public final static String title = "title";
    public final static String taskId = "taskId";
    public final static String speech_result = "speech_result";
    public final static String speechTime = "speechTime";
    public final static String createdTime = "createdTime";

}
