/*
 * Stand-in for the ID-card OCR SDK's still-image reader (dalravex.cardrec), which cannot be had:
 * loads the picked picture and looks for a card in it; the stand-in engine finds none.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dalravex.exocrengine.DALRAVEXEngine;

import java.io.InputStream;

public final class GalleryHelper {
    private final Activity activity;

    public GalleryHelper(Activity activity) {
        this.activity = activity;
    }

    public ProgressDialog getProgressDialog() {
        return null;
    }

    public void handleResult(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                DALRAVEXEngine.nativeDetectCardQuadStill(bitmap, new double[8], 1000);
            }
        } catch (Exception e) {
            dalravex.log.Logger.e("gallery image " + e);
        }
    }
}
