/*
 * Parses a left and a right firmware image and accepts the pair only when both report the same
 * MCU_CODE customer version. Separate byte arrays or streams go through load, which also checks
 * each image's side. A zip archive goes through unzip, which sorts its entries into the two slots
 * by their side flag. The two ReadImageFile fields then serve getTotalByteCount and
 * getCustomerVersion.
 */
package com.jalbetix.connection;

import android.util.Log;

import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AWImage {
    static String TAG = "AWCS";

    public ReadImageFile _rif_left;
    public ReadImageFile _rif_right;

    public AWImage(byte[] bleft, byte[] bright) throws Exception {
        load(bleft, bright);
    }

    public AWImage(InputStream stream_l, InputStream stream_r) throws Exception {
        byte[] bleft = Utils.ReadAllBytes(stream_l);
        byte[] bright = Utils.ReadAllBytes(stream_r);
        load(bleft, bright);
    }

    private void load(byte[] bleft, byte[] bright) throws Exception {
        _rif_left = new ReadImageFile(bleft);
        _rif_right = new ReadImageFile(bright);

        // The left image is checked first, so inputs passed in swapped order fail with
        // not_left_image.
        if (!_rif_left.isLeft()) throw new Exception("not_left_image");
        if (_rif_right.isLeft()) throw new Exception("not_right_image");

        String l_ver = _rif_left.getCustomerVersion(FileSystemTable.ImageName.MCU_CODE);
        String r_ver = _rif_right.getCustomerVersion(FileSystemTable.ImageName.MCU_CODE);
        Log.d(TAG, "version_l=" + l_ver);
        Log.d(TAG, "version_r=" + r_ver);
        // The two versions must be exactly equal strings; a mismatch rejects the pair even though
        // both images parsed.
        if (!l_ver.equals(r_ver)) throw new Exception("fw_version_not_match");
    }

    /**
     * This path adds no side check beyond what unzip applied, and throws no_image if either slot
     * is still null after the archive is read.
     */
    public AWImage(InputStream stream) throws Exception {
        byte[] data = Utils.ReadAllBytes(stream);
        unzip(data);
        if (_rif_left == null || _rif_right == null) throw new Exception("no_image");

        String l_ver = _rif_left.getCustomerVersion(FileSystemTable.ImageName.MCU_CODE);
        String r_ver = _rif_right.getCustomerVersion(FileSystemTable.ImageName.MCU_CODE);
        Log.d(TAG, "version_l=" + l_ver);
        Log.d(TAG, "version_r=" + r_ver);
        if (!l_ver.equals(r_ver)) throw new Exception("version_not_match");
    }

    /**
     * A single-image archive fills both slots, so its length is counted twice.
     */
    public int getTotalByteCount() {
        int ret = _rif_left.ImageLength() + _rif_right.ImageLength();
        return ret;
    }

    public String getCustomerVersion() {
        String ret = _rif_left.getCustomerVersion(FileSystemTable.ImageName.MCU_CODE);
        return ret;
    }

    public void unzip(byte[] file) throws Exception {

        try {
            ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(file));

            ZipEntry ze = null;

            // A later entry for the same side replaces an earlier one.
            while ((ze = zin.getNextEntry()) != null) {
                String fileName = ze.getName();
                Log.i(TAG, "fileName=" + fileName);
                byte[] bytes = Utils.ReadAllBytes(zin);
                try {
                    try {
                        ReadImageFile rifn = new ReadImageFile(bytes);

                        // files without image info are skipped
                        if (rifn.getListImageInfo().size() != 0) {
                            try {
                                boolean isleft = rifn.isLeft();
                                if (isleft)
                                    _rif_left = rifn;
                                else
                                    _rif_right = rifn;
                            } catch (Exception ex) {
                                // An image whose side cannot be read but that lists exactly one
                                // image info fills both slots; any other case rethrows to the
                                // handler below.
                                if (rifn.getListImageInfo().size() == 1) {
                                    _rif_left = rifn;
                                    _rif_right = rifn;
                                } else throw ex;
                            }
                        }
                    } catch (Exception ex) {
                        // A failing entry is logged and skipped, so one bad file does not abort
                        // the archive.
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                } catch (Throwable t) {
                    // A Throwable escaping that handler closes the entry, advances the stream once
                    // and is then rethrown, which ends unzip.
                    zin.closeEntry();
                    zin.getNextEntry();
                    throw t;
                }
                zin.closeEntry();
            }

            zin.closeEntry();
            zin.close();
        } catch (IOException e1) {
            throw e1;
        }
    }

    /**
     * Parse failures yield false.
     */
    public static boolean isLeftImage(byte[] data) {
        boolean ret;
        try {
            ReadImageFile rif = new ReadImageFile(data);
            ret = rif.isLeft();
        } catch (Exception ex) {
            ret = false;
        }
        return ret;
    }

    /**
     * This also returns false on a parse failure, so unreadable data counts as neither left nor
     * right.
     */
    public static boolean isRightImage(byte[] data) {
        boolean ret;
        try {
            ReadImageFile rif = new ReadImageFile(data);
            ret = rif.isLeft();
            return !ret;
        } catch (Exception ex) {
            ret = false;
        }
        return ret;
    }
}
