// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.cmd_const.GRS_STATUS2: ear and role in a pair.
package com.jalbetix.ota.cmd_const;

public enum GRS_STATUS2 {
    GRS_L_Primary, GRS_R_Primary, GRS_L_Secondary, GRS_R_Secondary
}
