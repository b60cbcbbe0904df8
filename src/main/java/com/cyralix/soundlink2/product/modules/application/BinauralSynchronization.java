/*
 * Holds binaural synchronization settings as public fields: seven battery values, a threshold, a
 * check period, a pairing-confirmation flag kept as an int, and program and volume sync flags;
 * toString prints them all as a multi-line block.
 */
package com.cyralix.soundlink2.product.modules.application;

public class BinauralSynchronization {
    public int BatteryValue[] = new int[7];
    public int Threshold;
    public int CheckPeriod;
    public int PairingConfirmationEnabled;
    public boolean SyncPromgramEnabled=false;
    public boolean SyncVolumeEnabled;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        String temp="";
        // Each battery slot becomes its own line, such as "[0] = 42", collected in temp before the
        // single append.
        for (int i = 0; i < BatteryValue.length; i++) {
            temp+=("[" + i + "] = " + BatteryValue[i] + " \n ");
        }
        return buffer
                .append(" \n BinauralSynchronization: \n   BatteryValue:\n " + temp + "; \n"
                        + "   Threshold:" + Threshold + "; \n"
                        + "   CheckPeriod:" + CheckPeriod + "; \n"
                        + "   PairingConfirmationEnabled:" + PairingConfirmationEnabled + "; \n"
                        + "   SyncPromgramEnabled:" + SyncPromgramEnabled + "; \n"
                        + "   SyncVolumeEnabled:" + SyncVolumeEnabled + "; \n"
                )
                .toString();

    }
}
