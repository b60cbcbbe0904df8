/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.tellerex.skyworthsound.cyralix.event;

public class MessageEvent {

    public MessageEvent() {
    }
}
