package com.tellerex.skyworthsound.event;

/**
 * Asks the main screen to report the push device token after a sign-in.
 */
public class UploadDeviceTokenEvent {
}
