/*
 * Applies FontManager's title typeface in every constructor, after the superclass has read its
 * attributes.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlavo.piggy.util.FontManager;

/**
 * Text in the app's title font (FontManager's title typeface); the default face when the font
 * can't be loaded.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // The layout editor preview skips FontManager and keeps the default face.
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = FontManager.INSTANCE.getTitleTypeface();
        // A null typeface leaves whatever face the attributes set.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
