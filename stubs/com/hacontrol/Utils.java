// Stand-in for the hearing-aid control SDK's com.hacontrol.Utils (byte-list, hex and version-text
// helpers). The tree's YxUtils already has these helpers (append, toArray, toHexString,
// toVersionText), so this stand-in joins them rather than holding a second copy.
package com.hacontrol;

import com.tellerex.skyworthsound.yuanxiang.YxUtils;

public class Utils extends YxUtils {
}
