// Stand-in for the jalbetix SDK's com.jalbetix.ota.util.AWDataReader: reads little-endian fields from a
// stream, as the image and parameter headers store them. _is is the stream read from (callers mark,
// reset and skip it directly).
package com.jalbetix.ota.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class AWDataReader {

    public final InputStream _is;

    public AWDataReader(InputStream is) {
        _is = is;
    }

    public byte ReadByte() throws IOException {
        int v = _is.read();
        if (v < 0) {
            throw new EOFException();
        }
        return (byte) v;
    }

    public byte[] ReadBytes(int count) throws IOException {
        byte[] out = new byte[count];
        int at = 0;
        while (at < count) {
            int n = _is.read(out, at, count - at);
            if (n < 0) {
                throw new EOFException();
            }
            at += n;
        }
        return out;
    }

    public short ReadInt16() throws IOException {
        return BitConverter.ToInt16(ReadBytes(2), 0);
    }

    public int ReadInt32() throws IOException {
        return BitConverter.ToInt32(ReadBytes(4), 0);
    }

    public long ReadInt64() throws IOException {
        return BitConverter.ToInt64(ReadBytes(8), 0);
    }

    public boolean isEOF() throws IOException {
        return _is.available() <= 0;
    }
}
