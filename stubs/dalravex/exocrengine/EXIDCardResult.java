/*
 * Stand-in for the ID-card OCR engine's ID-card result (dalravex exocrengine), which cannot be
 * had. Fields keep the engine's names as the app reads them: d ID number, e name, f sex,
 * g address, h nation, j issuing office, k validity "yyyyMMdd-yyyyMMdd", n the card image.
 */
package dalravex.exocrengine;

import android.graphics.Bitmap;

public class EXIDCardResult {
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String j;
    public String k;
    public Bitmap n;
    Bitmap idNoBitmap;
    Bitmap nameBitmap;

    /** Crop of the ID number. */
    public Bitmap b() {
        return idNoBitmap;
    }

    /** Crop of the name. */
    public Bitmap d() {
        return nameBitmap;
    }
}
