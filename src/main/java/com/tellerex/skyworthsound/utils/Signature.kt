/*
 * Compares the SHA-256 fingerprint of an installed package's signing certificate against a fixed
 * expected value. checkSignature calls getApkSignatureSha256 with the constructor's pm and
 * pkgName. That method reads the first signer through the API that fits the OS version, hashes it
 * and hex-encodes the digest with bytesToHex.
 */
package com.tellerex.skyworthsound.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

class Signature(
    val sha: String,
    val pm: PackageManager,
    val pkgName: String
) {

    /**
     * 检查签名是否匹配
     */
    fun checkSignature(): Boolean {

        // Colons are stripped so the text has the same plain hex form that bytesToHex produces.
        val vendor = "86:A8:C5:25:CA:EA:F8:3D:0B:2B:02:C7:D4:B0:0A:37:EC:45:A6:EB:88:2F:86:2F:DC:4E:C9:DB:93A6:B8:AB"
            .replace(":", "")
        val real = getApkSignatureSha256(pm,pkgName)
        // Case is ignored. An empty result from a failed lookup never matches the non-empty
        // expected value.
        return real.equals(vendor, true)
    }

    /**
     * 获取 APK 签名 SHA-256
     */
    fun getApkSignatureSha256(pm: PackageManager, pkgName: String): String {
        return try {
            // SDK 28 added signingInfo, while older releases only offer the signatures field, so
            // the request flag differs as well.
            val signatures = when {
                Build.VERSION.SDK_INT >= 28 -> {
                    // Android 9+，使用新的 API
                    val packageInfo: PackageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES)
                    packageInfo.signingInfo?.apkContentsSigners
                }
                else -> {
                    // Android 8 及以下
                    val packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
                    packageInfo.signatures
                }
            } ?: return ""

            // A null signer array, returned from the whole when expression, or an empty array
            // yields an empty string.
            if (signatures.isEmpty()) return ""

            val md = MessageDigest.getInstance("SHA-256")
            // Only the first signer is hashed. Its encoded certificate bytes give a 32-byte
            // digest, which becomes 64 hex characters.
            val hash = md.digest(signatures[0].toByteArray())
            bytesToHex(hash)
        } catch (e: Exception) {
            // Any failure, such as a missing package, is printed and reported as an empty string.
            e.printStackTrace()
            ""
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // %02X writes each byte as two uppercase hex digits, and a negative byte such as -1
            // becomes FF.
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }
}
