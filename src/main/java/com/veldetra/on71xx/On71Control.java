/*
 * Bridges Cordova JavaScript actions to wireless devices driven through the quarivik SDK. execute
 * hands most actions to a pooled SDKAsyncTask, which calls a per-action method, while a loop
 * started in pluginInitialize reads SDK events and reports connection, volume and memory changes
 * back to JavaScript. All per-device state lives in devMap: one JSONObject per device id from
 * getDeviceObj, holding the adaptor, wireless control, cached product, stored callbacks, the
 * current memory index and the init/read flags. Most actions need connect to have stored
 * comAdaptor and wirelessCtrl and a connection event to have set deviceStatus. Parameter transfers
 * run through initProduct, readParameters and writeParameters, which wait on an AsyncResult and
 * stream progress to the onProgress callback.
 */
package com.veldetra.on71xx;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.quarivik.ArkException;
import com.quarivik.AsyncResult;
import com.quarivik.CommunicationAdaptor;
import com.quarivik.DeviceInfo;
import com.quarivik.Event;
import com.quarivik.EventHandler;
import com.quarivik.EventType;
import com.quarivik.Manufacturing;
import com.quarivik.Parameter;
import com.quarivik.ParameterMemory;
import com.quarivik.ParameterMemoryList;
import com.quarivik.ParameterSpace;
import com.quarivik.Product;
import com.quarivik.ProductManager;
import com.quarivik.WirelessControl;
import com.veldetra.on71xx.Utils.SDKSUtils;
import com.onsemi.androidble.BleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class On71Control extends CordovaPlugin {

    /* variables */
    private static final String TAG = On71Control.class.getName();

    private static final int OBJ_ONE = 0;
    private static final int OBJ_TWO = 1;

    private static final int DEVICE_MAC = 0;

    /**
     * Pause in milliseconds after each system or memory read and write in initAndSaveAllAsync,
     * before the next transfer or volume change starts.
     */
    private static final int LONG_WAIT_MS = 2000;

    /**
     * Codes compared against the "ConnectionState" field of connection events. The event loop acts
     * only on CONNECTED and DISCONNECTED; reconnectFailCallback also compares DISCONNECTED against
     * a stored "tryReconnectFlag".
     */
    private static final int DISCONNECTING = 0;
    private static final int DISCONNECTED = 1;
    private static final int CONNECTING = 2;
    private static final int CONNECTED = 3;

    /**
     * Maps each device id to its state object. getDeviceObj also locks on it, so it must be
     * assigned (in pluginInitialize) before any command or event reaches getDeviceObj.
     */
    public JSONObject devMap;

    // Product Manager
    private static ProductManager productManager = null;
    // EventHandler
    public static EventHandler eventHandler = null;
    /**
     * Written by onDestroy on one thread and read by the event loop on a pooled thread, hence
     * volatile. The loop checks it only at the top of each pass, so it ends after the pass in
     * progress finishes.
     */
    private volatile boolean eventLoopRunning = false;

    @Override
    public void onDestroy() {
        // Clearing the flag first lets the event loop wind down while the BLE layer is being torn
        // down.
        eventLoopRunning = false;
        BleUtil.BleManager_DeInit();
        Log.i(TAG, "On71Ctrl Destroy");
    }

    @Override
    protected void pluginInitialize() {
        // eqParamNames is indexed by the band number JavaScript sends: band 0 groups three
        // channel-gain parameters, bands 1 to 4 four each, band 5 five and band 6 nine, 33 in all.
        // setBand, getCurParams and the save path all read this list, so it must exist before any
        // of them runs.
        eqParamNames = Arrays.asList(new List[]{eqParamName0, eqParamName1, eqParamName2, eqParamName3, eqParamName4,
                eqParamName5, eqParamName6});
        devMap = new JSONObject();

        BleUtil.BleManager_Init(cordova.getActivity().getApplicationContext());
        // The product manager and its event handler are static and shared by every device. The
        // loop below reads events for all of them from this one handler.
        productManager = SDKSUtils.instance().getProductManager();
        try {
            eventHandler = productManager.getEventHandler();
            // The event loop starts only if getEventHandler succeeded. If it throws, the exception
            // is only printed, and no connection, volume or memory callbacks are ever sent.
            startRunnable();
        } catch (ArkException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a new thread for every call, sleeps there for delay milliseconds and then runs the
     * task on that same thread, not on the UI thread. Any exception, including one thrown by the
     * task, is printed to standard error and goes no further.
     */
    public static void setTimeout(Runnable runnable, int delay) {
        new Thread(() -> {
            try {
                Thread.sleep(delay);
                runnable.run();
            } catch (Exception e) {
                System.err.println(e);
            }
        }).start();
    }

    /**
     * After six seconds, checks the device's "tryReconnectFlag". If it equals DISCONNECTED, closes
     * the device, marks it disconnected and tells the connect-state callback. If the key is
     * absent, getInt throws, and the task only logs the JSONException.
     */
    public void reconnectFailCallback(String deviceUUID) {
        try {
            // getDeviceObj creates an empty entry for an unknown id, so the delayed task always
            // has an object to read, even if the device never connected.
            JSONObject devObjOne = getDeviceObj(deviceUUID);
            //启动任务
            setTimeout(new Runnable() {
                           @Override
                           public void run() {
                               try {
                                   if (DISCONNECTED == devObjOne.getInt("tryReconnectFlag")) {
                                       CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObjOne, "comAdaptor");
                                       comAdaptor.closeDevice();
                                       devObjOne.put("deviceStatus", "disconnected");

                                       //connect state callback fail
                                       CallbackContext connectStateCallback = (CallbackContext) getDevProperty(devObjOne, "connectStateCallback");
                                       if (connectStateCallback != null) {
                                           JSONObject returnJsonObject = new JSONObject();
                                           returnJsonObject.put("deviceId", deviceUUID);
                                           returnJsonObject.put("status", "disconnected");
                                           PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                                           result.setKeepCallback(true);
                                           // setKeepCallback(true) keeps the JavaScript callback
                                           // open, so the same connect-state callback can receive
                                           // later connected and disconnected reports.
                                           connectStateCallback.sendPluginResult(result);
                                       }
                                   }
                               } catch (ArkException ex) {
                                   Log.e(TAG, "ark error out: " + ex.getMessage());
                               } catch (JSONException e) {
                                   Log.e(TAG, e.getMessage());
                               }
                           }
                       },
                    6000);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Runs on AsyncTask.THREAD_POOL_EXECUTOR, the same pool that runs each SDKAsyncTask command.
     * The loop therefore holds one pool thread for the plugin's lifetime. on71Ctrl captures this
     * instance for the anonymous Runnable.
     */
    public void startRunnable() {
        On71Control on71Ctrl = this;
        eventLoopRunning = true;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on a pooled thread until the plugin is destroyed, one event per pass
                // from the shared handler. An exception is logged and the loop goes on to the
                // next event.
                while (eventLoopRunning) {
                    Event event;
                    try {
                        event = eventHandler.getEvent();
                        EventType type = event.getType();
                        Log.i(TAG, event.getType().name());
                        Log.i(TAG, event.getData());
                        // Event data is a JSON object whose "Event" array carries the device id in
                        // element 0 ("DeviceID") and the payload in element 1, e.g.
                        // "ConnectionState", "VolumeLevel" or "CurrentMemory". A missing array or
                        // element throws JSONException, and the catch below logs it.
                        JSONArray arrays = (new JSONObject(event.getData())).getJSONArray("Event");
                        JSONObject object0 = arrays.getJSONObject(0);
                        JSONObject object1 = null;
                        switch (type) {
                            case kConnectionEvent:
                                //if returnedObject is the one that dis/connected, turn the variables back to
                                //signify that it has successfully dis/connected
                                try {
                                    // Each connection event holds this single loop for a second,
                                    // so every event queued behind it, for any device, is delayed
                                    // by that much.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                object1 = arrays.getJSONObject(1);
                                int state = object1.getInt("ConnectionState");
                                if (CONNECTED == state) {
                                    String deviceId = object0.getString("DeviceID");

                                    // getDeviceObj never returns null; an unknown id gets a fresh
                                    // empty entry. The null check further down therefore always
                                    // passes, and a device that was never connected has no
                                    // comAdaptor here.
                                    JSONObject devObj = on71Ctrl.getDeviceObj(deviceId);
                                    CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
                                    comAdaptor.detectDevice();

                                    Log.i(TAG, "connected:" + deviceId);
                                    //if devObj does have variable of deviceID as the one returned, then it is connected and should have callbackContext
                                    try {
                                        if (devObj != null) {
                                            // Setting "connected" opens the gate that setParams,
                                            // the tone methods, the read methods, savePrograms and
                                            // writeParams check before touching the device.
                                            devObj.put("deviceStatus", "connected");
                                            //connect state callback
                                            CallbackContext connectStateCallback = (CallbackContext) getDevProperty(devObj, "connectStateCallback");
                                            if (connectStateCallback != null) {
                                                JSONObject returnJsonObject = new JSONObject();
                                                returnJsonObject.put("deviceId", deviceId);
                                                returnJsonObject.put("status", "connected");
                                                //返回音量
                                                WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
                                                returnJsonObject.put("volume", wirelessCtrl.getVolume());
                                                //返回program
                                                int curMemIndex = wirelessCtrl.getCurrentMemory().ordinal() - 4;
                                                if (3 < curMemIndex) {
                                                    wirelessCtrl.setCurrentMemory(ParameterSpace.kNvmMemory0);
                                                    curMemIndex = 0;
                                                }
                                                returnJsonObject.put("program", curMemIndex + 1);
                                                // The cached index is what setBand, setCR, setNR,
                                                // setFeedback, the read methods and the save path
                                                // use as "current memory", so it must be set before
                                                // any of them run.
                                                devObj.put("curMemIndex", curMemIndex); //缓存当前memoryIndex
                                                int batteryLevel = 100;
                                                returnJsonObject.put("battery", batteryLevel);

                                                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                                                result.setKeepCallback(true);
                                                connectStateCallback.sendPluginResult(result);
                                                Log.i(TAG, "done connect");
                                            }
                                        }
                                    } catch (ArkException ex) {
                                        Log.e(TAG, "ark error: " + ex.getMessage());
                                    }
                                } else if (DISCONNECTED == state) {
                                    String deviceId = object0.getString("DeviceID");

                                    JSONObject devObj = on71Ctrl.getDeviceObj(deviceId);
                                    if (devObj != null) {
                                        try {
                                            AsyncResult res = null;
                                            try {
                                                // Storing null with org.json's put removes the key,
                                                // so after a cleared transfer get throws. The empty
                                                // catch turns that into res == null.
                                                res = (AsyncResult) devObj.get("asyncRes");
                                            } catch (Exception e) {
                                            }
                                            if (res != null) {
                                                // Cancelling makes the polling loop in
                                                // loopResPostProgressCallback break on its next
                                                // check, so the command thread waiting there can
                                                // return.
                                                res.cancel();
                                                devObj.put("asyncRes", null);
                                            }

                                            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");

                                            //clear manufacturing, product cached instances
                                            devObj.put("manufacturing",null);
                                            devObj.put("product",null);

                                            // closeDevice runs before close, and both run before
                                            // the flags are reset. A failure in either throws
                                            // ArkException, which skips the flag reset and the
                                            // disconnected report.
                                            comAdaptor.closeDevice();
                                            comAdaptor.close();

                                            //清空标志 , 0代表还没初始化过, 1代表已经初始化过
                                            devObj.put("deviceStatus", "disconnected");
                                            devObj.put("inited", 0);//是否初始化过
                                            devObj.put("systemNvmRead", 0);
                                            devObj.put("paramNvmRead0", 0);
                                            devObj.put("paramNvmRead1", 0);
                                            devObj.put("paramNvmRead2", 0);
                                            devObj.put("paramNvmRead3", 0);
                                            //connect state callback
                                            CallbackContext connectStateCallback = (CallbackContext) getDevProperty(devObj, "connectStateCallback");
                                            if (connectStateCallback != null) {
                                                JSONObject returnJsonObject = new JSONObject();
                                                returnJsonObject.put("deviceId", deviceId);
                                                returnJsonObject.put("status", "disconnected");
                                                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                                                result.setKeepCallback(true);
                                                connectStateCallback.sendPluginResult(result);
                                            }
                                        } catch (ArkException ex) {
                                            Log.e(TAG, "ark error out: " + ex.getMessage());
                                        }
                                    }
                                }
                                break;
                            // Battery, aux-attenuation and mic-attenuation events only pause the
                            // loop for a second and are not reported to JavaScript.
                            case kBatteryEvent:
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case kAuxAttenuationEvent:
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case kMicAttenuationEvent:
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Forwards the new "VolumeLevel" from element 1 to the callback
                            // registered through onVolumeChangeCommand, if there is one.
                            case kVolumeEvent:
                                String deviceId3 = object0.getString("DeviceID");
                                JSONObject devObj3 = on71Ctrl.getDeviceObj(deviceId3);
                                if (devObj3 != null) {
                                    CallbackContext onVolumeChangeCallback = (CallbackContext) getDevProperty(devObj3, "onVolumeChangeCallback");
                                    if (onVolumeChangeCallback != null) {
                                        JSONObject returnJsonObject = new JSONObject();
                                        returnJsonObject.put("deviceId", deviceId3);
                                        returnJsonObject.put("volume", arrays.getJSONObject(1).getInt("VolumeLevel"));
                                        PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                                        result.setKeepCallback(true);
                                        onVolumeChangeCallback.sendPluginResult(result);
                                    }
                                }
                                break;
                            // Memory changes go to the same onVolumeChange callback, with a
                            // "program" key instead of "volume". The SDK's zero-based
                            // "CurrentMemory" plus one gives the program number, e.g. 0 becomes
                            // program 1.
                            case kMemoryEvent:
                                String deviceId4 = object0.getString("DeviceID");
                                JSONObject devObj4 = on71Ctrl.getDeviceObj(deviceId4);
                                if (devObj4 != null) {
                                    CallbackContext onVolumeChangeCallback = (CallbackContext) getDevProperty(devObj4, "onVolumeChangeCallback");
                                    if (onVolumeChangeCallback != null) {
                                        JSONObject returnJsonObject = new JSONObject();
                                        returnJsonObject.put("deviceId", deviceId4);
                                        returnJsonObject.put("program", arrays.getJSONObject(1).getInt("CurrentMemory") + 1);
                                        PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                                        result.setKeepCallback(true);
                                        onVolumeChangeCallback.sendPluginResult(result);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (ArkException ex) {
                        Log.e(TAG, "ark error out: " + ex.getMessage());
                    } catch (JSONException e) {
                        Log.e(TAG, "event error out", e);
                    }catch (Exception e) {
                        Log.e(TAG, "event error out", e);
                    }
                }

            }
        });
    }


    /**
     * Seven groups of channel-gain parameter ids, one per user-facing band. setBand and the save
     * path write one value to every id in a group, and getCurParams reports the group's average.
     */
    private static final List<String> eqParamName0 = Arrays.asList("X_EQ_ChannelGain_dB[0]", "X_EQ_ChannelGain_dB[1]", "X_EQ_ChannelGain_dB[2]");
    private static final List<String> eqParamName1 = Arrays.asList("X_EQ_ChannelGain_dB[3]", "X_EQ_ChannelGain_dB[4]", "X_EQ_ChannelGain_dB[5]", "X_EQ_ChannelGain_dB[6]");
    private static final List<String> eqParamName2 = Arrays.asList("X_EQ_ChannelGain_dB[7]", "X_EQ_ChannelGain_dB[8]", "X_EQ_ChannelGain_dB[9]", "X_EQ_ChannelGain_dB[10]");
    private static final List<String> eqParamName3 = Arrays.asList("X_EQ_ChannelGain_dB[11]", "X_EQ_ChannelGain_dB[12]", "X_EQ_ChannelGain_dB[13]", "X_EQ_ChannelGain_dB[14]");
    private static final List<String> eqParamName4 = Arrays.asList("X_EQ_ChannelGain_dB[15]", "X_EQ_ChannelGain_dB[16]", "X_EQ_ChannelGain_dB[17]", "X_EQ_ChannelGain_dB[18]");
    private static final List<String> eqParamName5 = Arrays.asList("X_EQ_ChannelGain_dB[19]", "X_EQ_ChannelGain_dB[20]", "X_EQ_ChannelGain_dB[21]", "X_EQ_ChannelGain_dB[22]", "X_EQ_ChannelGain_dB[23]");
    private static final List<String> eqParamName6 = Arrays.asList("X_EQ_ChannelGain_dB[24]", "X_EQ_ChannelGain_dB[25]", "X_EQ_ChannelGain_dB[26]", "X_EQ_ChannelGain_dB[27]", "X_EQ_ChannelGain_dB[28]", "X_EQ_ChannelGain_dB[29]", "X_EQ_ChannelGain_dB[30]", "X_EQ_ChannelGain_dB[31]", "X_EQ_ChannelGain_dB[32]");
    /**
     * Built in pluginInitialize from the seven static lists, and null before that. Its position k
     * is the band index k that JavaScript uses.
     */
    private List<List> eqParamNames;
    private static final String nrEnableParamName = "X_NR_Enable";
    /**
     * The 49 depth parameters share one value chosen by level: 1 sets 0, 2 sets 6, 3 sets 9, and 4
     * or more sets 15. getCurParams maps the average back to a level using thresholds between
     * these values.
     */
    private static final List<String> nrParamName = Arrays.asList("X_NR_MaxDepth[0]","X_NR_MaxDepth[1]","X_NR_MaxDepth[2]","X_NR_MaxDepth[3]","X_NR_MaxDepth[4]","X_NR_MaxDepth[5]","X_NR_MaxDepth[6]","X_NR_MaxDepth[7]","X_NR_MaxDepth[8]","X_NR_MaxDepth[9]","X_NR_MaxDepth[10]","X_NR_MaxDepth[11]","X_NR_MaxDepth[12]","X_NR_MaxDepth[13]","X_NR_MaxDepth[14]","X_NR_MaxDepth[15]","X_NR_MaxDepth[16]","X_NR_MaxDepth[17]","X_NR_MaxDepth[18]","X_NR_MaxDepth[19]","X_NR_MaxDepth[20]","X_NR_MaxDepth[21]","X_NR_MaxDepth[22]","X_NR_MaxDepth[23]","X_NR_MaxDepth[24]","X_NR_MaxDepth[25]","X_NR_MaxDepth[26]","X_NR_MaxDepth[27]","X_NR_MaxDepth[28]","X_NR_MaxDepth[29]","X_NR_MaxDepth[30]","X_NR_MaxDepth[31]","X_NR_MaxDepth[32]","X_NR_MaxDepth[33]","X_NR_MaxDepth[34]","X_NR_MaxDepth[35]","X_NR_MaxDepth[36]","X_NR_MaxDepth[37]","X_NR_MaxDepth[38]","X_NR_MaxDepth[39]","X_NR_MaxDepth[40]","X_NR_MaxDepth[41]","X_NR_MaxDepth[42]","X_NR_MaxDepth[43]","X_NR_MaxDepth[44]","X_NR_MaxDepth[45]","X_NR_MaxDepth[46]","X_NR_MaxDepth[47]","X_NR_MaxDepth[48]");
    private static final String crEnableParamName = "X_WDRC_Enable";
    /**
     * The 16 output-limit parameters share one value chosen by compression level: 1 sets 60, 2
     * sets 58, 3 sets 56, and 4 or more sets 54. getCurParams inverts this mapping.
     */
    private static final List<String> crParamName = Arrays.asList("X_WDRC_ChannelOutputLimit[0]","X_WDRC_ChannelOutputLimit[1]","X_WDRC_ChannelOutputLimit[2]","X_WDRC_ChannelOutputLimit[3]","X_WDRC_ChannelOutputLimit[4]","X_WDRC_ChannelOutputLimit[5]","X_WDRC_ChannelOutputLimit[6]","X_WDRC_ChannelOutputLimit[7]","X_WDRC_ChannelOutputLimit[8]","X_WDRC_ChannelOutputLimit[9]","X_WDRC_ChannelOutputLimit[10]","X_WDRC_ChannelOutputLimit[11]","X_WDRC_ChannelOutputLimit[12]","X_WDRC_ChannelOutputLimit[13]","X_WDRC_ChannelOutputLimit[14]","X_WDRC_ChannelOutputLimit[15]");

    /**
     * Lives in the product's system memory, not in a program memory. setEnvClassifier and the save
     * path look it up with the system NVM index.
     */
    private static final String ecEnableParamName = "X_EC_AutomaticMemory";
    /**
     * Per-program parameter. The save path stores only 0 or 1 in it, while setFeedback passes its
     * value through unchanged.
     */
    private static final String fbcEnableParamName = "X_FBC_Enable";

    /**
     * destroyCommand and moveToBackCommand run at once on the calling thread. Every other action,
     * known or not, goes to a new SDKAsyncTask on the thread pool, and execute returns true for
     * all of them. An unknown action's task matches no branch and never answers its callback.
     */
    @Override
    public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        if (action.equals("destroyCommand")) {
            destroy();
            return true;
        } else if (action.equals("moveToBackCommand")) {
            cordova.getActivity().moveTaskToBack(false);
            return true;
        }
        SDKAsyncTask sdkAsyncTask = new SDKAsyncTask(this, action, data, callbackContext);
        sdkAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return true;
    }

    /**
     * Synchronized on the plugin instance, like setVolume, so these two never overlap with each
     * other. The SDKAsyncTask commands do not take this lock. Program numbers are 1-based: program
     * 2 becomes index 1 and ParameterSpace.values()[5]. No result is sent to JavaScript.
     */
    public synchronized void setProgram(String deviceUUID, int program) {
        JSONObject devObj;
        try {
            devObj = getDeviceObj(deviceUUID);
            WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
            try {
                int realMemIndex = program - 1;
                // An index outside values() throws ArrayIndexOutOfBoundsException. That escapes
                // both catches here and is only printed by the task's catch-all.
                wirelessCtrl.setCurrentMemory(ParameterSpace.values()[realMemIndex + 4]);
                devObj.put("curMemIndex", realMemIndex);
            } catch (ArkException arkException) {
                arkException.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The volume is passed to the device unchanged, and no result is sent back. An ArkException is
     * only printed, so JavaScript learns of a change only through a later volume event, if the
     * device sends one.
     */
    public synchronized void setVolume(String deviceUUID, int volume) {
        JSONObject devObj;
        try {
            devObj = getDeviceObj(deviceUUID);
            WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
            try {
                wirelessCtrl.setVolume(volume);
            } catch (ArkException arkException) {
                arkException.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One task per execute call. Element 0 of data is always the device id, and later elements
     * depend on the action. Tasks run on the shared thread pool, so two commands for the same
     * device can run at once against the same devObj and SDK objects.
     */
    private class SDKAsyncTask extends AsyncTask<Void, Integer, Void> {
        On71Control on71Ctrl;
        String action;
        JSONArray data;
        CallbackContext callbackContext;
        String uuid;

        SDKAsyncTask(On71Control on71Ctrl, String action, JSONArray data, CallbackContext callbackContext) {
            this.on71Ctrl = on71Ctrl;
            this.action = action;
            this.data = data;
            this.callbackContext = callbackContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {

                // A missing or non-string device id throws JSONException here, before any branch
                // runs. The catch only prints it, so that action's callback never gets an answer.
                String deviceUUID = data.getString(0);
                this.uuid = deviceUUID;
                if (action.equals("readCommand")) {
                    on71Ctrl.readParams(deviceUUID, this.callbackContext);
                } else if (action.equals("writeCommand")) {
                    int program = data.getInt(1);
                    on71Ctrl.writeParams(deviceUUID, program, this.callbackContext);
                } else if (action.equals("setParamCommand")) {
                    JSONObject paramsObj = data.getJSONObject(1);//{"name":"band","index":0,"value":-5}
                    on71Ctrl.setParams(deviceUUID, paramsObj, this.callbackContext);
                } else if (action.equals("prepareForToneCommand")) {
                    on71Ctrl.prepareForTone(deviceUUID, this.callbackContext);
                } else if (action.equals("playToneCommand")) {
                    JSONObject tone = data.getJSONObject(1);//{"hz": 250,"db": 65}
                    on71Ctrl.playTone(deviceUUID, tone, this.callbackContext);
                } else if (action.equals("stopToneCommand")) {
                    JSONObject obj = data.getJSONObject(1);//{"endOfToneFlag" : 1}
                    on71Ctrl.stopTone(deviceUUID, obj, this.callbackContext);
                } else if (action.equals("saveProgramsCommand")) {
                    JSONArray configs = data.getJSONArray(1);
                    on71Ctrl.savePrograms(deviceUUID, configs, this.callbackContext);
                } else if (action.equals("readAllCommand")) {
                    on71Ctrl.readAllParams(deviceUUID, this.callbackContext);
                } else if (action.equals("setProgramCommand")) {
                    int program = data.getInt(1);
                    on71Ctrl.setProgram(deviceUUID, program);
                } else if (action.equals("setVolumeCommand")) {
                    int volume = data.getInt(1);
                    on71Ctrl.setVolume(deviceUUID, volume);
                } else if (action.equals("connectCommand")) {
                    on71Ctrl.connect(deviceUUID, this.callbackContext);
                } else if (action.equals("connectSilentlyCommand")) {
                    getDeviceObj(deviceUUID);//init devObj
                    on71Ctrl.connectSilently(deviceUUID);
                } else if (action.equals("disconnectCommand")) {
                    Log.i(TAG, "On71Ctrl disconnect");
                    // getInt(1) throws if the second element is missing, in which case disconnect
                    // is never called.
                    Integer disableReconnect = data.getInt(1);
                    on71Ctrl.disconnect(deviceUUID, disableReconnect);
                } else if (action.equals("clearBondCommand")) {
                    on71Ctrl.clearBond(deviceUUID);
                } else if (action.equals("onProgressCommand")) {
                    on71Ctrl.onProgress(deviceUUID, this.callbackContext);
                } else if (action.equals("onVolumeChangeCommand")) {
                    on71Ctrl.onVolumeChange(deviceUUID, this.callbackContext);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        /**
         * publishProgress passes the four numbers to onProgressUpdate on the UI thread. Here that
         * method only calls its superclass.
         */
        public void asyncProgressCallback(int stage, int totalStage, int progressStep, int totalStep) {
            this.publishProgress(stage, totalStage, progressStep, totalStep);
        }
    }

    /**
     * Answers the callback stored in devObj under callbackName, not one passed in, so callers must
     * store their callback before calling this. Failure still travels as PluginResult.Status.OK,
     * with "status" "fail" and "success" 0, so JavaScript has to check those fields. If no
     * callback is stored, nothing is sent. With removeCallback true, the stored entry is deleted
     * after sending.
     */
    private void callbackFailed(String deviceUUID, String callbackName, Boolean removeCallback) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);

            CallbackContext saveParamsCallback = (CallbackContext) getDevProperty(devObj, callbackName);
            if (saveParamsCallback != null) {
                JSONObject returnJsonObject = new JSONObject();
                returnJsonObject.put("deviceId", deviceUUID);
                returnJsonObject.put("status", "fail");
                returnJsonObject.put("success", 0);
                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                result.setKeepCallback(true);
                saveParamsCallback.sendPluginResult(result);
                if(removeCallback) {
                    devObj.put(callbackName, null);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the callback that loopResPostProgressCallback and postProgressCallback send progress
     * to, replacing any earlier one. A transfer reads it once when it starts, so registering
     * during a transfer affects only later transfers.
     */
    public void onProgress(String deviceUUID, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            devObj.put("onProgressCallback", callbackContext);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the callback that the event loop uses for both volume and program-change reports. A
     * later call replaces it.
     */
    public void onVolumeChange(String deviceUUID, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            devObj.put("onVolumeChangeCallback", callbackContext);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The callback is stored before anything that can fail, so callbackFailed can find it under
     * "setParamsCallback". Until a connection event has set deviceStatus, that field is null and
     * equals throws, which the catch turns into a fail reply. A name that matches no branch still
     * gets a success reply. After replying, the stored callback is removed.
     */
    public void setParams(String deviceUUID, JSONObject params, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            devObj.put("setParamsCallback", callbackContext);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            if (deviceStatus.equals("connected")) {
                {//do it
                    String paramName = params.getString("name");
                    if (paramName.equals("band")) {
                        int bandIndex = params.getInt("index");
                        int bandValue = params.getInt("value");
                        setBand(deviceUUID, bandIndex, bandValue);
                    } else if (paramName.equals("compression")) {
                        int level = params.getInt("value");
                        setCR(deviceUUID, level);
                    } else if (paramName.equals("feedbackCancel")) {
                        int value = params.getInt("value");
                        setFeedback(deviceUUID, value);
                    } else if (paramName.equals("noiseReduction")) {
                        int level = params.getInt("value");
                        setNR(deviceUUID, level);
                    } else if (paramName.equals("envClassifier")) {
                        int value = params.getInt("value");
                        setEnvClassifier(deviceUUID, value);
                    }
                }
                JSONObject returnJsonObject = new JSONObject();
                returnJsonObject.put("deviceId", deviceUUID);
                returnJsonObject.put("status", "success");
                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
                devObj.put("setParamsCallback", null);
            } else {
                callbackFailed(deviceUUID, "setParamsCallback", true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callbackFailed(deviceUUID, "setParamsCallback", true);
        }
    }

    /**
     * Edits the cached product's copy of the current memory, then writes the live active memory so
     * the change applies without saving to NVM. A band outside 0 to 6 throws
     * IndexOutOfBoundsException from eqParamNames.get. Example: band 1 with value -5 sets gains
     * [3] to [6] to -5.
     */
    public void setBand(String deviceUUID, int band, int value) throws JSONException, ArkException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");
        Product product = getProduct(deviceUUID);
        Parameter enableParam = findParameter(product, curMemIndex, "X_EQ_Enable");
        List eqParamNameList = this.eqParamNames.get(band);
        int listSize = eqParamNameList.size();
        for (int k = 0; k < listSize; k++) {
            Parameter eqParam = findParameter(product, curMemIndex, (String) eqParamNameList.get(k));
            eqParam.setValue(value);
        }
        // kActiveMemory's ordinal minus 4 is the index that writeParameters maps back to
        // kActiveMemory. That write also marks the current memory as unread, so the next read or
        // save fetches it from the device again.
        writeParameters(deviceUUID, ParameterSpace.kActiveMemory.ordinal() - 4, 0, 1);
    }

    /**
     * Sets all 16 output-limit parameters of the current memory to the level's value (1 gives 60,
     * 2 gives 58, 3 gives 56, 4 or more gives 54) and writes active memory. A level of 0 or below
     * changes nothing but still performs the write.
     */
    public void setCR(String deviceUUID, int level) throws JSONException, ArkException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");
        Product product = getProduct(deviceUUID);
        if (1 == level) {
            int listSize = crParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter crParam = findParameter(product, curMemIndex, crParamName.get(k));
                crParam.setValue(60);
            }
            Parameter crEnableParam = findParameter(product, curMemIndex, crEnableParamName);
        } else if (2 == level) {
            Parameter crEnableParam = findParameter(product, curMemIndex, crEnableParamName);
            int listSize = crParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter crParam = findParameter(product, curMemIndex, crParamName.get(k));
                crParam.setValue(58);
            }
        } else if (3 == level) {
            Parameter crEnableParam = findParameter(product, curMemIndex, crEnableParamName);
            int listSize = crParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter crParam = findParameter(product, curMemIndex, crParamName.get(k));
                crParam.setValue(56);
            }
        } else if (4 <= level) {
            Parameter crEnableParam = findParameter(product, curMemIndex, crEnableParamName);
            int listSize = crParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter crParam = findParameter(product, curMemIndex, crParamName.get(k));
                crParam.setValue(54);
            }
        }
        writeParameters(deviceUUID, ParameterSpace.kActiveMemory.ordinal() - 4, 0, 1);
    }

    /**
     * Writes the value into the current memory's FBC enable parameter as given, without clamping
     * to 0 or 1, then pushes active memory.
     */
    public void setFeedback(String deviceUUID, int value) throws JSONException, ArkException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");
        Product product = getProduct(deviceUUID);
        Parameter fbcEnableParam = findParameter(product, curMemIndex, fbcEnableParamName);
        fbcEnableParam.setValue(value);
        writeParameters(deviceUUID, ParameterSpace.kActiveMemory.ordinal() - 4, 0, 1);
    }

    /**
     * Sets all 49 depth parameters of the current memory to the level's value (1 gives 0, 2 gives
     * 6, 3 gives 9, 4 or more gives 15) and writes active memory. A level below 1 changes nothing
     * but still writes.
     */
    public void setNR(String deviceUUID, int level) throws JSONException, ArkException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");
        Product product = getProduct(deviceUUID);
        if (1 == level) {
            int listSize = nrParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter nrParam = findParameter(product, curMemIndex, nrParamName.get(k));
                nrParam.setValue(0);
            }
            Parameter nrEnableParam = findParameter(product, curMemIndex, nrEnableParamName);
        } else if (2 == level) {
            Parameter nrEnableParam = findParameter(product, curMemIndex, nrEnableParamName);
            int listSize = nrParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter nrParam = findParameter(product, curMemIndex, nrParamName.get(k));
                nrParam.setValue(6);
            }
        } else if (3 == level) {
            Parameter nrEnableParam = findParameter(product, curMemIndex, nrEnableParamName);
            int listSize = nrParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter nrParam = findParameter(product, curMemIndex, nrParamName.get(k));
                nrParam.setValue(9);
            }
        } else if (4 <= level) {
            Parameter nrEnableParam = findParameter(product, curMemIndex, nrEnableParamName);
            int listSize = nrParamName.size();
            for (int k = 0; k < listSize; k++) {
                Parameter nrParam = findParameter(product, curMemIndex, nrParamName.get(k));
                nrParam.setValue(15);
            }
        }
        writeParameters(deviceUUID, ParameterSpace.kActiveMemory.ordinal() - 4, 0, 1);
    }

    /**
     * Edits the system-memory copy of the automatic-memory parameter and writes system active
     * memory. writeParameters then resets systemNvmRead to 0, so the next save rereads system NVM
     * before editing it.
     */
    public void setEnvClassifier(String deviceUUID, int value) throws JSONException, ArkException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        Product product = getProduct(deviceUUID);
        Parameter ecEnableParam = findParameter(product, ParameterSpace.kSystemNvmMemory.ordinal() - 4, ecEnableParamName);
        ecEnableParam.setValue(value);
        writeParameters(deviceUUID, ParameterSpace.kSystemActiveMemory.ordinal() - 4, 0, 1);
    }

    /**
     * Switches the device to kNvmMemory4 for tone playback, first saving the current index in
     * "cachedActiveMemory", which stopTone restores from. If the device is already on that memory,
     * the cached value is left as it was. The callback stays stored after both success and
     * failure.
     */
    public void prepareForTone(String deviceUUID, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            devObj.put("prepareForToneCallback", callbackContext);
            if (deviceStatus.equals("connected")) {
                WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
                CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
                int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");

                // Called for its side effect: getProduct loads and caches the product if this
                // device doesn't have one yet.
                Product product = getProduct(deviceUUID);
                if (curMemIndex != ParameterSpace.kNvmMemory4.ordinal() - 4) {
                    devObj.put("cachedActiveMemory", curMemIndex);
                    wirelessCtrl.setCurrentMemory(ParameterSpace.kNvmMemory4);
                }
                // Creates and initialises the Manufacturing object now, so playTone and stopTone
                // find it cached.
                Manufacturing manufacturing = getManufacturing(deviceUUID);

                JSONObject returnJsonObject = new JSONObject();
                returnJsonObject.put("deviceId", deviceUUID);
                returnJsonObject.put("status", "success");
                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            } else {
                callbackFailed(deviceUUID, "prepareForToneCallback", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callbackFailed(deviceUUID, "prepareForToneCallback", false);
        }
    }

    /**
     * Plays a tone at the given frequency and level through the cached Manufacturing object and
     * echoes hz and db back. Both keys are read before the status check, so a missing key reports
     * failure even for a connected device. Only JSON and SDK exceptions are caught here; anything
     * else reaches the task's catch-all, which sends nothing.
     */
    public void playTone(String deviceUUID, JSONObject toneObj, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            int hz = toneObj.getInt("hz");
            int db = toneObj.getInt("db");
            devObj.put("playToneCallback", callbackContext);
            // Comparing from the literal means a null status, as before any connection event,
            // simply takes the fail branch.
            if ("connected".equals(deviceStatus)) {
                Manufacturing manufacturing = getManufacturing(deviceUUID);
                manufacturing.generateTone(hz, db);

                JSONObject returnJsonObject = new JSONObject();
                returnJsonObject.put("deviceId", deviceUUID);
                returnJsonObject.put("status", "success");
                returnJsonObject.put("hz", hz);
                returnJsonObject.put("db", db);
                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            } else {
                callbackFailed(deviceUUID, "playToneCallback", false);
            }
        } catch (JSONException | ArkException e) {
            e.printStackTrace();
            callbackFailed(deviceUUID, "playToneCallback", false);
        }
    }

    public void stopTone(String deviceUUID, JSONObject stopToneObj, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            // The raw get requires the key: if it is absent, JSONException leads to a fail reply.
            // A non-integer value throws ClassCastException, which this catch does not handle.
            Integer endOfToneFlag = (Integer) stopToneObj.get("endOfToneFlag");
            devObj.put("stopToneCallback", callbackContext);
            if ("connected".equals(deviceStatus)) {
                WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
                CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
                Manufacturing manufacturing = getManufacturing(deviceUUID);

                manufacturing.stopTone();
                // Only flag 1 returns the device to its saved memory. Any other flag stops the
                // tone but stays on memory 4 for further tones.
                if (null != endOfToneFlag && 1 == endOfToneFlag) {
                    //设置回memory activememory
                    Integer cachedActiveMemory = (Integer) getDevProperty(devObj, "cachedActiveMemory");
                    if (null == cachedActiveMemory) {
                        // With nothing cached, the device returns to memory 0 (program 1).
                        cachedActiveMemory = 0;
                    }
                    // Example: a cached index of 2 selects ParameterSpace.values()[6].
                    wirelessCtrl.setCurrentMemory(ParameterSpace.values()[cachedActiveMemory + 4]);
                }

                JSONObject returnJsonObject = new JSONObject();
                returnJsonObject.put("deviceId", deviceUUID);
                returnJsonObject.put("status", "success");
                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            } else {
                callbackFailed(deviceUUID, "stopToneCallback", false);
            }
        } catch (JSONException | ArkException e) {
            e.printStackTrace();
            callbackFailed(deviceUUID, "stopToneCallback", false);
        }
    }

    /**
     * Reads the current memory and replies with its parameters. It checks the stored status and
     * adaptor, loads the product, and confirms the device with detectDevice and checkDevice before
     * starting. Every failure path answers the stored "readCallback" with a fail reply.
     */
    public void readParams(String deviceUUID, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            devObj.put("readCallback", callbackContext);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
            if (deviceStatus.equals("connected") && comAdaptor != null) {//start read
                getProduct(deviceUUID);
                DeviceInfo deviceInfo = comAdaptor.detectDevice();//need to check device
                if (comAdaptor.checkDevice()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Starts at stage 0 of 3. initAndReadProductAsync lowers the total for each
                    // step it skips, so progress reports show how many steps remain.
                    initAndReadProductAsync(deviceUUID, 0, 3);
                } else {
                    callbackFailed(deviceUUID, "readCallback", false);
                }
            } else {
                callbackFailed(deviceUUID, "readCallback", false);
            }
        } catch (Exception ex) {
            LOG.i(TAG, "read param exception!!!");
            ex.printStackTrace();
            callbackFailed(deviceUUID, "readCallback", false);
        }
    }

    /**
     * Same gatekeeping as readParams, but replies with all four memories. The stored callback key
     * is "readAllCallback".
     */
    public void readAllParams(String deviceUUID, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            devObj.put("readAllCallback", callbackContext);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
            if (deviceStatus.equals("connected") && comAdaptor != null) {//start read
                getProduct(deviceUUID);
                DeviceInfo deviceInfo = comAdaptor.detectDevice();//need to check device
                if (comAdaptor.checkDevice()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Total 6 counts initialisation, a system step and the four memory reads.
                    // initAndReadAllAsync lowers the total for each one it skips.
                    initAndReadAllAsync(deviceUUID, 0, 6);
                } else {
                    callbackFailed(deviceUUID, "readAllCallback", false);
                }
            } else {
                callbackFailed(deviceUUID, "readAllCallback", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callbackFailed(deviceUUID, "readAllCallback", false);
        }
    }

    /**
     * Writes one config per memory from the configs array. The same connection and device checks
     * as the read commands run first, and every failure answers the stored "saveParamsCallback"
     * with a fail reply.
     */
    public void savePrograms(String deviceUUID, JSONArray configs, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            devObj.put("saveParamsCallback", callbackContext);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
            if (deviceStatus.equals("connected") && comAdaptor != null) {//start read
                getProduct(deviceUUID);
                DeviceInfo deviceInfo = comAdaptor.detectDevice();//need to check device
                if (comAdaptor.checkDevice()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Starts at stage 0 of 7. initAndSaveAllAsync raises stage for each transfer
                    // it performs and lowers the total for each read it skips.
                    initAndSaveAllAsync(deviceUUID, configs, 0, 7);
                } else {
                    callbackFailed(deviceUUID, "saveParamsCallback", false);
                }
            } else {
                callbackFailed(deviceUUID, "saveParamsCallback", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callbackFailed(deviceUUID, "saveParamsCallback", false);
        }
    }

    // 异步
    private void initAndSaveAllAsync(String deviceUUID, JSONArray configs, int stage, int totalStage) throws ArkException, JSONException, Exception {
        // Memories are visited in index order, skipping curMemIndex, and the extra pass at
        // memoryIndex == len handles curMemIndex last. Example: four configs with curMemIndex 1
        // are written in the order 0, 2, 3, 1. configs must hold an entry at curMemIndex. Any
        // exception leaves through the finally below to savePrograms, which sends a fail reply.
        JSONObject devObj = getDeviceObj(deviceUUID);
        WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
        // Volume is held at 0 while memories are rewritten. The config's volume for the memory in
        // use is applied after that memory's write below; otherwise the earlier volume is restored.
        int prevVolume = wirelessCtrl.getVolume();
        boolean volumeRestored = false;
        wirelessCtrl.setVolume(0);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");
        try {
        int isInited = 1;
        // If the product was already initialised, the init step is dropped from the total rather
        // than being repeated.
        if (1 != isProductInited(devObj)) {
            isInited = 0;
        } else {
            --totalStage;
        }
        if (0 == isInited) {
            initProduct(deviceUUID, stage, totalStage);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++stage;
        }
        Product product = getProduct(deviceUUID);
        devObj.put("setParamsCallback", null);
        int len = configs.length();
        // True only for the first config processed, so only that config's envClassifier reaches
        // system memory. That is config 0, or config 1 when curMemIndex is 0.
        boolean packMic = true;
        for (int memoryIndex = 0; memoryIndex <= len; ++memoryIndex) {
            if (memoryIndex == curMemIndex) {
                continue;
            }
            int curConfigIndex = memoryIndex;
            if (memoryIndex == len) {
                curConfigIndex = curMemIndex;
            }
            JSONObject config = configs.getJSONObject(curConfigIndex);
            Log.i(TAG, "set params for uuid:" + deviceUUID);
            Log.i(TAG, config.toString());
            JSONArray bands = null;
            Integer feedbackCancel = null;
            Integer noiseReduction = null;
            Integer compression = null;
            Integer envClassifier = null;
            Integer volume = null;
            {
                try {
                    bands = config.getJSONArray("bands");
                    feedbackCancel = (Integer) config.get("feedbackCancel");
                    noiseReduction = (Integer) config.get("noiseReduction");
                    compression = (Integer) config.get("compression");
                    envClassifier = (Integer) config.get("envClassifier");
                    volume = (Integer) config.get("volume");
                } catch (JSONException ex) {
                    // keys after the first missing one stay null
                }
                if (packMic) {
                    if (null != envClassifier) {
                        int valueEC = envClassifier.intValue();
                        // System NVM is read before the edit so that the write below carries the
                        // device's other system values, not unread defaults.
                        if (1 != isSystemNVMRead(devObj)) {
                            readParameters(deviceUUID, ParameterSpace.kSystemNvmMemory.ordinal() - 4, stage, totalStage);
                            try {
                                Thread.sleep(LONG_WAIT_MS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ++stage;
                        } else {
                            --totalStage;
                        }
                        Parameter ecEnableParam = findParameter(product, ParameterSpace.kSystemNvmMemory.ordinal() - 4, ecEnableParamName);
                        // Any nonzero value is stored as 1, e.g. 2 becomes 1.
                        ecEnableParam.setValue(0 == valueEC ? 0 : 1);
                        writeParameters(deviceUUID, ParameterSpace.kSystemNvmMemory.ordinal() - 4, stage, totalStage);
                        {
                            ++stage;
                            try {
                                Thread.sleep(LONG_WAIT_MS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    packMic = false;
                }
                // Each memory is read from NVM before editing unless it is already flagged as
                // read, so parameters the config doesn't set keep the device's values in the write
                // that follows.
                if (1 != isParamNVMRead(devObj, curConfigIndex)) {
                    readParameters(deviceUUID, curConfigIndex, stage, totalStage);
                    try {
                        Thread.sleep(LONG_WAIT_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ++stage;
                } else {
                    --totalStage;
                }
                // Band k's value from the config goes to every gain id in group k. bands needs at
                // least seven entries, or getInt throws.
                if (null != bands) {
                    int listSize = eqParamNames.size();
                    for (int k = 0; k < listSize; k++) {
                        List eqParamNameList = eqParamNames.get(k);
                        int value = bands.getInt(k);
                        int elementSize = eqParamNameList.size();
                        for (int idx = 0; idx < elementSize; ++idx) {
                            Parameter eqParam = findParameter(product, curConfigIndex, (String) eqParamNameList.get(idx));
                            eqParam.setValue(value);
                        }
                    }
                }
                if (null != feedbackCancel) {
                    int valueFBC = feedbackCancel.intValue();
                    Parameter fbcEnableParam = findParameter(product, curConfigIndex, fbcEnableParamName);
                    // Normalised to 0 or 1, unlike setFeedback, which passes its value through
                    // unchanged.
                    fbcEnableParam.setValue(0 == valueFBC ? 0 : 1);
                }
                // Same level-to-depth mapping as setNR: 1 gives 0, 2 gives 6, 3 gives 9, 4 or more
                // gives 15. Levels below 1 leave the depths as read.
                if (null != noiseReduction) {
                    if (1 == noiseReduction) {
                        int listSize = nrParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter nrParam = findParameter(product, curConfigIndex, nrParamName.get(k));
                            nrParam.setValue(0);
                        }
                        Parameter nrEnableParam = findParameter(product, curConfigIndex, nrEnableParamName);
                    } else if (2 == noiseReduction) {
                        Parameter nrEnableParam = findParameter(product, curConfigIndex, nrEnableParamName);
                        int listSize = nrParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter nrParam = findParameter(product, curConfigIndex, nrParamName.get(k));
                            nrParam.setValue(6);
                        }
                    } else if (3 == noiseReduction) {
                        Parameter nrEnableParam = findParameter(product, curConfigIndex, nrEnableParamName);
                        int listSize = nrParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter nrParam = findParameter(product, curConfigIndex, nrParamName.get(k));
                            nrParam.setValue(9);
                        }
                    } else if (4 <= noiseReduction) {
                        Parameter nrEnableParam = findParameter(product, curConfigIndex, nrEnableParamName);
                        int listSize = nrParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter nrParam = findParameter(product, curConfigIndex, nrParamName.get(k));
                            nrParam.setValue(15);
                        }
                    }
                }
                // Same mapping as setCR: 1 gives 60, 2 gives 58, 3 gives 56, 4 or more gives 54.
                if (null != compression) {
                    if (1 == compression) {
                        int listSize = crParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter crParam = findParameter(product, curConfigIndex, crParamName.get(k));
                            crParam.setValue(60);
                        }
                        Parameter crEnableParam = findParameter(product, curConfigIndex, crEnableParamName);
                    } else if (2 == compression) {
                        Parameter crEnableParam = findParameter(product, curConfigIndex, crEnableParamName);
                        int listSize = crParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter crParam = findParameter(product, curConfigIndex, crParamName.get(k));
                            crParam.setValue(58);
                        }
                    } else if (3 == compression) {
                        Parameter crEnableParam = findParameter(product, curConfigIndex, crEnableParamName);
                        int listSize = crParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter crParam = findParameter(product, curConfigIndex, crParamName.get(k));
                            crParam.setValue(56);
                        }
                    } else if (4 <= compression) {
                        Parameter crEnableParam = findParameter(product, curConfigIndex, crEnableParamName);
                        int listSize = crParamName.size();
                        for (int k = 0; k < listSize; k++) {
                            Parameter crParam = findParameter(product, curConfigIndex, crParamName.get(k));
                            crParam.setValue(54);
                        }
                    }
                }
            }
            // Writes the edited copy into NVM memory curConfigIndex. writeParameters marks only
            // the current memory as read afterwards, so the other memories are read again on the
            // next save.
            writeParameters(deviceUUID, curConfigIndex, stage, totalStage);
            {
                ++stage;
                try {
                    Thread.sleep(LONG_WAIT_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The current memory is written last, so its config volume is applied only after
                // every memory has been rewritten at volume 0.
                if (curConfigIndex == curMemIndex) {
                    if (null != volume) {
                        wirelessCtrl.setVolume(volume);
                        volumeRestored = true;
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        } finally {
            // Runs even when an exception interrupts the loop, so the device never stays at volume
            // 0 unless the config itself asked for it.
            if (!volumeRestored) {
                wirelessCtrl.setVolume(prevVolume);
            }
        }
        // Selects the memory the device was on before the save again. Example: curMemIndex 1
        // selects ParameterSpace.values()[5].
        wirelessCtrl.setCurrentMemory(ParameterSpace.values()[curMemIndex + 4]);
        // The success reply leaves the callback stored. A later fail reply from callbackFailed
        // would reuse it.
        CallbackContext saveParamsCallback = (CallbackContext) getDevProperty(devObj, "saveParamsCallback");
        if (saveParamsCallback != null) {
            JSONObject returnJsonObject = new JSONObject();
            returnJsonObject.put("deviceId", deviceUUID);
            returnJsonObject.put("status", "success");
            returnJsonObject.put("success", 1);
            PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
            result.setKeepCallback(true);
            saveParamsCallback.sendPluginResult(result);
            Log.i(TAG, "save programs successed!!" + deviceUUID);
        }
    }

    /**
     * Writes whatever the cached product currently holds for memory program - 1 to the device's
     * NVM, without reading first. Example: program 3 writes memory index 2, and since that is the
     * current memory, writeParameters then flags it as read.
     */
    public void writeParams(String deviceUUID, int program, CallbackContext callbackContext) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            String deviceStatus = (String) getDevProperty(devObj, "deviceStatus");
            devObj.put("writeCallback", callbackContext);
            if (deviceStatus.equals("connected")) {
                writeParameters(deviceUUID, program - 1, 0, 1);
                JSONObject returnJsonObject = new JSONObject();
                returnJsonObject.put("deviceId", deviceUUID);
                returnJsonObject.put("status", "success");
                returnJsonObject.put("program", program);

                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            } else {
                callbackFailed(deviceUUID, "writeCallback", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callbackFailed(deviceUUID, "writeCallback", false);
        }
    }

    /**
     * Returns the per-device product, building and caching it on first use. The disconnect event
     * removes it, so each new connection gets a fresh one. May return null if extraction fails,
     * since getLibraryAndProduct caches only non-null results.
     */
    private Product getProduct(String deviceUUID) throws ArkException, JSONException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        Product product = (Product) getDevProperty(devObj, "product");
        if (null == product) {
            product = this.getLibraryAndProduct(deviceUUID);
        }
        return product;
    }

    /**
     * Created from the shared product manager and initialised with this device's current adaptor
     * on first use, then cached. The disconnect event removes it, so a reconnection initialises a
     * new one against the new adaptor.
     */
    private Manufacturing getManufacturing(String deviceUUID) throws ArkException, JSONException {
        JSONObject devObj = getDeviceObj(deviceUUID);
        Manufacturing manufacturing = (Manufacturing) getDevProperty(devObj, "manufacturing");
        if (null == manufacturing) {
            manufacturing = productManager.getManufacturing();
            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
            manufacturing.initializeDevice(comAdaptor);
            devObj.put("manufacturing", manufacturing);
        }
        return manufacturing;
    }

    /**
     * The flags hold 1 or 0. A missing key, including one that was never set, reads as 0, meaning
     * not initialised.
     */
    private int isProductInited(JSONObject devObj) {
        Integer inited = (Integer) getDevProperty(devObj, "inited");
        if (null != inited) {
            return inited.intValue();
        }
        return 0;
    }

    private int isSystemNVMRead(JSONObject devObj) {
        Integer systemNvmRead = (Integer) getDevProperty(devObj, "systemNvmRead");
        if (null != systemNvmRead) {
            return systemNvmRead.intValue();
        }
        return 0;
    }

    /**
     * The key is built from the memory index, e.g. index 2 reads "paramNvmRead2". The disconnect
     * event resets indices 0 to 3.
     */
    private int isParamNVMRead(JSONObject devObj, int deviceIndex) {
        Integer paramNvmRead = (Integer) getDevProperty(devObj, "paramNvmRead" + deviceIndex);
        if (null != paramNvmRead) {
            return paramNvmRead.intValue();
        }
        return 0;
    }

    /**
     * Example for a fresh device with (0, 3): initialisation runs as stage 0 of 3, stage becomes
     * 1, the total drops to 2, and the memory read runs as stage 1 of 2. If the device is already
     * initialised, the total falls to 1 and the read runs as stage 0 of 1.
     */
    private void initAndReadProductAsync(String deviceUUID, int stage, int totalStage) throws ArkException, JSONException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
        if (1 != isProductInited(devObj)) {
            initProduct(deviceUUID, stage, totalStage);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++stage;
        } else {
            --totalStage;
        }
        WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
        int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");
        int systemNVMRead = isSystemNVMRead(devObj);
        // The system step is always dropped from the total here, because this method never reads
        // system NVM.
        --totalStage;
        int memoriesRead = isParamNVMRead(devObj, curMemIndex);
        // A memory already flagged as read is not fetched again. Its values come from the cached
        // product, including any edits made since the last read.
        if (1 != memoriesRead) {
            readParameters(deviceUUID, curMemIndex, stage, totalStage);
            try {
                Thread.sleep(2000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Builds the reply from the cached product before setCurrentMemory runs. The volume in it
        // is the device's current volume, not a per-memory value.
        JSONObject params = getCurParams(deviceUUID, curMemIndex);
        Product product = this.getProduct(deviceUUID);
        product.setCurrentMemory(curMemIndex);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CallbackContext readCallback = (CallbackContext) getDevProperty(devObj, "readCallback");
        if (readCallback != null) {
            JSONObject returnJsonObject = new JSONObject();
            returnJsonObject.put("deviceId", deviceUUID);
            returnJsonObject.put("status", "success");
            returnJsonObject.put("params", params);
            //读取电量
            returnJsonObject.put("battery", wirelessCtrl.getBatteryLevel());

            PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
            result.setKeepCallback(true);
            readCallback.sendPluginResult(result);
        }
    }

    /**
     * Initialises if needed, then reads memories 0 to 3 in order, skipping any already flagged as
     * read. Each performed step raises stage and each skipped one lowers the total. Example for a
     * fresh device with (0, 6): initialisation is stage 0 of 6, then the total drops to 5 and the
     * reads run as stages 1 to 4 of 5.
     */
    private void initAndReadAllAsync(String deviceUUID, int stage, int totalStage) throws ArkException, JSONException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
        int systemNVMRead = 1, isInited = 1, curMemRead0 = 1, curMemRead1 = 1, curMemRead2 = 1, curMemRead3 = 1;
        if (1 != isProductInited(devObj)) {
            isInited = 0;
        } else {
            --totalStage;
        }
        if (0 == isInited) {//初始化
            initProduct(deviceUUID, stage, totalStage);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            stage += 1;
        }
        WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
        systemNVMRead = isSystemNVMRead(devObj);
        // The system step is always dropped from the total, since this method never reads system
        // NVM.
        --totalStage;
        curMemRead0 = isParamNVMRead(devObj, 0);
        if (1 != curMemRead0) {
            curMemRead0 = 0;
            readParameters(deviceUUID, 0, stage, totalStage);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++stage;
        } else {
            --totalStage;
        }
        JSONObject curRead0Obj = getCurParams(deviceUUID, 0);
        curMemRead1 = isParamNVMRead(devObj, 1);
        if (1 != curMemRead1) {
            curMemRead1 = 0;
            readParameters(deviceUUID, 1, stage, totalStage);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++stage;
        } else {
            --totalStage;
        }
        JSONObject curRead1Obj = getCurParams(deviceUUID, 1);
        curMemRead2 = isParamNVMRead(devObj, 2);
        if (1 != curMemRead2) {
            curMemRead2 = 0;
            readParameters(deviceUUID, 2, stage, totalStage);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++stage;
        } else {
            --totalStage;
        }
        JSONObject curRead2Obj = getCurParams(deviceUUID, 2);
        curMemRead3 = isParamNVMRead(devObj, 3);
        // Memory 3 is the last step, so neither stage nor total changes after it.
        if (1 != curMemRead3) {
            curMemRead3 = 0;
            readParameters(deviceUUID, 3, stage, totalStage);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        JSONObject curRead3Obj = getCurParams(deviceUUID, 3);
        CallbackContext readAllCallback = (CallbackContext) getDevProperty(devObj, "readAllCallback");
        if (readAllCallback != null) {
            JSONObject returnJsonObject = new JSONObject();
            JSONArray paramArr = new JSONArray();
            // Array position i holds memory i, whose own "program" field is i + 1.
            paramArr.put(0, curRead0Obj);
            paramArr.put(1, curRead1Obj);
            paramArr.put(2, curRead2Obj);
            paramArr.put(3, curRead3Obj);
            returnJsonObject.put("deviceId", deviceUUID);
            returnJsonObject.put("status", "success");
            returnJsonObject.put("allParams", paramArr);
            //读取电量
            returnJsonObject.put("battery", wirelessCtrl.getBatteryLevel());

            PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
            result.setKeepCallback(true);
            readAllCallback.sendPluginResult(result);
        }
    }

    /**
     * Memory indices follow ordinal - 4. The indices of active, system-active and unspecified
     * memory return null, because the product only keeps NVM copies. The system NVM index looks in
     * system memory, and any other index selects that item of the memory list. Callers call
     * setValue or getValue on the result directly, so they pass only NVM or system indices.
     */
    Parameter findParameter(Product product, int memoryIndex, String name) throws ArkException {
        if(ParameterSpace.kActiveMemory.ordinal() - 4 == memoryIndex || ParameterSpace.kSystemActiveMemory.ordinal() - 4 == memoryIndex || ParameterSpace.kUnspecifiedMemory.ordinal() - 4 == memoryIndex) {
            return null;
        }else if (ParameterSpace.kSystemNvmMemory.ordinal() - 4 == memoryIndex) {
            Parameter parameter = product.getSystemMemory().getParameters().getById(name);
            return parameter;
        } else {
            ParameterMemoryList parameterMemoryList = product.getMemories();
            if (null != parameterMemoryList) {
                ParameterMemory parameterMemory = parameterMemoryList.getItem(memoryIndex);
                if (null != parameterMemory) {
                    Parameter parameter = parameterMemory.getParameters().getById(name);
                    return parameter;
                }
            }
        }
        return null;
    }

    /**
     * Reports one memory's settings from the cached product. Each band is the average of its
     * group: integer division truncates toward zero before Math.round sees it, so gains -5, -5 and
     * -4 sum to -14 and give -4. Noise reduction and compression are levels recovered from
     * averages, and volume is the device's current volume.
     */
    private JSONObject getCurParams(String deviceUUID, int memoryIndex) throws ArkException, JSONException, Exception {
        JSONObject params = new JSONObject();
        JSONObject devObj = getDeviceObj(deviceUUID);
        Product product = getProduct(deviceUUID);
        WirelessControl wirelessCtrl = (WirelessControl) getDevProperty(devObj, "wirelessCtrl");
        int volume = wirelessCtrl.getVolume();
        //band
        List<Integer> bands = new ArrayList<Integer>();
        int bandListSize = eqParamNames.size();
        for (int i = 0; i < bandListSize; i++) {
            List<Object> eqParamNameList = eqParamNames.get(i);
            int eqParamCurveSize = eqParamNameList.size();
            int sum = 0;
            for (int j = 0; j < eqParamCurveSize; j++) {
                Parameter eqParam = findParameter(product, memoryIndex, (String) eqParamNameList.get(j));
                sum += eqParam.getValue();
            }
            sum = Math.round(sum / eqParamNameList.size());
            bands.add(Integer.valueOf(sum));
        }
        Parameter fbcEnableParam = findParameter(product, memoryIndex, fbcEnableParamName);
        int fbcEnableRaw = fbcEnableParam.getValue();
        Parameter nrEnableParam = findParameter(product, memoryIndex, nrEnableParamName);
        int nrEnableRaw = nrEnableParam.getValue();
        //nr level
        int nrLevel = 1;
        int nrListSize = nrParamName.size();
        int nrSum = 0;
        for (int i = 0; i < nrListSize; i++) {
            Parameter nrParam = findParameter(product, memoryIndex, (String) nrParamName.get(i));
            nrSum += nrParam.getValue();
        }
        nrSum = Math.round(nrSum / nrParamName.size());
        // An average above 13 gives level 4, 9 to 13 gives 3, 6 to 8 gives 2, and anything lower
        // gives 1. The stored depths 15, 9, 6 and 0 map back to 4, 3, 2 and 1.
        if (13 < nrSum) {
            nrLevel = 4;
        } else if (8 < nrSum) {
            nrLevel = 3;
        } else if (5 < nrSum) {
            nrLevel = 2;
        } else {
            nrLevel = 1;
        }
        //cr ratio
        int cr = 2;
        Parameter crEnableParam = findParameter(product, memoryIndex, crEnableParamName);
        int crEnableRaw = crEnableParam.getValue();
        int crListSize = crParamName.size();
        int crSum = 0;
        for (int i = 0; i < crListSize; i++) {
            Parameter crParam = findParameter(product, memoryIndex, (String) crParamName.get(i));
            crSum += crParam.getValue();
        }
        crSum = Math.round(crSum / crParamName.size());
        // An average of 54 or less gives level 4, 55 to 56 gives 3, above 58 gives 1, and 57 to 58
        // keeps the default 2. The stored limits 54, 56, 58 and 60 map back to 4, 3, 2 and 1.
        if (crSum <= 54) {
            cr = 4;
        } else if (crSum <= 56) {
            cr = 3;
        } else if (58 < crSum) {
            cr = 1;
        }

        //json params
        JSONArray bandArr = new JSONArray();
        int bandSize = bands.size();
        for (int i = 0; i < bandSize; i++) {
            bandArr.put(i, bands.get(i).intValue());
        }
        params.put("bands", bandArr);
        params.put("volume", volume);
        params.put("program", memoryIndex + 1);
        params.put("feedbackCancel", fbcEnableRaw);
        params.put("compression", cr);
        params.put("noiseReduction", nrLevel);
        return params;
    }

    /**
     * Returns null for any missing key. Because org.json's put with a null value removes the key,
     * every field the code clears with put(name, null) reads back as null here.
     */
    private Object getDevProperty(JSONObject devObj, String propertyName) {
        try {
            return devObj.get(propertyName);
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * Blocks the calling thread until the SDK operation finishes. res is stored under "asyncRes"
     * so the disconnect event can cancel it. Every 200 ms it sends a progress message carrying the
     * operation's step counters and the caller's stage numbers. After a cancel the loop also exits
     * and, like a normal finish, still gets the final message, whose progressStep equals the
     * maximum.
     */
    private void loopResPostProgressCallback(AsyncResult res, String deviceUUID, String callbackName, int stage, int totalStage) throws ArkException, JSONException {
        JSONObject devObj = getDeviceObj(deviceUUID);
        devObj.put("asyncRes", res);
        // The progress callback is read once here, so one registered during the operation is not
        // used until the next transfer.
        CallbackContext progressCallback = (CallbackContext) getDevProperty(devObj, "onProgressCallback");
        while (!res.isIsFinished()) {
            if (res.isIsCanceled()) {
                break;
            }
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (progressCallback != null) {
                JSONObject returnJsonObject = new JSONObject();
                returnJsonObject.put("deviceId", deviceUUID);
                returnJsonObject.put("status", "progress");
                returnJsonObject.put("action", callbackName);
                returnJsonObject.put("progressStep", res.getProgressValue());
                returnJsonObject.put("totalStep", res.getProgressMaximum());
                returnJsonObject.put("stage", stage);
                returnJsonObject.put("totalStage", totalStage);
                PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                result.setKeepCallback(true);
                progressCallback.sendPluginResult(result);
            }
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // getResult is called once the polling loop is done, and its return value is not kept.
        res.getResult();
        devObj.put("asyncRes", null);
        if (progressCallback != null) {
            JSONObject returnJsonObject = new JSONObject();
            returnJsonObject.put("deviceId", deviceUUID);
            returnJsonObject.put("status", "progress");
            returnJsonObject.put("action", callbackName);
            returnJsonObject.put("progressStep", res.getProgressMaximum());
            returnJsonObject.put("totalStep", res.getProgressMaximum());
            returnJsonObject.put("stage", stage);
            returnJsonObject.put("totalStage", totalStage);
            PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
            result.setKeepCallback(true);
            progressCallback.sendPluginResult(result);
        }
    }

    /**
     * Sleeps one second on the calling thread, then posts a fixed 100 of 100 progress message for
     * the given stage on the UI thread. Nothing is sent if no progress callback is registered.
     */
    private void postProgressCallback(String deviceUUID, String callbackName, int stage, int totalStage) throws ArkException, JSONException {
        JSONObject devObj = getDeviceObj(deviceUUID);
        CallbackContext progressCallback = (CallbackContext) getDevProperty(devObj, "onProgressCallback");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressCallback != null) {
                        JSONObject returnJsonObject = new JSONObject();
                        returnJsonObject.put("deviceId", deviceUUID);
                        returnJsonObject.put("status", "progress");
                        returnJsonObject.put("action", callbackName);
                        returnJsonObject.put("progressStep", 100);
                        returnJsonObject.put("totalStep", 100);
                        returnJsonObject.put("stage", stage);
                        returnJsonObject.put("totalStage", totalStage);
                        PluginResult result = new PluginResult(PluginResult.Status.OK, returnJsonObject);
                        result.setKeepCallback(true);
                        progressCallback.sendPluginResult(result);
                    }
                } catch (JSONException ex) {
                }
            }
        };
        cordova.getActivity().runOnUiThread(r);
    }

    /**
     * Reads memory memoryIndex (ParameterSpace ordinal memoryIndex + 4) from the device into the
     * cached product, reporting progress as "readParam". Once polling returns, system NVM sets
     * systemNvmRead and any other index sets its own paramNvmRead flag, e.g. index 1 sets
     * paramNvmRead1.
     */
    private void readParameters(String deviceUUID, int memoryIndex, int stage, int totalStage) throws ArkException, JSONException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
        Product product = getProduct(deviceUUID);
        AsyncResult res = product.beginReadParameters(ParameterSpace.values()[memoryIndex + 4]);
        loopResPostProgressCallback(res, deviceUUID, "readParam", stage, totalStage);
        if (memoryIndex + 4 == ParameterSpace.kSystemNvmMemory.ordinal()) {
            devObj.put("systemNvmRead", 1);
        } else {
            devObj.put("paramNvmRead" + memoryIndex, 1);
        }
    }

    /**
     * Writes the cached product's copy of one memory to the device, reporting progress as
     * "writeParam". Writing active memory marks the current memory's NVM copy as unread, so it is
     * read again before the next read or save, e.g. setBand with curMemIndex 2 sets paramNvmRead2
     * to 0. Writing system active memory does the same for system NVM. Writing system NVM, or the
     * current NVM memory, marks it as read.
     */
    private void writeParameters(String deviceUUID, int memoryIndex, int stage, int totalStage) throws ArkException, JSONException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
        Product product = getProduct(deviceUUID);
        AsyncResult res = product.beginWriteParameters(ParameterSpace.values()[memoryIndex + 4]);

        loopResPostProgressCallback(res, deviceUUID, "writeParam", stage, totalStage);
        if (memoryIndex + 4 == ParameterSpace.kSystemActiveMemory.ordinal()) {
            devObj.put("systemNvmRead", 0);
        } else if (memoryIndex + 4 == ParameterSpace.kSystemNvmMemory.ordinal()) {
            devObj.put("systemNvmRead", 1);
        } else if (memoryIndex + 4 == ParameterSpace.kActiveMemory.ordinal()) {
            devObj.put("paramNvmRead" + ((Integer) getDevProperty(devObj, "curMemIndex")).intValue(), 0);
        } else {
            int curMemIndex = (Integer) getDevProperty(devObj, "curMemIndex");
            if (memoryIndex == curMemIndex) {
                devObj.put("paramNvmRead" + curMemIndex, 1);
            }
        }
    }

    /**
     * Runs the SDK's device initialisation over this device's adaptor, waiting and reporting
     * progress as "initialize", then sets the "inited" flag. The disconnect event clears that
     * flag, so each new connection initialises again on its first read or save.
     */
    private void initProduct(String deviceUUID, int stage, int totalStage) throws ArkException, JSONException, Exception {
        JSONObject devObj = getDeviceObj(deviceUUID);
        CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
        Product product = this.getProduct(deviceUUID);
        AsyncResult res = product.beginInitializeDevice(comAdaptor);
        loopResPostProgressCallback(res, deviceUUID, "initialize", stage, totalStage);
        devObj.put("inited", 1);
    }

    /**
     * Detects the device to get its library and product ids, then extracts the matching Product
     * through SDKSUtils. The product is cached only when one is returned, so a null result is
     * retried on the next getProduct call.
     */
    public Product getLibraryAndProduct(String deviceUUID) throws ArkException, JSONException {
        JSONObject devObj = getDeviceObj(deviceUUID);
        CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");
        DeviceInfo deviceInfo = comAdaptor.detectDevice();
        int libraryID = deviceInfo.getLibraryId();
        int productID = deviceInfo.getProductId();
        Context context = cordova.getActivity().getApplicationContext();
        Product product =  SDKSUtils.instance().extractProduct(context, libraryID, productID);
        if (null != product) {
            devObj.put("product", product);
        }
        return product;
    }

    public JSONObject getDeviceObj(String deviceUUID) throws JSONException {
        JSONObject devObj = null;
        // Pooled commands and the event loop call this at once, so lookup and creation share the
        // devMap lock, and each entry's put and get lock the entry.
        synchronized (devMap) {
        try {
            // getJSONObject throws for an unknown id. The empty catch leaves devObj null, which
            // leads to creating a new entry below.
            devObj = devMap.getJSONObject(deviceUUID);
        } catch (JSONException ex) {

        }
        if(null == devObj) {
            // Each entry synchronizes put(String, Object), put(String, int) and get, so the event
            // loop and pooled commands can use the same entry at once through those calls.
            devObj = new JSONObject() {
                @Override
                public synchronized JSONObject put(String name, Object value) throws JSONException {
                    return super.put(name, value);
                }

                @Override
                public synchronized JSONObject put(String name, int value) throws JSONException {
                    return super.put(name, value);
                }

                @Override
                public synchronized Object get(String name) throws JSONException {
                    return super.get(name);
                }
            };
            devMap.put(deviceUUID, devObj);
        }
        }
        return devObj;
    }

    /**
     * Creates a new wireless adaptor for this id and stores it in place of any earlier one,
     * together with the wireless control bound to it and the connect-state callback. The result
     * arrives later as a connection event on the shared event handler, which the event loop turns
     * into a report on that callback. Exceptions are only printed, so a failed connect sends no
     * reply.
     */
    public void connect(String deviceUUID, CallbackContext callbackContext) {
        try {
            //connect device
            JSONObject devObj = getDeviceObj(deviceUUID);
            // Clears any leftover transfer handle from a previous connection.
            devObj.put("asyncRes", null);
            devObj.put("connectStateCallback", callbackContext);
            CommunicationAdaptor comAdaptor = productManager.createWirelessCommunicationInterface(deviceUUID);
            comAdaptor.setVerifyNvmWrites(true);
            comAdaptor.setMuteDuringCommunication(true);

            //存储comAdaptor
            devObj.put("comAdaptor", comAdaptor);
            // Routes this adaptor's events to the shared handler that the event loop reads.
            comAdaptor.setEventHandler(productManager.getEventHandler());

            WirelessControl wirelessCtrl = productManager.getWirelessControl();
            wirelessCtrl.setCommunicationAdaptor(comAdaptor);
            devObj.put("wirelessCtrl", wirelessCtrl);

            // Called last, so the adaptor, control and callback are already stored when the
            // connection event arrives.
            comAdaptor.connect();
        } catch (JSONException | ArkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconnects using the adaptor stored by an earlier connect, without replacing
     * connectStateCallback, so the previously registered callback receives the resulting
     * connection event. If connect never ran, the adaptor is null, and the NullPointerException
     * reaches only the task's catch-all.
     */
    public void connectSilently(String deviceUUID) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");

            comAdaptor.connect();
        } catch (JSONException | ArkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the adaptor to disconnect and returns at once. The state cleanup and the disconnected
     * report happen when the event loop receives the DISCONNECTED event.
     */
    public void disconnect(String deviceUUID, Integer disableReconnect) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");

            if (null != disableReconnect) {
                disableReconnect.intValue();
            }
            comAdaptor.disconnect();
        } catch (JSONException | ArkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the device's bond table and then puts it into pairing mode, in that order. No result
     * is sent to JavaScript.
     */
    public void clearBond(String deviceUUID) {
        try {
            JSONObject devObj = getDeviceObj(deviceUUID);
            CommunicationAdaptor comAdaptor = (CommunicationAdaptor) getDevProperty(devObj, "comAdaptor");

            comAdaptor.clearBondTableOnDevice();
            comAdaptor.enterPairingMode();
        } catch (JSONException | ArkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * execute calls this for destroyCommand. Its body is empty, so that command only returns true.
     */
    public void destroy() {

    }
}
