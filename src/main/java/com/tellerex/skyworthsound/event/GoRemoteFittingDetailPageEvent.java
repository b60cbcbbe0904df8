/*
 * Holds three public strings, operateId, applyOrderId and model, which the constructor sets in
 * that order; none of them is checked for null.
 */
package com.tellerex.skyworthsound.event;

public class GoRemoteFittingDetailPageEvent {
    public String operateId;
    public String applyOrderId;
    public String model;

    public GoRemoteFittingDetailPageEvent(String operateId, String applyOrderId, String model) {
        this.operateId = operateId;
        this.applyOrderId = applyOrderId;
        this.model = model;
    }
}
