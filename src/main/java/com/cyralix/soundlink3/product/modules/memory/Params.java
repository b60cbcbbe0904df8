/*
 * Keeps one adjustable numeric setting together with its bounds and a reset value. Callers change
 * the value through SetValue, which keeps it inside min and max, and restore it with reset.
 */
package com.cyralix.soundlink3.product.modules.memory;

public class Params {
    public int index;
    public String name;
    public double value;
    public double min;
    public double max;
    public double defaultValue; //defaultValue  to reset
    public String description;


    public Params(int index, double value, double min, double max, double defaultValue){
        this.index=index;
        this.value=value;
        this.min=min;
        this.max=max;
        this.defaultValue=defaultValue;
    }

    public Params(int index){
        this.index=index;
    }


    /**
     * Unlike the other full constructors, this one takes no index, so index stays 0. It also uses
     * the starting value as defaultValue, so reset later returns to it.
     */
    public Params(String name, String desc, int min, int max, int value) {
        this.name=name;
        this.value=value;
        this.description=desc;
        this.min=min;
        this.max=max;
        this.defaultValue=value;
    }

    public Params(){

    }



    public Params(int index, String name,double value, double min, double max, double defaultValue){
        this.index=index;
        this.name=name;
        this.value=value;
        this.min=min;
        this.max=max;
        this.defaultValue=defaultValue;
    }


    /**
     * Copies every field into a new instance, so changing the copy's value or bounds leaves this
     * one unchanged.
     */
    public Params Clone(){
        Params params=new Params();
        params.index=index;
        params.name=name;
        params.value=value;
        params.min=min;
        params.max=max;
        params.defaultValue=defaultValue;
        params.description=description;
        return params;
    }

    /**
     * Clamps out-of-range input and reports it. With min 0 and max 10, SetValue(12) stores 10 and
     * returns false, SetValue(-3) stores 0 and returns false, and SetValue(5) stores 5 and returns
     * true.
     */
    public boolean SetValue(double newValue) {
        if(newValue>max){
            value=max;
            return false;
        }else if(newValue<min){
            value=min;
            return false;
        }else{
            value=newValue;
            return true;
        }
    }

    public void reset() {
        value=defaultValue;
    }

}
