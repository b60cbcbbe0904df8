/*
 * Reassembles a raw byte stream into command packets and wakes the threads waiting for matching
 * replies. getDataReceived appends the incoming bytes to a buffer, and readNext repeatedly calls
 * fetchNext to cut out each complete packet. A packet starts with a known command-group byte and
 * is three bytes longer than the value of its third byte. Each batch of packets is then checked
 * against the ResReadInfo waiters registered by addRRI_HA: matched waiters get notify() and are
 * removed, and unmatched ones older than 20 seconds are dropped.
 */
package com.jalbetix.connection.ha;

import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DevObjHAParser {

    static String TAG = "AW_HA---" + DevObjHAParser.class.getSimpleName();

    /**
     * Holds bytes not yet formed into a packet; a trailing partial packet stays here across calls.
     */
    protected List<Byte> _listBuf = new ArrayList<>();

    public void clearBuf() {
        _listBuf.clear();
    }


    /**
     * Added to and scanned only inside synchronized(this), in addRRI_HA and checkResReturn.
     */
    protected List<ResReadInfo> _listRRI = new ArrayList<>();

    public boolean _isLogTxRx = true;

    public List<byte[]> getDataReceived(byte[] res) {
        if (_isLogTxRx) System.out.println(TAG + "[RW]" + Utils.toHexString(res, -1));


        for (byte item : res) {
            _listBuf.add(item);
        }

        List<byte[]> list = this.readNext();

        // With no complete packet, matching is skipped entirely, so the 20-second expiry of
        // waiters is only checked when some packet arrives.
        if (list.size() == 0) return new ArrayList<byte[]>();

        this.checkResReturn(list);

        if (_isLogTxRx) {
            for (byte[] item : list) {
                System.out.println(TAG + "[RX]" + Utils.toHexString(item, -1));
            }
        }

        return list;
    }

    void checkResReturn(List<byte[]> list) {
        if (_listRRI.size() > 0) {
            synchronized (this) {


                //在读取队列中
                List<ResReadInfo> need_del_list = new ArrayList<>();

                for (ResReadInfo item : _listRRI) {
                    if (item.isOK(list)) {
                        // Java requires holding the item's monitor to call notify; without this
                        // block the call throws IllegalMonitorStateException.
                        synchronized (item){
                            item.notify();
                            need_del_list.add(item);
                        }

                    } else {
                        //超时20秒移除
                        if (System.currentTimeMillis() - item.start >= 20 * 1000) {
                            need_del_list.add(item);
                        }
                    }
                }
                // Removal happens after the loop, because removing from _listRRI while iterating
                // over it would throw ConcurrentModificationException.
                for (ResReadInfo item : need_del_list) {
                    _listRRI.remove(item);
                }
            }
        }
    }

    public ResReadInfo addRRI_HA(byte command_group, byte command_code) {
        ResReadInfo item = new ResReadInfo();
        // Pairs packet positions 0 and 1 with the group and code bytes; ResReadInfo.isOK applies
        // that rule.
        item.match_seq = new int[]{0, 1};
        item.match_data = new byte[]{command_group, command_code};

        synchronized (this) {
            _listRRI.add(item);
        }
        return item;
    }

    private List<byte[]> readNext() {
        List<byte[]> list = new ArrayList<>();
        while (_listBuf.size() > 0) {
            byte[] buf_end = this.fetchNext();
            if (buf_end == null) break;
            list.add(buf_end);
        }
        return list;
    }

    private byte[] fetchNext() {

        if (_listBuf.size() < 3) return null;
        if (!isFirstByte(_listBuf.get(0))) {
            //丢弃首字节之前的无效数据
            int start_index = _listBuf.size();
            for (int i = 0, isize = _listBuf.size(); i < isize; i++) {
                byte B = _listBuf.get(i);
                if (isFirstByte(B)) {
                    start_index = i;
                    break;
                }
            }
            byte[] had_err_buf = new byte[start_index];
            for (int i = 0; i < had_err_buf.length; i++) {
                had_err_buf[i] = _listBuf.remove(0);
            }
            System.err.println(TAG + "[ERROR1]" + Utils.toHexString(had_err_buf, -1));
        }

        if (_listBuf.size() < 3) return null;
        //包长度 = 第3字节 + 3字节包头
        int byteLen = (_listBuf.get(2) & 0xFF) + 3;

        // An incomplete packet returns null and keeps its bytes for the next call.
        if (_listBuf.size() < byteLen) return null;

        byte[] buf = new byte[byteLen];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = _listBuf.remove(0);
        }

        return buf;
    }


    /**
     * 命令组
     */
    public static final byte COMMAND_GROUP_Device = (byte) 0x00;//设备基础命令 command_group=0
    public static final byte COMMAND_GROUP_DSP = (byte) 0x01;//DSP命令 command_group=1
    public static final byte COMMAND_GROUP_DSP_SET = (byte) 0x81;//DSP命令 command_group=1
    public static final byte COMMAND_GROUP_HA = (byte) 0x02;//HA命令 command_group=2
    public static final byte COMMAND_GROUP_HA_SET = (byte) 0x82;//HA命令 command_group=2
    /**
     * The notify groups have bit 6 (0x40) set, which DevObjHA tests to tell notifications from
     * replies; the set variants above add bit 7 to the base group.
     */
    public static final byte COMMAND_GROUP_Device_NOTIFY = (byte) 0x40;
    public static final byte COMMAND_GROUP_NOTIFY = (byte) 0x42;

    /**
     * 判断是否为数据包首字节（命令组）
     */
    public static boolean isFirstByte(byte B) {
        // Only these seven values can start a packet; any other leading byte is treated as noise
        // by fetchNext.
        return B == COMMAND_GROUP_Device
                || B == COMMAND_GROUP_Device_NOTIFY
                || B == COMMAND_GROUP_DSP
                || B == COMMAND_GROUP_DSP_SET
                || B == COMMAND_GROUP_HA
                || B == COMMAND_GROUP_HA_SET
                || B == COMMAND_GROUP_NOTIFY;
    }
}
