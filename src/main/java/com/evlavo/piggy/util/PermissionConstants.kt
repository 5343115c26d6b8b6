/*
 * FileChooser indexes this array: 0 is storage and 1 is camera.
 */
package com.evlavo.piggy.util

import android.Manifest

object PermissionConstants {
    val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
}
