// Stand-in for the ark hearing-aid SDK's com.quarivik.EventHandler (the SDK's native peers are missing; the
// tree holds only ProductManager). A queue of device events; getEvent waits for the next one.
package com.quarivik;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventHandler {
    private final BlockingQueue<Event> events = new LinkedBlockingQueue<>();

    public void postEvent(Event event) {
        events.add(event);
    }

    public Event getEvent() throws ArkException {
        try {
            return events.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ArkException("interrupted while waiting for an event");
        }
    }
}
