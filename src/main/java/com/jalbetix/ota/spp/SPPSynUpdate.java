/*
 * Updates a pair of earbuds over SPP from a left and a right image file. The constructor checks
 * the version match when IS_CPA is set, then switches the device into OTA mode. For each image
 * name found in either file, update writes the matching image to whichever side is currently
 * primary. It then hands over and writes the other side's image to the new primary, and finally
 * sends the update command.
 */
package com.jalbetix.ota.spp;

import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.cmd_const.GRS_STATUS2;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * update binary files via SPP.
 */

public class SPPSynUpdate {
    private static final String TAG = "JALBETIX";

    ReadImageFile _image_left, _image_right;
    DevObjOTA _dev;

    /**
     * Talks to the device, so building this object already puts it in OTA mode.
     */
    public SPPSynUpdate(ReadImageFile image_left, ReadImageFile image_right, DevObjOTA dev) throws Exception {
        _image_left = image_left;
        _image_right = image_right;
        _dev = dev;
        if (ReadImageFile.IS_CPA) {
            dev.checkImageVersionMatch(image_left);
        }
        dev.send_OTA_MODE(true);
    }

    public void update() throws Exception {
        // The left/right check only runs when at least one file is a full image. In that case the
        // left file must report isLeft and the right file must not.
        if (_image_left.isFullImage() || _image_right.isFullImage()) {
            System.out.println("image_l=" + _image_left.isLeft());
            System.out.println("image_r=" + !_image_right.isLeft());
            if (!_image_left.isLeft()) {
                throw new Exception("image not left");
            }
            if (_image_right.isLeft()) {
                throw new Exception("image not right");
            }
        }

        List<FileSystemTable.ImageName> image_list = getUpdateImageList();

        for (FileSystemTable.ImageName iname : image_list) {
            System.out.println("AWOTAimage=" + iname.toString());
            ImageInfo left = _image_left.getImageInfo(iname);
            ImageInfo right = _image_right.getImageInfo(iname);
            // Names present in only one of the two files are skipped.
            if (left == null || right == null) {
                continue;
            }
            //GRS STATUS 확인
            GRS_STATUS2 gs = _dev.send_OTA_CMD_GRS_STATUS2();
            System.out.println("AWOTAgrss1=" + gs);
            if (gs == GRS_STATUS2.GRS_L_Primary || gs == GRS_STATUS2.GRS_R_Primary) {
            } else {
                throw new Exception("not_GRS_connected");
            }
            if (gs == GRS_STATUS2.GRS_L_Primary) { //write_left
                System.out.println("\twrite_left");
                // The image written is chosen by which side is primary now, not by loop order.
                _dev.writeFlashOTA2_try_crc(left.data);
            } else {//write_right
                System.out.println("\twrite_right");
                _dev.writeFlashOTA2_try_crc(right.data);
            }
            _dev.send_OTA_CMD_HANDOVER(3000);
            GRS_STATUS2 gs2 = _dev.send_OTA_CMD_GRS_STATUS2();
            System.out.println("AWOTAgrss2=" + gs2);
            if (gs2 == GRS_STATUS2.GRS_L_Primary || gs2 == GRS_STATUS2.GRS_R_Primary) {
            } else {
                throw new Exception("not_GRS_connected_after_handover");
            }
            // If the primary side did not change, the second write would hit the same earbud
            // again, so an unchanged status is treated as a failed handover.
            if (gs == gs2) {
                throw new Exception("hand_over_fail");
            }
            if (gs2 == GRS_STATUS2.GRS_L_Primary) { //write_left
                System.out.println("\twrite_left");
                _dev.writeFlashOTA2_try_crc(left.data);
            } else {//write_right
                System.out.println("\twrite_right");
                _dev.writeFlashOTA2_try_crc(right.data);
            }
            // Sent once per image, after both sides have been written.
            _dev.send_OTA_CMD_UPDATE((byte) 1);
        }
    }

    /**
     * Union of the image names, in left-file order first, followed by names that only the right
     * file has. Duplicates are removed with a linear contains check.
     */
    List<FileSystemTable.ImageName> getUpdateImageList() {
        List<FileSystemTable.ImageName> image_list = new ArrayList<FileSystemTable.ImageName>();
        List<ImageInfo> list_left = _image_left.getListImageInfo();
        List<ImageInfo> list_right = _image_right.getListImageInfo();
        for (ImageInfo ii : list_left) {
            image_list.add(ii.name);
        }
        for (ImageInfo ii : list_right) {
            if (image_list.contains(ii.name)) {

            } else {
                image_list.add(ii.name);
            }
        }
        return image_list;
    }

}
