/*
 * Forwards each BLE adaptor callback to BleBridge. Each call carries the three long values
 * captured at construction, passed through unchanged, along with the adaptor handle and the event
 * data.
 */
package ca.soldator.androidble;

import android.util.Log;

public class BleCommunicationAdaptorDelegateImpl implements BleCommunicationAdaptorDelegate
{
  private static final String TAG = BleCommunicationAdaptorDelegateImpl.class.getSimpleName();

  /**
   * Passed as the first argument of both bridge calls; this class never reads or changes it.
   */
  private long mContext;
  private long mDidUpdateState;
  private long mDidUpdateValueFor;

  public BleCommunicationAdaptorDelegateImpl(long context, long didUpdateState, long didUpdateValueFor)
  {
    mContext = context;
    mDidUpdateState = didUpdateState;
    mDidUpdateValueFor = didUpdateValueFor;
  }

  public void didUpdateState(long communicationAdaptor, BleCommunicationAdaptorState newState, String errorMessage)
  {
    if(BuildConfig.DEBUG)
    {
      Log.d(TAG, "didUpdateState: " + communicationAdaptor);
    }

    BleBridge.Bridge_DidUpdateState(mContext, communicationAdaptor, mDidUpdateState, newState, errorMessage);
  }

  public void didUpdateValueFor(long communicationAdaptor, String serviceUUID, String characteristicUUID, byte[] value)
  {
    BleBridge.Bridge_DidUpdateValueFor(mContext, communicationAdaptor, mDidUpdateValueFor, serviceUUID, characteristicUUID, value);
  }
}
