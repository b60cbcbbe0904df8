/*
 * A type with no instance state, only a shared string constant.
 */
package com.tellerex.skyworthsound.event;

public class AllReConnectEvent {
    public static final String DEMO="hello world";
}
