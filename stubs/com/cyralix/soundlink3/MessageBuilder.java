// Stand-in for the Cyralix soundlink SDK's com.cyralix.soundlink3.MessageBuilder: starts a log message, as
// soundlink2's stand-in com.cyralix.soundlink2.MessageBuilder does, whose start it inherits.
package com.cyralix.soundlink3;

public class MessageBuilder extends com.cyralix.soundlink2.MessageBuilder {
}
