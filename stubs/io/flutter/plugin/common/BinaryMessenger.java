// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (only classes from
// another version, the Flutter module bridge, use it). No Flutter engine runs here; an
// implementation passes byte messages between named channels.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
