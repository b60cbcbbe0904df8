/*
 * Carries the outcome of one operation: a success flag plus whichever of data, message, object,
 * event name and wait time the chosen constructor fills. dataList gathers several encoded frames,
 * so one result can hold a command followed by extra requests appended through AddInfo.
 */
package com.cyralix.soundlink2.data.info;

import java.util.ArrayList;

/**
 * 运行结果
 */
public class ResultInfo {
    public int[] data;

    public boolean isSuccess;
    public String message;

    public Object object;

    public int lastCommand;
    /**
     * 默认等待时间
     */
    public int sleep = 1000;
    public String event = "";

    public ArrayList<int[]> dataList = new ArrayList<>();

    /**
     * Only this constructor and the (boolean, int[]) one set data; the others leave it null.
     */
    public ResultInfo() {
        isSuccess = false;
        data = new int[] { };
    }

    public ResultInfo(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    public ResultInfo(boolean isSuccess, String message, String event) {
        this.isSuccess = isSuccess;
        this.message = message;
        this.event = event;
    }

    public ResultInfo(String event, int sleep) {
        this.isSuccess = true;
        this.event = event;
        this.sleep = sleep;
    }

    public ResultInfo(boolean isSuccess, int[] data) {
        this.isSuccess = isSuccess;
        this.data = data;
        // The data array becomes the first element of dataList, so a later AddInfo places its
        // frame second.
        this.dataList.add(this.data);
    }

    public ResultInfo(boolean isSuccess, Object object) {
        this.isSuccess = isSuccess;
        this.object = object;
    }

    /**
     * lastCommand is set only here; the other constructors leave it at 0.
     */
    public ResultInfo(boolean isSuccess, String message, int lastCommand) {
        this.isSuccess = isSuccess;
        this.message = message;
        this.lastCommand = lastCommand;
    }


    /**
     * 添加结果数据集
     */
    public ResultInfo AddInfo(ResultInfo resultInfo) {
        // Adds the other result's data field, which is null when that result was built without
        // data, and returns this so calls can be chained.
        this.dataList.add(resultInfo.data);
        return this;
    }

    /**
     * 添加结果数据集
     */
    public ResultInfo AddInfo(int[] data) {
        this.dataList.add(data);
        return this;
    }

    public int[] getData() {
        return data;
    }

    public ArrayList<int[]> getDataList() {
        return dataList;
    }

    public String getEvent() {
        return event;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    public boolean isSuccess() {
        return isSuccess;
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

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
