/*
 * Holds no fields; its type alone is the message.
 */
package com.tellerex.skyworthsound.event;

public class OTACheckEvent {
}
