/*
 * Reads the version details of the code images stored in a device's flash over the OTA link.
 * getCodeVersion fetches the file-system table, and for each of the MCU, DSP and DHA code entries
 * it reads a 48-byte image header from that entry's flash offset, plus any optional data that
 * follows it. The MCU code region can hold several headers back to back. These are walked one
 * after another on 16-byte boundaries. Each result is keyed by image name, and the image_size
 * field of each file element is updated as a side effect.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * read image header.
 */

public class ReadImageHeader {
    DevObjOTA _crw;

    /**
     * Version strings for one image. All fields start empty rather than null.
     */
    static public class VersionInfo {
        public String name = "";
        public String image_version = "";
        public String optional_data = "";
        public String customer_version = "";
    }

    //read code image versions from flash
    static public Map<String, VersionInfo> getCodeVersion(DevObjOTA crw) throws Exception {
        Map<String, VersionInfo> version_info = new HashMap<String, VersionInfo>();
        FileSystemTable fs = crw.send_OTA_CMD_GET_FILESYSTEM_TABLE();

        FileSystemTable.FileElement[] code_images = new FileSystemTable.FileElement[3];
        code_images[0] = fs.getFileElement(FileSystemTable.ImageName.MCU_CODE);
        code_images[1] = fs.getFileElement(FileSystemTable.ImageName.DSP_CODE);
        code_images[2] = fs.getFileElement(FileSystemTable.ImageName.DHA_CODE);

        ReadImageHeader rih = new ReadImageHeader(crw);
        for (FileSystemTable.FileElement fe : code_images) {
            if (fe.isValid()) {
                if (fe.name == FileSystemTable.ImageName.DSP1_DYNAMIC_CODE) {
                    continue;
                }

                // Passed unchanged to every readFlash call made for this image.
                int bootFlag = 10000;
                ImageInfo image_info = rih.common_read_image_header(fe, bootFlag);

                VersionInfo vi = new VersionInfo();
                vi.name = fe.name.toString();
                vi.image_version = image_info.image_version;
                vi.customer_version = image_info.getCustomerVersion();
                vi.optional_data = image_info.optional_data;
                version_info.put(vi.name, vi);
            }
        }
        return version_info;
    }

    private ReadImageHeader(DevObjOTA crw) throws Exception {
        _crw = crw;
    }

    /**
     * MCU_CODE, AP_Code and AP_Parameter go through the cascade walk, and other code images read a
     * single header. Non-code entries come back with only their name set. Any exception is printed
     * and rethrown.
     */
    private ImageInfo common_read_image_header(FileSystemTable.FileElement fe, int bootFlag) throws Exception {
        try {
            ImageInfo result = null;
            result = new ImageInfo();
            result.name = fe.name;
            if (fe.is_code) {
                if (fe.name == FileSystemTable.ImageName.MCU_CODE || fe.name == FileSystemTable.ImageName.AP_Code
                        || fe.name == FileSystemTable.ImageName.AP_Parameter) {
                    List<fs_code_image_header_t> ih = readImageCodeHeaderCascade(fe, bootFlag);
                    com.jalbetix.ota.ReadImageFile.fillImageInfo(result, ih);
                } else {
                    fs_code_image_header_t ih = readImageCodeHeader(fe.offset, bootFlag);
                    // A single-header image's size is just that header's length, with no alignment
                    // padding added.
                    fe.image_size = ih.getLength();
                    com.jalbetix.ota.ReadImageFile.fillImageInfo(result, ih);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Starting at fe.offset, reads a header, then moves past its length rounded up to 16. It stops
     * once the address reaches fe.offset + fe.size, a header has zero length, or a read throws, including the "not image"
     * case. For example, a length of 100 gives 100 % 16 = 4 and 12 bytes of padding, so the next
     * header is read 112 bytes later. If the first read fails, the list is empty and image_size
     * becomes 0.
     */
    private List<fs_code_image_header_t> readImageCodeHeaderCascade(FileSystemTable.FileElement fe, int bootFlag) throws Exception {
        List<fs_code_image_header_t> ih = new ArrayList<fs_code_image_header_t>();
        int address = fe.offset;
        int total_length = 0;
        do {
            try {
                fs_code_image_header_t tmp_ih = readImageCodeHeader(address, bootFlag);
                int length = tmp_ih.getLength();
                int align_length = 0;
                if ((length % 16) > 0) {
                    align_length = 16 - (length % 16);
                }
                address += (length + align_length);
                total_length += (length + align_length);
                ih.add(tmp_ih);

                if (length != 0 && address < (fe.offset + fe.size)) {
                } else {
                    break;
                }

            } catch (Exception e) {
                break;
            }
        } while (true);

        // Total of the padded lengths of every header read.
        fe.image_size = total_length;
        return ih;
    }

    /**
     * A length of -1 marks an address that holds no image. The exception this throws is what ends
     * the cascade walk.
     */
    private fs_code_image_header_t readImageCodeHeader(int address, int bootFlag) throws Exception {
        if (address != -1) {
            byte[] data = Utils.toArray(_crw.readFlash(address, 48, bootFlag));
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            AWDataReader r = new AWDataReader(bais);
            fs_code_image_header_t ih = fs_code_image_header_t.read(r, false);

            fs_code_image_header_t result = null;
            if (ih.getLength() == -1) {
                throw new Exception("not image");
            } else {
                ih.optional_data = readImageMCUCodeOptionalData(address, ih, bootFlag);
                result = ih;
            }
            return result;
        } else {
            throw new Exception("offset not correct.");
        }
    }

    /**
     * The optional block starts right after the 48-byte header and is getLengthO() bytes long.
     * When that length is zero, the empty string is returned and customer_version stays unset.
     */
    private String readImageMCUCodeOptionalData(int address, fs_code_image_header_t ih, int bootFlag) throws Exception {
        if (ih.getLengthO() == 0) {
            return "";
        }
        ih._optional_data = Utils.toArray(_crw.readFlash(address + 48, ih.getLengthO(), bootFlag));
        OptionalInformation oi = new OptionalInformation(ih._optional_data);
        ih.customer_version = oi.getCustomerVersion();
        return oi.display_text;
    }

}
