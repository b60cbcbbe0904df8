/*
 * Empty base type that the event classes extend, with no state of its own.
 */
package com.cyralix.soundlink3.event;

public class BasicEvent {
}
