// Stand-in for the Cyralix soundlink SDK's com.cyralix.soundlink2.CommandLookup: finds a DSP command's
// table entry by the command's value.
package com.cyralix.soundlink2;

import com.cyralix.soundlink2.data.enums.EnumCmdDsp;

import java.util.Dictionary;

public class CommandLookup {

    public static <V> V find(EnumCmdDsp cmd, Dictionary<Integer, V> table) {
        return table == null || cmd == null ? null : table.get(cmd.getValue());
    }

    public static <V> V lookup(EnumCmdDsp cmd, Dictionary<Integer, V> table) {
        return find(cmd, table);
    }
}
