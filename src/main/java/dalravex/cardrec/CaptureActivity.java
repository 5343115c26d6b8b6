/*
 * Runs a landscape camera screen that scans a card and reports the outcome through the shared
 * ConfigManager singleton (status, card info, then notifyResult or notifyViewClosed). onCreate
 * checks the configuration and license, mounts either the built-in viewfinder or a caller-supplied
 * view, and maps device tilt onto four orientation codes. The preview surface's lifecycle drives
 * openCamera, which opens the camera through CameraManager and creates the ScanWorker; onPause and
 * openGallery quit that worker and close the camera. A one-shot Timer posts MSG_AUTO_SCAN to
 * UiHandler so that timeout handling runs on the main thread. UiHandler also handles the finish,
 * focus, rescan, gallery and flash messages.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.activitycache.ActivityGuard;

import dalravex.auth.AuthManager;
import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.LicenseStatus;
import dalravex.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 卡片扫描Activity
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * 相机扫描对齐屏幕
     */
    public static final int ORIENTATION_0 = 1;

    /**
     * 相机扫描逆时针旋转180度
     */
    public static final int ORIENTATION_180 = 2;

    /**
     * 相机扫描逆时针旋转270度
     */

    public static final int ORIENTATION_270 = 3;

    /**
     * 相机扫描顺时针旋转90度
     */
    public static final int ORIENTATION_90 = 4;

    /**
     * Request code for the image picker; onActivityResult only acts on a successful result
     * carrying this code.
     */
    public static final int REQUEST_PICK_IMAGE = 0x1025;
    public static final int MSG_FINISH = 0x03EA;
    private static final int MSG_CAPTURE = 0x03E9;

    /**
     * Message codes dispatched by UiHandler.handleMessage, together with MSG_FINISH above.
     */
    public static final int MSG_AUTO_SCAN = 0x03EB;
    public static final int MSG_FOCUS = 0x03EC;
    public static final int MSG_SET_SCANNING = 0x03ED;
    public static final int MSG_GALLERY = 0x03EE;
    public static final int MSG_FLASH = 0x03EF;
    protected boolean capturing;

    private FrameLayout container;
    private ViewfinderView viewfinder;
    /**
     * Tracks only the state set by flash(View); a MSG_FLASH message switches the flash without
     * changing it.
     */
    private boolean flashOn;

    /**
     * True between surfaceCreated and surfaceDestroyed. onResume and restartPreview read it to
     * open the camera at once instead of waiting for the surface callback.
     */
    private boolean surfaceReady;
    /**
     * Created in openCamera once the camera opens, then quit and nulled in onPause and
     * openGallery. A null value means no scan is running, so every use is null-checked.
     */
    private ScanWorker scanner;

    private View scanView;
    /**
     * Set while the image picker is open, so that onResume and surfaceCreated do not reopen the
     * camera. It is cleared only by restartPreview.
     */
    private boolean pausedForGallery;

    private ConfigManager scanManager;

    private Point previewSize = new Point(0, 0);
    /**
     * Holds one of the ORIENTATION_* codes, or 0 until the orientation listener first reports an
     * angle that falls in a band.
     */
    private int orientation;

    protected boolean galleryMode;

    private UiHandler uiHandler;

    /**
     * Half-width in degrees of each band around 0, 90, 180 and 270 in the orientation listener.
     */
    private static final int ANGLE_MARGIN = 15;

    private ProgressBar progressBar;

    /**
     * Set by the timeout handler instead of failing when retry-on-timeout is configured.
     */
    private boolean retry;

    private Timer timer;

    private TimerTask task;

    /**
     * Created for each successful image pick; onDestroy dismisses its progress dialog so no dialog
     * outlives the activity.
     */
    private GalleryHelper galleryHelper;

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    Handler getHandler() {
        return uiHandler;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {



        // When the guard returns true, only super.onCreate runs and all of the setup below is
        // skipped.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)){
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The screen is locked to landscape, so the orientation listener below tracks physical
        // tilt instead.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (ConfigManager.getInstance().isSecure()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        scanManager = ConfigManager.getInstance();

        // A missing callback means the shared configuration was lost, as the log message records.
        // The activity finishes before inflating any layout.
        if (scanManager.getCallback() == null) {
            Logger.e("ProcessKilled...finish");
            finish();
            return;
        }

        setContentView(ResourceUtil.getResourceId(ConfigManager.getInstance().getContext(), "layout", "dalravex_native_preview"));
        // Must run before any CameraManager.get() call made in openCamera, onPause or the handler.
        CameraManager.init(getApplication());
        boolean applicationIdRight = LicenseStatus.isValid();

        // When the license is invalid and authorization also fails, a dialog appears over the
        // setup that follows; cancelling it finishes the activity.
        if (!applicationIdRight) {
            if (!AuthManager.getInstance().authorize(this)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this, 4);
                dialog.setTitle("识别核心初始化失败\n");
                dialog.setMessage(LicenseStatus.getErrorMessage());
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        finish();
                    }
                }).create().show();
            }
        }
        // Created before startAutoScan at the end of this method, because the timer task posts to
        // this handler.
        uiHandler = new UiHandler(this);

        container = (FrameLayout) findViewById(ResourceUtil.getResourceId(ConfigManager.getInstance().getContext(), "id", "fl_id"));
        viewfinder = new ViewfinderView(this, null);
        viewfinder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        viewfinder.setActivity(this);

        // In custom-view mode the viewfinder is still built but not added. The supplied view is
        // detached from any previous parent first, because a view can have only one parent.
        if (scanManager.isCustomView()) {
            scanView = scanManager.getCustomView();
            if (scanView == null) {
                finish();
                return;
            }
            scanManager.setActivity(this);
            if (scanView.getParent() != null) {
                ((FrameLayout) scanView.getParent()).removeView(scanView);
            }
            scanView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            container.addView(scanView);

        } else {
            container.addView(viewfinder);
        }
        // Added after the scan view, so the FrameLayout draws the label on top of it.
        showExpiryText();

        surfaceReady = false;
        pausedForGallery = false;
        flashOn = false;

        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {

            @Override
            public void onOrientationChanged(int orientation) {

                // Negative angles mean the sensor cannot tell the orientation, for example when
                // the device lies flat. These readings are ignored.
                if (orientation < 0 || viewfinder == null) {
                    return;
                }

                // Adds the screen rotation to the sensor angle and wraps the result above 360. For
                // example, 300 + 90 = 390 wraps to 30. An angle of exactly 360 is left as 360 and
                // lands in the ORIENTATION_0 branch.
                orientation = orientation + getDisplayRotation();
                while (orientation > 360) {
                    orientation = orientation - 360;
                }

                // Angles below 15 or above 345 give ORIENTATION_0. Angles strictly inside 75..105,
                // 165..195 or 255..285 give 90, 180 or 270. Any other angle keeps the previous
                // code, so 100 sets ORIENTATION_90, while 30 or 120 change nothing.
                if (orientation >= ANGLE_MARGIN && orientation <= 360 - ANGLE_MARGIN) {
                    if (orientation > 90 - ANGLE_MARGIN && orientation < 90 + ANGLE_MARGIN) {
                        CaptureActivity.this.orientation = ORIENTATION_90;
                    } else if (orientation > 180 - ANGLE_MARGIN && orientation < 180 + ANGLE_MARGIN) {
                        CaptureActivity.this.orientation = ORIENTATION_180;
                    } else if (orientation > 270 - ANGLE_MARGIN && orientation < 270 + ANGLE_MARGIN) {
                        CaptureActivity.this.orientation = ORIENTATION_270;
                    }
                } else {
                    CaptureActivity.this.orientation = ORIENTATION_0;
                }

                // The viewfinder is updated on every accepted reading, even when the code did not
                // change.
                viewfinder.setOrientation(CaptureActivity.this.orientation);
            }

        };

        if (scanManager.isTimeoutEnabled()) {
            startAutoScan();
        }
    }

    public int getOrientation() {
        return orientation;
    }


    /**
     * 显示测试版到期时间
     */
    private void showExpiryText() {

        // A non-empty expiry date adds a red trial label in the top-right corner. The margins are
        // raw pixels and the text size is in sp.
        String expiry = LicenseStatus.getExpiryDate();
        if (!expiry.equals("")) {
            //有expiry说明是测试版
            TextView textview = new TextView(this);
            textview.setText("测试版到期时间:" + expiry);
            textview.setTextColor(Color.RED);
            textview.setTextSize(14);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            layoutParams.setMargins(0, 14, 28, 0);
            textview.setLayoutParams(layoutParams);

            container.addView(textview);
        }
    }

    /**
     * Marks that an image was captured and plays the shutter click.
     */
    void markCaptured() {
        galleryMode = true;
        playClickSound();
    }

    private MediaPlayer clickPlayer;


    /**
     * 播放音效
     */
    private void playClickSound() {
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Stays silent when the audio service is missing or the notification volume is muted.
        if (manager == null || manager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {
            return;
        }

        // The player is created once and reused. If create returns null, for example when the
        // sound file is absent, it is attempted again on the next call.
        if (clickPlayer == null) {
            clickPlayer = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
        }

        if (clickPlayer != null) {
            clickPlayer.start();
        }
    }


    private Timer autoScanTimer;
    private TimerTask autoScanTask;

    /**
     * Any pending timer and task are cancelled first, so at most one timeout is pending. The delay
     * is a one-shot getTimeout() in milliseconds.
     */
    public void startAutoScan() {
        if (autoScanTimer != null) {
            autoScanTimer.cancel();
            autoScanTimer = null;
        }

        if (autoScanTask != null) {
            autoScanTask.cancel();
            autoScanTask = null;
        }

        autoScanTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts to uiHandler; the timeout work then
                // happens on the main thread.
                Message msg = uiHandler.obtainMessage(MSG_AUTO_SCAN);
                uiHandler.sendMessage(msg);
            }
        };
        autoScanTimer = new Timer();
        autoScanTimer.schedule(autoScanTask, ConfigManager.getInstance().getTimeout());
    }

    /**
     * Called when the timeout fires, when the gallery opens, and in onDestroy, so no MSG_AUTO_SCAN
     * is posted afterwards.
     */
    public void stopAutoScan() {
        if (autoScanTimer != null) {
            autoScanTimer.cancel();
            autoScanTimer = null;
        }
        if (autoScanTask != null) {
            autoScanTask.cancel();
            autoScanTask = null;
        }
    }

    private OrientationEventListener orientationListener;

    private int getDisplayRotation() {
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        // Converts Surface rotation constants to degrees; any other value gives 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return degrees;
    }

    private SurfaceView previewView;

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped while the picker is open; restartPreview reopens the camera instead.
        if (!pausedForGallery) {
            if (orientationListener != null) {
                orientationListener.enable();
            }

            previewView = (SurfaceView) findViewById(ResourceUtil.getResourceId(ConfigManager.getInstance().getContext(), "id", "native_IDpreview_view"));
            SurfaceHolder surfaceHolder = previewView.getHolder();
            // If the surface still exists, the camera opens now; otherwise surfaceCreated opens it
            // once the callback fires. The buffer type setting only matters on old API levels.
            if (surfaceReady) {
                openCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }

        // The worker is quit and nulled so that the next openCamera builds a fresh one. Its
        // exceptions are only printed.
        if (scanner != null) {
            try {
                scanner.quit();
                scanner = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {

        // The guard is told about the stop before super.onDestroy runs.
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
        stopAutoScan();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        // In custom-view mode the caller's view is detached, so this container no longer holds it
        // as a child.
        if (scanView != null) {
            container.removeView(scanView);
            container.removeView(viewfinder);
        }
        if(galleryHelper!=null){

            ProgressDialog dialog = galleryHelper.getProgressDialog();
            if(dialog!=null){
                Logger.d("onDestroy-ProgressDialog-dismiss");
                dialog.dismiss();
            }
        }
    }

    /**
     * 打开摄像头并加载要显示的dialog
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening the camera or starting the preview throws, a dialog appears. Pressing OK
            // reports SCAN_FAILED and finishes, while cancelling only dismisses the dialog. Either
            // way no worker is created.
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().startPreview(this, 0, CameraManager.get().getPreviewMode());
        } catch (Exception e) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, 4);
            dialog.setTitle("摄像头获取失败");
            dialog.setMessage("请重试");

            dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    scanManager.setStatus(ScanAction.SCAN_FAILED);
                    scanManager.notifyResult();
                    Logger.e("open Camera Failed " + e);
                    finish();
                }

            });
            dialog.setCancelable(true);
            dialog.create().show();
            return;
        }
        // An existing worker is reused; a new one is created only after the camera opened
        // successfully.
        if (scanner == null) {
            scanner = new ScanWorker(CaptureActivity.this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Records the SurfaceView's on-screen size, which getPreviewSize returns.
        previewSize.set(previewView.getWidth(), previewView.getHeight());
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {


        // Opens the camera only on the first creation, and not while the picker is open;
        // surfaceDestroyed clears the flag so that the next creation reopens it.
        if (!surfaceReady && !pausedForGallery) {
            surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public ViewfinderView getViewfinder() {
        return viewfinder;
    }

    /**
     * Returns null whenever no scan is running.
     */
    public Handler getScanner() {
        return scanner;
    }

    public void clearViewfinder() {
        // Posts to the UI thread, so it can be called from worker threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewfinder.invalidateView();
            }
        });
    }

    private Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 使用native库对图像进行处理，如果识别失败则使用整张图像，并把处理过的图像交给{@link ConfigManager}
     *
     * @param bitmap
     *            所要处理的图像
     */
    public void processBitmap(Bitmap bitmap) {
        // The detector fills eight values, read as four x,y corners. A result of all zeros counts
        // as no card found and is replaced by the whole image's corners in the order top-left,
        // top-right, bottom-left, bottom-right. For a 1280x720 bitmap this gives
        // {0,0,1280,0,0,720,1280,720}.
        double[] result = new double[8];
        DALRAVEXEngine.nativeDetectCardQuadStill(bitmap, result, 1000);

        if ((result[0] == 0 && result[1] == 0 && result[2] == 0 && result[3] == 0 && result[4] == 0 && result[5] == 0 && result[6] == 0 && result[7] == 0)) {
            result = new double[]{
                    0, 0, bitmap.getWidth(), 0, 0, bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight()
            };
        }
        ConfigManager.getInstance().setCardQuad(result);
        ConfigManager.getInstance().setCardBitmap(bitmap);
    }

    public void onCardRecognized(CardInfo info) {

        // A null result is ignored, and scanning goes on.
        if (info == null) {
            return;
        }

        scanManager.setStatus(ScanAction.SCAN_SUCCESS);
        scanManager.setCardInfo(info);
        // The built-in screen reports the result and closes. A custom view only gets the
        // recognized flag, and the activity stays open for the caller to close.
        if(!scanManager.isCustomView()){
            scanManager.notifyResult();
            finish();
        }
        else
        {
            scanManager.setRecognized(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelling replaces any earlier card info with an empty CardInfo before
        // super.onBackPressed finishes the activity.
        CardInfo info = new CardInfo();
        scanManager.setStatus(ScanAction.SCAN_CANCEL);
        scanManager.setCardInfo(info);
        if(!scanManager.isCustomView()){
            scanManager.notifyResult();
        }
        else
        {
            scanManager.notifyViewClosed();
        }
        super.onBackPressed();
    }

    // 对焦
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Below API 14, touches are ignored.
            if (Build.VERSION.SDK_INT < 14) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            Point point = CameraManager.get().getScreenResolution();

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // x>0.8*vw && y<0.25*vh
                if (x > point.x * 8 / 10 && y < point.y / 4) {
                    return false;
                } else {

                    if (scanner != null) {
                        scanner.requestFocus();
                    }

                    return true;
                }
            }
        } catch (NullPointerException e) {
        }
        return false;
    }

    /**
     * Plays a system sound effect when the camera fires its shutter; getShutterCallback returns
     * this callback.
     */
    private final Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FLAG_PLAY_SOUND);
        }
    };

    public Camera.ShutterCallback getShutterCallback() {
        return shutterCallback;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinder;
    }

    /**
     * Unlike onBackPressed, this keeps the stored card info and calls notifyResult even in
     * custom-view mode.
     */
    public void back(View view) {
        scanManager.setStatus(ScanAction.SCAN_CANCEL);
        scanManager.notifyResult();
        finish();
    }

    public void flash(View view) {
        if (flashOn) {
            CameraManager.get().closeFlash();
            flashOn = false;
        } else {
            CameraManager.get().openFlash();
            flashOn = true;
        }
    }

    /**
     * Stops the timeout and marks the picker as open, so that returning lifecycle callbacks do not
     * reopen the camera. It then quits the worker and closes the camera before launching the
     * picker.
     */
    public void openGallery() {
        stopAutoScan();
        pausedForGallery = true;

        if (scanner != null) {
            scanner.quit();
            scanner = null;
        }

        CameraManager.get().closeDriver();

        // Before API 19 the generic content chooser is used; from API 19 the picker works directly
        // on external images.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            // 4.4
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful pick, GalleryHelper processes the returned data and the preview
        // restarts without a new timeout. A cancel restarts both the timeout (if enabled) and the
        // preview. Any other result code leaves the camera closed and pausedForGallery set.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                galleryHelper = new GalleryHelper(this);
                galleryHelper.handleResult(data);
                restartPreview();
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (scanManager.isTimeoutEnabled()) {
                startAutoScan();
            }
            restartPreview();
        }
    }

    public void restartPreview() {
        // Clears the picker flag and then reopens the camera in the same way as onResume.
        pausedForGallery = false;
        SurfaceView surfaceView = (SurfaceView) findViewById(ResourceUtil.getResourceId(ConfigManager.getInstance().getContext(), "id", "native_IDpreview_view"));
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(CaptureActivity.this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Holds the activity only weakly, so that timer-posted messages do not keep a destroyed
     * activity alive. Messages that arrive after it is collected are dropped. It is created in
     * onCreate, so it runs on the main looper.
     */
    private static class UiHandler extends Handler {

        private WeakReference<CaptureActivity> activityRef;

        public UiHandler(CaptureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef.get() == null) {
                return;
            }
            // With no worker (picker open or camera failed) the timeout does nothing. A custom
            // view receives the last frame and the activity stays open. Otherwise, if
            // retry-on-timeout is configured, only the retry flag is set; if not, the activity
            // reports SCAN_FAILED with the last frame and finishes.
            if (msg.what == MSG_AUTO_SCAN) {
                activityRef.get().stopAutoScan();
                if (activityRef.get().scanner == null) {
                    return;
                }
                if (activityRef.get().scanManager.isCustomView()) {
                    activityRef.get().scanManager.onScanTimeout(activityRef.get().scanner.getLastFrame());
                } else {
                    if (ConfigManager.getInstance().isRetryOnTimeout()) {
                        activityRef.get().setRetry(true);
                    } else {
                        activityRef.get().scanManager.setStatus(ScanAction.SCAN_FAILED);
                        activityRef.get().scanManager.setLastFrame(activityRef.get().scanner.getLastFrame());
                        activityRef.get().scanManager.notifyResult();
                        activityRef.get().finish();
                    }
                }
            } else if (msg.what == MSG_FINISH) {

                // Custom-view callers are told the view closed; no result is reported here.
                if(activityRef.get().scanManager.isCustomView()){
                    activityRef.get().scanManager.notifyViewClosed();
                }
                activityRef.get().finish();

            } else if (msg.what == MSG_FOCUS) {
                // Triggers the camera's autofocus directly and also passes the request to the
                // worker.
                CameraManager.get().autoFocus();
                if (activityRef.get().scanner != null) {
                    activityRef.get().scanner.requestFocus();
                }
            } else if (msg.what == MSG_SET_SCANNING) {
                // obj must be a Boolean. True restarts the scan on the current worker, and false
                // does nothing.
                if ((Boolean) msg.obj) {
                    if (activityRef.get().scanner != null) {
                        activityRef.get().scanner.restartScan();
                    }
                }
            } else if (msg.what == MSG_GALLERY) {
                activityRef.get().openGallery();
            } else if (msg.what == MSG_FLASH) {
                // obj must be a Boolean that selects on or off.
                if ((Boolean) msg.obj) {
                    CameraManager.get().openFlash();
                } else {
                    CameraManager.get().closeFlash();
                }
            }

        }
    }

}
