/*
 * Stores the device model, MAC and firmware version in the "DEVICE" preferences file through one
 * shared DeviceInfoUtil, and each getter returns an empty string when nothing is saved.
 */
package cn.zennelia.base.utils

import com.blankj.utilcode.util.SPUtils

class DeviceInfoUtil {

  companion object {
    const val FILE_NAME = "DEVICE"
    const val MODEL_KEY = "device_info_model"
    const val MAC_KEY = "device_info_mac"
    const val VERSION_KEY = "device_info_version"

    @JvmStatic @get:JvmName("instanceHolder")
    val instance: DeviceInfoUtil = Holder.holder
    @JvmStatic fun getInstance(): DeviceInfoUtil = instance
  }

  /**
   * saveDeviceModel 保存 设备型号
   */
  fun saveDeviceModel(account: String?) {
    SPUtils.getInstance(FILE_NAME).put(MODEL_KEY, account)
  }

  /**
   * getDeviceModel()获取 设备型号
   */
  val deviceModel: String get() {
    return SPUtils.getInstance(FILE_NAME).getString(MODEL_KEY, "")
  }

  /**
   * saveDeviceMac 保存 设备Mac地址
   */
  fun saveDeviceMac(account: String?) {
    SPUtils.getInstance(FILE_NAME).put(MAC_KEY, account)
  }

  /**
   * getDeviceMac()获取 设备Mac地址
   */
  val deviceMac: String get() {
    return SPUtils.getInstance(FILE_NAME).getString(MAC_KEY, "")
  }

  /**
   * saveDeviceVersion 保存 设备固件版本
   */
  fun saveDeviceVersion(version: String?) {
    SPUtils.getInstance(FILE_NAME).put(VERSION_KEY, version)
  }

  /**
   * getDeviceVersion()获取 设备固件版本
   */
  val deviceVersion: String get() {
    return SPUtils.getInstance(FILE_NAME).getString(VERSION_KEY, "")
  }

  /**
   * The serial number is only read here, from device_info_sn; no method in this class writes it,
   * and getSN() returns the same value.
   */
  val sn: String get() = SPUtils.getInstance(FILE_NAME).getString("device_info_sn", "")
  fun getSN(): String = sn

  /**
   * clearInfo()清除 设备型号、Mac地址、固件版本
   */
  fun clearInfo() {
    SPUtils.getInstance(FILE_NAME).put(MODEL_KEY, "")
    SPUtils.getInstance(FILE_NAME).put(MAC_KEY, "")
    SPUtils.getInstance(FILE_NAME).put(VERSION_KEY, "")
  }

  private object Holder {
    val holder = DeviceInfoUtil()
  }
}
