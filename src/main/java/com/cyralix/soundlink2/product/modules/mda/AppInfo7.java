/*
 * Holds a version and the save times decoded from a second data area; savaTimeLength fixes how
 * many four-byte timestamps are read. The getter returns the stored array itself, and toString
 * labels the output "AppInfo{".
 */
package com.cyralix.soundlink2.product.modules.mda;

import com.cyralix.soundlink2.MessageBuilder;

import java.util.Arrays;

public class AppInfo7 {
    private int version;
    private long[] savaTime;
    public static int savaTimeLength = 5;

    @Override
    public String toString() {
        return MessageBuilder.start("AppInfo{")
                .append("version=").append(version)
                .append(", savaTime=").append(Arrays.toString(savaTime))
                .append('}').toString();
    }

    public long[] getSavaTime() {
        return savaTime;
    }

    public int getVersion() {
        return version;
    }

    public void setSavaTime(long[] savaTime) {
        this.savaTime = savaTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
