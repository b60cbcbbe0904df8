/*
 * Holds per-model lookup tables and resolves a model string to a name, a WDRC index pair, five
 * level DAVG values and a five-entry fogs array. All tables are static HashMaps filled once in the
 * static initializer and only read afterwards. Lookups use exact, case-sensitive keys, and the
 * keys mix short codes with full model strings. Name lookup prefers the name of a paired audio
 * device reported by YxManagement.getAudioBluetooth and otherwise falls back to getNameByMode.
 * getNameSync wraps the callback form by posting it to the main looper and blocking on a latch
 * with a timeout.
 */
package com.tellerex.skyworthsound.yuanxiang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalbetix.connection.DeviceInfo;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class YxDeviceType {

    /** getName 专用追踪 TAG（过滤用 "BleNameTrace" 单独看本类日志） */
    private static final String TAG_BLE_TRACE = "◆BleNameTrace";
    /**
     * Holds a per-model pair of WDRC table indexes, read only by getWDRCTableIndex. Any missing
     * key returns {0, 0}, so the {0, 0} entries give the same answer as leaving them out.
     */
    static Map<String, int[]> deviceWDRCMap = new HashMap<>();
    /**
     * Static name table that getNameByMode checks first; for example "P1", "SAP001" and "Realtone
     * I CIC" all return "SAP001".
     */
    static Map<String, String> deviceName = new HashMap<>();
    /**
     * The five levelNDAVGs maps and levelFogsArrays are filled with the same keys. Each getter
     * reads one map, and when the key is absent it logs an error and returns its own default.
     */
    static Map<String, Double> level1DAVGs = new HashMap<>();
    static Map<String, Double> level2DAVGs = new HashMap<>();
    static Map<String, Double> level3DAVGs = new HashMap<>();
    static Map<String, Double> level4DAVGs = new HashMap<>();
    static Map<String, Double> level5DAVGs = new HashMap<>();
    static Map<String, int[]> levelFogsArrays = new HashMap<>();
    /**
     * Several distinct constants here share one value; for example SAQ002_2, SAQ002_2_NAME and
     * SAQ002_NAME are all "SAQ002", while SAQ002 is the longer model string.
     */
    public static final String SAN001 = "DAN001-M-S-L";
    public static final String SAN002 = "DAN002-M-S-U-FT-15";
    public static final String P1 = "P1";
    public static final String Q1 = "Q1";
    public static final String Q3 = "Q3";
    public static final String Q3_NAME = "SAQ003-M-S";
    public static final String SAQ002 = "SAQ002-M-S-U-FT-11";
    public static final String SAB001 = "DAB001-M-S-L";
    public static final String SAB001_NAME = "SAB001";
    public static final String DAQ001 = "DAQ001-M-S";
    public static final String SAQ3_NAME = "SAQ003";
    /** Realtone I CIC 机型映射到 SAP001（deviceName 表里 P1->SAP001） */
    public static final String SAP001_NAME = "SAP001";
    /** Realtone I ITC HD 机型名 */
    public static final String SAQ1_NAME = "SAQ001";
    public static final String SAQ002_2 = "SAQ002";
    public static final String SAQ002_2_NAME = "SAQ002";
    public static final String SAN001_NAME = "SAN001";
    public static final String SAN002_NAME = "SAN002";
    public static final String Q1_NAME = "Realtone I ITC HD";
    public static final String P1_NAME = "Realtone I CIC";

    public static final String SAQ002_NAME = "SAQ002";
    public static final String SAN003_NAME = "SAN003";
    public static final String SAN003_MODENAME = "SAN003";

    public static final String G03_NAME = "WD-G03-01";
    public static final String G03_NAME_4 = "WD-G03-02";
    public static final String G03_NAME_2 = "SKYWORTH BO";
    public static final String G03_NAME_3 = "Sound BO";

    public static final String DAQ009_NAME = "DAQ009";
    public static final String DAQ001_NAME = "DAQ001";

    public static final String MJK_B06_L_NAME = "MJK-B06-L";


     public static final String G03_MODENAME = "WD-G03-01";
    public static final String DAQ009_MODENAME = "DAQ009";
    public static final String DAQ009_MODENAME_2 = "DAQ001";
    public static final String DAQ009_NAME_2 = "DAQ001";


    public static final String MJK_B06_L_MODENAME = "MJK-B06-L";


    /**
     * Lists the model strings accepted by isYxFitting. Being listed here is separate from the
     * lookup tables, so "Q3" passes isYxFitting but still gets default level values.
     */
    public static final String[] DEVICE_TYPES = new String[]{
            P1,P1_NAME,SAP001_NAME,Q1,Q1_NAME,SAQ1_NAME,
            Q3,Q3_NAME,SAQ3_NAME,SAN001,SAN001_NAME,DAQ001,DAQ001_NAME,SAB001,
            SAB001_NAME,SAN002,SAN002_NAME,SAQ002,SAQ002_NAME,
            SAN003_MODENAME,SAN003_NAME,G03_MODENAME,
            DAQ009_MODENAME, DAQ009_MODENAME_2,MJK_B06_L_NAME};

    static {
        // Models whose WDRC index pair is {0, 1}; every other key, listed or not, returns {0, 0}.
        deviceWDRCMap.put(SAN001, new int[]{0, 1});
        deviceWDRCMap.put(SAN002, new int[]{0, 1});
        deviceWDRCMap.put(SAN003_MODENAME, new int[]{0, 1});
        //MJK-B06-L
        deviceWDRCMap.put(MJK_B06_L_MODENAME, new int[]{0, 1});
        deviceWDRCMap.put("Realtone I CIC", new int[]{0, 0});
        deviceWDRCMap.put("Realtone I ITC HD", new int[]{0, 0});
        deviceWDRCMap.put("SAQ003-M-S", new int[]{0, 0});
        deviceWDRCMap.put("DAQ001-M-S", new int[]{0, 0});
        deviceWDRCMap.put(SAB001, new int[]{0, 0});
        deviceWDRCMap.put(SAQ002, new int[]{0, 0});

        // Several input spellings of one model map to the same name. Some keys map to themselves
        // so getNameByMode returns them without consulting YxManagement.getBlenamesByMode.
        deviceName.put(SAN001, SAN001_NAME);
        deviceName.put(SAN002, SAN002_NAME);
        deviceName.put(SAN003_NAME, SAN003_NAME);
        deviceName.put("P1", SAP001_NAME);
        deviceName.put("SAP001", SAP001_NAME);
        deviceName.put("Realtone I CIC", SAP001_NAME);

        deviceName.put("Realtone I ITC HD", "SAQ001");
        deviceName.put("SAQ003-M-S", SAQ3_NAME);
        deviceName.put("DAQ001-M-S", DAQ001_NAME);
        deviceName.put(SAB001, "SAB001");
        deviceName.put(SAQ002, SAQ002_2);
        deviceName.put("SAQ002", "SAQ002");
        deviceName.put(G03_MODENAME, G03_NAME);
        deviceName.put("MJK-B06-L", MJK_B06_L_NAME);


        deviceName.put(DAQ009_MODENAME_2, DAQ009_NAME_2);
        deviceName.put("DAQ009", DAQ009_NAME);


        // Each row has five DAVG values rising in equal steps plus a fogs array. For "P1" the step
        // is 6.1816 (46.9966 + 6.1816 = 53.1782) and the fogs step is 4. "P1" and "SAP001" carry
        // identical rows.
        level1DAVGs.put("P1", 46.9966D);
        level2DAVGs.put("P1", 53.1782D);
        level3DAVGs.put("P1", 59.3598D);
        level4DAVGs.put("P1", 65.5414D);
        level5DAVGs.put("P1", 71.723D);
        levelFogsArrays.put("P1", new int[] { 19, 23, 27, 31, 35 });

        level1DAVGs.put("SAP001", 46.9966D);
        level2DAVGs.put("SAP001", 53.1782D);
        level3DAVGs.put("SAP001", 59.3598D);
        level4DAVGs.put("SAP001", 65.5414D);
        level5DAVGs.put("SAP001", 71.723D);
        levelFogsArrays.put("SAP001", new int[] { 19, 23, 27, 31, 35 });

        // Q1, the SAQ002 spellings, the DAQ001 spellings and DAQ009 all share one row, from
        // 54.7236 up to 79.45, with fogs 24 to 40.
        level1DAVGs.put("Q1", 54.7236D);
        level2DAVGs.put("Q1", 60.9052D);
        level3DAVGs.put("Q1", 67.0868D);
        level4DAVGs.put("Q1", 73.2684D);
        level5DAVGs.put("Q1", 79.45D);
        levelFogsArrays.put("Q1", new int[] { 24, 28, 32, 36, 40 });
        level1DAVGs.put("SAQ002-M-S-U-FT-11", 54.7236D);
        level2DAVGs.put("SAQ002-M-S-U-FT-11", 60.9052D);
        level3DAVGs.put("SAQ002-M-S-U-FT-11", 67.0868D);
        level4DAVGs.put("SAQ002-M-S-U-FT-11", 73.2684D);
        level5DAVGs.put("SAQ002-M-S-U-FT-11", 79.45D);
        levelFogsArrays.put("SAQ002-M-S-U-FT-11", new int[] { 24, 28, 32, 36, 40 });
        level1DAVGs.put("DAQ009", 54.7236D);
        level2DAVGs.put("DAQ009", 60.9052D);
        level3DAVGs.put("DAQ009", 67.0868D);
        level4DAVGs.put("DAQ009", 73.2684D);
        level5DAVGs.put("DAQ009", 79.45D);
        levelFogsArrays.put("DAQ009", new int[] { 24, 28, 32, 36, 40 });


        level1DAVGs.put("SAQ002", 54.7236D);
        level2DAVGs.put("SAQ002", 60.9052D);
        level3DAVGs.put("SAQ002", 67.0868D);
        level4DAVGs.put("SAQ002", 73.2684D);
        level5DAVGs.put("SAQ002", 79.45D);
        levelFogsArrays.put("SAQ002", new int[] { 24, 28, 32, 36, 40 });


        level1DAVGs.put("DAQ009", 54.7236D);
        level2DAVGs.put("DAQ009", 60.9052D);
        level3DAVGs.put("DAQ009", 67.0868D);
        level4DAVGs.put("DAQ009", 73.2684D);
        level5DAVGs.put("DAQ009", 79.45D);
        levelFogsArrays.put("DAQ009", new int[] { 24, 28, 32, 36, 40 });


        level1DAVGs.put("DAQ001", 54.7236D);
        level2DAVGs.put("DAQ001", 60.9052D);
        level3DAVGs.put("DAQ001", 67.0868D);
        level4DAVGs.put("DAQ001", 73.2684D);
        level5DAVGs.put("DAQ001", 79.45D);
        levelFogsArrays.put("DAQ001", new int[] { 24, 28, 32, 36, 40 });



        level1DAVGs.put("DAQ001-M-S", 54.7236D);
        level2DAVGs.put("DAQ001-M-S", 60.9052D);
        level3DAVGs.put("DAQ001-M-S", 67.0868D);
        level4DAVGs.put("DAQ001-M-S", 73.2684D);
        level5DAVGs.put("DAQ001-M-S", 79.45D);

        levelFogsArrays.put("DAQ001-M-S", new int[] { 24, 28, 32, 36, 40 });
        // For "DAN001-M-S-L" the DAVG step is 7.727 (51.6328 + 7.727 = 59.3598) and the fogs step
        // is 5.
        level1DAVGs.put("DAN001-M-S-L", 51.6328D);
        level2DAVGs.put("DAN001-M-S-L", 59.3598D);
        level3DAVGs.put("DAN001-M-S-L", 67.0868D);
        level4DAVGs.put("DAN001-M-S-L", 74.8138D);
        level5DAVGs.put("DAN001-M-S-L", 82.5408D);
        levelFogsArrays.put("DAN001-M-S-L", new int[] { 22, 27, 32, 37, 42 });
        level1DAVGs.put("DAB001-M-S-L", 70.1776D);
        level2DAVGs.put("DAB001-M-S-L", 77.9046D);
        level3DAVGs.put("DAB001-M-S-L", 85.6316D);
        level4DAVGs.put("DAB001-M-S-L", 93.3586D);
        level5DAVGs.put("DAB001-M-S-L", 101.0856D);
        levelFogsArrays.put("DAB001-M-S-L", new int[] { 34, 39, 44, 49, 54 });
        level1DAVGs.put("DAN002-M-S-U-FT-15", 48.542D);
        level2DAVGs.put("DAN002-M-S-U-FT-15", 56.269D);
        level3DAVGs.put("DAN002-M-S-U-FT-15", 63.996D);
        level4DAVGs.put("DAN002-M-S-U-FT-15", 71.723D);
        level5DAVGs.put("DAN002-M-S-U-FT-15", 79.45D);
        levelFogsArrays.put("DAN002-M-S-U-FT-15", new int[] { 20, 25, 30, 35, 40 });



        // SAN003, WD-G03-01 and MJK-B06-L reuse the DAN002 row, which also supplies the defaults
        // the level getters return on a miss.
        level1DAVGs.put(SAN003_MODENAME, 48.542D);
        level2DAVGs.put(SAN003_MODENAME, 56.269D);
        level3DAVGs.put(SAN003_MODENAME, 63.996D);
        level4DAVGs.put(SAN003_MODENAME, 71.723D);
        level5DAVGs.put(SAN003_MODENAME, 79.45D);
        levelFogsArrays.put(SAN003_MODENAME, new int[] { 20, 25, 30, 35, 40 });


        level1DAVGs.put(G03_MODENAME, 48.542D);
        level2DAVGs.put(G03_MODENAME, 56.269D);
        level3DAVGs.put(G03_MODENAME, 63.996D);
        level4DAVGs.put(G03_MODENAME, 71.723D);
        level5DAVGs.put(G03_MODENAME, 79.45D);
        levelFogsArrays.put(G03_MODENAME, new int[] { 20, 25, 30, 35, 40 });


        level1DAVGs.put(MJK_B06_L_MODENAME, 48.542D);
        level2DAVGs.put(MJK_B06_L_MODENAME, 56.269D);
        level3DAVGs.put(MJK_B06_L_MODENAME, 63.996D);
        level4DAVGs.put(MJK_B06_L_MODENAME, 71.723D);
        level5DAVGs.put(MJK_B06_L_MODENAME, 79.45D);
        levelFogsArrays.put(MJK_B06_L_MODENAME, new int[] { 20, 25, 30, 35, 40 });

    }


    /**
     * 通过回调返回蓝牙名称，未匹配到配对设备时回退静态表
     */

    public static final void getName(Context context,String mode, ComBaseCallBack<String> callBack){
        // The result arrives only through callBack, on whatever thread getAudioBluetooth calls
        // onResult on. If callBack is null, the lookup still runs and its result is dropped.
        Log.i(TAG_BLE_TRACE, "④ getName 进入 | mode=" + mode
                + " 线程=" + Thread.currentThread().getName());

        // 未拿到配对设备时，控制权交给静态匹配列表
        YxManagement.getInstance().getAudioBluetooth(context, new ComBaseCallBack<DeviceInfo>() {
            @Override
            public void onResult(DeviceInfo deviceInfo) {
                Log.i(TAG_BLE_TRACE, "⑥ getName 收到 getAudioBluetooth 回调 | deviceInfoNull=" + (deviceInfo == null)
                        + " name=" + (deviceInfo == null ? null : deviceInfo.name)
                        + " address=" + (deviceInfo == null ? null : deviceInfo.address)
                        + " bdNull=" + (deviceInfo == null || deviceInfo.getBluetoothDevice() == null));
                // A DeviceInfo counts as found only if it has a BluetoothDevice. Its name field is
                // passed on unchanged, so a null or empty name reaches the caller as is.
                if (deviceInfo != null && deviceInfo.getBluetoothDevice() != null) {
                    if (callBack != null) {
                        Log.i(TAG_BLE_TRACE, "⑥ 命中系统配对设备 → 回名字 \"" + deviceInfo.name + "\"");
                        callBack.onResult(deviceInfo.name); //说明音频蓝牙已连接
                    }
                } else {
                    if (callBack != null) {
                        // getNameByMode never returns null, so the isEmpty call below cannot
                        // throw; an empty result means neither table knows mode.
                        String fallback = getNameByMode(mode);
                        if (!fallback.isEmpty()) {
                            Log.i(TAG_BLE_TRACE, "⑥ 无配对设备匹配 → 静态表命中 " + mode + " -> \"" + fallback + "\"");
                        } else {
                            Log.e(TAG_BLE_TRACE, "⑥ 无配对设备匹配且静态表无该机型 → 回空串（mode=\"" + mode + "\"）");
                        }
                        callBack.onResult(fallback); //说明音频蓝牙未连接 返回静态
                    }
                }
            }
        });

    }


    /**
     * 在主线程发起 getName 并等待回调；超时或未拿到名字时回退静态表。
     */
    public static String getNameSync(Context mContext,String mode, long timeoutMillis) {
        // The latch is counted down once, either by the callback or by the catch below. holder
        // carries the callback value across threads, and countDown happening before await returns
        // makes holder[0] visible to the waiting thread.
        final CountDownLatch latch = new CountDownLatch(1);
        final String[] holder = new String[1];
        final long t0 = System.currentTimeMillis();

        Log.i(TAG_BLE_TRACE, "③ getNameSync 进入 | mode=" + mode
                + " timeoutMs=" + timeoutMillis
                + " 调用线程=" + Thread.currentThread().getName());

        // getName starts on the main looper while this thread blocks in await. When getNameSync
        // itself runs on the main thread, the posted task cannot start until await returns. Such a
        // call therefore waits the full timeout and returns the getNameByMode result.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG_BLE_TRACE, "③ 已在主线程发起 getName() [post 排队 "
                        + (System.currentTimeMillis() - t0) + "ms] 线程=" + Thread.currentThread().getName());
                try {
                    getName(mContext,mode, new ComBaseCallBack<String>() {
                        @Override
                        public void onResult(String result) {
                            Log.i(TAG_BLE_TRACE, "⑥ getName 回调 onResult(\"" + result + "\") [距发起 "
                                    + (System.currentTimeMillis() - t0) + "ms]");
                            holder[0] = result;
                            latch.countDown();
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG_BLE_TRACE, "⑥ 调 getName 抛异常", e);
                    // Releases the waiting thread at once when getName throws, so the fallback is
                    // used without waiting out the timeout.
                    latch.countDown();
                }
            }
        });
        boolean timedOut = true;
        try {
            // A timeout of zero or less returns false at once unless the latch is already open. A
            // callback that arrives after the timeout still writes holder[0], but nothing reads it
            // afterwards.
            if (latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                timedOut = false;
            } else {
                Log.e(TAG_BLE_TRACE, "⑦ 等蓝牙名回调超时(" + timeoutMillis + "ms)，回退静态表");
            }
        } catch (InterruptedException e) {
            // timedOut only feeds the log line below. The interrupt flag is restored so the caller
            // can still see the interruption.
            timedOut = false;
            Thread.currentThread().interrupt();
            Log.e(TAG_BLE_TRACE, "⑦ 等待被中断", e);
        }
        String fromCallback = holder[0];
        Log.i(TAG_BLE_TRACE, "⑦ getNameSync 等待结束 | timedOut=" + timedOut
                + " holder=\"" + fromCallback + "\" 总耗时 "
                + (System.currentTimeMillis() - t0) + "ms");

        // A null or empty callback value counts as a miss, so a paired device with an empty name
        // still yields the static name; for mode "P1" that is "SAP001".
        if (fromCallback != null && !fromCallback.isEmpty()) {
            Log.i(TAG_BLE_TRACE, "⑦ 回调用值 → 返回 \"" + fromCallback + "\"");
            return fromCallback;
        }
        String fallback = getNameByMode(mode);
        Log.i(TAG_BLE_TRACE, "⑦ 回调未拿到名字，静态表[" + mode + "] -> \"" + fallback + "\"");
        return fallback;
    }

    /** 与 getName 中静态表分支一致，供回调失败或未配对时使用 */
    public static String getNameByMode(String mode) {
        // Lookup order: a null or empty mode gives "", then deviceName by exact key, then the
        // first entry of YxManagement.getBlenamesByMode, otherwise "". Only the first candidate is
        // returned; the rest are just logged.
        if (mode == null || mode.isEmpty()) {
            Log.e(TAG_BLE_TRACE, "⑦ 静态表未命中 | mode 为空（null 或 \"\"）");
            return "";
        }
        if (deviceName.containsKey(mode)) {
            String name = deviceName.get(mode);
            Log.i(TAG_BLE_TRACE, "⑦ 静态表(deviceName)命中 | \"" + mode + "\" -> \"" + name + "\"");
            return name;
        }
        String[] blenames = YxManagement.getBlenamesByMode(mode);
        if (blenames != null && blenames.length > 0
                && blenames[0] != null && !blenames[0].isEmpty()) {
            Log.i(TAG_BLE_TRACE, "⑦ 静态表(blenames)命中 | \"" + mode + "\" -> " + blenames.length
                    + " 个候选 " + joinNames(blenames) + "，取主名 \"" + blenames[0] + "\"");
            return blenames[0];
        }
        // Logs every deviceName key so the log shows which spellings would have matched.
        Log.e(TAG_BLE_TRACE, "⑦ 静态表未命中 | mode=\"" + mode + "\"，deviceName 共 "
                + deviceName.size() + " 个: " + deviceName.keySet()
                + "；blenames 也无该机型");
        return "";
    }

    /**
     * Builds a quoted, comma-separated list used only in log text, for example two entries give
     * ["a", "b"]. A null element prints as "null" inside quotes.
     */
    private static String joinNames(String[] names) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append('"').append(names[i]).append('"');
        }
        sb.append(']');
        return sb.toString();
    }


    /**
     * Compares against DEVICE_TYPES ignoring case, so "q1" and "Q1" both return true. A null
     * deviceType matches nothing and returns false.
     */
    public static boolean isYxFitting(String deviceType) {
        for(int i = 0; i < DEVICE_TYPES.length; ++i) {
            if (DEVICE_TYPES[i].equalsIgnoreCase(deviceType)) {
                return true;
            }
        }

        return false;
    }

    public static int[] getWDRCTableIndex(String deviceType) {
        // Exact-key lookup; the default is a fresh array on each call. A hit returns the array
        // stored in the map, so writing into the result changes later answers for that model.
        return (int[])deviceWDRCMap.getOrDefault(deviceType, new int[]{0, 0});
    }

    public static double getLevel1DAVG(String deviceType) {
        // The default 48.542 equals the DAN002 level-1 value. No alias mapping is applied, so
        // "SAN001" (not a level key) logs an error and returns 48.542, while "DAN001-M-S-L"
        // returns 51.6328.
        double davg = 48.542D;
        if (level1DAVGs.containsKey(deviceType)) {
            davg = (Double)level1DAVGs.get(deviceType);
        } else {
            Logger.e("没有对应的智能验配参数 " + deviceType);
        }

        return davg;
    }

    public static double getLevel2DAVG(String deviceType) {
        // Same exact-key lookup against level2DAVGs; the default 56.269 is the DAN002 level-2
        // value.
        double davg = 56.269D;
        if (level2DAVGs.containsKey(deviceType)) {
            davg = (Double)level2DAVGs.get(deviceType);
        } else {
            Logger.e("没有对应的智能验配参数 " + deviceType);
        }

        return davg;
    }

    public static double getLevel3DAVG(String deviceType) {
        // Same lookup against level3DAVGs, falling back to the DAN002 level-3 value 63.996.
        double davg = 63.996D;
        if (level3DAVGs.containsKey(deviceType)) {
            davg = (Double)level3DAVGs.get(deviceType);
        } else {
            Logger.e("没有对应的智能验配参数 " + deviceType);
        }

        return davg;
    }

    public static double getLevel4DAVG(String deviceType) {
        // Same lookup against level4DAVGs, falling back to the DAN002 level-4 value 71.723.
        double davg = 71.723D;
        if (level4DAVGs.containsKey(deviceType)) {
            davg = (Double)level4DAVGs.get(deviceType);
        } else {
            Logger.e("没有对应的智能验配参数 " + deviceType);
        }

        return davg;
    }

    public static double getLevel5DAVG(String deviceType) {
        // Same lookup against level5DAVGs, falling back to 79.45, which is the top value of both
        // the DAN002 row and the Q1 row.
        double davg = 79.45D;
        if (level5DAVGs.containsKey(deviceType)) {
            davg = (Double)level5DAVGs.get(deviceType);
        } else {
            Logger.e("没有对应的智能验配参数 " + deviceType);
        }

        return davg;
    }

    public static int[] getLevelFogsArray(String deviceType) {
        // The default array is new on each call. A hit returns the map's own array, so changing it
        // alters later lookups for that model.
        int[] fogsArray = new int[]{20, 25, 30, 35, 40};
        if (levelFogsArrays.containsKey(deviceType)) {
            fogsArray = (int[])levelFogsArrays.get(deviceType);
        } else {
            Logger.e("没有对应的智能验配参数 " + deviceType);
        }

        return fogsArray;
    }

  
}
