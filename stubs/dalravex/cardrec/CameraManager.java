/*
 * Stand-in for the ID-card OCR SDK's camera driver (dalravex.cardrec), which cannot be had: a thin
 * wrapper of android.hardware.Camera for the scan screen's preview and flash.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager instance;
    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public int getPreviewMode() {
        return 0;
    }

    public void startPreview(Activity activity, int rotation, int mode) {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void autoFocus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    public void openFlash() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlash() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void openLight() {
        openFlash();
    }

    public void closeLight() {
        closeFlash();
    }

    private void setFlash(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public Point getScreenResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
