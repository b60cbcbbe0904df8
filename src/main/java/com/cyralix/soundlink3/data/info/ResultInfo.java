/*
 * Carries the outcome of an operation: a success flag plus, depending on the constructor, int
 * data, a message, an object or an event name. dataList collects several data arrays through
 * AddInfo. Each constructor sets only its own fields and leaves the rest at Java defaults.
 */
package com.cyralix.soundlink3.data.info;

import java.util.ArrayList;

public class ResultInfo {
    public String event;
    public int[] data;
    public String message;
    public boolean isSuccess;
    /**
     * Changed by the event constructor or by direct assignment.
     */
    public int sleep = 1000;
    public Object object;
    public ArrayList<int[]> dataList;
    public int lastCommand;

    public ResultInfo() {
        this.event = "";
        this.dataList = new ArrayList<int[]>();
        this.isSuccess = false;
        // Only this constructor and the int[] one leave data non-null. The message constructors
        // leave it null.
        this.data = new int[0];
    }

    public ResultInfo(boolean isSuccess, String message) {
        this.event = "";
        this.dataList = new ArrayList<int[]>();
        this.isSuccess = isSuccess;
        this.message = message;
    }

    public ResultInfo(boolean isSuccess, String message, String event) {
        this.event = "";
        this.dataList = new ArrayList<int[]>();
        this.isSuccess = isSuccess;
        this.message = message;
        // event is assigned twice, and the parameter wins.
        this.event = event;
    }

    public ResultInfo(boolean isSuccess, String message, int lastCommand) {
        this.event = "";
        this.dataList = new ArrayList<int[]>();
        this.isSuccess = isSuccess;
        this.message = message;
        // lastCommand keeps its default of 0 with every other constructor.
        this.lastCommand = lastCommand;
    }

    public ResultInfo(boolean isSuccess, int[] data) {
        this.event = "";
        this.dataList = new ArrayList<int[]>();
        this.isSuccess = isSuccess;
        this.data = data;
        // The list is replaced, then holds this same array as its only element.
        this.dataList = new ArrayList<int[]>();
        this.dataList.add(this.data);

    }

    /**
     * Java overload resolution picks the more specific String or int[] constructor when the second
     * argument has that static type. This one is used only for other objects.
     */
    public ResultInfo(boolean isSuccess, Object object) {
        this.event = "";
        this.dataList = new ArrayList<int[]>();
        this.isSuccess = isSuccess;
        this.object = object;
    }

    /**
     * Always marks success, whatever the event.
     */
    public ResultInfo(String event, int sleep) {
        this.event = "";
        this.dataList = new ArrayList<int[]>();
        this.isSuccess = true;
        this.event = event;
        this.sleep = sleep;
    }

    public ResultInfo AddInfo(ResultInfo resultInfo) {

        // Adds only the other result's data array, not its dataList. A message-only result adds
        // null.
        this.dataList.add(resultInfo.data);
        return this;
    }

    public ResultInfo AddInfo(int[] data) {

        this.dataList.add(data);
        return this;
    }

    public int[] getData() {
        return this.data;
    }

    public ArrayList<int[]> getDataList() {
        return this.dataList;
    }

    public String getEvent() {
        return this.event;
    }

    public String getMessage() {
        return this.message;
    }

    public Object getObject() {
        return this.object;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public void setDataList(ArrayList<int[]> dataList) {
        this.dataList = dataList;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
