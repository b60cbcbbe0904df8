// Stand-in for the jalbetix SDK's com.jalbetix.ota.ha.GRS_STATUS (the HA-side copy of the ear/pair status).
package com.jalbetix.ota.ha;

public enum GRS_STATUS {
    GRS_L, GRS_R, Standalone_L, Standalone_R, Unknown
}
