/*
 * Stand-in for the ID-card OCR SDK's resource helper (dalravex.cardrec), which cannot be had: looks
 * resources up by name in the host app.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(String packageName, String type, String name) {
        return ConfigManager.getInstance().getContext().getResources().getIdentifier(name, type, packageName);
    }

    /** A width x height rectangle centred on center. */
    public static Rect getRect(Point center, int width, int height) {
        return new Rect(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
    }
}
