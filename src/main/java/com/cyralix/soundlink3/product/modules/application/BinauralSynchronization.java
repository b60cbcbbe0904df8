/*
 * Holds the binaural synchronization settings as public fields: a battery level table, a
 * threshold, a check period, a pairing confirmation mode, and program and volume sync switches. It
 * also renders them as multi-line text for logging. Nothing here checks the values; callers fill
 * and read the fields directly.
 */
package com.cyralix.soundlink3.product.modules.application;

/**
 * binaural synchronization information
 */
public class BinauralSynchronization {

    /**
     * Battery level allocation: all 7 levels are allocated, and the '0' level is that the battery power is less than 7
     */
    public int[] BatteryValue;

    /**
     * threshold
     */
    public int Threshold;

    /** Battery impedance detection cycle */
    public int CheckPeriod;

    /**
     * Pairing confirmation switch, 0: Disable, 1: Enable, 2: Start confirmation enabled, lock
     */
    public int PairingConfirmationEnabled;

    /** Sync program switch, false: disabled, true: enabled	 */
    public boolean SyncPromgramEnabled;

    /** Syncing volume enable, false: Disable, true: enable	 */
    public boolean SyncVolumeEnabled;

    public BinauralSynchronization() {
        // Seven entries, one per battery level, all starting at 0. toString walks whatever length
        // the array has, so a replacement array of another size still prints in full.
        BatteryValue = new int[7];
        SyncPromgramEnabled = false;
    }

    @Override
	public String toString() {
        StringBuffer sb = new StringBuffer();
        String BatteryValueString = "";
        for (int i = 0; i < BatteryValue.length; i++) {
			// Each entry becomes "[index] = value" on its own line, for example "[2] = 15".
			BatteryValueString += "[" + i + "] = " + BatteryValue[i] + " \n ";
        }
		sb.append(" \n BinauralSynchronization: \n " +
                "  BatteryValue:\n " + BatteryValueString +
                "; \n   Threshold:" + Threshold +
                "; \n   CheckPeriod:" + CheckPeriod +
                "; \n   PairingConfirmationEnabled:" + PairingConfirmationEnabled +
                "; \n   SyncPromgramEnabled:" + SyncPromgramEnabled+
                "; \n   SyncVolumeEnabled:" + SyncVolumeEnabled +
                "; \n");
        return sb.toString();
    }

}
