// Stand-in for the Cyralix soundlink SDK's com.cyralix.soundlink3.MessageBuilder: starts a log message.
package com.cyralix.soundlink3;

public class MessageBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
