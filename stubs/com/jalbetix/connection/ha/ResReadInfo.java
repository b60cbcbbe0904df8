// Stand-in for the jalbetix SDK's com.jalbetix.connection.ha.ResReadInfo: one command waiting for its
// reply. A reply matches when its bytes at match_seq equal match_data.
package com.jalbetix.connection.ha;

import java.util.List;

public class ResReadInfo {
    public int[] match_seq;
    public byte[] match_data;
    public long start = System.currentTimeMillis();
    public volatile byte[] result;

    /** True (and result set) when one of the frames is this command's reply. */
    public boolean isOK(List<byte[]> frames) {
        for (byte[] frame : frames) {
            if (matches(frame)) {
                result = frame;
                return true;
            }
        }
        return false;
    }

    private boolean matches(byte[] frame) {
        if (frame == null) {
            return false;
        }
        for (int i = 0; i < match_seq.length; i++) {
            int at = match_seq[i];
            if (at >= frame.length || frame[at] != match_data[i]) {
                return false;
            }
        }
        return true;
    }

    /** Waits up to timeoutMs for the reply; true when it came. */
    public boolean isOK(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (this) {
            while (result == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                wait(left);
            }
        }
        return true;
    }
}
