/*
 * Decodes a two-entry error reply into an EnumError, keyed by both entries as one 16-bit value,
 * and an EnumErrorGroup, keyed by the first entry alone; {0x02, 0x05} looks up error 0x0205 in
 * group 0x02.
 */
package com.cyralix.soundlink2.data.info;

import com.cyralix.soundlink2.data.enums.EnumError;
import com.cyralix.soundlink2.data.enums.EnumErrorGroup;

public class DataTransferForError {
    public static DataTransferForError GetInstance(int[] array) {
        if (array == null) return null;
        // Fewer than two entries yields null instead of an instance.
        if (array.length < 2) return null;
        DataTransferForError dataTransferForError = new DataTransferForError();
        dataTransferForError.error = EnumError.get(array[0] << 8 | array[1]);
        dataTransferForError.Group = EnumErrorGroup.get(array[0]);
        return dataTransferForError;
    }

    public DataTransferForError Clone() {
        DataTransferForError dataTransferForError = new DataTransferForError();
        dataTransferForError.error = error;
        dataTransferForError.Group = Group;
        return dataTransferForError;
    }

    public EnumError error;
    public EnumErrorGroup Group;

    @Override
    public String toString() {
        String string;
        // Any exception while building the text, such as a field left null, is caught, and its
        // message is returned instead.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("Group:" + Group.name());
            stringBuffer.append(", error:" + error.name());
            string = stringBuffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            string = ex.getMessage();
        }
        return string;
    }
}
