/*
 * Lets a caller obtain image or video Uris, either captured by the camera or picked from storage,
 * and hands them back through a WebView-style ValueCallback. The caller first sets one of the two
 * callbacks, then calls showChooserDialog. The user's choice in the bottom sheet is stored in
 * permissionType, a permission is requested through PermissionManager, and once it is granted a
 * system activity is started with one of the two request codes. The host fragment must pass
 * results on to handleResultCode for REQUEST_CAMERA_CAPTURE and to handleActivityResult for
 * REQUEST_FILE_CHOOSER. Every answer is delivered once, and then the callback is cleared.
 */
package com.evlavo.piggy.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlavo.lib.utils.LogUtils
import com.evlavo.permission.PermissionManager
import evlavo.android.piggy.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object FileChooser {
    /**
     * Image picking, video picking and video recording all return their Uri in the result Intent,
     * so they share this code. Photo capture writes to cameraImageUri instead and uses
     * REQUEST_CAMERA_CAPTURE.
     */
    const val REQUEST_FILE_CHOOSER = 10003
    const val REQUEST_CAMERA_CAPTURE = 10004

    private var videoMode = false
    /**
     * When both callbacks are set, filePathCallback takes precedence in the result handlers.
     * Results go to it as an array.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var uriCallback: ValueCallback<Uri>? = null
    /**
     * Set by startCameraCapture and read back by handleResultCode, because the camera result
     * Intent does not carry the file's Uri.
     */
    private var cameraImageUri: Uri? = null
    /**
     * When true, dismissing the sheet counts as a cancel and answers both callbacks with null. It
     * is set false once the user picks an action.
     */
    private var callbackOnDismiss = true
    // 0: capture (photo/record), 1: pick from storage, -1: none
    private var permissionType: Int = -1

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
    }

    fun setUriCallback(callback: ValueCallback<Uri>?) {
        uriCallback = callback
    }

    /**
     * Returns without showing anything, and without touching the callbacks, if the fragment or its
     * activity is null. The videoMode setting chooses between recording or picking video and
     * taking or picking a photo.
     */
    fun showChooserDialog(fragment: Fragment?, videoMode: Boolean) {
        fragment ?: return
        val activity = fragment.activity ?: return
        FileChooser.videoMode = videoMode
        // Reset on every show, so that an action chosen in an earlier dialog cannot suppress the
        // cancel answer in this one.
        callbackOnDismiss = true
        val dialog = BottomSheetDialog(activity)
        val contentView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_file_chooser_layout, null)
        val photoView = contentView.findViewById<TextView>(R.id.tv_photo)!!
        val picView = contentView.findViewById<TextView>(R.id.tv_pic)!!
        val cancelView = contentView.findViewById<TextView>(R.id.tv_cancel)!!
        // The capture button label switches between its video-recording and photo-taking texts.
        photoView.text = if (videoMode) "录制" else "拍照"

        photoView.setOnClickListener {
            permissionType = 0
            request(activity, fragment, videoMode)
            // Must be cleared before dismiss(), so that the dismiss listener does not send null to
            // a callback the launched flow will answer later.
            callbackOnDismiss = false
            dialog.dismiss()
        }

        picView.setOnClickListener {
            permissionType = 1
            request(activity, fragment, videoMode)
            callbackOnDismiss = false
            dialog.dismiss()
        }

        cancelView.setOnClickListener {
            // Leaves callbackOnDismiss true, so the dismiss listener reports the cancel.
            permissionType = -1
            dialog.dismiss()
        }

        // Posted so it runs after setContentView and show have placed the view inside the bottom
        // sheet's CoordinatorLayout container. Before that, the parent casts in
        // setBottomSheetNotHideable would not hold.
        contentView.post {
            setBottomSheetNotHideable(contentView)
        }
        dialog.setContentView(contentView)
        dialog.setOnDismissListener {
            if (callbackOnDismiss) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                uriCallback?.onReceiveValue(null)
                uriCallback = null
            }
        }
        dialog.show()
    }

    /**
     * Turns off isHideable, so the sheet cannot be swiped away. It can then close only through its
     * buttons or other dismiss paths.
     */
    private fun setBottomSheetNotHideable(contentView: View) {
        val parent = contentView.parent as View
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        @Suppress("UNCHECKED_CAST")
        (layoutParams.behavior as BottomSheetBehavior<View>).isHideable = false
    }

    private fun startImageChooser(fragment: Fragment) {
        val fileChooser = Intent(Intent.ACTION_GET_CONTENT)
        fileChooser.addCategory(Intent.CATEGORY_OPENABLE)
        fileChooser.type = "image/*"
        fragment.startActivityForResult(Intent.createChooser(fileChooser, "Image Chooser"),
                REQUEST_FILE_CHOOSER)
    }

    private fun startVideoCapture(fragment: Fragment) {
        val fileChooser = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // In MediaStore, quality 1 means high quality, and 0 means low.
        fileChooser.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        fragment.startActivityForResult(Intent.createChooser(fileChooser, "Video Record"),
                REQUEST_FILE_CHOOSER)
    }

    private fun startVideoChooser(fragment: Fragment) {
        val fileChooser = Intent(Intent.ACTION_GET_CONTENT)
        fileChooser.addCategory(Intent.CATEGORY_OPENABLE)
        fileChooser.type = "video/*"
        fragment.startActivityForResult(Intent.createChooser(fileChooser, "Video Chooser"),
                REQUEST_FILE_CHOOSER)
    }

    /**
     * The camera writes the photo to the Uri in EXTRA_OUTPUT. If no Uri could be built, only a
     * message is shown, no activity starts and the pending callback is not answered here.
     */
    private fun startCameraCapture(fragment: Fragment) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imageFile = createImageFile(fragment.activity)
        cameraImageUri = createCameraUri(fragment.activity, imageFile)
        // From API 24 a content Uri from FileProvider is used, and this flag lets the camera app
        // access it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val uri = cameraImageUri
        if (uri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            fragment.startActivityForResult(cameraIntent, REQUEST_CAMERA_CAPTURE)
        } else {
            LogUtils.pop("无法打开系统相机")
        }
    }

    private fun createImageFile(activity: Activity?): File? {
        if (activity == null) return null
        return try {
            // Names the file upload_image_<yyyyMMdd_HHmmss>.jpg in the app's external files
            // directory. Two captures within the same second get the same name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val extDir = activity.getExternalFilesDir(null)
            File(extDir?.absolutePath + File.separator + "upload_image_" + timeStamp + ".jpg")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun createCameraUri(activity: Activity?, imageFile: File?): Uri? {
        return if (activity != null && imageFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".fileProvider". It must match a
                // FileProvider declared with that authority, or getUriForFile throws.
                FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", imageFile)
            } else {
                Uri.fromFile(imageFile)
            }
        } else null
    }

    /**
     * Handles REQUEST_CAMERA_CAPTURE. On RESULT_OK with a saved Uri, filePathCallback gets a
     * one-element array, or uriCallback gets the bare Uri when filePathCallback is not set. Any
     * other result answers both callbacks with null.
     */
    fun handleResultCode(resultCode: Int) {
        // Cleared first, even when no callback is pending, so the next dialog starts with no
        // choice recorded.
        permissionType = -1
        if (filePathCallback == null && uriCallback == null) return
        if (cameraImageUri != null && resultCode == Activity.RESULT_OK) {
            val result = arrayOf(cameraImageUri!!)
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(result)
                filePathCallback = null
            } else if (resultCode == Activity.RESULT_OK) {
                uriCallback?.onReceiveValue(cameraImageUri)
                uriCallback = null
            }
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            uriCallback?.onReceiveValue(null)
            uriCallback = null
        }
    }

    /**
     * Handles REQUEST_FILE_CHOOSER. With null data, both callbacks get null. Otherwise
     * filePathCallback gets the parsed array, which may be null. uriCallback gets data.data only
     * on RESULT_OK; with a non-OK result and data present, it stays set.
     */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        permissionType = -1
        if (filePathCallback == null && uriCallback == null) {
            return
        }
        if (data == null) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            uriCallback?.onReceiveValue(null)
            uriCallback = null
        } else if (filePathCallback != null) {
            val results = parseResultUris(resultCode, data)
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        } else if (resultCode == Activity.RESULT_OK) {
            uriCallback?.onReceiveValue(data.data)
            uriCallback = null
        }
    }

    /**
     * Returns null unless the result is RESULT_OK and data is not null. For example, clipData with
     * 2 Uris and no dataString gives a 2-element array, while clipData with zero items gives an
     * empty array. Items whose uri is null are skipped.
     */
    fun parseResultUris(resultCode: Int, data: Intent?): Array<Uri>? {
        val list: ArrayList<Uri> = ArrayList()
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            if (clipData != null) {
                val itemCount = clipData.itemCount
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        val item = clipData.getItemAt(i)
                        val uri = item.uri
                        if (uri != null) {
                            list.add(uri)
                        }
                    }
                }
                val count = list.size
                results = Array(count) { list[it] }
            }
            // a single data string overrides the clip data items
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        return results
    }

    /**
     * permissionType 0 asks for CAMERA at index 1, and any other value asks for
     * READ_EXTERNAL_STORAGE at index 0. The dialog text adds a path to the app's permission
     * settings after the explanation.
     */
    private fun request(activity: FragmentActivity, fragment: Fragment, videoMode: Boolean) {
        if (permissionType == 0) {
            val title = activity.getString(R.string.carema_permission_title);
            val contentIdCard = activity.getString(R.string.carema_permission_content_idcard);
            val realContent = "$contentIdCard\n\n设置路径:系统设置->储蓄罐->权限";
            requestPermissionThenLaunch(fragment, videoMode, title, realContent, contentIdCard, PermissionConstants.PERMISSIONS[1]);
        } else {
            val title = activity.getString(com.evlavo.api.R.string.external_storage_and_permission_title);
            val contentIdCard = activity.getString(R.string.external_permission_content_idcard);
            val realContent = "${contentIdCard}\n\n设置路径:系统设置->储蓄罐->权限";
            requestPermissionThenLaunch(fragment, videoMode, title, realContent, contentIdCard, PermissionConstants.PERMISSIONS[0]);
        }
    }

    /**
     * The first lambda launches the capture or the chooser. The second answers both callbacks with
     * null when it receives null, and otherwise leaves them pending.
     */
    private fun requestPermissionThenLaunch(fragment: Fragment, videoMode: Boolean, title: String?, content: String?,
                                            tip: String?, permission: String?) {
        fragment.activity ?: return
        PermissionManager.getInstance().request(fragment.activity!!, { launchAfterPermission(fragment, videoMode) }, { it: Any? ->
            if (it == null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null

                uriCallback?.onReceiveValue(null)
                uriCallback = null
            }
        }, title, content, tip, permission)
    }

    /**
     * Reads permissionType again at launch time, so the value set by the dialog button must still
     * hold when the permission result comes back.
     */
    private fun launchAfterPermission(fragment: Fragment, videoMode: Boolean) {
        if (permissionType == 0) {
            startCapture(fragment, videoMode)
        } else {
            startChooser(fragment, videoMode)
        }
    }

    private fun startCapture(fragment: Fragment, videoMode: Boolean) {
        if (videoMode) {
            startVideoCapture(fragment)
        } else {
            startCameraCapture(fragment)
        }
    }

    private fun startChooser(fragment: Fragment, videoMode: Boolean) {
        if (videoMode) {
            startVideoChooser(fragment)
        } else {
            startImageChooser(fragment)
        }
    }
}
