/*
 * Stores the paired hearing device's identity, permission flags and user audio settings in one
 * SPUtils preferences file. It also keeps the connection status in memory and broadcasts each
 * change as a ConnectStatusEvent over EventBus. A BluetoothDevice and a YxBLEDevices record are
 * each saved in their own SharedPreferences file, as Base64 text of their parcel bytes. A few keys
 * are built at run time from the current MAC address, a battery side or a given MAC, so the same
 * setting can be kept per device. The clear and reset methods only write default values through
 * the individual setters, so each one touches just the keys it names.
 */
package com.tellerex.skyworthsound.yuanxiang

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import cn.zennelia.base.utils.DeviceInfoUtil

import com.blankj.utilcode.util.SPUtils
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import cn.zennelia.base.utils.CommonUtil
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ParcelableUtil

import org.greenrobot.eventbus.EventBus

/**
 * 设备相关信息
 */
object YxDeviceCache {

    /**
     * Every SPUtils call in this object uses this file. The parcelled devices are written to the
     * separate "hx_device" and "yx_device" preference files, so nothing done through this file
     * reaches them.
     */
    private const val SP_FILE_NAME_DEVICE_CACHE = "YxDeviceCache"
    private const val YX_DEVICE_TYPE = "yx_device_type"
    private const val YX_DEVICE_NAME = "yx_device_name"
    private const val YX_DEVICE_MAC = "yx_device_mac"
    private const val YX_DEVICE_BRAND = "yx_device_brand"
    private const val YX_UPLOAD_DEVICE_TOKEN = "yx_upload_device_token"
    private const val YX_DEVICE_BIND = "yx_device_bind"
    private const val YX_TEST = "yx_test"
    private const val YX_LOCATION_GRANTED = "yx_location_granted"
    private const val YX_DEVICE_VERSION = "yx_device_version"
    private const val YX_NEED_RECOVER_FIRMWARE_DATA = "yx_need_recover_firmware_data"
    private const val YX_EDIT_PROFILE_GRANTED = "yx_edit_profile_granted"
    private const val YX_FEEDBACK_GRANTED = "yx_feedback_granted"

    /*user config*/
    private const val YX_GAIN_ADJUSTMENT_STATUS = "yx_gain_adjustment_status"
    private const val YX_FEEDBACK_ELIMINATION_STATUS = "yx_feedback_elimination_status"
    private const val YX_TRANSIENT_NOISE_CANCELLATION_STATUS = "yx_transient_noise_cancellation_status"
    private const val YX_MULTIMEDIA_HEARING_AID_STATUS = "yx_multimedia_hearing_aid_status"
    private const val YX_CALL_HEARING_AID_STATUS = "yx_call_hearing_aid_status"
    private const val YX_MAX_SOUNDS_LIST = "yx_max_sounds_list"
    private const val YX_FIRST_INSTALLED = "yx_first_installed"
    private const val YX_DEVICE_LEFT_RIGHT_MAC = "yx_device_left_right_mac"
    private const val YX_CYRALIX_LEFT_MAC = "yx_cyralix_left_mac"
    private const val YX_CYRALIX_RIGHT_MAC = "yx_cyralix_right_mac"
    private const val YX_DISCONNECT_YOURSELF = "yx_disconnect_yourself"
    /**
     * This is a prefix, and saveBattery appends the Boolean side to it. The left side becomes
     * "yx_battery_true" and the right side "yx_battery_false".
     */
    private const val YX_BATTERY = "yx_battery_"
    private const val YX_FONT_SIZE = "yx_font_size"
    private const val YX_RECORD_AUDIO_PERMISSION = "yx_record_audio_permission"
    private const val YX_SHOW_SOUND_POPUP = "yx_show_sound_popup"
    /**
     * This is a prefix, and the MAC is appended verbatim. For example, "AA:BB" gives the key
     * "yx_sound_effects_AA:BB".
     */
    private const val YX_SOUND_EFFECTS = "yx_sound_effects_"
    private const val YX_UNIQUE_CODE = "yx_unique_code"
    private const val YX_A2DP = "yx_a2dp"
    private const val YX_OPEN_CALL = "yx_open_call"
    private const val YX_KEY_SOUND = "yx_key_sound"

    // 1001 connected, 1002 disconnected, 1003 connecting, 1004 timed out
    private var mConnectStatus: Int = YxConnectStatus.CONNECT_FAIL

    /**
     * The status is held only in memory, so it starts at CONNECT_FAIL after every process start.
     * Only the four send methods below change it.
     */
    fun getConnectStatus() : Int {
        return mConnectStatus
    }

    fun isConnectSuccess() : Boolean {
        return mConnectStatus == YxConnectStatus.CONNECT_SUCCESS
    }

    /**
     * No boolean check here covers CONNECT_TIMEOUT, so after sendConnectTimeOut callers must
     * compare getConnectStatus() themselves.
     */
    fun isConnectFail() : Boolean {
        return mConnectStatus == YxConnectStatus.CONNECT_FAIL
    }

    fun isConnecting() : Boolean {
        return mConnectStatus == YxConnectStatus.CONNECT_CONNECTING
    }

    /**
     * The field is set before the event is posted. A subscriber that reads getConnectStatus or
     * isConnectSuccess while handling the event therefore sees the new value.
     */
    fun sendConnectSuccess() {
        Logger.i("-----发送---连接成功通知-----")
        mConnectStatus = YxConnectStatus.CONNECT_SUCCESS
        EventBus.getDefault().post(ConnectStatusEvent(YxConnectStatus.CONNECT_SUCCESS))
    }

    fun sendConnectFail() {
        Logger.i("-----发送---连接失败通知-----")
        mConnectStatus = YxConnectStatus.CONNECT_FAIL
        EventBus.getDefault().post(ConnectStatusEvent(YxConnectStatus.CONNECT_FAIL))
    }

    fun sendConnecting() {
        Logger.i("-----发送---正在连接通知-----")
        mConnectStatus = YxConnectStatus.CONNECT_CONNECTING
        EventBus.getDefault().post(ConnectStatusEvent(YxConnectStatus.CONNECT_CONNECTING))
    }

    fun sendConnectTimeOut() {
        Logger.i("-----发送---超时通知-----")
        mConnectStatus = YxConnectStatus.CONNECT_TIMEOUT
        EventBus.getDefault().post(ConnectStatusEvent(YxConnectStatus.CONNECT_TIMEOUT))
    }

    fun saveDeviceType(deviceType: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_DEVICE_TYPE, deviceType)
    }

    /**
     * The string getters for type, name, brand, MAC, token and firmware version return "" when
     * nothing was saved.
     */
    fun getDeviceType() : String {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getString(YX_DEVICE_TYPE, "")
    }

    fun saveDeviceName(deviceName: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_DEVICE_NAME, deviceName)
    }

    fun getDeviceName() : String {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getString(YX_DEVICE_NAME, "")
    }

    fun saveDeviceBrand(deviceBrand: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_DEVICE_BRAND, deviceBrand)
    }

    fun getDeviceBrand() : String {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getString(YX_DEVICE_BRAND, "")
    }

    fun saveDeviceMacAddress(deviceMac: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_DEVICE_MAC, deviceMac)
    }

    fun getDeviceMacAddress() : String {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getString(YX_DEVICE_MAC, "")
    }

    fun saveDeviceToken(deviceToken: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_UPLOAD_DEVICE_TOKEN, deviceToken)
    }

    fun getDeviceToken() : String {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getString(YX_UPLOAD_DEVICE_TOKEN, "")
    }

    /**
     * Despite its name, this writes the flag that getBindStatus reads, and that flag defaults to
     * false. clearLocalData and clearLocalHXData both set it back to false.
     */
    fun isBind(bind: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_DEVICE_BIND, bind)
    }

    fun getBindStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_DEVICE_BIND, false)
    }

    fun isTest(test: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_TEST, test)
    }

    fun getTestStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_TEST, false)
    }

    fun isLocationPermissionGranted(granted: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_LOCATION_GRANTED, granted)
    }

    fun getLocationPermissionStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_LOCATION_GRANTED, false)
    }

    fun isEditProfileGranted(granted: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_EDIT_PROFILE_GRANTED, granted)
    }

    fun getEditProfilePermissionStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_EDIT_PROFILE_GRANTED, false)
    }

    fun isFeedbackGranted(granted: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_FEEDBACK_GRANTED, granted)
    }

    fun getFeedbackPermissionStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_FEEDBACK_GRANTED, false)
    }

    fun saveFirmwareVersion(version: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_DEVICE_VERSION, version)
    }

    fun getFirmwareVersion() : String {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getString(YX_DEVICE_VERSION, "")
    }

    /**
     * The key ends with the MAC address stored at the time of the call. For MAC "AA:BB" it is
     * "yx_need_recover_firmware_data_AA:BB". Call saveNeedRecoverFirmwareData only after
     * saveDeviceMacAddress for that device. Changing the stored MAC hides earlier flags without
     * deleting them.
     */
    fun isNeedRecoverFirmwareData() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean("${YX_NEED_RECOVER_FIRMWARE_DATA}_${getDeviceMacAddress()}", false)
    }

    fun saveNeedRecoverFirmwareData(need: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put("${YX_NEED_RECOVER_FIRMWARE_DATA}_${getDeviceMacAddress()}", need)
    }

    /**
     * The device is turned into parcel bytes and then into Base64 text, which is written with
     * apply(). That means the value is visible to getDevice at once, while the disk write happens
     * later. Each save replaces the previous device.
     */
    fun saveDevice(device: BluetoothDevice) {
        val mBytes = ParcelableUtil.marshall(device)
        val preferences: SharedPreferences = CommonUtil.getApplication().getApplicationContext().getSharedPreferences("hx_device", Context.MODE_PRIVATE)
        val deviceStr = String(Base64.encode(mBytes, Base64.DEFAULT))
        val editor = preferences.edit()
        editor.putString("hx_device_dan001", deviceStr)
        editor.apply()
    }

    /**
     * Returns whatever saveDevice last stored, or null when nothing was stored.
     */
    fun getDevice(): BluetoothDevice? {
        val preferences: SharedPreferences = CommonUtil.getApplication().getApplicationContext().getSharedPreferences("hx_device", Context.MODE_PRIVATE)
        val deviceStr = preferences.getString("hx_device_dan001", "")
        if (deviceStr.isNullOrEmpty()) return null
        val mBytes = Base64.decode(deviceStr, Base64.DEFAULT)
        val parcel = ParcelableUtil.unmarshall(mBytes)
        return BluetoothDevice.CREATOR.createFromParcel(parcel)
    }

    fun saveYXDevice(device: YxBLEDevices) {
        val mBytes = ParcelableUtil.marshall(device)
        val preferences: SharedPreferences = CommonUtil.getApplication().getApplicationContext().getSharedPreferences("yx_device", Context.MODE_PRIVATE)
        val deviceStr = String(Base64.encode(mBytes, Base64.DEFAULT))
        val editor = preferences.edit()
        editor.putString("yx_device", deviceStr)
        editor.apply()
    }

    /**
     * This mirrors saveYXDevice: it reads the single "yx_device" entry, decodes the Base64 text
     * and rebuilds the record through the YxBLEDevices CREATOR.
     */
    fun getYXDevice(): YxBLEDevices {
        val preferences: SharedPreferences = CommonUtil.getApplication().getApplicationContext().getSharedPreferences("yx_device", Context.MODE_PRIVATE)
        val deviceStr = preferences.getString("yx_device", "")
        val mBytes = Base64.decode(deviceStr, Base64.DEFAULT)
        val parcel = ParcelableUtil.unmarshall(mBytes)
        return YxBLEDevices.CREATOR.createFromParcel(parcel)
    }

    /**
     * This clears the device identity, the bind flag and the model and MAC kept by DeviceInfoUtil.
     * It also writes the five audio flags. These match resetDevice except that multimedia and call
     * aid are set to false here and to true there. Feedback elimination is set to true, which
     * matches its getter default.
     */
    fun clearLocalData() {
        saveDeviceName("")
        saveDeviceType("")
        saveDeviceMacAddress("")
        saveFirmwareVersion("")
        isBind(false)
        saveGainAdjustmentStatus(false)
        saveFeedbackEliminationStatus(true)
        saveTransientNoiseCancellationStatus(false)
        saveMultimediaHearingAidStatus(false)
        saveCallHearingAidStatus(false)
        DeviceInfoUtil.instance.saveDeviceModel("")
        DeviceInfoUtil.instance.saveDeviceMac("")
    }

    /**
     * This clears the same identity, bind and DeviceInfoUtil values as clearLocalData but leaves
     * all five audio flags as they are.
     */
    fun clearLocalHXData() {
        saveDeviceName("")
        saveDeviceType("")
        saveDeviceMacAddress("")
        saveFirmwareVersion("")
        isBind(false)
        DeviceInfoUtil.instance.saveDeviceModel("")
        DeviceInfoUtil.instance.saveDeviceMac("")
    }

    /**
     * This restores the five audio flags and leaves the identity untouched. Multimedia and call
     * aid are written as true, although their getters fall back to false when the keys were never
     * written.
     */
    fun resetDevice() {
        saveGainAdjustmentStatus(false)
        saveFeedbackEliminationStatus(true)
        saveTransientNoiseCancellationStatus(false)
        saveMultimediaHearingAidStatus(true)
        saveCallHearingAidStatus(true)
    }

    fun saveGainAdjustmentStatus(status: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_GAIN_ADJUSTMENT_STATUS, status)
    }

    fun getGainAdjustmentStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_GAIN_ADJUSTMENT_STATUS, false)
    }

    fun saveFeedbackEliminationStatus(enabled: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_FEEDBACK_ELIMINATION_STATUS, enabled)
    }

    /**
     * Unlike the other audio flags, this one reads as true until something writes it.
     */
    fun getFeedbackEliminationStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_FEEDBACK_ELIMINATION_STATUS, true)
    }

    fun saveTransientNoiseCancellationStatus(status: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_TRANSIENT_NOISE_CANCELLATION_STATUS, status)
    }

    fun getTransientNoiseCancellationStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_TRANSIENT_NOISE_CANCELLATION_STATUS, false)
    }

    fun saveMultimediaHearingAidStatus(status: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_MULTIMEDIA_HEARING_AID_STATUS, status)
    }

    fun getMultimediaHearingAidStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_MULTIMEDIA_HEARING_AID_STATUS, false)
    }

    fun saveCallHearingAidStatus(status: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_CALL_HEARING_AID_STATUS, status)
    }

    fun getCallHearingAidStatus() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getBoolean(YX_CALL_HEARING_AID_STATUS, false)
    }

    /**
     * The string is stored as given and is not parsed or checked here.
     */
    fun saveMaxSounds(soundsList: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_MAX_SOUNDS_LIST, soundsList)
    }

    fun getMaxSounds() : String {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        return sp.getString(YX_MAX_SOUNDS_LIST, "")
    }

    fun isFirstInstalled(installed: Boolean) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_FIRST_INSTALLED, installed)
    }

    fun getFirstInstalled() : Boolean {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        // The default is true, so a fresh install reads true until isFirstInstalled(false) is
        // called.
        return sp.getBoolean(YX_FIRST_INSTALLED, true)
    }

    // Property forms of the getters above, for the callers that read them as properties.
    @get:JvmName("deviceTypeValue")
    val deviceType: String
        get() = getDeviceType()

    /**
     * Each property needs its renamed getter. By default a property's JVM getter would be named
     * like the function it wraps, for example getDeviceMacAddress() or isConnectSuccess(). That
     * would be a second declaration with the same JVM signature, which Kotlin rejects.
     */
    @get:JvmName("deviceMacAddressValue")
    val deviceMacAddress: String
        get() = getDeviceMacAddress()

    @get:JvmName("connectSuccessValue")
    val isConnectSuccess: Boolean
        get() = isConnectSuccess()

    @get:JvmName("connectFailValue")
    val isConnectFail: Boolean
        get() = isConnectFail()

    @get:JvmName("firstInstalledValue")
    val firstInstalled: Boolean
        get() = getFirstInstalled()

    @get:JvmName("editProfilePermissionStatusValue")
    val editProfilePermissionStatus: Boolean
        get() = getEditProfilePermissionStatus()

    /**
     * Saves the record under its address; only one YxBLEDevices is kept, as in saveYXDevice.
     */
    fun saveYXDevice(address: String, device: YxBLEDevices) {
        // This sets address on the caller's own object before saving, so the caller sees the
        // change too.
        device.address = address
        saveYXDevice(device)
    }

    /**
     * Left and right addresses of a two-piece device, as one string.
     */
    fun saveDeviceLeftAndRightAddress(address: String) {
        // The string is stored as passed, with no format applied. clearCyralixDevices resets it to
        // "".
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_DEVICE_LEFT_RIGHT_MAC, address)
    }

    fun getDeviceLeftAndRightAddress(): String {
        return SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getString(YX_DEVICE_LEFT_RIGHT_MAC, "")
    }

    @get:JvmName("deviceLeftAndRightAddressValue")
    val deviceLeftAndRightAddress: String
        get() = getDeviceLeftAndRightAddress()

    /**
     * macs holds the left then the right address ("" for a missing side). The model and name are
     * saved like a paired device's.
     */
    fun saveCyralixDevices(macs: List<String>, deviceListBean: DeviceListBean, name: String) {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_CYRALIX_LEFT_MAC, macs.getOrElse(0) { "" })
        sp.put(YX_CYRALIX_RIGHT_MAC, macs.getOrElse(1) { "" })
        saveDeviceType(deviceListBean.modelName.toString())
        saveDeviceName(name)
        // The main MAC is the first non-empty entry. For macs ["", "R1"], left is "", right is
        // "R1" and the main MAC is "R1". For an empty list, all three are "".
        saveDeviceMacAddress(macs.firstOrNull { it.isNotEmpty() } ?: "")
    }

    fun getCyralixLeftMac(): String {
        return SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getString(YX_CYRALIX_LEFT_MAC, "")
    }

    fun getCyralixRightMac(): String {
        return SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getString(YX_CYRALIX_RIGHT_MAC, "")
    }

    /**
     * This resets the left, right and combined address keys. The type, name and main MAC written
     * by saveCyralixDevices are kept.
     */
    fun clearCyralixDevices() {
        val sp = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE)
        sp.put(YX_CYRALIX_LEFT_MAC, "")
        sp.put(YX_CYRALIX_RIGHT_MAC, "")
        saveDeviceLeftAndRightAddress("")
    }

    /**
     * This returns the same stored value as getDeviceName, which is "" when nothing was saved.
     */
    fun getBLEName(): String {
        return getDeviceName()
    }

    /**
     * True after the user disconnected on purpose, so no automatic reconnect follows.
     */
    @get:JvmName("disconnectYourselfValue")
    @set:JvmName("disconnectYourselfAssign")
    var disconnectYourself: Boolean
        get() = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getBoolean(YX_DISCONNECT_YOURSELF, false)
        set(value) = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_DISCONNECT_YOURSELF, value)

    /**
     * This has the same effect as assigning the property. The property setter is renamed because
     * its default JVM name would have this function's signature.
     */
    fun setDisconnectYourself(disconnect: Boolean) {
        disconnectYourself = disconnect
    }

    /**
     * Battery in percent per side; -1 before one was read.
     */
    fun saveBattery(isLeft: Boolean, battery: Int) {
        // The key comes from the side. isLeft = true writes "yx_battery_true", so each side keeps
        // its own value.
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_BATTERY + isLeft, battery)
    }

    fun getBattery(isLeft: Boolean): Int {
        return SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getInt(YX_BATTERY + isLeft, -1)
    }

    fun saveFontSize(size: Int) {
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_FONT_SIZE, size)
    }

    fun getFontSize(): Int {
        // The default is 0 when no size was saved.
        return SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getInt(YX_FONT_SIZE, 0)
    }

    @get:JvmName("fontSizeValue")
    val fontSize: Int
        get() = getFontSize()

    fun isRecordAudioPermission(granted: Boolean) {
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_RECORD_AUDIO_PERMISSION, granted)
    }

    fun getRecordAudioPermission(): Boolean {
        return SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getBoolean(YX_RECORD_AUDIO_PERMISSION, false)
    }

    @get:JvmName("recordAudioPermissionValue")
    val recordAudioPermission: Boolean
        get() = getRecordAudioPermission()

    /**
     * Whether the tip before a hearing test is still shown; true until switched off.
     */
    @get:JvmName("showSoundPopupValue")
    @set:JvmName("showSoundPopupAssign")
    var showSoundPopup: Boolean
        get() = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getBoolean(YX_SHOW_SOUND_POPUP, true)
        set(value) = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_SHOW_SOUND_POPUP, value)

    fun setShowSoundPopup(show: Boolean) {
        showSoundPopup = show
    }

    /**
     * This reads through the property, so it falls back to true when nothing was written.
     */
    fun getShowSoundPopup(): Boolean {
        return showSoundPopup
    }

    fun saveSoundEffects(mac: String, effects: Int) {
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_SOUND_EFFECTS + mac, effects)
    }

    fun getSoundEffects(mac: String): Int {
        // The key uses the MAC as given and is case-sensitive. So "aa:bb" and "AA:BB" keep
        // separate values, unlike the comparison done by isYXSameDevice. The default is 0.
        return SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getInt(YX_SOUND_EFFECTS + mac, 0)
    }

    @get:JvmName("uniqueCodeValue")
    @set:JvmName("uniqueCodeAssign")
    var uniqueCode: String
        get() = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).getString(YX_UNIQUE_CODE, "")
        set(value) = SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_UNIQUE_CODE, value)

    /**
     * Two addresses name the same aid when they are equal ignoring case.
     */
    fun isYXSameDevice(mac1: String?, mac2: String?): Boolean {
        // A null or empty first address always gives false, even when the second one is also null
        // or empty. For example, ("aa:bb", "AA:BB") gives true and (null, null) gives false.
        return !mac1.isNullOrEmpty() && mac1.equals(mac2, ignoreCase = true)
    }

    /**
     * The A2DP, open-call and key-sound switches are each written as a boolean under their own key
     * in the shared file.
     */
    fun saveA2Dp(open: Boolean) {
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_A2DP, open)
    }

    fun saveOpenCall(open: Boolean) {
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_OPEN_CALL, open)
    }

    fun saveKeySoundSetting(open: Boolean) {
        SPUtils.getInstance(SP_FILE_NAME_DEVICE_CACHE).put(YX_KEY_SOUND, open)
    }
}
