/*
 * Draws a square corner badge: the triangle above the square's diagonal is filled with translucent
 * dark grey, and up to two characters of white text are drawn along that diagonal. onMeasure sets
 * the side from the text width, and onDraw uses the same size for both the triangle and the text
 * position.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;

/**
 * @description: 斜角标志
 */
public class CutawayView extends View{
    public static final String TAG = "CUTAWAYVIEW";
    public String text = "测试";
    private Paint textPaint= new Paint();
    private Paint backgroundPaint;
    private int size=0;
    public final static int DEFAULT_SIZE = 30;

    public CutawayView(Context context) {
        this(context, null);
    }

    /**
     * Paint setup happens only in this two-argument constructor; the one-argument constructor
     * delegates to it.
     */
    public CutawayView(Context context,AttributeSet attributeSet){
        this(context, attributeSet, 0);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dip2px(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        // Copying textPaint keeps anti-aliasing and the FILL style, so only the colour differs.
        backgroundPaint=new Paint(textPaint);
        backgroundPaint.setColor(0x58323232);

    }

    public CutawayView(Context context,AttributeSet attributeSet,int defStyle){
        super(context, attributeSet, defStyle);
    }

    public void setText(String text) {
        // Null or empty input keeps the current text; longer input is cut to two characters, e.g.
        // "ABCD" becomes "AB".
        if(!StrUtils.isEmpty(text)){
            this.text = text.length() > 2?text.substring(0,2):text;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(!TextUtils.isEmpty(text)){
            // The side is the text width plus 60 px, and the parent's measure spec is not
            // consulted.
            this.size = (int) textPaint.measureText(text)+60;
        }
        this.setMeasuredDimension(size,size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(TextUtils.isEmpty(text)){
            return;
        }
        Path path=new Path();
        path.lineTo(size,size);
        path.lineTo(size,0);
        path.close();
        canvas.drawPath(path,backgroundPaint);
        canvas.save();
        // After a 45° clockwise turn about the origin, the x axis runs along the diagonal and
        // negative y points into the triangle.
        canvas.rotate(45);
        // For size 100 the diagonal is 141, so centerx is 70 and centery is -14: the text is
        // centred on the diagonal's midpoint, 14 px inside the triangle.
        int greatTriangleSide= (int) Math.sqrt(size * size+size*size);

        int centerx=greatTriangleSide/2;
        int centery=-centerx/5;
        canvas.drawText(text,centerx,centery,textPaint);
        canvas.restore();

    }
}
