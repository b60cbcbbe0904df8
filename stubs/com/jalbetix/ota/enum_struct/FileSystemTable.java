// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.enum_struct.FileSystemTable: the table of images a
// device flash (or an image file) holds. Each entry is 16 bytes, little-endian:
//   name id (1), is_code (1), reserved (2), offset (4), size (4), crc32 (4)
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.BitConverter;

import java.util.ArrayList;
import java.util.List;

public class FileSystemTable {

    public static final int ELEMENT_SIZE = 16;

    public enum ImageName {
        MCU_CODE(1), DSP_CODE(2), DHA_CODE(3), DSP1_DYNAMIC_CODE(4), HA_Parameter(5), AP_Code(6), AP_Parameter(7);

        public final int id;

        ImageName(int id) {
            this.id = id;
        }

        public static ImageName of(int id) {
            for (ImageName n : values()) {
                if (n.id == id) {
                    return n;
                }
            }
            return null;
        }
    }

    public static class FileElement {
        public ImageName name;
        public boolean is_code;
        public int offset = -1;
        public int size;
        /** Bytes the image really takes, found when its headers are read. */
        public int image_size;
        public int crc32;

        public boolean isValid() {
            return name != null && offset >= 0 && size > 0;
        }

        public byte[] toBytes() {
            byte[] b = new byte[ELEMENT_SIZE];
            b[0] = (byte) (name == null ? 0 : name.id);
            b[1] = (byte) (is_code ? 1 : 0);
            System.arraycopy(BitConverter.GetBytes(offset), 0, b, 4, 4);
            System.arraycopy(BitConverter.GetBytes(size), 0, b, 8, 4);
            System.arraycopy(BitConverter.GetBytes(crc32), 0, b, 12, 4);
            return b;
        }
    }

    public final List<FileElement> elements = new ArrayList<>();

    /** Parses count entries starting at data[from]. */
    public static FileSystemTable read(byte[] data, int from, int count) {
        FileSystemTable fs = new FileSystemTable();
        for (int i = 0; i < count; i++) {
            int at = from + i * ELEMENT_SIZE;
            if (at + ELEMENT_SIZE > data.length) {
                break;
            }
            FileElement fe = new FileElement();
            fe.name = ImageName.of(data[at] & 0xFF);
            fe.is_code = data[at + 1] != 0;
            fe.offset = BitConverter.ToInt32(data, at + 4);
            fe.size = BitConverter.ToInt32(data, at + 8);
            fe.crc32 = BitConverter.ToInt32(data, at + 12);
            fs.elements.add(fe);
        }
        return fs;
    }

    /** The entry for name; an invalid entry when there is none. */
    public FileElement getFileElement(ImageName name) {
        for (FileElement fe : elements) {
            if (fe.name == name) {
                return fe;
            }
        }
        FileElement none = new FileElement();
        none.name = name;
        return none;
    }
}
