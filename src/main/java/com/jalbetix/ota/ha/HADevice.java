/*
 * Coordinates work on a left/right pair of devices reached through the shared CommonDev singleton:
 * full OTA updates, writing an HA parameter image to flash, and trial runs that push DSP
 * parameter, WDRC and volume tables. Most public entry points funnel into trialRunChannel, which
 * checks the connection, reads the GRS status and ear mode, then either acts on the current device
 * (stereo) or hands off to an SPP or BLE variant. The SPP variant reaches the other side by
 * handover on one link; the BLE variant opens a secondary connection and may switch roles. _awi
 * (set by update) and _hai (set by SetHAImage) are shared state that those paths read, so they
 * must be set first.
 */
package com.jalbetix.ota.ha;

import android.util.Log;

import com.jalbetix.connection.AWImage;
import com.jalbetix.connection.CommonDev;
import com.jalbetix.connection.ha.DevObjHA;
import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.ble.BLESynUpdate;
import com.jalbetix.ota.ble.DeviceObjBLE;
import com.jalbetix.ota.cmd_const.GRS_STATUS2;
import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class HADevice {
    String TAG = "AWHA";
    /**
     * Full image for the both-channel OTA paths; null until update stores one, and those paths
     * throw full_image_not_ready while it is null.
     */
    private AWImage _awi;
    /**
     * Image source for the WDRC, volume and flash-write paths; it is assigned only through
     * SetHAImage and must be set before any of those run.
     */
    private HA_Image _hai;

    /**
     * Trial-run kinds dispatched by trialRun; OTA (3) is served only by the both-channel branches,
     * and trialRun rejects it with not_support_trial_run.
     */
    private final int TrialRun_WDRCTable = 0;

    private final int TrialRun_VolumnTable = 1;

    private final int TrialRun_WriteFlash = 2;

    private final int TrialRun_OTA = 3;

    // channel selectors for trialRunChannel
    private final int TrialRun_LeftChannel = 1;

    private final int TrialRun_RightChannel = 2;

    private final int TrialRun_BothChannel = 3;

    /**
     * Stores the image, then runs OTA over both channels through trialRunChannel. In stereo mode
     * trialRun receives the OTA kind and throws; otherwise the pair must report GRS_L or GRS_R.
     */
    public void update(AWImage awi) throws Exception {
        _awi = awi;
        // IS_CPA is a static flag on ReadImageFile, so clearing it here affects every later image
        // read in the process.
        ReadImageFile.IS_CPA = false;
        trialRunChannel(TrialRun_BothChannel, TrialRun_OTA, 0);
    }

    /**
     * Closes the shared connection; the result is always true.
     */
    public boolean disconnect() {
        CommonDev.getCommonDev().close();
        return true;
    }

    /**
     * Sends MMI command 0x0d over the current link. Over BLE the role is switched first whenever
     * the current device is not primary. Exceptions are only logged and the method returns true
     * either way.
     */
    public boolean reboot() {
        try {
            Log.d(TAG, "REBOOT_AND_POWERON");
            if (CommonDev.getCommonDev().isSPP()) {
                CommonDev.getCommonDev().geDev().getOTADev().send_MMI_command((byte) 0x0d);
            } else {
                boolean isPrimary = CommonDev.getCommonDev().geDev().getOTADev().isPrimary();
                if (!isPrimary) {
                    CommonDev.getCommonDev().switchRole();
                }
                CommonDev.getCommonDev().geDev().getOTADev().send_MMI_command((byte) 0x0d);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return true;
        }
    }

    /**
     * Same role handling as reboot; failures are logged and true is always returned.
     */
    public boolean power_off() {
        try {
            if (CommonDev.getCommonDev().isSPP()) {
                CommonDev.getCommonDev().geDev().getOTADev().POWER_OFF();
            } else {
                boolean isPrimary = CommonDev.getCommonDev().geDev().getOTADev().isPrimary();
                if (!isPrimary) {
                    CommonDev.getCommonDev().switchRole();
                }
                CommonDev.getCommonDev().geDev().getOTADev().POWER_OFF();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return true;
    }

    /**
     * The status is checked before the transport, so a dropped link reports lost_connection even
     * when the link is not SPP.
     */
    public void Handover() throws Exception {
        CommonDev commonDev = CommonDev.getCommonDev();
        GRS_STATUS status = GetGRSStatus();
        if (status == GRS_STATUS.Unknown) {
            throw new Exception("lost_connection");
        }

        if (!commonDev.isSPP()) {
            throw new Exception("not_spp_connection");
        }

        commonDev.geDev().doHandover();
    }

    /**
     * Makes the active link point at the requested channel before reading. With SPP, a request for
     * left while the status is GRS_R triggers a handover; a request for left while the status is
     * Standalone_R throws channel_error. With BLE, the opposite GRS side opens a secondary
     * connection and switches role; a standalone mismatch throws can_not_connect_*_channel.
     */
    public byte[] LoadImageFromDUT(boolean isLeftChannel) throws Exception {
        CommonDev commonDev = CommonDev.getCommonDev();
        GRS_STATUS status = GetGRSStatus();
        if (status == GRS_STATUS.Unknown) {
            throw new Exception("lost_connection");
        }

        if (commonDev.isSPP()) {
            if (isLeftChannel) {
                if (status == GRS_STATUS.GRS_L || status == GRS_STATUS.Standalone_L) {
                    Log.d(TAG, "spp_channel_ok");
                } else {
                    if (status == GRS_STATUS.GRS_R) {
                        commonDev.geDev().doHandover();
                    } else {
                        throw new Exception("channel_error");
                    }
                }
            } else {
                if (status == GRS_STATUS.GRS_R || status == GRS_STATUS.Standalone_R) {
                    Log.d(TAG, "spp_channel_ok");
                } else {
                    if (status == GRS_STATUS.GRS_L) {
                        commonDev.geDev().doHandover();
                    } else {
                        throw new Exception("channel_error");
                    }
                }
            }
        } else {
            if (isLeftChannel) {
                if (status == GRS_STATUS.Standalone_L || status == GRS_STATUS.GRS_L) {
                    Log.d(TAG, "ble_channel_ok");
                } else {
                    if (status == GRS_STATUS.GRS_R) {
                        CommonDev.getCommonDev().connectionSecondary();
                        CommonDev.getCommonDev().switchRole();
                    } else {
                        throw new Exception("can_not_connect_left_channel");
                    }
                }
            } else {
                if (status == GRS_STATUS.Standalone_R || status == GRS_STATUS.GRS_R) {
                    Log.d(TAG, "ble_channel_ok");
                } else {
                    if (status == GRS_STATUS.GRS_L) {
                        CommonDev.getCommonDev().connectionSecondary();
                        CommonDev.getCommonDev().switchRole();
                    } else {
                        throw new Exception("can_not_connect_right_channel");
                    }
                }
            }
        }

        // geDev() is read again here, after any handover or role switch above.
        return loadImageFromDutImp(commonDev.geDev());
    }

    /**
     * Finds the HA_Parameter entry in the device's file system table and reads fe.size bytes
     * starting at fe.offset, passing 10000 as readFlash's third argument. Throws no_HA_image when
     * the table has no such entry.
     */
    byte[] loadImageFromDutImp(DevObjHA dev) throws Exception {
        DevObjOTA dev_OTA = dev.getOTADev();
        FileSystemTable fs = dev_OTA.send_OTA_CMD_GET_FILESYSTEM_TABLE();
        FileSystemTable.FileElement fe = fs.getFileElement(FileSystemTable.ImageName.HA_Parameter);
        if (fe == null)
            throw new Exception("no_HA_image");
        ArrayList<Byte> data = dev_OTA.readFlash(fe.offset, fe.size, 10000);
        byte[] imageWriteFlash = com.jalbetix.ota.util.Utils.toArray(data);
        return imageWriteFlash;
    }

    /**
     * A not-ready image is rejected and the previous _hai stays in place.
     */
    public void SetHAImage(HA_Image img) throws Exception {
        if (!img.IsImageReady())
            throw new Exception("HA_image_not_ready");

        _hai = img;
    }

    /**
     * Reads the version stored under the CUST_2 image signature.
     */
    public String GetImageVersion() throws Exception {
        CommonDev commonDev = CommonDev.getCommonDev();
        return commonDev.geDev().getOTADev().readImageVersion(ImageSignature.CUST_2);
    }

    /**
     * Never throws: a missing connection or any failed query becomes Unknown, which callers turn
     * into lost_connection.
     */
    public GRS_STATUS GetGRSStatus() {
        CommonDev commonDev = CommonDev.getCommonDev();
        try {
            if (!commonDev.isConnected())
                throw new Exception("no_connection");

            GRS_STATUS status = commonDev.geDev().send_OTA_CMD_GET_GRS_STATUS();
            Log.d(TAG, "GetGRSStatus=" + status);
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return GRS_STATUS.Unknown;
        }
    }

    /**
     * The returned string is compared against "Stereo" in trialRunChannel.
     */
    public String GetGRSEar() throws Exception {
        CommonDev commonDev = CommonDev.getCommonDev();
        if (!commonDev.isConnected())
            throw new Exception("no_connection");

        return commonDev.geDev().getGRSEar();
    }

    /**
     * channel_type uses the selectors 1 left, 2 right, 3 both; the data written comes from _hai.
     */
    public void UpdateImage(int channel_type) throws Exception {
        trialRunChannel(channel_type, TrialRun_WriteFlash, 0);
    }

    /**
     * Byte 2 is the payload length, and the frame must be exactly three bytes longer. For example,
     * {a, b, 2, x, y} has length 5 = 2 + 3 and passes. Because Java bytes are signed, only payload
     * lengths 0 to 127 can match.
     */
    public void SetHARawCommand(byte[] cmd) throws Exception {
        if (cmd == null || cmd.length < 3)
            throw new Exception("data_not_enough");

        if (cmd[2] + 3 != cmd.length)
            throw new Exception("payload_error");

        CommonDev commonDev = CommonDev.getCommonDev();
        if (!commonDev.isConnected())
            throw new Exception("no_connection");

        commonDev.geDev().getOTADev().send_HA_raw_command("", cmd);
    }

    /**
     * Forwards to the HA command channel and returns the device's reply bytes; data may be empty.
     */
    public byte[] SetHACommand(boolean can_ACK, byte cmd_type, byte cmd_id, byte... data) throws Exception {
        CommonDev commonDev = CommonDev.getCommonDev();
        if (!commonDev.isConnected())
            throw new Exception("no_connection");

        return commonDev.geDev().send_HA_command("", can_ACK, cmd_type, cmd_id, data);
    }


    /**
     * program_index picks which WDRC table _hai returns in trialRunWDRC.
     */
    public void SendWDRCTrialRun(int program_index, int channel_type) throws Exception {
        trialRunChannel(channel_type, TrialRun_WDRCTable, program_index);
    }

    public void SendVolumeTrialRun(int channel_type) throws Exception {
        trialRunChannel(channel_type, TrialRun_VolumnTable, 0);
    }

    /**
     * Maps a trial-run kind to its worker. OTA and unknown kinds throw, so callers must handle OTA
     * before reaching here.
     */
    private void trialRun(DevObjHA dev, int trialRun_Type, int paramIndex) throws Exception {
        if (trialRun_Type == TrialRun_WDRCTable) {
            trialRunWDRC(dev, paramIndex);
        } else if (trialRun_Type == TrialRun_VolumnTable) {
            trialRunVolume(dev);
        } else if (trialRun_Type == TrialRun_WriteFlash) {
            writeImage(dev);
        } else
            throw new Exception("not_support_trial_run=" + trialRun_Type);
    }

    /**
     * Builds the whole image from _hai, parses it, and sends only its HA_Parameter section as a
     * one-element list to writeFlashOTA2.
     */
    private void writeImage(DevObjHA dev) throws Exception {
        byte[] imageWriteFlash = com.jalbetix.ota.util.Utils.toArray(_hai.GenerateImage());

        ReadImageFile reader = new ReadImageFile(imageWriteFlash);
        ArrayList<ImageInfo> InfoList = new ArrayList<>();
        ImageInfo ii = reader.getImageInfo(FileSystemTable.ImageName.HA_Parameter);
        InfoList.add(ii);
        dev.getOTADev().writeFlashOTA2(InfoList);
    }

    /**
     * Checks run in a fixed order: connection, then GRS status, then ear mode. The ear query needs
     * a live link, which is why it comes after the status check.
     */
    private void trialRunChannel(int trialRun_channel, int trialRun_Type, int paramIndex) throws Exception {
        Log.d(TAG, "HADevice.trialRunChannel");
        Log.d(TAG, "HADevice.trialRunChannel.channel=" + trialRun_channel);
        Log.d(TAG, "HADevice.trialRunChannel.type=" + trialRun_Type);
        Log.d(TAG, "HADevice.trialRunChannel.levelIndex=" + paramIndex);

        CommonDev commonDev = CommonDev.getCommonDev();
        if (!commonDev.isConnected())
            throw new Exception("no_connection");

        GRS_STATUS grsStatus = GetGRSStatus();
        if (grsStatus == GRS_STATUS.Unknown) {
            throw new Exception("lost_connection");
        }

        String grsEar = GetGRSEar();
        // In stereo mode the run goes to the current device only, and trialRun_channel is ignored.
        boolean is_stereo = (grsEar.equals("Stereo"));

        Log.d(TAG, "grsear=" + grsEar);
        Log.d(TAG, "is_stereo=" + is_stereo);
        Log.d(TAG, "GRS_STATUS=" + grsStatus);

        if (is_stereo) {
            trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            return;
        }

        // A both-channel request needs a GRS-paired status, so standalone devices fail here before
        // any transport is chosen.
        if (trialRun_channel == TrialRun_BothChannel && (grsStatus != GRS_STATUS.GRS_L && grsStatus != GRS_STATUS.GRS_R))
            throw new Exception("not_GRS_connected");

        if (commonDev.isSPP()) {
            trialRunChannel_spp(trialRun_channel, trialRun_Type, paramIndex, grsStatus);
        } else {
            trialRunChannel_ble(trialRun_channel, trialRun_Type, paramIndex, grsStatus);
        }
    }

    /**
     * BLE works on two separate device objects; connectionSecondary supplies the one that is not
     * current.
     */
    private void trialRunChannel_ble(int trialRun_channel, int trialRun_Type, int paramIndex, GRS_STATUS grsStatus) throws Exception {
        CommonDev commonDev = CommonDev.getCommonDev();

        if (trialRun_channel == TrialRun_LeftChannel) {
            if (grsStatus == GRS_STATUS.Standalone_L || grsStatus == GRS_STATUS.GRS_L) {
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            } else if (grsStatus == GRS_STATUS.GRS_R) {
                // Only flash writes first promote dev2 to primary; WDRC and volume runs go to dev2
                // in whatever role it holds.
                DevObjHA dev2 = CommonDev.getCommonDev().connectionSecondary();
                if (trialRun_Type == TrialRun_WriteFlash) {
                    switchDev2RoleToPrimary(commonDev.geDev(), dev2);
                }
                trialRun(dev2, trialRun_Type, paramIndex);
            } else {
                throw new Exception("can_not_connect_left_channel");
            }
        } else if (trialRun_channel == TrialRun_RightChannel) {
            if (grsStatus == GRS_STATUS.Standalone_R || grsStatus == GRS_STATUS.GRS_R) {
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            } else if (grsStatus == GRS_STATUS.GRS_L) {
                DevObjHA dev2 = CommonDev.getCommonDev().connectionSecondary();
                if (trialRun_Type == TrialRun_WriteFlash) {
                    switchDev2RoleToPrimary(commonDev.geDev(), dev2);
                }
                trialRun(dev2, trialRun_Type, paramIndex);
            } else {
                throw new Exception("can_not_connect_right_channel");
            }
        } else if (trialRun_channel == TrialRun_BothChannel) {
            if (trialRun_Type == TrialRun_OTA) {
                if (_awi == null)
                    throw new Exception("full_image_not_ready");

                DevObjHA dev2 = CommonDev.getCommonDev().connectionSecondary();
                DeviceObjBLE dev1_BLE = (DeviceObjBLE) commonDev.geDev().getOTADev();
                DeviceObjBLE dev2_BLE = (DeviceObjBLE) dev2.getOTADev();

                // After the swap, the first argument is the secondary device when the status is
                // GRS_R and the current device when it is GRS_L. The argument order therefore
                // follows the channel, not which link is current.
                if (grsStatus == GRS_STATUS.GRS_R) {
                    DeviceObjBLE temp_BLE = dev1_BLE;
                    dev1_BLE = dev2_BLE;
                    dev2_BLE = temp_BLE;
                }
                Log.d(TAG, "BLESynUpdate#################################");
                commonDev.doBLESynUpdate(_awi, dev1_BLE, dev2_BLE);

            } else if (trialRun_Type == TrialRun_WriteFlash) {
                // Takes the HA_Parameter section's data out of the generated image and wraps it in
                // a second reader. That same reader is passed as both sources, so both devices get
                // identical data.
                byte[] imageWriteFlash = com.jalbetix.ota.util.Utils.toArray(_hai.GenerateImage());

                ReadImageFile reader = new ReadImageFile(imageWriteFlash);
                ImageInfo ii = reader.getImageInfo(FileSystemTable.ImageName.HA_Parameter);
                ReadImageFile reader_fileImage = new ReadImageFile(ii.data);

                DevObjHA dev2 = CommonDev.getCommonDev().connectionSecondary();
                DeviceObjBLE dev1_BLE = (DeviceObjBLE) commonDev.geDev().getOTADev();
                DeviceObjBLE dev2_BLE = (DeviceObjBLE) dev2.getOTADev();

                if (grsStatus == GRS_STATUS.GRS_R) {
                    DeviceObjBLE temp_BLE = dev1_BLE;
                    dev1_BLE = dev2_BLE;
                    dev2_BLE = temp_BLE;
                }
                Log.d(TAG, "BLESynUpdate#################################");
                BLESynUpdate synUpdate = new BLESynUpdate(reader_fileImage, reader_fileImage, dev1_BLE, dev2_BLE);
                synUpdate.update(false, 0);

            } else {
                // Runs one device after the other; if dev1 throws, dev2 is never touched.
                DevObjHA dev1 = commonDev.geDev();
                DevObjHA dev2 = CommonDev.getCommonDev().connectionSecondary();

                Log.d(TAG, "BLE_trialRun_dev1#################################");
                trialRun(dev1, trialRun_Type, paramIndex);
                Log.d(TAG, "BLE_trialRun_dev2#################################");
                trialRun(dev2, trialRun_Type, paramIndex);
            }
        } else {
            throw new Exception("trial_run_channel_error");
        }
    }

    /**
     * SPP has one link, so the other side is reached by doHandover. After a handover, geDev()
     * addresses the other device.
     */
    private void trialRunChannel_spp(int trialRun_channel, int trialRun_Type, int paramIndex, GRS_STATUS grsStatus) throws Exception {
        CommonDev commonDev = CommonDev.getCommonDev();

        if (trialRun_channel == TrialRun_LeftChannel) {
            if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.Standalone_L) {
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            } else if (grsStatus == GRS_STATUS.GRS_R) {
                commonDev.geDev().doHandover();
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            } else {
                throw new Exception("trial_run_channel_error");
            }
        } else if (trialRun_channel == TrialRun_RightChannel) {
            if (grsStatus == GRS_STATUS.GRS_R || grsStatus == GRS_STATUS.Standalone_R) {
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            } else if (grsStatus == GRS_STATUS.GRS_L) {
                commonDev.geDev().doHandover();
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            } else {
                throw new Exception("trial_run_channel_error");
            }
        } else if (trialRun_channel == TrialRun_BothChannel) {
            // Checked again here because this variant can be called with any status once the
            // stereo check in trialRunChannel is passed.
            boolean isGRSConnected = grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.GRS_R;
            if (!isGRSConnected)
                throw new Exception("trial_run_not_support_not_GRS_connected");

            if (trialRun_Type == TrialRun_OTA) {
                if (_awi == null)
                    throw new Exception("full_image_not_ready");
                // One call updates both sides; the pairing is handled inside doSPPSynUpdate.
                commonDev.doSPPSynUpdate(_awi);
            } else {
                Log.d(TAG, "SPP_trialRun_dev1#################################");
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
                // The handover between the two runs moves the link to the second device. No
                // handover back follows, so the link stays there after return.
                commonDev.geDev().doHandover();
                Log.d(TAG, "SPP_trialRun_dev2#################################");
                trialRun(commonDev.geDev(), trialRun_Type, paramIndex);
            }
        } else {
            throw new Exception("trial_run_channel_error");
        }
    }

    /**
     * If dev2 is not primary, a BLE handover is requested from dev1 and dev2's role is read again.
     * switchRole is called whatever that result is, and only then does a still-secondary dev2
     * raise can_not_handover_to_primary. GRS_STATUS2 is fetched only for logging.
     */
    private void switchDev2RoleToPrimary(DevObjHA dev1, DevObjHA dev2) throws Exception {
        GRS_STATUS2 dev2_2 = dev2.getOTADev().send_OTA_CMD_GRS_STATUS2();
        Log.d(TAG, "dev2.GRS_STATUS2=" + dev2_2);
        boolean dev2_is_InPrimary = dev2.getOTADev().isPrimary();
        Log.d(TAG, "dev2.isPrimary=" + dev2_is_InPrimary);

        if (!dev2_is_InPrimary) {
            dev1.doHandoverBLE();

            dev2_2 = dev2.getOTADev().send_OTA_CMD_GRS_STATUS2();
            Log.d(TAG, "dev2.GRS_STATUS2=" + dev2_2);
            dev2_is_InPrimary = dev2.getOTADev().isPrimary();
            Log.d(TAG, "dev2.isPrimary_after_handover=" + dev2_is_InPrimary);

            CommonDev.getCommonDev().switchRole();

            if (!dev2_is_InPrimary)
                throw new Exception("can_not_handover_to_primary");
        }
    }


    /**
     * Sends the DSP parameter table (id 0x690001) first, then the WDRC table (id 0x690003). The
     * chosen WDRC table is appended twice before the 3-to-4-byte conversion, so a 30-byte table
     * becomes 60 bytes.
     */
    private void trialRunWDRC(DevObjHA dev, int paramIndex) throws Exception {
        Log.d(TAG, "HADevice.trialRunWDRC");
        List<byte[]> DSP_data = HA_DSPID.convert_3bytes_to_4bytes(_hai.GetCommandDSPParameter());
        send_HA_Table(dev, "DSP_WRITE_HA_DSP_PARAM", 0x690001, DSP_data);

        byte[] wdrc_raw_data = _hai.GetWDRCTable_raw_data(paramIndex);

        ArrayList<Byte> list_stereo = new ArrayList<Byte>();
        com.jalbetix.ota.util.Utils.append(list_stereo, wdrc_raw_data);
        com.jalbetix.ota.util.Utils.append(list_stereo, wdrc_raw_data);

        List<byte[]> WDRC_data = HA_DSPID.convert_3bytes_to_4bytes(com.jalbetix.ota.util.Utils.toArray(list_stereo));
        send_HA_Table(dev, "DSP_WRITE_HA_WDRC_TABLE", 0x690003, WDRC_data);
    }

    /**
     * Each table goes out as three commands in order: select the table id, write the data words,
     * then send the IIR EQ update.
     */
    private void send_HA_Table(DevObjHA dev, String cmd_name, int cmd_id, List<byte[]> data) throws Exception {
        Log.d(TAG, "HADevice.send_HA_Table,cmd_name=" + cmd_name);
        dev.getOTADev().send_DSP_CMD_CONFIG_WRITE_TBL(cmd_id);
        dev.getOTADev().send_DSP_CMD_WRITE_TBL(data);
        dev.getOTADev().send_DSP_CMD_UPDATE_IIR_EQ();
    }

    /**
     * The volume index command goes first, followed by a resend of the DSP parameter table through
     * send_HA_Table.
     */
    private void trialRunVolume(DevObjHA dev) throws Exception {
        Log.d(TAG, "HADevice.trialRunVolume");

        int[] DSP_data_index = HA_DSPID.convert_3bytes_to_int(_hai.GetCommandVolumeIndexLR());

        send_HA_Command(dev, "DSP_SET_VOLUME_INDEX", 0x03010A, DSP_data_index);

        List<byte[]> DSP_data = HA_DSPID.convert_3bytes_to_4bytes(_hai.GetCommandDSPParameter());
        send_HA_Table(dev, "DSP_WRITE_HA_DSP_PARAM", 0x690001, DSP_data);
    }

    /**
     * Puts the DSPID ahead of the values. For example, DSPID 0x03010A with data {a, b} is sent as
     * {0x03010A, a, b} with group byte 0x69.
     */
    private void send_HA_Command(DevObjHA dev, String cmd_name, int DSPID, int[] dataToSend) throws Exception {
        Log.d(TAG, "HADevice.send_HA_Command[" + cmd_name + "]");

        List<Integer> data = new ArrayList<Integer>();
        data.add(DSPID);
        data.addAll(com.jalbetix.ota.util.Utils.toList(dataToSend));
        dev.getOTADev().send_DSP_Command(cmd_name, (byte) 0x69, com.jalbetix.ota.util.Utils.toIntArray(data));
    }
}
