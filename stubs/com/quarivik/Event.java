// Stand-in for the ark hearing-aid SDK's com.quarivik.Event (the SDK's native peers are missing; the
// tree holds only ProductManager). One device event: its type and its JSON data ({"Event":[{"DeviceID":...}, {...}]}).
package com.quarivik;

public class Event {
    private final EventType type;
    private final String data;

    public Event(EventType type, String data) {
        this.type = type;
        this.data = data;
    }

    public EventType getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
