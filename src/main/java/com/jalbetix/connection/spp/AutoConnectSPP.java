/*
 * Keeps one SPP link alive in the background. A single instance, created when the class loads,
 * starts a polling thread. While no link is up, that thread scans bonded devices for one the
 * system reports as connected and opens a DevObjSPP to it. The link sits in a static field that
 * getDevObjSPP, isConnected and closeSPP read or clear, so callers reach it without the instance.
 * stopChecking ends the loop, and startChecking drops a dead link and restarts the loop only if it
 * was stopped.
 */
package com.jalbetix.connection.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Set;

@Deprecated
public class AutoConnectSPP implements Runnable{
    static String TAG="AW_HA---AutoConnectSPP";

    private BluetoothAdapter _adapter;
    private static DevObjSPP _devObjSpp;
    /**
     * Built during class initialization, so the polling thread is already running when getDefault
     * is first called.
     */
    private static AutoConnectSPP _AutoConnectSPP =new AutoConnectSPP();
    /**
     * While set, the loop makes no connection attempts and sleeps 2000 ms per pass, but the thread
     * keeps running.
     */
    public static boolean IS_PAUSE =false;


    public static AutoConnectSPP getDefault(){
        return _AutoConnectSPP ;
    }
    /**
     * Field initializers run before the constructor body, so this is already true when the thread
     * started there first reads it.
     */
    private boolean _isChecking=true;
    private AutoConnectSPP(){
        _thread = new Thread(this);
        _thread.start();
        Log.i(TAG, "startChecking");
    }
    Thread _thread;
    public void stopChecking(){

        _isChecking =false;
        if(_thread!=null){
            try {
                // Clearing the flag alone would leave the thread in its sleep for up to 2000 ms.
                // The interrupt breaks that sleep, and join waits at most 3000 ms for the thread
                // to end.
                _thread.interrupt();
                _thread.join(3000);
                Log.i(TAG, "_thread_stop");
            }catch(Exception ex){
                Log.e(TAG, ex.getMessage(),ex);
            }

        }
        _thread=null;
        Log.i(TAG, "stopChecking");
    }
    public void startChecking(){
        try {
            // A live link is kept as is. Otherwise the stale DevObjSPP is closed and cleared so
            // the loop sees the state as disconnected.
            if (isConnected()) {
                Log.i(TAG, "SPP already connected");
                return;
            }else{
                if(_devObjSpp!=null){
                    _devObjSpp.close();
                }
                _devObjSpp =null;
            }

        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(),ex);
        }
        // A loop that is still running is left alone; a new thread is started only after
        // stopChecking has cleared the flag.
        if(_isChecking ==true){
            return ;
        }
        _isChecking =true;
        _thread = new Thread(this);
        _thread.start();
        Log.i(TAG, "re_startChecking");
    }
    public static DevObjSPP getDevObjSPP()throws Exception{
        if(_devObjSpp ==null){
            throw new Exception("SPP disconnected");
        }
        return _devObjSpp;
    }
    public static boolean isConnected(){
        // Read once into a local so a concurrent closeSPP that nulls the field cannot land between
        // the null check and the call.
        DevObjSPP devObjSpp = _devObjSpp;
        if(devObjSpp ==null){
            return false;
        }
        return devObjSpp.isScoket();
    }
    public static void closeSPP(){
        try {
            if (_devObjSpp != null) {
                _devObjSpp.close();
                Log.i(TAG, "closeSPP");
            }
            _devObjSpp=null;
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(),ex);
        }
    }
    IConnectionListener _sppc;
    public void setISPPConnect(IConnectionListener connectionListener){
        this._sppc=connectionListener;
    }
    static int seq=0;
    @Override
    public void run() {
        // c counts consecutive search passes without a link and is reset to 0 while a link is up.
        int c=0;
        seq++;
        try {
            while (_isChecking == true) {
                if (isConnected() == true) {
                    c=0;
                } else {
                    if(IS_PAUSE ==true) {
                        Thread.sleep(2000);
                        Log.d(TAG, "check_BT_state(IS_PAUSE)="+c);
                        continue;
                    }
                    c++;
                    Log.d(TAG, "check_BT_state("+seq+")="+c);
                    findConnectedDevice();
                }
                // With no link, the loop retries every 500 ms; with a link up, it checks every
                // 2000 ms. Example: three failed passes give c=3 and a 500 ms pause, then a found
                // link sets c=0 and the pause becomes 2000 ms.
                if(c==0){
                    Thread.sleep(2000);
                }else {
                    Thread.sleep(500);
                }
            }
            Log.i(TAG, "exit check connection loop");
        } catch (Exception ex) {
            // An interrupt from stopChecking arrives here as InterruptedException from sleep,
            // which ends the loop.
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
    private void findConnectedDevice(){
        BluetoothAdapter adapter=BluetoothAdapter.getDefaultAdapter();
        try {
            // Returns quietly when Bluetooth is off or not fully on, so the loop just retries on
            // its next pass.
            if(adapter.isEnabled()!=true){
                Log.i(TAG, "adapter.isEnabled()=" + adapter.isEnabled());
                return ;
            }
            int state=adapter.getState();
            if(state!= BluetoothAdapter.STATE_ON){
                Log.i(TAG, "adapter.getState()=" + state);
                return ;
            }


            Set<BluetoothDevice>paired_devices= adapter.getBondedDevices();
            for(BluetoothDevice device: paired_devices){
                // BluetoothDevice.isConnected() is hidden, so it is called by reflection
                Method m = BluetoothDevice.class.getDeclaredMethod("isConnected");
                boolean isConnected = (boolean) m.invoke(device);
                if (!isConnected) {
                    continue;
                }
                device.getType();
                Log.i(TAG, "device_connected="+device.getName()+","+device.getAddress());
                try {
                    // Connects with isAwSpp set. If this device refuses, the exception is
                    // swallowed and the next connected bonded device is tried. The first success
                    // becomes the shared link and ends the search.
                    _devObjSpp = new DevObjSPP(device, _sppc,true);
                    if (_sppc != null) _sppc.connected();
                    return;
                }catch(Exception ex){
                }
            }
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
        }
    }


}
