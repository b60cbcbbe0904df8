// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.ReadImageFile: parses a firmware image file (.img).
// Layout, little-endian:
//   0 magic "AWIF" (4), 4 format version (1), 5 flags (1: bit0 set = right-ear image, bit1 set = full
//   image), 6 element count n (2), 8 n FileSystemTable entries of 16 bytes (offsets from the file start);
//   each element's bytes follow at its offset. A code element starts with an fs_code_image_header_t and
//   its optional data (OptionalInformation text).
package com.jalbetix.ota;

import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.enum_struct.fs_code_image_header_t;
import com.jalbetix.ota.util.AWDataReader;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

public class ReadImageFile {

    public static final byte[] MAGIC = {'A', 'W', 'I', 'F'};
    public static final int HEADER_SIZE = 8;

    /** When set, SPPSynUpdate checks the image against the device's version first. */
    public static boolean IS_CPA = false;

    private final byte[] _data;
    private final boolean _isLeft;
    private final boolean _isFull;
    private final FileSystemTable _fs;
    private final List<ImageInfo> _list = new ArrayList<>();

    public ReadImageFile(byte[] data) throws Exception {
        if (data == null || data.length < HEADER_SIZE || !Arrays.equals(Arrays.copyOf(data, 4), MAGIC)) {
            throw new Exception("not an image file");
        }
        _data = data;
        _isLeft = (data[5] & 1) == 0;
        _isFull = (data[5] & 2) != 0;
        int count = (data[6] & 0xFF) | ((data[7] & 0xFF) << 8);
        _fs = FileSystemTable.read(data, HEADER_SIZE, count);
        for (FileSystemTable.FileElement fe : _fs.elements) {
            if (!fe.isValid() || fe.offset + fe.size > data.length) {
                throw new Exception("image element out of range: " + fe.name);
            }
            byte[] element = Arrays.copyOfRange(data, fe.offset, fe.offset + fe.size);
            CRC32 crc = new CRC32();
            crc.update(element);
            if ((int) crc.getValue() != fe.crc32) {
                throw new Exception("image element crc error: " + fe.name);
            }
            ImageInfo ii = new ImageInfo();
            ii.name = fe.name;
            ii.data = element;
            if (fe.is_code && element.length >= fs_code_image_header_t.SIZE) {
                fs_code_image_header_t ih = fs_code_image_header_t.read(new AWDataReader(new ByteArrayInputStream(element)), true);
                fillImageInfo(ii, ih);
            }
            _list.add(ii);
        }
    }

    public static void fillImageInfo(ImageInfo info, fs_code_image_header_t ih) {
        info.image_version = ih.ToVersionString();
        info.optional_data = ih.optional_data;
        info.customer_version = ih.customer_version;
    }

    /** A cascade of headers reports the first one's versions. */
    public static void fillImageInfo(ImageInfo info, List<fs_code_image_header_t> ih) {
        if (ih != null && !ih.isEmpty()) {
            fillImageInfo(info, ih.get(0));
        }
    }

    public boolean isLeft() {
        return _isLeft;
    }

    public boolean isFullImage() {
        return _isFull;
    }

    public int ImageLength() {
        return _data.length;
    }

    public byte[] getData() {
        return _data;
    }

    public FileSystemTable getFileSystemTable() {
        return _fs;
    }

    public List<ImageInfo> getListImageInfo() {
        return _list;
    }

    public ImageInfo getImageInfo(FileSystemTable.ImageName name) {
        for (ImageInfo ii : _list) {
            if (ii.name == name) {
                return ii;
            }
        }
        return null;
    }

    public String getCustomerVersion(FileSystemTable.ImageName name) {
        ImageInfo ii = getImageInfo(name);
        return ii == null ? "" : ii.getCustomerVersion();
    }
}
