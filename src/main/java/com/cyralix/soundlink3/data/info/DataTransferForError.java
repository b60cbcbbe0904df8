/*
 * Decodes a two-entry error reply: the first entry selects the error group, and both entries
 * together form the error code. Clone copies both enum references into a new holder. toString
 * reports both names.
 */
package com.cyralix.soundlink3.data.info;

import com.cyralix.soundlink3.data.enums.EnumError;
import com.cyralix.soundlink3.data.enums.EnumErrorGroup;

public class DataTransferForError {
    public EnumError error;
    public EnumErrorGroup Group;

    public static DataTransferForError GetInstance(int[] receiveData) {
        if (receiveData == null) return null;
        if (receiveData.length < 2) return null;
        DataTransferForError dataTransferForError = new DataTransferForError();
        // Entries are assumed to be 0 to 255. For example [0x01, 0x02] gives code 0x0102 and group
        // 0x01.
        int _error = (receiveData[0] << 8) | (receiveData[1]);
        dataTransferForError.error = EnumError.get(_error);
        dataTransferForError.Group = EnumErrorGroup.get(receiveData[0]);
        return dataTransferForError;
    }

    public DataTransferForError Clone() {
        DataTransferForError dataTransferForError = new DataTransferForError();
        dataTransferForError.error = this.error;
        dataTransferForError.Group = this.Group;
        return dataTransferForError;
    }

    @Override
    public String toString() {
        // If either field is null, the NullPointerException is caught and its message is returned.
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("Group:" + this.Group.name());
            buffer.append(", error:" + this.error.name());
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

}
