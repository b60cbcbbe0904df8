// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.cmd_const.GRS_STATUS: which ear the link reaches
// and whether it is part of a pair (GRS) or stands alone.
package com.jalbetix.ota.cmd_const;

public enum GRS_STATUS {
    GRS_L, GRS_R, Standalone_L, Standalone_R, Unknown, Unknow
}
