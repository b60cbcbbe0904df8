/*
 * Bridges a JavaScript app to a paired Bluetooth device over the SPP link kept by AutoConnectSPP.
 * Calls from JS arrive through execute, which stores callback contexts, starts connection
 * checking, or turns a JSON command into one or two framed writes on the DevObjHA built for the
 * current link. When the link reports connected, getAllParamsAfterConnected reads every setting
 * into the fields below and returns them as one JSON snapshot. Later set commands patch those same
 * fields and resend whole tables built from them. Device-pushed mode and volume changes come in
 * through onNotify and go to the callback registered by getNotifiedCommand, while disconnects go
 * to the callback stored by getConnectedAWHA.
 */
package com.veldetra.awha;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;

import com.jalbetix.connection.INotifyListener;
import com.jalbetix.connection.ha.DevObjHA;
import com.jalbetix.connection.spp.AutoConnectSPP;
import com.jalbetix.connection.spp.BitConverter;
import com.jalbetix.connection.spp.DevObjSPP;
import com.jalbetix.connection.spp.IConnectionListener;
import com.hacontrol.Utils;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AWHAControl extends CordovaPlugin implements IConnectionListener, INotifyListener {
    private static final String TAG = AWHAControl.class.getName();

    /**
     * Device wrapper, recreated on each successful connect in getAllParamsAfterConnected, and the
     * route for every command; until the first connect it is null, and commands then end in
     * processSendCmd's catch.
     */
    DevObjHA _dev;

    /**
     * User EQ tables of 18 values per side. They are filled from the GET_HA_USEREQ_GAIN response
     * and sent back whole, left then right as 36 bytes, whenever one entry changes via "volume" or
     * "band".
     */
    int[] _eq_l = new int[18];
    int[] _eq_r = new int[18];

    /**
     * Set once a connect snapshot has been built and cleared by onDisconnected; getConnectedAWHA
     * uses it to rebuild and resend a snapshot when the link is already up.
     */
    boolean GRSConnected = false;
    boolean _User_EQ_Switch_L=false;
    boolean _User_EQ_Switch_R=false;
    boolean _is_grs=false;
    /**
     * Labels derived in getHAInfo. The channel setting is "Stereo", "GRS_Left" or "GRS_Right", and
     * the connection status is "GRS_" or "Standalone_" followed by "Left" or "Right".
     */
    String _channel_setting="";
    String _conn_status="";
    String _fw_version_left="";
    String _fw_version_right="";
    /**
     * Battery levels are kept as decimal strings of the raw response bytes and parsed back with
     * Integer.valueOf when the snapshot is built; the "0" defaults keep that parse valid if
     * getHAInfo fails early.
     */
    String _battery_level_left="0";
    String _battery_level_right="0";
    String _customer_info_left="";
    String _customer_info_right="";
    boolean _is_a2dp_mix_on=false;
    boolean _is_ear_detection_switch=false;
    boolean _is_switch_on=false;
    /**
     * Standalone music EQ: one global gain byte and ten band gain bytes per side, sent to the
     * device as two-byte and twenty-byte payloads.
     */
    byte _global_gain_l=0;
    byte _global_gain_r=0;
    byte[] _eq_gain_l=new byte[10];
    byte[] _eq_gain_r=new byte[10];
    /**
     * Reported as powerOn; getAllParamsAfterConnected forces it on with a SET_HA_SWITCH write when
     * the device reads back off.
     */
    boolean _is_ha_switch_on;
    /**
     * Counts and current program come from GET_HA_LEVEL_MODE_MAXCOUNT and GET_HA_MODE_INDEX.
     * _mode_index is zero-based on the device and reported to JS plus one.
     */
    int _level_count=0;
    int _mode_count=0;
    int _mode_index=0;
    /**
     * Volume index per side. volumeEnabled becomes true only when the device wrapper reports
     * IS_PHASE3 and the volume read succeeds.
     */
    boolean volumeEnabled = false;
    int volume_l = 0;
    int volume_r = 0;
    int volume_num = 0;

    /**
     * Decoded bits of one status byte from GET_HA_SPECIFIC_MODE_TABLE; _B0 keeps that raw byte.
     */
    boolean _MFA_switch_L;
    boolean _MFA_switch_R;
    boolean _LowCut_switch_L;
    boolean _LowCut_switch_R;
    boolean _NR_switch;
    byte _NR_Level;
    byte _B0=0;

    /**
     * Feedback-control bits from GET_HA_AFC_CONFIG. The "feedback" command rebuilds the whole
     * bitmask from all four, so the GR flags are resent as last read.
     */
    boolean _AFC_switch_L;
    boolean _AFC_switch_R;
    boolean _AFC_GR_switch_L;
    boolean _AFC_GR_switch_R;
    /**
     * Callback contexts stored by execute. Each result sent to them uses keepCallback, so the JS
     * side can receive repeated events on one callback.
     */
    CallbackContext notifiyCallbackContext = null;
    CallbackContext getConnectedAWHACallbackContext = null;
    CallbackContext disconnectedCallbackContext = null;

    @Override
    protected void pluginInitialize() {

    }

    /**
     * Reports the app's targetSdkVersion (under COMPILE_SDK_VERSION), the running API level and
     * the night bits of the current configuration's uiMode. Only UI_MODE_NIGHT_YES yields
     * dark_mode true; undefined is reported as false. If an exception is thrown before the send,
     * it is logged and no result goes out.
     */
    void handleInit(CallbackContext callbackContext) {
        try {
            JSONObject ret = new JSONObject();
            
            // check if system is dark mode
            Context context = cordova.getContext().getApplicationContext();
            int SDK_VERSION = context.getApplicationInfo().targetSdkVersion;
            int currentNightMode = cordova.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    LOG.d("ui_mode", "not night");
                    ret.put("COMPILE_SDK_VERSION", SDK_VERSION);
                    ret.put("SDK_VERSION", android.os.Build.VERSION.SDK_INT);
                    ret.put("dark_mode", false);
                    PluginResult dmLr = new PluginResult(PluginResult.Status.OK, ret);
                    // keepCallback leaves the JS callback open after this result.
                    dmLr.setKeepCallback(true);
                    callbackContext.sendPluginResult(dmLr);
                    break; // Night mode is not active, we're using the light theme
                case Configuration.UI_MODE_NIGHT_YES:
                    LOG.d("ui_mode", "night");
                    ret.put("COMPILE_SDK_VERSION", SDK_VERSION);
                    ret.put("SDK_VERSION", android.os.Build.VERSION.SDK_INT);
                    ret.put("dark_mode", true);
                    PluginResult dmLr2 = new PluginResult(PluginResult.Status.OK, ret);
                    dmLr2.setKeepCallback(true);
                    callbackContext.sendPluginResult(dmLr2);
                    break; // Night mode is active, we're using dark theme
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    LOG.d("ui_mode", "undefined night");
                    ret.put("COMPILE_SDK_VERSION", SDK_VERSION);
                    ret.put("SDK_VERSION", android.os.Build.VERSION.SDK_INT);
                    ret.put("dark_mode", false);
                    PluginResult dmLr3 = new PluginResult(PluginResult.Status.OK, ret);
                    dmLr3.setKeepCallback(true);
                    callbackContext.sendPluginResult(dmLr3);
                    break; // We don't know what mode we're in, assume notnight
            }
        } catch(Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Dispatches one JS action. Every action, including an unknown one, returns true. initCommand
     * with a null callback is accepted and does nothing.
     */
    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        if(action.equals("initCommand")) {
            if(null != callbackContext) {
                handleInit(callbackContext);
            }
            return true;
        } else if(action.equals("destroyCommand")) {
            this.destroy();
            return true;
        } else if(action.equals("getConnectedAWHA")) {
            LOG.i(TAG, "getConnectedAWHA!!!");
            // The same context serves both the first connect snapshot and later disconnect events;
            // only the connect slot is cleared after use.
            this.getConnectedAWHACallbackContext = callbackContext;
            this.disconnectedCallbackContext = callbackContext;
            this.getConnectedAWHA();
            return true;
        } else if(action.equals("sendCmd")) {
            // sendCmd expects its parameters as a JSON object in the first array slot, with at
            // least "cmd" and "channel".
            JSONObject parameters = data.getJSONObject(0);
            this.processSendCmd(parameters, callbackContext);
            return true;
        } else if(action.equals("getNotifiedCommand")) {
            // Only stored here. onNotify later pushes mode and volume events to it.
            this.notifiyCallbackContext = callbackContext;
            return true;
        }
        return true;
    }


    @Override
    public void onDestroy() {
        // Stops the background connection checks before closing the SPP link.
        AutoConnectSPP.getDefault().stopChecking();
        AutoConnectSPP.closeSPP();
    }

    /**
     * Translates one JS command into device writes. Each branch reads its own keys; a missing key,
     * an index out of range or a null _dev throws, and the exception is printed at the end.
     * Several branches act only when channel is "left" and ignore other channels. Branches that
     * touch per-side state update the cached field first, then send a payload built from both
     * sides.
     */
    public void processSendCmd(JSONObject params, CallbackContext callbackContext) {
        try {
            String cmdName = params.getString("cmd");
            String channel = params.getString("channel");
            if(cmdName.equals("haOn")) {
                if (channel.equals("left")) {
                    Integer value = params.getInt("val");
                    // Normalised to exactly 1 or 0 below: val 1 sends 1, and any other value, such
                    // as 2 or -1, sends 0.
                    byte Switch = (byte) (value + 0);
                    if (1 == value)
                        Switch = 1;
                    else
                        Switch = 0;

                    this._dev.send_HA_HA_command("SET_HA_SWITCH", true, (byte) 0x15, Switch);
                }
            } else if(cmdName.equals("musicEqOn")) {
                if(channel.equals("left")) {
                    Integer value = params.getInt("val");
                    byte Switch = (byte) (value + 0);
                    if (1 == value)
                        Switch = 1;
                    else
                        Switch = 0;
                    this._dev.send_HA_DSP_command("SET_DSP_EQ_STANDALONE_ONOFF", true, (byte) 0x06, Switch);
                }
            } else if(cmdName.equals("a2dpMixOn")) {
                if(channel.equals("left")) {
                    Integer value = params.getInt("val");
                    ArrayList<Byte> Mode = new ArrayList<>();
                    // Nine-byte payload of three triples. Only the first byte carries the switch,
                    // 1 when val is 1 and 0 otherwise, and getA2dpMixMode reads it back as bit 0.
                    Utils.append(Mode, new byte[]{(value == 1 ? (byte) 1 : 0)
                            , 0
                            , 0
                    });

                    Utils.append(Mode, new byte[]{(byte) 0
                            , 0
                            , 0
                    });

                    Utils.append(Mode, new byte[]{(byte) 0
                            , 0
                            , 0
                    });

                    byte[] Mode_DAT = Utils.toArray(Mode);
                    this._dev.send_HA_HA_command("SET_HA_MIXMODE_TOTALSETTING", true, (byte) 0x10, Mode_DAT);
                }
            } else if(cmdName.equals("earDetectOn")) {
                if(channel.equals("left")) {
                    Integer value = params.getInt("val");
                    // Unlike haOn, val is cast straight to a byte and sent as is, while the cached
                    // flag becomes true only for exactly 1.
                    byte Switch = (byte) (value + 0);
                    this._dev.send_HA_HA_command("SET_EAR_DETECTION_SWITCH", true, (byte) 0x21, Switch);
                    this._is_ear_detection_switch = (1 == value) ? true : false;
                }
            } else if(cmdName.equals("program")) {
                if (channel.equals("left")) {
                    Integer value = params.getInt("val");
                    // JS programs are one-based and the device index is zero-based: val 3 sends
                    // index 2, matching the +1 applied to programIndex in the snapshot.
                    byte data = (byte) (value - 1);
                    this._dev.send_HA_HA_command("SET_HA_MODE_INDEX", true, (byte) 0x05, data);
                }
            } else if(cmdName.equals("volume")) {
                Integer value = params.getInt("val");
                // 0x03 has both bits that getEqVals reads back as the left (0x01) and right (0x02)
                // user-EQ switch, so both sides are switched on before the gains are written.
                byte[] modeBuf = new byte[]{(byte) 0x03};
                this._dev.send_HA_HA_command("SET_HA_USEREQ_SWITCH", true, (byte) 0x0C, modeBuf);
                // Entry 0 of a side's user EQ table holds this volume. The full 36-byte table is
                // then rebuilt, with each int narrowed to a byte, and sent.
                if (channel.equals("left"))
                    _eq_l[0] = value;
                else
                    _eq_r[0] = value;

                byte[] data = new byte[_eq_l.length + _eq_r.length];
                for (int i = 0; i < _eq_l.length; i++)
                    data[i] = (byte) _eq_l[i];

                for (int i = 0; i < _eq_r.length; i++)
                    data[_eq_l.length + i] = (byte) _eq_r[i];

                this._dev.send_HA_HA_command("SET_HA_USEREQ_GAIN", true, (byte) 0x0D, data);
            } else if(cmdName.equals("volumeNew")) {
                try {
                    Log.d(TAG,"send_command_volume_index");
                    Integer value = params.getInt("val");
                    if (channel.equals("left")){
                        volume_l = value;
                    } else {
                        volume_r = value;
                    }
                    // Both sides are sent together, so a change on one side resends the other
                    // side's last cached index.
                    byte[] data = new byte[]{(byte) volume_l,(byte) volume_r};
                    this._dev.send_HA_HA_command("SET_HA_VOLUME_INDEX", true, (byte) 0x1D, data);
                }
                catch (Exception ex){
                    Log.e(TAG, ex.getMessage(), ex);
                }
            } else if(cmdName.equals("feedback")) {
                Integer value = params.getInt("val");
                if (channel.equals("left")) {
                    _AFC_switch_L = (1 == value) ? true : false;
                } else {
                    _AFC_switch_R = (1 == value) ? true : false;
                }

                // Bitmask: left AFC 1, right AFC 2, left GR 4, right GR 8. For example, left on,
                // right off, left GR on and right GR off give 1 + 4 = 5, the layout getAFC
                // decodes.
                byte Switch = 0;
                if (_AFC_switch_L)
                    Switch += 1;

                if (_AFC_switch_R)
                    Switch += 2;

                if (_AFC_GR_switch_L)
                    Switch += 4;

                if (_AFC_GR_switch_R)
                    Switch += 8;

                this._dev.send_HA_HA_command("SET_HA_AFC_CONFIG", true, (byte) 0x0A, Switch);
            } else if(cmdName.equals("musicOverallEq")) {
                Integer value = params.getInt("val");
                byte[] modeBuf = new byte[2];
                if (channel.equals("left"))
                    _global_gain_l = (byte) value.intValue();
                else
                    _global_gain_r = (byte) value.intValue();

                modeBuf[0] = _global_gain_l;
                modeBuf[1] = _global_gain_r;
                // Two-byte payload: left global gain, then right, each being the JS value narrowed
                // to a byte.
                this._dev.send_HA_DSP_command("Set_DSP_EQ_SA_GLOBAL_GAIN", true, (byte) 0x08, modeBuf);
            } else if(cmdName.equals("band")) {
                Integer value = params.getInt("val");
                // "indexs" lists zero-based positions in the 18-entry table, and every listed
                // position gets the same value. An index of 18 or more throws after the switch
                // write, so the gain write is skipped.
                JSONArray indexs = params.getJSONArray("indexs");
                byte[] modeBuf = new byte[]{(byte) 0x03};
                this._dev.send_HA_HA_command("SET_HA_USEREQ_SWITCH", true, (byte) 0x0C, modeBuf);
                if (channel.equals("left"))
                {
                    for (int i = 0; i < indexs.length(); i++)
                    {
                        _eq_l[indexs.getInt(i)] = value;
                    }
                }
                else
                {
                    for (int i = 0; i < indexs.length(); i++)
                    {
                        _eq_r[indexs.getInt(i)] = value;
                    }
                }

                byte[] data = new byte[_eq_l.length + _eq_r.length];
                for (int i = 0; i < _eq_l.length; i++)
                    data[i] = (byte) _eq_l[i];

                for (int i = 0; i < _eq_r.length; i++)
                    data[_eq_l.length + i] = (byte) _eq_r[i];

                this._dev.send_HA_HA_command("SET_HA_USEREQ_GAIN", true, (byte) 0x0D, data);
            } else if(cmdName.equals("musicEq")) {
                Integer value = params.getInt("val");
                JSONArray indexs = params.getJSONArray("indexs");
                if (channel.equals("left"))
                {
                    // Here "indexs" are one-based band numbers: index 1 updates _eq_gain_l[0] and
                    // index 10 the last band. An index of 0 or 11 throws before any write.
                    for (int i = 0; i < indexs.length(); i++)
                    {
                        _eq_gain_l[indexs.getInt(i) - 1] = (byte) value.intValue();
                    }
                }
                else
                {
                    for (int i = 0; i < indexs.length(); i++)
                    {
                        _eq_gain_r[indexs.getInt(i) - 1] = (byte) value.intValue();
                    }
                }

                byte[] data1 = _eq_gain_l;
                byte[] data2 = _eq_gain_r;
                // Payload of 20 bytes, ten left gains followed by ten right gains, the same layout
                // getMusicEqVals copies back from offset 3.
                ArrayList<Byte> ret = new ArrayList<>();
                Utils.append(ret, data1);
                Utils.append(ret, data2);
                byte[] data = Utils.toArray(ret);
                this._dev.send_HA_DSP_command("Set_DSP_EQ_STANDALONE_GAIN", true, (byte) 0x07, data);
            } else if(cmdName.equals("playPureTone")) {
                Integer value_freq = params.getInt("freq");
                Integer value_channel = params.getInt("level");
                // The channel byte is 1 for "left" and 2 for anything else; the "level" key
                // supplies the gain, not the channel.
                byte level = 1;
                if (channel.equals("left"))
                    level = 1;
                else
                    level = 2;
                byte[] freq_l = BitConverter.GetBytes(value_freq.intValue());
                byte[] freq_r = BitConverter.GetBytes(value_freq.intValue());
                byte[] channel_gain = BitConverter.GetBytes(value_channel.intValue());
                // Seven bytes: channel, the first two bytes of the frequency and the first byte of
                // the gain, then the same frequency and gain repeated for the second side.
                byte[] modeBuf = new byte[]{(byte) level,(byte) freq_l[0]
                        ,(byte) freq_l[1]
                        ,(byte) channel_gain[0]
                        ,(byte) freq_r[0]
                        ,(byte) freq_r[1]
                        ,(byte) channel_gain[0]};
                this._dev.send_HA_HA_command("SET_HA_PURETONE_GENERATOR", true, (byte) 0x0F, modeBuf);
            } else if(cmdName.equals("stopPureTone")) {
                // An all-zero seven-byte generator payload; getAllParamsAfterConnected sends the
                // same bytes on connect.
                byte[] modeBuf = new byte[]{(byte) 0x00
                        ,(byte) 0x00
                        ,(byte) 0x00
                        ,(byte) 0x00
                        ,(byte) 0x00
                        ,(byte) 0x00
                        ,(byte) 0x00};
                this._dev.send_HA_HA_command("SET_HA_PURETONE_GENERATOR", true, (byte) 0x0F, modeBuf);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this plugin for connect and disconnect events, then starts auto-connect checking
     * on a background thread. If a snapshot was already built for the current link, it is rebuilt
     * and sent at once, so the caller gets a result without waiting for a connected event.
     */
    public void getConnectedAWHA() {
        AutoConnectSPP.getDefault().setISPPConnect(AWHAControl.this);
        AsyncTask.execute(new Runnable() {
            public void run() {
                AutoConnectSPP.getDefault().startChecking();
                if (GRSConnected){
                    Log.i(TAG, "-------------------------AWHA.getAllParamsAfterConnected() only one-------------------------");
                    AWHAControl.this.getAllParamsAfterConnected();
                }
            }
        });
    }

    /**
     * Listener callback from the SPP layer. It does nothing once the activity is gone; otherwise
     * it moves the long read sequence off the calling thread.
     */
    @Override
    public void connected() {
        Log.i(TAG, "-------------------------AWHA.connected()-------------------------");
        if (cordova.getActivity() == null) {
            return;
        }

        AsyncTask.execute(new Runnable() {
            public void run() {
                AWHAControl.this.getAllParamsAfterConnected();
            }
        });
    }

    /**
     * Same pattern as connected: skipped without an activity, otherwise onDisconnected runs on a
     * background thread.
     */
    @Override
    public void disConnected() {
        Log.i(TAG, "-------------------------AWHA.disconnected()-------------------------");
        if (cordova.getActivity() == null) {
            return;
        }

        AsyncTask.execute(new Runnable() {
            public void run() {
                AWHAControl.this.onDisconnected();
            }
        });
    }

    /**
     * Clears GRSConnected, so the next getConnectedAWHA waits for a connect, then sends
     * {"status":"disconnected"} with keepCallback on the context stored by getConnectedAWHA.
     */
    public void onDisconnected() {
        GRSConnected = false;
        JSONObject ret = new JSONObject();
        try{
            ret.put("status", "disconnected");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        PluginResult pr = new PluginResult(PluginResult.Status.OK, ret);
        pr.setKeepCallback(true);
        disconnectedCallbackContext.sendPluginResult(pr);
    }

    /**
     * Reads the full device state and reports it to the pending getConnectedAWHA callback. It runs
     * only while AutoConnectSPP reports a link. After a 100 ms pause it wraps the current SPP
     * device in a new DevObjHA, registers for notifications and runs each getter in turn. Each
     * getter catches its own failures, so one bad response leaves that group at its previous
     * values and the rest still load.
     */
    public void getAllParamsAfterConnected() {

        if (AutoConnectSPP.isConnected())
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            try
            {

                // Order matters: the notify listener is attached to the new wrapper, and getHAInfo
                // fills _conn_status, the battery levels and _is_ha_switch_on, which the snapshot
                // below uses.
                DevObjSPP connectedSPP = AutoConnectSPP.getDevObjSPP();
                BluetoothDevice bl = connectedSPP.getDevice();
                _dev = new DevObjHA(connectedSPP, bl);
                _dev.setINotifyListener(this);
                getHAInfo();
                getEqVals();
                getMusicEqVals();
                getA2dpMixMode();
                getModeInfo();
                getNR();
                getAFC();
                getEarDetect();

                JSONObject ret = new JSONObject();
                JSONObject params = new JSONObject();
                try {
                    // Stops any pure tone left playing, using the same zero payload as
                    // stopPureTone, before reporting.
                    byte[] data = new byte[7];
                    data[0] = 0;
                    data[1] = 0;
                    data[2] = 0;
                    data[3] = 0;
                    data[4] = 0;
                    data[5] = 0;
                    data[6] = 0;
                    this._dev.send_HA_HA_command("SET_HA_PURETONE_GENERATOR", true, (byte) 0x0F, data);
                    // A device that reads back switched off is switched on and reported as powerOn
                    // true.
                    if (!_is_ha_switch_on) {
                        this._is_ha_switch_on = true;
                        byte Switch = 1;
                        this._dev.send_HA_HA_command("SET_HA_SWITCH", true, (byte) 0x15, Switch);
                    }
                    ret.put("name", this._dev.getDevice().getName().toUpperCase());
                    ret.put("status", "connected");
                    ret.put("channel", "awha");
                    ret.put("powerOn", this._is_ha_switch_on);
                    ret.put("leftBatteryLevel", Integer.valueOf(this._battery_level_left));
                    ret.put("rightBatteryLevel", Integer.valueOf(this._battery_level_right));
                    // A standalone right device has its level in the left field, because getHAInfo
                    // stores data[4] there. So it is moved to rightBatteryLevel and left is
                    // reported as 0.
                    if (_conn_status.equals("Standalone_Right")) {
                        ret.put("leftBatteryLevel", 0);
                        ret.put("rightBatteryLevel", Integer.valueOf(this._battery_level_left));
                    }
                    // Integer average of the two cached strings: for example, "80" and "61" give
                    // 70.
                    ret.put("batteryLevel", (Integer.valueOf(this._battery_level_left) + Integer.valueOf(this._battery_level_right)) / 2);
                    JSONArray eqsL = new JSONArray();
                    JSONArray eqsR = new JSONArray();
                    for (int i = 0; i < _eq_l.length; i++)
                        eqsL.put(_eq_l[i]);

                    for (int i = 0; i < _eq_r.length; i++)
                        eqsR.put(_eq_r[i]);

                    JSONArray mEqsL = new JSONArray();
                    JSONArray mEqsR = new JSONArray();
                    // Each music EQ array carries 11 entries: the global gain first, then the ten
                    // band gains.
                    mEqsL.put(_global_gain_l);
                    for (int i = 0; i < _eq_gain_l.length; i++)
                        mEqsL.put(_eq_gain_l[i]);

                    mEqsR.put(_global_gain_r);
                    for (int i = 0; i < _eq_gain_r.length; i++)
                        mEqsR.put(_eq_gain_r[i]);

                    params.put("volumeEnabled", volumeEnabled);
                    params.put("volumeL", volume_l);
                    params.put("volumeR", volume_r);
                    params.put("volumeNum", volume_num);
                    // Converted back to the one-based program number that the JS side sends with
                    // "program".
                    params.put("programIndex", _mode_index + 1);
                    params.put("programNum", _mode_count);
                    params.put("eqsL", eqsL);
                    params.put("eqsR", eqsR);
                    params.put("eqOnL", _User_EQ_Switch_L);
                    params.put("eqOnR", _User_EQ_Switch_R);
                    params.put("nrOn", _NR_switch);
                    // Device levels 0 to 7 become 1 to 8 for JS.
                    params.put("nrVal", _NR_Level + 1);
                    params.put("mEqsL", mEqsL);
                    params.put("mEqsR", mEqsR);
                    params.put("mEqOn", _is_switch_on);
                    params.put("afcOnL", _AFC_switch_L);
                    params.put("afcOnR", _AFC_switch_R);
                    params.put("a2dpMixOn", _is_a2dp_mix_on);
                    params.put("earDetectOn", _is_ear_detection_switch);

                    ret.put("params", params);
                    Log.e(TAG,"8888888888888888888888888");
                    Log.e(TAG,String.valueOf(ret));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) { e.printStackTrace(); }

                // Set even if building the JSON failed, so the next getConnectedAWHA on this link
                // rebuilds and resends a snapshot.
                GRSConnected = true;

                //send back
                if (this.getConnectedAWHACallbackContext != null){
                    PluginResult pr = new PluginResult(PluginResult.Status.OK, ret);
                    pr.setKeepCallback(true);
                    this.getConnectedAWHACallbackContext.sendPluginResult(pr);
                    this.getConnectedAWHACallbackContext = null;
                }
                Log.e(TAG, "-----end--------------");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }


    }

    /**
     * Reads the user EQ tables and switch bits. These responses carry their data from index 4, so
     * 40 bytes are needed for the 36 table entries. A shorter reply throws before any entry
     * changes, and the switches are then not read.
     */
    public void getEqVals()
    {
        try
        {
            byte[] data = _dev.send_HA_HA_command("GET_HA_USEREQ_GAIN", false, (byte) 0x0D);
            Log.i(TAG, "Get_User_EQ_Table=" + Utils.toHexString(data, -1));
            Log.i(TAG, "Get_User_EQ_Table_length=" + data.length);
            if (data.length < 40)
                throw new Exception("Response Data Error");
            StringBuilder sb1 = new StringBuilder();
            sb1.append("_eq_l=");
            for (int i = 0; i < _eq_l.length; i++)
            {
                // Bytes are sign-extended into the int table, so 0xFF reads as -1.
                _eq_l[i] = data[4 + i];
                sb1.append(_eq_l[i]);
                sb1.append(",");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("_eq_r=");
            for (int i = 0; i < _eq_r.length; i++)
            {
                _eq_r[i] = data[4 + _eq_l.length + i];
                sb2.append(_eq_r[i]);
                sb2.append(",");
            }

            Log.i(TAG, sb1.toString());
            Log.i(TAG, sb2.toString());
            byte[] data2 = _dev.send_HA_HA_command("GET_HA_USEREQ_SWITCH", false, (byte) 0x0C);
            // Bit 0 is the left switch and bit 1 the right; for example, 0x02 means right only.
            _User_EQ_Switch_L = (data2[4] & 0x01) > 0;
            _User_EQ_Switch_R = (data2[4] & 0x02) > 0;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
            ex.getMessage();
        }
    }

    /**
     * DSP responses carry data from index 3: on/off at [3], global gains at [3] and [4], then ten
     * left and ten right band gains from [3]. A failed read stops the method, leaving the later
     * groups unchanged.
     */
    public void getMusicEqVals()
    {
        try
        {
            byte[] data = _dev.send_HA_DSP_command("Get_DSP_EQ_STANDALONE_ONOFF", false, (byte) 0x06);
            _is_switch_on = data[3] == 1;
            data = _dev.send_HA_DSP_command("Get_DSP_EQ_SA_GLOBAL_GAIN", false, (byte) 0x08);
            this._global_gain_l = data[3];
            this._global_gain_r = data[4];
            data = _dev.send_HA_DSP_command("Get_DSP_EQ_STANDALONE_GAIN", false, (byte) 0x07);
            System.arraycopy(data, 3, _eq_gain_l, 0, _eq_gain_l.length);
            System.arraycopy(data, 3 + _eq_gain_l.length, _eq_gain_r, 0, _eq_gain_r.length);
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
            ex.getMessage();
        }
    }

    /**
     * Only bit 0 of the first data byte is used; the other bits and bytes of the reply are
     * ignored.
     */
    public void getA2dpMixMode()
    {
        try
        {
            byte[] data = _dev.send_HA_HA_command("GET_HA_MIXMODE_TOTALSETTING", false, (byte) 0x10);
            _is_a2dp_mix_on = (data[4] & 0x01) > 0;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
            ex.getMessage();
        }
    }

    /**
     * Exactly 1 means on; any other byte reads as off.
     */
    public void getEarDetect()
    {
        try
        {
            byte[] data = _dev.send_HA_HA_command("GET_EAR_DETECTION_SWITCH", false, (byte) 0x21);
            _is_ear_detection_switch = data[4] == 1;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
            ex.getMessage();
        }
    }

    /**
     * Reads level and program counts, the current program index and, on devices the wrapper marks
     * IS_PHASE3, both volume indexes. The volume count at data[6] is read only when the reply has
     * at least 7 bytes; otherwise volume_num keeps its last value.
     */
    void getModeInfo() {
        try {
            byte[] data = this._dev.send_HA_HA_command("GET_HA_LEVEL_MODE_MAXCOUNT", false, (byte) 0x08);
            Log.i(TAG, "Get_Level_Mode_Count=" + Utils.toHexString(data, -1));
            this._level_count = data[4];
            this._mode_count = data[5];

            if (data.length >= 7)
                this.volume_num = data[6];

            data = this._dev.send_HA_HA_command("GET_HA_MODE_INDEX", false, (byte) 0x05);
            Log.i(TAG, "Get_Mode_Index=" + Utils.toHexString(data, -1));
            this._mode_index = data[4];

            // volumeEnabled tells the JS side whether volume controls apply; without IS_PHASE3 the
            // cached volumes are not read.
            if (this._dev.IS_PHASE3) {
                data = this._dev.send_HA_HA_command("GET_HA_VOLUME_INDEX", false, (byte) 0x1D);
                this.volume_l = data[4];
                this.volume_r = data[5];
                this.volumeEnabled = true;
            } else
                this.volumeEnabled = false;
            Log.i(TAG, "_level_count=" + _level_count);
            Log.i(TAG, "_mode_count=" + _mode_count);
            Log.i(TAG, "_mode_index=" + _mode_index);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Fetches the table selected by argument 0 and decodes its first data byte, which needs a
     * reply of at least 5 bytes.
     */
    void getNR()
    {
        try
        {
            byte[] data = _dev.send_HA_HA_command("GET_HA_SPECIFIC_MODE_TABLE", false, (byte) 0x09, (byte) 0);
            Log.i(TAG, "Get_Specific_Mode_Table=" + Utils.toHexString(data, -1));
            if (data.length < 5)
                throw new Exception("Response Data Error");
            _MFA_switch_L = (data[4] & 0x01) > 0;
            _MFA_switch_R = (data[4] & 0x02) > 0;
            _LowCut_switch_L = (data[4] & 0x04) > 0;
            _LowCut_switch_R = (data[4] & 0x08) > 0;
            _NR_switch = (data[4] & 0x10) > 0;
            // Bits 5 to 7 give the level, and masking with 7 drops the sign extension. For
            // example, 0xB5 sets bits 0, 2 and 4 (MFA left, low cut left, NR on) and gives level
            // 5.
            _NR_Level = (byte) ((data[4] >> 5) & 7);
            _B0 = data[4];
            Log.i(TAG, "_MFA_switch_L=" + _MFA_switch_L);
            Log.i(TAG, "_MFA_switch_R=" + _MFA_switch_R);
            Log.i(TAG, "_LowCut_switch_L=" + _LowCut_switch_L);
            Log.i(TAG, "_LowCut_switch_R=" + _LowCut_switch_R);
            Log.i(TAG, "_NR_switch=" + _NR_switch);
            Log.i(TAG, "_NR_Level=" + _NR_Level);
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
            ex.getMessage();
        }
    }

    /**
     * Decodes four flags from the first data byte, the same layout the "feedback" command
     * rebuilds. A reply under 5 bytes throws and keeps the cached flags.
     */
    void getAFC()
    {
        try
        {
            byte[] data = _dev.send_HA_HA_command("GET_HA_AFC_CONFIG", false, (byte) 0x0A);
            Log.i(TAG, "Get_AFC_Config=" + Utils.toHexString(data, -1));
            if (data.length < 5)
                throw new Exception("Response Data Error");
            _AFC_switch_L = (data[4] & 0x01) > 0;
            _AFC_switch_R = (data[4] & 0x02) > 0;
            _AFC_GR_switch_L = (data[4] & 0x04) > 0;
            _AFC_GR_switch_R = (data[4] & 0x08) > 0;
            Log.i(TAG, "_AFC_switch_L=" + _AFC_switch_L);
            Log.i(TAG, "_AFC_switch_R=" + _AFC_switch_R);
            Log.i(TAG, "_AFC_GR_switch_L=" + _AFC_GR_switch_L);
            Log.i(TAG, "_AFC_GR_switch_R=" + _AFC_GR_switch_R);
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
            ex.getMessage();
        }
    }

    /**
     * Reads channel setting, connection status, firmware versions, battery and switch state, in
     * that order; these device responses carry data from index 3. A failure at any step skips all
     * later steps.
     */
    public void getHAInfo() {
        try {
            byte[] data = this._dev.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", (byte) 0x07);
            // A data[3] of 1 gives "GRS_" followed by Right or Left from data[4]; any other value
            // gives "Stereo".
            this._channel_setting = (data[3] == 1) ? "GRS_" : "Stereo";
            if (data[3] == 1)
                this._channel_setting += (data[4] == 1) ? "Right" : "Left";
            Log.i(TAG, "channel_setting=" + _channel_setting);
            data = this._dev.send_HA_Device_command("GET_DEVICE_CONN_STATUS", (byte) 0x04);
            // Bit 6 of data[3] selects GRS and bit 0 marks the right side: for example, 0x41 gives
            // "GRS_Right" and 0x00 gives "Standalone_Left".
            this._is_grs = ((data[3] >> 6) & 1) > 0;
            int device_type = ((data[3] & 1) > 0) ? 1 : 0;
            this._conn_status = _is_grs ? "GRS_" : "Standalone_";
            this._conn_status += device_type == 0 ? "Left" : "Right";
            Log.i(TAG, "conn_status=" + _conn_status);
            data = this._dev.send_HA_Device_command("GET_DEVICE_FW_VERSION", (byte) 0x01);
            byte[] value = new byte[3];
            // Versions are three-byte groups, bytes 3 to 5 for the first device and 6 to 8 for the
            // second. A standalone right device takes its version from the second group, stored in
            // the left field.
            System.arraycopy(data, 3, value, 0, value.length);
            this._fw_version_left = Utils.toVersionText(value);
            Log.i(TAG, "fw_version_left=" + _fw_version_left);
            if (this._is_grs) {
                System.arraycopy(data, 6, value, 0, value.length);
                this._fw_version_right = Utils.toVersionText(value);
                Log.i(TAG, "fw_version_right=" + _fw_version_right);
            } else if (device_type != 0) {
                System.arraycopy(data, 6, value, 0, value.length);
                this._fw_version_left = Utils.toVersionText(value);
            }
            data = this._dev.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL", (byte) 0x05);
            // Same rule as the versions: data[4] is the right level in GRS, the only level for a
            // standalone right device, and ignored for a standalone left one.
            this._battery_level_left = String.valueOf(data[3]);

            if (this._is_grs) {
                this._battery_level_right = String.valueOf(data[4]);
            } else if (device_type != 0) {
                this._battery_level_left = String.valueOf(data[4]);
            }

            Log.i(TAG, "battery_level_left=" + _battery_level_left);
            Log.i(TAG, "battery_level_right=" + _battery_level_right);

            data = this._dev.send_HA_HA_command("GET_HA_SWITCH", false, (byte) 0x15);
            Log.i(TAG, "Get_HA_SWITCH=" + Utils.toHexString(data, -1));

            // Any positive byte counts as on; bytes 0x80 and above are negative and read as off.
            this._is_ha_switch_on = data[4] > 0;
            this._dev.send_HA_HA_command("GET_HA_CUSTOMER_INFO", false, (byte) 0x16);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Handles frames the device pushes. isHearTuningMPTestON runs first, and a match is handled as
     * a disconnect. Otherwise frames shorter than 4 bytes are dropped. A type byte data[1] of 0x06
     * or 0x07 updates the program index, and 0x1D updates both volumes; each change is forwarded
     * only when getNotifiedCommand has registered a callback.
     */
    @Override
    public void onNotify(byte[] data) {
        try {
            if (this._dev.isHearTuningMPTestON(data)) {
                disConnected();
                return;
            }
            if (data == null || data.length < 4)
                return;
                if (data[1] == 0x07 || data[1] == 0x06) {
                    // data[3] is zero-based like GET_HA_MODE_INDEX, so programIndex is sent plus
                    // one.
                    this._mode_index = data[3];
                    Log.i(TAG, "onNotify_mode_index=" + this._mode_index);
                    if (this.notifiyCallbackContext != null) {
                        JSONObject ret = new JSONObject();
                        ret.put("action", "modeChanged");
                        ret.put("programIndex", this._mode_index + 1);
                        PluginResult pr = new PluginResult(PluginResult.Status.OK, ret);
                        pr.setKeepCallback(true);
                        this.notifiyCallbackContext.sendPluginResult(pr);
                    }
                } else if (data[1] == 0x1D) {
                    // 0x1D matches the command code used to get and set volume indexes: left is
                    // data[3] and right is data[4].
                    this.volume_l = data[3];
                    this.volume_r = data[4];
                    Log.i(TAG, "onNotify_volume_index_l=" + this.volume_l);
                    Log.i(TAG, "onNotify_volume_index_r=" + this.volume_r);
                    if (this.notifiyCallbackContext != null) {
                        JSONObject ret = new JSONObject();
                        ret.put("action", "volumeChanged");
                        ret.put("volumeL", this.volume_l);
                        ret.put("volumeR", this.volume_r);
                        PluginResult pr = new PluginResult(PluginResult.Status.OK, ret);
                        pr.setKeepCallback(true);
                        this.notifiyCallbackContext.sendPluginResult(pr);
                    }
                } else {
                    String data_string = "onNotify=" + Utils.toHexString(data, -1);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void destroy() {
    }
}
