/*
 * Holds one process-wide BLE manager. Init builds it and gets a BleBridge global ref, which
 * GetInstance returns as a long; DeInit stops scanning, unregisters the adapter-state receiver and
 * releases that ref. Adapter ON and OFF broadcasts, and RegisterDelegate for the current state,
 * call didBecomeActive or didBecomeInactive on the delegate. StartScan parses each advertisement
 * for manufacturer data and reports each new device once per scan as a BleCommunicationAdaptorImpl
 * handle.
 */
package ca.soldator.androidble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class BleManagerImpl
{
  private static BleManagerImpl singleton;
  private static final String   TAG     = BleManagerImpl.class.getSimpleName();
  private static final boolean  ENABLE_API_21  = false;

  public static void Init(Context context)
  {
    // The constructor registers the state receiver before any delegate exists, which is why the
    // receiver checks mDelegate for null.
    singleton = new BleManagerImpl(context);

    // Grab a global ref to use as a handle to the singleton for this instance
    singleton.mGlobalRef = BleBridge.BleManager_NewGlobalRef((Object)singleton);
  }

  /**
   * Requires a prior Init; every static method here dereferences singleton and throws
   * NullPointerException while it is null.
   */
  public static void DeInit()
  {
    // Stop any running scan so no results arrive after teardown
    singleton.StopScan();

    // Unregister for events
    singleton.mContext.unregisterReceiver(singleton.mReceiver);

    // After this, handles returned by GetInstance refer to a released global ref.
    BleBridge.BleManager_DeleteGlobalRef(singleton.mGlobalRef);
    singleton.mContext = null;
    singleton = null;
  }

  public static long GetInstance()
  {
    return (long)singleton.mGlobalRef;
  }

  // Broadcast receiver for Bluetooth adapter state changes
  private final BroadcastReceiver mReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      // Registered for all 'bluetooth.adapter.action.STATE_CHANGED' messages
      String action = intent.getAction();

      if(BuildConfig.DEBUG)
      {
        Log.d(TAG, "onReceive - " + action);
      }

      if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
      {
        // A missing extra yields BluetoothAdapter.ERROR, which matches no case below and is
        // ignored.
        int state = intent.getIntExtra(
              BluetoothAdapter.EXTRA_STATE,
              BluetoothAdapter.ERROR);

        if(BuildConfig.DEBUG)
        {
          Log.d(TAG, "ACTION_STATE_CHANGED - " + state);
        }

        // Transitional states such as STATE_TURNING_ON fall through without a callback.
        switch(state)
        {
          case BluetoothAdapter.STATE_OFF:
            if(mDelegate != null)
            {
              mDelegate.didBecomeInactive();
            }
            break;
          case BluetoothAdapter.STATE_ON:
            if(mDelegate != null)
            {
              mDelegate.didBecomeActive();
            }
            break;
        }
      }
    }
  };

  // Internals and member variables
  private Context               mContext;
  private long                  mGlobalRef;

  public void RegisterDelegate(BleManagerDelegate delegate)
  {
    // Reports the current adapter state at once, so a delegate registered late still learns it;
    // this needs mBluetoothAdapter, which stays null if the constructor returned early.
    mDelegate = delegate;

    // Now check the current state and advise the caller
    int state = mBluetoothAdapter.getState();

    switch(state)
    {
      case BluetoothAdapter.STATE_OFF:
        if(mDelegate != null)
        {
          mDelegate.didBecomeInactive();
        }
        break;
      case BluetoothAdapter.STATE_ON:
        if(mDelegate != null)
        {
          mDelegate.didBecomeActive();
        }
        break;
    }
  }

  /**
   * Returns the path of sd.config in the files directory, copying it from assets on first use; a
   * missing context, a missing asset or any IO failure gives an empty string.
   */
  public String ConfigurationFilePath()
  {
    if(mContext == null)
    {
      return "";
    }

    File file = new File(mContext.getFilesDir(), "sd.config");

    if(file.exists() && !file.isDirectory())
    {
      return file.getAbsolutePath();
    }

    InputStream is = null;

    try
    {
      is = mContext.getAssets().open("sd.config");
    }
    catch(IOException e)
    {
      return "";
    }

    FileOutputStream fos = null;

    try
    {
      try
      {
        fos = new FileOutputStream(file);

        byte[] buf = new byte[1024];
        int len;
        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is copied as
        // 1024, 1024 and 452 bytes.
        while((len = is.read(buf)) > 0)
        {
          fos.write(buf, 0, len);
        }
      }
      finally
      {
        if(null != fos)
        {
          fos.close();
        }
      }
    }
    catch(IOException e)
    {
      try
      {
        is.close();
      }
      catch(IOException ignored)
      {
      }
      // Deleting the partial copy keeps the exists check above from returning a truncated file on
      // the next call.
      file.delete();
      return "";
    }

    if(null != is)
    {
      try
      {
        is.close();
      }
      catch(IOException e)
      {
        return "";
      }
    }

    return file.getAbsolutePath();
  }

  /**
   * Wraps the device at the given address with RSSI 0 and empty manufacturer data, then returns
   * the adaptor's global ref; getRemoteDevice throws IllegalArgumentException for a malformed
   * address.
   */
  public static long CreateDevice(String address)
  {
    BluetoothDevice   device = singleton.mBluetoothAdapter.getRemoteDevice(address);
    BleCommunicationAdaptorImpl commAdaptor = new BleCommunicationAdaptorImpl(singleton.mContext, device, 0, new byte[0]);

    return (long)commAdaptor.globalRef();
  }

  /**
   * Bytes are formatted as unsigned, so {0x0A, (byte)0xFF} gives "0a ff"; an empty array gives ""
   * and null gives "<null>".
   */
  private static String encodeHex(byte[] bs)
  {
    if (bs == null) { return "<null>"; }

    // Convert to hex chars
    String rtn = "";
    for(byte b:bs)
    {
      rtn += String.format("%02x ", b);
    }

    // remove the last space, if any
    if(rtn.length() > 0)
    {
      rtn = rtn.substring(0, rtn.length() - 1);
    }

    return rtn;
  }

  /**
   * Walks the record as structures, each laid out as a length byte, a type byte and data, where
   * the length counts the type plus the data. Returns a copy of the first type 0xFF payload, or
   * null when none exists or its data runs past the array.
   */
  private byte[] getManufacturerSpecificData(byte[] scanRecord)
  {
    int pos = 0;
    int dataLength;

    // Stopping two bytes short keeps the reads of the length and type bytes inside the array.
    while(pos < scanRecord.length - 2)
    {
      dataLength = scanRecord[pos++] & 0xff;
      if(dataLength == 0)
      {
        break;
      }

      // The byte is sign-extended, so 0xFF becomes -1 and still matches (byte)0xff, which is also
      // -1.
      int fieldType = scanRecord[pos++];

      dataLength--;

      if(fieldType == (byte) 0xff)
      {
        // Example: in {0x02,0x01,0x06,0x04,0xFF,0x4C,0x00,0x02} the first structure is skipped to
        // pos 3. The second gives type 0xFF and dataLength 3, and since 5 + 3 <= 8,
        // {0x4C,0x00,0x02} is returned.
        if(pos + dataLength <= scanRecord.length)
        {
          byte[] retData = new byte[dataLength];
          for(int i = 0; i < dataLength; ++i)
          {
            retData[i] = scanRecord[pos++];
          }

          // We have Manufacturer Specific Data so return what we found
          return retData;
        }
        else
        {
          return null;
        }
      }

      // All remaining cases skip the data.
      pos += dataLength;
    }

    // If we made it here we did not find manufacturer data
    return null;
  }

  private   BluetoothAdapter.LeScanCallback    mLeScanCallback     = new BluetoothAdapter.LeScanCallback()
  {
    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord)
    {
      // Manufacture data should be available from the advertising packet...
      byte[] manufacturerData = getManufacturerSpecificData(scanRecord);

      handleScanResult(device, rssi, manufacturerData);
    }
  };

  private   ScanCallback                       mScanCallback;

  /**
   * The set compares by BleCommunicationAdaptorImpl's own equality, so only the first instance per
   * device in a scan reaches the delegate.
   */
  private void handleScanResult(BluetoothDevice device, int rssi, byte[] manufacturerSpecificData)
  {
    // To check that we have not already encountered this device, create a mostly empty instance then dispose it if already encountered.
    BleCommunicationAdaptorImpl  com = new BleCommunicationAdaptorImpl(mContext, device, rssi, manufacturerSpecificData);

    // Protect multiple callbacks...
    boolean disposeOfDevice = true;

    if(!mScannedDevices.contains(com))
    {
      // Store the device for simpler compares later
      mScannedDevices.add(com);

      if(mDelegate != null)
      {
        // Ownership passes to the delegate
        disposeOfDevice = false;
        mDelegate.didDiscoverCommunicationAdaptor((long) com.globalRef());
      }
    }

    if(disposeOfDevice)
    {
      // Duplicates are deleted here, as are new devices found while no delegate is registered.
      com.Delete();
    }
  }

  public void StartScan()
  {
    // Sanity: No double scans!
    if(mScanning)
    {
      StopScan();
    }

    // A new set for each scan lets devices seen in an earlier scan be reported again.
    mScannedDevices = new HashSet<BleCommunicationAdaptorImpl>();

    mScanning = true;
    mBluetoothAdapter.startLeScan(mLeScanCallback);
  }

  public void StopScan()
  {
    if(!mScanning)
    {
      return;
    }

    mBluetoothAdapter.stopLeScan(mLeScanCallback);
    mScanning = false;
  }

  private Set<BleCommunicationAdaptorImpl> mScannedDevices;

  private boolean         mScanning;
  private BleManagerDelegate   mDelegate;

  private BluetoothAdapter      mBluetoothAdapter;

  /**
   * Receiver registration comes before the BLE checks, so it happens even when an early return
   * leaves mBluetoothAdapter null; DeInit unregisters it either way.
   */
  private BleManagerImpl(Context context)
  {
    mContext = context;

    // Listen for state changes...
    mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

    // Sanity check we have BLE
    if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
    {
      if(BuildConfig.DEBUG)
      {
        Log.e(TAG, "Missing FEATURE_BLUETOOTH_LE.");
      }
      return;
    }

    BluetoothManager  bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    if(bluetoothManager == null)
    {
      if(BuildConfig.DEBUG)
      {
        Log.e(TAG, "No BluetoothManager.");
      }
      return;
    }

    mBluetoothAdapter = bluetoothManager.getAdapter();
    if(mBluetoothAdapter == null)
    {
      if(BuildConfig.DEBUG)
      {
        Log.e(TAG, "No BluetoothAdapter.");
      }
      return;
    }

    mScanning = false;
  }
}
