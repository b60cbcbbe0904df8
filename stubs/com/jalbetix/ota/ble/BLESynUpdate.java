// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.ble.BLESynUpdate: writes the left and right
// images to a pair reached over two GATT links, each ear through its own link.
package com.jalbetix.ota.ble;

import com.jalbetix.ota.ReadImageFile;

public class BLESynUpdate {

    private final ReadImageFile _left, _right;
    private final DeviceObjBLE _devLeft, _devRight;

    public BLESynUpdate(ReadImageFile left, ReadImageFile right, DeviceObjBLE devLeft, DeviceObjBLE devRight) {
        _left = left;
        _right = right;
        _devLeft = devLeft;
        _devRight = devRight;
    }

    public int getProgressBytes() {
        return (_devLeft == null ? 0 : _devLeft.LoadedCount()) + (_devRight == null ? 0 : _devRight.LoadedCount());
    }

    /** Writes both ears, then switches to the new images when update is set. */
    public void update(boolean update, int flag) throws Exception {
        _devLeft.resetCount();
        _devLeft.writeFlashOTA2(_left);
        if (_devRight != null && _devRight != _devLeft) {
            _devRight.resetCount();
            _devRight.writeFlashOTA2(_right);
        }
        if (update) {
            _devLeft.send_OTA_CMD_UPDATE((byte) flag);
            if (_devRight != null && _devRight != _devLeft) {
                _devRight.send_OTA_CMD_UPDATE((byte) flag);
            }
        }
    }
}
