// Stand-in for an HX ("hengxuan") BLE hearing aid (DAN001 / SAN001 / SAB001 / DAB005 families), which
// the FastBle stand-in (com.clj.fastble.BleManager) talks to instead of a radio.
// It answers the frames HXManagement writes from the state it keeps:
//   data service 00001100-d102-..., write 00001101, notify 00001102:
//     query  [0, 10, 4, cmd, side(, arg)]      set [0, 10, 3, cmd, side, value...]   (side 0 left, 1 right)
//     answer [0, 10, 4, cmd, side, value...] with the lengths HXDeviceNotifyCallback parses.
//   battery service 0000180f / 00002a19: read gives the left battery in percent.
//   OTA service 00002554 / 00002bda: the firmware upgrade exchange (opcodes 8E, 97, 8C, 80, 87/85, 88, 92).
// Tests drive it through the static registry: aids(), find(mac), add(name, mac), reset(), and read
// the kept state back through the public fields and written().
package com.tellerex.skyworthsound.standin.aid;

import com.clj.fastble.BleManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class HxHearingAidStandIn {

    public static final String NOTIFY = "00001102-d102-11e1-9b23-00025b00a5a5";
    public static final String WRITE = "00001101-d102-11e1-9b23-00025b00a5a5";
    public static final String BATTERY = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final String OTA = "00002bda-0000-1000-8000-00805f9b34fb";

    /** An answer frame sent on a characteristic. */
    public static class Answer {
        public final String characteristic;
        public final byte[] data;

        Answer(String characteristic, byte[] data) {
            this.characteristic = characteristic;
            this.data = data;
        }
    }

    private static final List<HxHearingAidStandIn> AIDS = new ArrayList<>();

    /** When 0 or more, a scan lasts this many ms instead of the scan rule's timeout. */
    public static long scanMillis = -1;

    static {
        reset();
    }

    /** Puts back the default aids: one per advertised name the HX search screen scans for. */
    public static synchronized void reset() {
        AIDS.clear();
        add("DAN001", "C0:11:22:33:44:01");
        add("SAN001", "C0:11:22:33:44:02");
        add("SAB001", "C0:11:22:33:44:03");
        add("DAB005", "C0:11:22:33:44:04");
        scanMillis = -1;
    }

    public static synchronized HxHearingAidStandIn add(String name, String mac) {
        HxHearingAidStandIn aid = new HxHearingAidStandIn(name, mac.toUpperCase(Locale.ROOT));
        AIDS.add(aid);
        return aid;
    }

    public static synchronized List<HxHearingAidStandIn> aids() {
        return new ArrayList<>(AIDS);
    }

    public static synchronized HxHearingAidStandIn find(String mac) {
        if (mac == null) {
            return null;
        }
        for (HxHearingAidStandIn aid : AIDS) {
            if (aid.mac.equalsIgnoreCase(mac)) {
                return aid;
            }
        }
        return null;
    }

    // ---- kept state (index 0 left, 1 right) ----
    private final String name;
    private final String mac;
    private boolean advertising = true;
    private boolean connected;
    public int rssi = -55;
    /** 0 only the left ear is out of the case, 1 only the right, 2 both. */
    public int connectStatus = 2;
    public final int[] battery = {80, 75};
    /** Volume level 0..4 (the app shows 20..100). */
    public final int[] volumeLevel = {2, 2};
    public final int[] sceneMode = {0, 0};
    public final int[] noiseReduction = {1, 1};
    /** Hearing-aid (PSAP) switch, 0 off, 1 on. */
    public final int[] psap = {1, 1};
    /** Acoustic (tone) mode, 1 entered, 0 left. */
    public final int[] acoustic = {0, 0};
    public final int[] quickConnect = {0, 0};
    public final byte[] firmwareVersion = {1, 0, 2, 3};
    /** Seconds each of the scenes 0..3 has been used, per ear. */
    public final int[][] sceneUseTime = {{3600, 1800, 600, 120}, {3500, 1700, 500, 100}};
    /** MPO per ear and channel: {pta, mpo}. */
    public final int[][][] mpo = new int[2][8][2];
    /** Knee-point gains per ear and channel: {low, mid, high}. */
    public final int[][][] gains = new int[2][8][3];
    /** Last tone played per ear: {dB, hz, time}; null while none. */
    public final int[][] lastTone = new int[2][];
    public int factoryResets;
    /** Any other set command: "cmd:side" (cmd as two hex digits) to the bytes that followed. */
    public final Map<String, byte[]> settings = new HashMap<>();
    private final List<byte[]> written = new ArrayList<>();

    // ---- firmware upgrade ----
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    public int otaDeclaredSize = -1;
    public long otaDeclaredCrc = -1;
    public boolean otaChecked;
    /** The image written by the last upgrade that passed the check; null before one. */
    public byte[] installedImage;
    public int reboots;

    private HxHearingAidStandIn(String name, String mac) {
        this.name = name;
        this.mac = mac;
        for (int side = 0; side < 2; side++) {
            for (int ch = 0; ch < 8; ch++) {
                mpo[side][ch] = new int[]{0, 110};
                gains[side][ch] = new int[]{30, 30, 30};
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isAdvertising() {
        return advertising;
    }

    /** Switching an aid off drops its link; switched off it is neither found nor connectable. */
    public void setAdvertising(boolean on) {
        advertising = on;
        if (!on && connected) {
            BleManager.getInstance().onAidLost(mac);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public byte[] scanRecord() {
        byte[] n = name.getBytes();
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09;
        System.arraycopy(n, 0, record, 2, n.length);
        return record;
    }

    /** Every frame the app wrote, oldest first. */
    public synchronized List<byte[]> written() {
        return Collections.unmodifiableList(new ArrayList<>(written));
    }

    /** The bytes received so far by a firmware upgrade. */
    public synchronized byte[] receivedImage() {
        return image.toByteArray();
    }

    public synchronized byte[] onRead(String characteristic) {
        if (BATTERY.equals(characteristic)) {
            return new byte[]{(byte) battery[0]};
        }
        return null;
    }

    public synchronized List<Answer> onWrite(String characteristic, byte[] data) {
        written.add(data.clone());
        List<Answer> out = new ArrayList<>();
        if (OTA.equals(characteristic)) {
            ota(data, out);
        } else if (data.length >= 5 && data[0] == 0 && data[1] == 10) {
            command(data, out);
        }
        return out;
    }

    // ---------------------------------------------------------------- data commands

    private void command(byte[] d, List<Answer> out) {
        boolean set = d[2] == 3;
        int cmd = d[3] & 0xFF;
        int side = d[4] == 0 ? 0 : 1;
        int value = d.length > 5 ? d[5] : 0;
        switch (cmd) {
            case 0xF5: // left/right connection status
                reply(out, cmd, 0, connectStatus);
                break;
            case 0xD6: // volume level
                if (set) {
                    volumeLevel[side] = value;
                } else {
                    reply(out, cmd, side, volumeLevel[side]);
                }
                break;
            case 0xF0: // battery
                reply(out, cmd, side, battery[side]);
                break;
            case 0xD5: // noise reduction level
                if (set) {
                    noiseReduction[side] = value;
                } else {
                    reply(out, cmd, side, noiseReduction[side]);
                }
                break;
            case 0x0B: // scene mode
                if (set) {
                    sceneMode[side] = value;
                } else {
                    reply(out, cmd, side, sceneMode[side]);
                }
                break;
            case 0xD3: // hearing-aid (PSAP) switch
                if (set) {
                    psap[side] = value;
                } else {
                    reply(out, cmd, side, psap[side]);
                }
                break;
            case 0xF4: { // scene use time
                int scene = value & 0xFF;
                int seconds = scene < 4 ? sceneUseTime[side][scene] : 0;
                out.add(new Answer(NOTIFY, new byte[]{0, 10, 4, (byte) cmd, (byte) side, (byte) scene,
                        (byte) seconds, (byte) (seconds >> 8), (byte) (seconds >> 16), (byte) (seconds >> 24)}));
                break;
            }
            case 0x01: { // MPO per channel
                int ch = (d.length > 5 ? d[5] : 0) & 7;
                if (set && d.length >= 8) {
                    mpo[side][ch][0] = d[6] & 0xFF;
                    mpo[side][ch][1] = d[7] & 0xFF;
                } else if (!set) {
                    out.add(new Answer(NOTIFY, new byte[]{0, 10, 4, 0x01, (byte) side, (byte) ch,
                            (byte) mpo[side][ch][0], (byte) mpo[side][ch][1]}));
                }
                break;
            }
            case 0x03: { // knee-point gains per channel
                int ch = (d.length > 5 ? d[5] : 0) & 7;
                if (set && d.length >= 10) {
                    gains[side][ch][0] = d[7];
                    gains[side][ch][1] = d[8];
                    gains[side][ch][2] = d[9];
                } else if (!set) {
                    out.add(new Answer(NOTIFY, new byte[]{0, 10, 4, 0x03, (byte) side, (byte) ch, 3,
                            (byte) gains[side][ch][0], (byte) gains[side][ch][1], (byte) gains[side][ch][2]}));
                }
                break;
            }
            case 0xFE: // firmware version
                out.add(new Answer(NOTIFY, new byte[]{0, 10, 4, (byte) 0xFE, (byte) side,
                        firmwareVersion[0], firmwareVersion[1], firmwareVersion[2], firmwareVersion[3]}));
                break;
            case 0xE0: // enter / leave acoustic (tone) mode
                acoustic[side] = value;
                break;
            case 0xE1: // play a tone: dB, frequency high and low byte, time
                if (d.length >= 9) {
                    lastTone[side] = new int[]{d[5] & 0xFF, ((d[6] & 0xFF) << 8) | (d[7] & 0xFF), d[8] & 0xFF};
                }
                break;
            case 0xD9: // mute the tone
                lastTone[side] = null;
                break;
            case 0xDF: // quick connect mode
                quickConnect[side] = value;
                break;
            case 0xFF: // factory reset
                factoryReset();
                break;
            default:
                if (set) {
                    settings.put(String.format(Locale.ROOT, "%02x:%d", cmd, side), Arrays.copyOfRange(d, 5, d.length));
                } else {
                    byte[] kept = settings.get(String.format(Locale.ROOT, "%02x:%d", cmd, side));
                    if (kept != null) {
                        byte[] frame = new byte[5 + kept.length];
                        frame[1] = 10;
                        frame[2] = 4;
                        frame[3] = (byte) cmd;
                        frame[4] = (byte) side;
                        System.arraycopy(kept, 0, frame, 5, kept.length);
                        out.add(new Answer(NOTIFY, frame));
                    }
                }
                break;
        }
    }

    private void reply(List<Answer> out, int cmd, int side, int value) {
        out.add(new Answer(NOTIFY, new byte[]{0, 10, 4, (byte) cmd, (byte) side, (byte) value}));
    }

    private void factoryReset() {
        factoryResets++;
        for (int side = 0; side < 2; side++) {
            volumeLevel[side] = 2;
            sceneMode[side] = 0;
            noiseReduction[side] = 1;
            psap[side] = 1;
            for (int ch = 0; ch < 8; ch++) {
                mpo[side][ch] = new int[]{0, 110};
                gains[side][ch] = new int[]{30, 30, 30};
            }
        }
        settings.clear();
    }

    // ---------------------------------------------------------------- firmware upgrade

    private void ota(byte[] d, List<Answer> out) {
        if (d.length >= 3 && d[0] == 0x04 && d[1] == 0x00 && (d[2] & 0xFF) == 0x87) {
            // data chunk: 04 00 87 [magic "BEST"] index(2) bytes...
            int start = (d.length >= 7 && d[3] == 0x42 && d[4] == 0x45 && d[5] == 0x53 && d[6] == 0x54) ? 9 : 5;
            if (d.length > start) {
                image.write(d, start, d.length - start);
            }
            return;
        }
        boolean extended = d.length >= 5 && (d[0] & 0xFF) == 0xF4 && (d[1] & 0xFF) == 0xF5;
        int op = extended ? d[4] & 0xFF : d[0] & 0xFF;
        // arguments follow the opcode and the 4 magic bytes
        int args = extended ? 9 : 5;
        if (op == 0x85) { // data chunk without index
            int from = extended ? 5 : 1;
            if (d.length > from) {
                image.write(d, from, d.length - from);
            }
            return;
        }
        switch (op) {
            case 0x8E: // firmware version before the upgrade
                answerOta(out, extended, 0x8F, extended ? 18 : 6, new byte[]{firmwareVersion[0], firmwareVersion[1], firmwareVersion[2], firmwareVersion[3]});
                break;
            case 0x97: // select the upgrade module
                answerOta(out, extended, 0x98, extended ? 10 : 6, new byte[]{1});
                break;
            case 0x8C: // random bytes and their CRC32
                answerOta(out, extended, 0x8D, 45, new byte[0]);
                break;
            case 0x80: // start: size and CRC32, little-endian
                image.reset();
                otaChecked = false;
                if (d.length >= args + 8) {
                    otaDeclaredSize = le(d, args);
                    otaDeclaredCrc = le(d, args + 4) & 0xFFFFFFFFL;
                }
                answerOta(out, extended, 0x81, extended ? 15 : 7, new byte[]{1});
                break;
            case 0x88: { // check what was written
                byte[] got = image.toByteArray();
                CRC32 crc = new CRC32();
                crc.update(got);
                otaChecked = got.length == otaDeclaredSize && crc.getValue() == otaDeclaredCrc;
                if (otaChecked) {
                    installedImage = got;
                }
                answerOta(out, extended, 0x84, 6, new byte[]{(byte) (otaChecked ? 1 : 0)});
                break;
            }
            case 0x92: // reboot
                reboots++;
                if (otaChecked) {
                    // The image names itself in its first line (IMG:MODEL_VERSION_PART.bin): the aid now runs that version.
                    Matcher m = Pattern.compile("^IMG:[^_]+_(\\d+)\\.(\\d+)\\.(\\d+)_").matcher(new String(installedImage, StandardCharsets.ISO_8859_1));
                    if (m.find()) {
                        firmwareVersion[0] = (byte) Integer.parseInt(m.group(1));
                        firmwareVersion[1] = (byte) Integer.parseInt(m.group(2));
                        firmwareVersion[2] = (byte) Integer.parseInt(m.group(3));
                        firmwareVersion[3] = 0;
                    }
                }
                answerOta(out, extended, 0x93, 6, new byte[]{1});
                break;
            default:
                break;
        }
    }

    /** Status or payload goes at the end of the frame (index 5 of a 6-byte frame, 9 of a 10-byte one). */
    private void answerOta(List<Answer> out, boolean extended, int op, int size, byte[] payload) {
        byte[] frame = new byte[size];
        int at;
        if (extended) {
            frame[0] = (byte) 0xF4;
            frame[1] = (byte) 0xF5;
            frame[2] = (byte) (size - 4);
            frame[3] = 0;
            frame[4] = (byte) op;
        } else {
            frame[0] = (byte) op;
        }
        at = Math.max(size - payload.length, extended ? 5 : 1);
        System.arraycopy(payload, 0, frame, at, Math.min(payload.length, size - at));
        out.add(new Answer(OTA, frame));
    }

    private static int le(byte[] d, int at) {
        return (d[at] & 0xFF) | ((d[at + 1] & 0xFF) << 8) | ((d[at + 2] & 0xFF) << 16) | ((d[at + 3] & 0xFF) << 24);
    }
}
