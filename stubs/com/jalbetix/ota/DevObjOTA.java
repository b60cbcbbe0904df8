// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.DevObjOTA: the base of a link to a YX hearing aid
// (DevObjSPP over a Bluetooth SPP socket, DeviceObjBLE over GATT). It frames HA commands and OTA
// commands into "PI" packets, matches replies to requests, and writes firmware images.
//
// Packet, little-endian:
//   0 'P' (0x50), 1 'I' (0x49), 2 type, 3 sequence, 4 payload length (2), 6 reserved (2),
//   8 CRC-16/CCITT-FALSE of the payload (2), 10 payload
// Types: 11 an HA frame [group | 0x80 when setting, code, length, contents...] (replies and notifications
// are HA frames too: replies repeat group and code, notifications set bit 0x40 of the group),
// 1 an OTA request [opcode, arguments...], 2 an OTA reply [opcode, status (0 = ok), data...].
package com.jalbetix.ota;

import android.util.Log;

import com.jalbetix.connection.ha.DevObjHAParser;
import com.jalbetix.connection.ha.ResReadInfo;
import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.jalbetix.ota.cmd_const.GRS_STATUS2;
import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.enum_struct.OptionalInformation;
import com.jalbetix.ota.enum_struct.fs_code_image_header_t;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public abstract class DevObjOTA {

    static String TAG = "AW_OTA";

    public static final byte TYPE_OTA_REQUEST = 1;
    public static final byte TYPE_OTA_REPLY = 2;
    public static final byte TYPE_HA = 11;
    public static final int HEADER_SIZE = 10;

    // OTA opcodes
    public static final byte OTA_GET_BATTERY = 0x01;
    public static final byte OTA_GET_GRS_STATUS = 0x02;
    public static final byte OTA_HANDOVER = 0x03;
    public static final byte OTA_MMI = 0x04;
    public static final byte OTA_MODE = 0x05;
    public static final byte OTA_POWER_OFF = 0x06;
    public static final byte OTA_WRITE_START = 0x10;
    public static final byte OTA_WRITE_DATA = 0x11;
    public static final byte OTA_WRITE_END = 0x12;
    public static final byte OTA_UPDATE = 0x13;
    public static final byte OTA_READ_FLASH = 0x20;
    public static final byte OTA_GET_FILESYSTEM_TABLE = 0x21;

    /** GRS byte of an OTA_GET_GRS_STATUS reply. */
    public static final byte GRS_L_PRIMARY = 0, GRS_R_PRIMARY = 1, GRS_L_SECONDARY = 2, GRS_R_SECONDARY = 3,
            STANDALONE_L = 4, STANDALONE_R = 5;

    /** Firmware bytes per OTA_WRITE_DATA packet. */
    public static final int CHUNK = 240;

    public interface IRxDataListener {
        void ondRxDataReceived(List<byte[]> frames);
    }

    protected IRxDataListener _rxDataListener;
    private final DevObjHAParser _haParser = new DevObjHAParser();
    private final List<Byte> _rxBuf = new ArrayList<>();
    private final Map<Byte, byte[]> _otaReplies = new HashMap<>();
    private final Object _otaLock = new Object();
    private byte _seq;
    private byte[] _lastTransmission;
    private volatile int _loadedCount;
    private int _preSendCount;

    public void setRxDataListener(IRxDataListener listener) {
        _rxDataListener = listener;
    }

    /** Sends bytes over the link. */
    public abstract void write(byte[] outData, String tag) throws Exception;

    public void close() throws Exception {
    }

    public void onDataReceived(byte[] buf) {
        getDataReceived(buf);
    }

    protected void setTransmission(byte[] outData) {
        if (_lastTransmission == null) {
            // Under Robolectric the YX hearing-aid stand-in answers behind the SPP socket.
            com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn.attach(this);
        }
        _lastTransmission = outData;
    }

    public byte[] getLastTransmission() {
        return _lastTransmission;
    }

    // ------------------------------------------------------------------ packets

    public static int crc16(byte[] data, int from, int len) {
        int crc = 0xFFFF;
        for (int i = from; i < from + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    public static byte[] packet(byte type, byte seq, byte[] payload) {
        byte[] p = new byte[HEADER_SIZE + payload.length];
        p[0] = 0x50;
        p[1] = 0x49;
        p[2] = type;
        p[3] = seq;
        p[4] = (byte) payload.length;
        p[5] = (byte) (payload.length >> 8);
        int crc = crc16(payload, 0, payload.length);
        p[8] = (byte) crc;
        p[9] = (byte) (crc >> 8);
        System.arraycopy(payload, 0, p, HEADER_SIZE, payload.length);
        return p;
    }

    private synchronized byte nextSeq() {
        return ++_seq;
    }

    /**
     * Collects received bytes into packets. HA frames complete the commands waiting for them and go
     * (whole packets) to the rx listener; OTA replies complete the OTA command waiting for them.
     * Bytes before a packet start and packets with a bad CRC are dropped.
     */
    public void getDataReceived(byte[] buf) {
        List<byte[]> packets = new ArrayList<>();
        synchronized (_rxBuf) {
            for (byte b : buf) {
                _rxBuf.add(b);
            }
            while (true) {
                while (_rxBuf.size() >= 2 && !(_rxBuf.get(0) == 0x50 && _rxBuf.get(1) == 0x49)) {
                    _rxBuf.remove(0);
                }
                if (_rxBuf.size() < HEADER_SIZE) {
                    break;
                }
                int len = (_rxBuf.get(4) & 0xFF) | ((_rxBuf.get(5) & 0xFF) << 8);
                if (_rxBuf.size() < HEADER_SIZE + len) {
                    break;
                }
                byte[] p = new byte[HEADER_SIZE + len];
                for (int i = 0; i < p.length; i++) {
                    p[i] = _rxBuf.remove(0);
                }
                int crc = (p[8] & 0xFF) | ((p[9] & 0xFF) << 8);
                if (crc != crc16(p, HEADER_SIZE, len)) {
                    Log.e(TAG, "crc error " + Utils.toHexString(p, -1));
                    continue;
                }
                packets.add(p);
            }
        }
        List<byte[]> haPackets = new ArrayList<>();
        for (byte[] p : packets) {
            byte[] payload = Arrays.copyOfRange(p, HEADER_SIZE, p.length);
            if (p[2] == TYPE_HA) {
                _haParser.getDataReceived(payload);
                haPackets.add(p);
            } else if (p[2] == TYPE_OTA_REPLY && payload.length >= 2) {
                synchronized (_otaLock) {
                    _otaReplies.put(payload[0], payload);
                    _otaLock.notifyAll();
                }
            }
        }
        if (!haPackets.isEmpty() && _rxDataListener != null) {
            _rxDataListener.ondRxDataReceived(haPackets);
        }
    }

    // ------------------------------------------------------------------ HA commands

    /**
     * Sends an HA command and waits up to 2 s for its reply. Device (0) and DSP (1) replies come back
     * as they are; HA-group replies are checked by checkHAReturnCode.
     */
    public byte[] send_HA_command(String tag, boolean isSET, byte ext, byte HA_CODE, byte... contents) throws Exception {
        byte code_head = (byte) ((isSET ? 1 : 0) << 7 | ext);
        byte[] frame = haFrame(code_head, HA_CODE, contents);
        ResReadInfo rri = _haParser.addRRI_HA(code_head, HA_CODE);
        write(packet(TYPE_HA, nextSeq(), frame), tag);
        if (!rri.isOK(2000)) {
            throw new Exception("No response : " + tag);
        }
        if (ext == 0 || ext == 1) {
            return rri.result;
        }
        return checkHAReturnCode(tag, rri.result);
    }

    /** Sends a ready-made HA frame and waits for the reply that repeats its group and code. */
    public byte[] send_HA_raw_command(String tag, byte[] frame) throws Exception {
        ResReadInfo rri = _haParser.addRRI_HA(frame[0], frame[1]);
        write(packet(TYPE_HA, nextSeq(), frame), tag);
        if (!rri.isOK(2000)) {
            throw new Exception("No response : " + tag);
        }
        return rri.result;
    }

    /** Sets DSP parameters: each int is sent as one byte. */
    public byte[] send_DSP_Command(String tag, byte code, int[] data) throws Exception {
        byte[] contents = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            contents[i] = (byte) data[i];
        }
        return send_HA_command(tag, true, DevObjHAParser.COMMAND_GROUP_DSP, code, contents);
    }

    // DSP table commands: select the table, write its rows, then apply the IIR EQ.
    public static final byte DSP_CONFIG_WRITE_TBL = 0x60;
    public static final byte DSP_WRITE_TBL = 0x61;
    public static final byte DSP_UPDATE_IIR_EQ = 0x62;
    public static final byte DSP_GET_IS_STEREO = 0x07;

    public void send_DSP_CMD_CONFIG_WRITE_TBL(int tableId) throws Exception {
        send_HA_command("DSP_CONFIG_WRITE_TBL", true, DevObjHAParser.COMMAND_GROUP_DSP, DSP_CONFIG_WRITE_TBL,
                (byte) tableId, (byte) (tableId >> 8), (byte) (tableId >> 16));
    }

    public void send_DSP_CMD_WRITE_TBL(List<byte[]> rows) throws Exception {
        for (byte[] row : rows) {
            send_HA_command("DSP_WRITE_TBL", true, DevObjHAParser.COMMAND_GROUP_DSP, DSP_WRITE_TBL, row);
        }
    }

    public void send_DSP_CMD_UPDATE_IIR_EQ() throws Exception {
        send_HA_command("DSP_UPDATE_IIR_EQ", true, DevObjHAParser.COMMAND_GROUP_DSP, DSP_UPDATE_IIR_EQ);
    }

    /** True when the device plays stereo (Device channel settings, byte 3 == 0). */
    public boolean get_IS_Stereo() throws Exception {
        byte[] r = send_HA_command("GET_DEVICE_CHANNEL_SETTINGS", false, DevObjHAParser.COMMAND_GROUP_Device, DSP_GET_IS_STEREO);
        return r.length >= 4 && r[3] == 0;
    }

    private static byte[] haFrame(byte code_head, byte code, byte[] contents) {
        int n = contents == null ? 0 : contents.length;
        byte[] frame = new byte[3 + n];
        frame[0] = code_head;
        frame[1] = code;
        frame[2] = (byte) n;
        if (n > 0) {
            System.arraycopy(contents, 0, frame, 3, n);
        }
        return frame;
    }

    /** An HA reply carries a return code at index 3; anything but 0 is an error. */
    protected byte[] checkHAReturnCode(String tag, byte[] result) throws Exception {
        if (result == null || result.length < 4) {
            throw new Exception("Bad response : " + tag);
        }
        if (result[3] != 0) {
            throw new Exception("Return code " + result[3] + " : " + tag);
        }
        return result;
    }

    // ------------------------------------------------------------------ OTA commands

    /** Sends an OTA request and returns the reply's data (after opcode and status); throws on a bad status. */
    protected byte[] otaCommand(String tag, byte op, long timeoutMs, byte... args) throws Exception {
        byte[] payload = new byte[1 + args.length];
        payload[0] = op;
        System.arraycopy(args, 0, payload, 1, args.length);
        byte[] reply;
        synchronized (_otaLock) {
            _otaReplies.remove(op);
        }
        write(packet(TYPE_OTA_REQUEST, nextSeq(), payload), tag);
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (_otaLock) {
            while ((reply = _otaReplies.remove(op)) == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new Exception("No response : " + tag);
                }
                _otaLock.wait(left);
            }
        }
        if (reply[1] != 0) {
            throw new Exception("Status " + reply[1] + " : " + tag);
        }
        return Arrays.copyOfRange(reply, 2, reply.length);
    }

    /** Battery voltage in mV. */
    public int send_OTA_CMD_GET_BATTERY() throws Exception {
        byte[] d = otaCommand("OTA_GET_BATTERY", OTA_GET_BATTERY, 3000);
        return BitConverter.ToUInt16(d, 0);
    }

    private byte grsByte() throws Exception {
        return otaCommand("OTA_GET_GRS_STATUS", OTA_GET_GRS_STATUS, 3000)[0];
    }

    /** The ear this link writes to now: a pair's primary ear, or a standalone ear. */
    public GRS_STATUS send_OTA_CMD_GET_GRS_STATUS() throws Exception {
        switch (grsByte()) {
            case GRS_L_PRIMARY:
                return GRS_STATUS.GRS_L;
            case GRS_R_PRIMARY:
                return GRS_STATUS.GRS_R;
            case STANDALONE_L:
                return GRS_STATUS.Standalone_L;
            case STANDALONE_R:
                return GRS_STATUS.Standalone_R;
            default:
                return GRS_STATUS.Unknow;
        }
    }

    /** Ear and role in a pair; null for a standalone ear. */
    public GRS_STATUS2 send_OTA_CMD_GRS_STATUS2() throws Exception {
        byte b = grsByte();
        return b >= 0 && b < GRS_STATUS2.values().length ? GRS_STATUS2.values()[b] : null;
    }

    public boolean isPrimary() throws Exception {
        byte b = grsByte();
        return b == GRS_L_PRIMARY || b == GRS_R_PRIMARY || b == STANDALONE_L || b == STANDALONE_R;
    }

    public String getGRSEar() throws Exception {
        byte b = grsByte();
        return (b == GRS_L_PRIMARY || b == GRS_L_SECONDARY || b == STANDALONE_L) ? "L" : "R";
    }

    /** Makes the other ear of a pair the primary; true when the primary ear changed within timeoutMs. */
    public boolean send_OTA_CMD_HANDOVER(int timeoutMs) throws Exception {
        byte before = grsByte();
        otaCommand("OTA_HANDOVER", OTA_HANDOVER, 3000);
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            byte now = grsByte();
            if (now != before && (now == GRS_L_PRIMARY || now == GRS_R_PRIMARY)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Sends a key (MMI) code, e.g. 0x0d restart, 70 handover; true when the device took it. */
    public boolean send_MMI_command(byte code) throws Exception {
        try {
            otaCommand("OTA_MMI", OTA_MMI, 3000, code);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    public void POWER_OFF() throws Exception {
        otaCommand("OTA_POWER_OFF", OTA_POWER_OFF, 3000);
    }

    public void send_OTA_MODE(boolean on) throws Exception {
        otaCommand("OTA_MODE", OTA_MODE, 3000, (byte) (on ? 1 : 0));
    }

    public void send_OTA_CMD_UPDATE(byte flag) throws Exception {
        otaCommand("OTA_UPDATE", OTA_UPDATE, 5000, flag);
    }

    // ------------------------------------------------------------------ flash

    public void resetCount() {
        _loadedCount = 0;
        _preSendCount = 0;
    }

    public void setPreSendCount(int count) {
        _preSendCount = count;
    }

    /** Image bytes the device has taken since the last resetCount. */
    public int LoadedCount() {
        return _preSendCount + _loadedCount;
    }

    public void writeFlashOTA2(ReadImageFile rif) throws Exception {
        writeFlashOTA2_try_crc(rif.getData());
    }

    /** Writes each image's bytes in turn. */
    public void writeFlashOTA2(List<ImageInfo> images) throws Exception {
        for (ImageInfo ii : images) {
            writeFlashOTA2_try_crc(ii.data);
        }
    }

    /**
     * Writes an image: start (size and CRC32), data in CHUNK-byte packets each acknowledged, then end,
     * where the device checks the CRC. A failed check writes the image once more.
     */
    public void writeFlashOTA2_try_crc(byte[] data) throws Exception {
        Exception last = null;
        for (int attempt = 0; attempt < 2; attempt++) {
            int before = _loadedCount;
            try {
                CRC32 crc = new CRC32();
                crc.update(data);
                byte[] start = new byte[8];
                System.arraycopy(BitConverter.GetBytes(data.length), 0, start, 0, 4);
                System.arraycopy(BitConverter.GetBytes((int) crc.getValue()), 0, start, 4, 4);
                otaCommand("OTA_WRITE_START", OTA_WRITE_START, 5000, start);
                for (int offset = 0; offset < data.length; offset += CHUNK) {
                    int n = Math.min(CHUNK, data.length - offset);
                    byte[] args = new byte[4 + n];
                    System.arraycopy(BitConverter.GetBytes(offset), 0, args, 0, 4);
                    System.arraycopy(data, offset, args, 4, n);
                    otaCommand("OTA_WRITE_DATA", OTA_WRITE_DATA, 3000, args);
                    _loadedCount += n;
                }
                otaCommand("OTA_WRITE_END", OTA_WRITE_END, 5000);
                return;
            } catch (Exception e) {
                last = e;
                _loadedCount = before;
                Log.e(TAG, "writeFlashOTA2 " + e.getMessage());
            }
        }
        throw last;
    }

    /** Reads len bytes of the device flash at address. */
    public ArrayList<Byte> readFlash(int address, int len, int bootFlag) throws Exception {
        byte[] args = new byte[6];
        System.arraycopy(BitConverter.GetBytes(address), 0, args, 0, 4);
        System.arraycopy(BitConverter.GetBytes((short) len), 0, args, 4, 2);
        byte[] d = otaCommand("OTA_READ_FLASH", OTA_READ_FLASH, 3000, args);
        ArrayList<Byte> out = new ArrayList<>();
        Utils.append(out, d);
        return out;
    }

    public FileSystemTable send_OTA_CMD_GET_FILESYSTEM_TABLE() throws Exception {
        byte[] d = otaCommand("OTA_GET_FILESYSTEM_TABLE", OTA_GET_FILESYSTEM_TABLE, 3000);
        return FileSystemTable.read(d, 0, d.length / FileSystemTable.ELEMENT_SIZE);
    }

    private fs_code_image_header_t readCodeHeader(ImageSignature signature) throws Exception {
        FileSystemTable fs = send_OTA_CMD_GET_FILESYSTEM_TABLE();
        for (FileSystemTable.FileElement fe : fs.elements) {
            if (!fe.isValid() || !fe.is_code) {
                continue;
            }
            byte[] h = Utils.toArray(readFlash(fe.offset, fs_code_image_header_t.SIZE, 0));
            fs_code_image_header_t ih = fs_code_image_header_t.read(new AWDataReader(new ByteArrayInputStream(h)), false);
            if (ih.signature == signature.signature && ih.length != -1) {
                if (ih.lengthO > 0) {
                    ih._optional_data = Utils.toArray(readFlash(fe.offset + fs_code_image_header_t.SIZE, ih.lengthO, 0));
                    OptionalInformation oi = new OptionalInformation(ih._optional_data);
                    ih.optional_data = oi.display_text;
                    ih.customer_version = oi.getCustomerVersion();
                }
                return ih;
            }
        }
        return null;
    }

    /** Version of the device's code image with this signature; "" when it has none. */
    public String readImageVersion(ImageSignature signature) throws Exception {
        fs_code_image_header_t ih = readCodeHeader(signature);
        return ih == null ? "" : ih.ToVersionString();
    }

    public String readCustomer_Defined_Version(ImageSignature signature) throws Exception {
        fs_code_image_header_t ih = readCodeHeader(signature);
        return ih == null ? "" : ih.customer_version;
    }

    /** Refuses an image whose MCU customer version differs from the device's. */
    public void checkImageVersionMatch(ReadImageFile rif) throws Exception {
        String device = readCustomer_Defined_Version(ImageSignature.MCU_Code);
        String image = rif.getCustomerVersion(FileSystemTable.ImageName.MCU_CODE);
        if (!device.isEmpty() && !image.isEmpty() && !device.equals(image)) {
            throw new Exception("image_version_not_match");
        }
    }
}
