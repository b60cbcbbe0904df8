/*
 * Opens a driving route to a named destination in one of three external map apps, converts a
 * coordinate pair with a fixed formula, and requests or checks location permission. Each go*
 * function first looks up its app's package name in the installed-package list. If the app is
 * found, it starts an activity from a URI built from the address and coordinates; otherwise it
 * shows a centred long toast naming the missing app. The permission request reports the
 * all-granted flag to the caller and to YxDeviceCache, and opens the permission settings page only
 * after a permanent denial.
 */
package com.tellerex.skyworthsound.utils

import cn.zennelia.base.utils.Logger

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import androidx.core.app.ActivityCompat
import com.coder.vincent.smart_toast.SmartToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.callback.RequestCallBack
import kotlin.math.atan2
import kotlin.math.sqrt

object MapUtils {

    private const val PN_GAODE_MAP = "com.autonavi.minimap"          //高德地图
    private const val PN_BAIDU_MAP = "com.baidu.BaiduMap"              //百度地图
    private const val PN_TENCENT_MAP = "com.tencent.map"                //腾讯地图

    /**
     * Collects every installed package name on each call and checks membership, so each go* call
     * costs one full scan.
     */
    private fun isInstall(context: Context, packName: String?): Boolean {
        val packageInfo = context.packageManager.getInstalledPackages(0)
        val pInfoName: MutableList<String?> = ArrayList()
        for (i in packageInfo.indices) {
            pInfoName.add(packageInfo[i].packageName)
        }
        return pInfoName.contains(packName)
    }

    //打开百度地图
    fun goBaiduMap(context: Context, address: String, lat: Double, lng: Double) {
        if (isInstall(context, PN_BAIDU_MAP)) {
            val intent = Intent()
            // The destination is "lat,lng|name:" followed by the percent-encoded address, routed
            // in driving mode; the coordinates are written in Double's default string form.
            intent.setData(
                Uri.parse("baidumap://map/direction?destination=" + lat + ","
                        + lng + "|" + "name:" + Uri.encode(address)
                        + "&mode=driving"))
            context.startActivity(intent)
        }else{
            showToast("百度地图")
        }
    }

    //打开腾讯地图
    fun goTencentMap(context: Context, address: String, lat: Double, lng: Double) {
        if (isInstall(context, PN_TENCENT_MAP)) {
            val intent = Intent();
            intent.action = "android.intent.action.VIEW";
            intent.addCategory("android.intent.category.DEFAULT");
            // Uri.encode escapes the address fully; the coordinates follow in tocoord as lat,lng,
            // with drive as the route type.
            val uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lng)
            intent.data = uri
            context.startActivity(intent);
        }else{
            showToast("腾讯地图")
        }
    }

    //高德地图
    fun goGaoDeMap(context: Context, address: String, lat: Double, lng: Double) {
        if (isInstall(context, PN_GAODE_MAP)) {
            val intent = Intent()
            intent.setAction("android.intent.action.VIEW")
            intent.addCategory("android.intent.category.DEFAULT")
            // setPackage limits the intent to that one app, so no other handler is offered.
            intent.setPackage("com.autonavi.minimap")
            // Only the characters that would end or split the query are escaped in the name.
            val uri = Uri.parse(
                "amapuri://route/plan/?dname=" + address.replace("%", "%25").replace("&", "%26").replace("#", "%23")
                        + "&dlat=" + lat + "&dlon=" + lng
                        + "&d&dev=0&t=0"
            )
            intent.setData(uri)
            context.startActivity(intent)
        }else{
            showToast("高德地图")
        }
    }

    private fun showToast(mapType:String){
        SmartToast.classic().config().messageStyle(Color.WHITE, 14f, false).commit()
            .showLongInCenter("检测到您手机还没有安装${mapType}APP，您可以在应用商店下载安装！")
    }

    /***
     * 转换为百度坐标系，返回 [纬度, 经度]
     */
    fun gcj02ToBd09(lat: Double, lon: Double): DoubleArray {
        // x is longitude and y is latitude; the point is moved in polar form, then shifted. E.g.
        // (0, 0): z = 0 and theta = 0.000003, giving bd_lon = 0.0065 and bd_lat = 0.006.
        val x = lon
        val y = lat
        // x_pi scales the coordinates inside the sine and cosine terms that offset the radius and
        // the angle.
        val x_pi = Math.PI * 3000.0 / 180.0

        val z = sqrt((x * x) + (y * y)) + 0.00002 * Math.sin(y * x_pi)
        val theta = atan2(y, x) + 0.000003 * Math.cos(x * x_pi)

        val bd_lon = z * Math.cos(theta) + 0.0065
        val bd_lat = z * Math.sin(theta) + 0.006

        return doubleArrayOf(bd_lat, bd_lon)
    }

    /**
     * Coarse and fine location are requested together; "all" in onGranted is true only when both
     * are granted.
     */
    private val LOCATION = arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
    fun checkLocationPermission(context: Context, callBack: RequestCallBack<Boolean>) {
        XXPermissions.with(context)
            .permission(LOCATION)
            .request(object : OnPermissionCallback {
                // onGranted can fire with a partial grant, so the callback and the cache both
                // receive the all flag rather than a fixed true.
                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    callBack.onResponse(all)
                    YxDeviceCache.isLocationPermissionGranted(all)
                }

                // A denial that is not permanent does nothing here, and callBack is not called.
                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    if (never) {
                        Logger.i("checkLocationPermission---onDenied----$permissions")
                        // After a permanent denial the user is taken to the app's permission
                        // settings; the outcome of that screen is not reported to callBack.
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
    }

    fun isGrantedLocationPermission(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    }
}
