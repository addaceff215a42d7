package com.vallelix.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {
    const val REQUEST_STORAGE = 1001

    /** True when the app may write to storage; otherwise asks for it and answers false. */
    fun ensureStoragePermission(activity: Activity?): Boolean {
        if (activity == null) return false
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_STORAGE)
        return false
    }
}
