/*
 * A view that draws a pull-to-refresh indicator in four states, set through the PtrUIHandler
 * callbacks. While pulling, a red ring sits at the bottom and then stretches upward into a drop
 * joined by a tapering neck. While refreshing, a bitmap spins. On completion a success bitmap is
 * shown. Pull distance is kept in offsetY, which each draw increases by the indicator's last
 * position delta, so the drop follows the pull only when every position change triggers exactly
 * one draw. WaterHeaderView provides this through setIndicator.
 */
package com.evlavo.lib.pulltorefresh.water;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.hbpay.R;
import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.PtrIndicator;
import com.evlavo.lib.pulltorefresh.PtrLocalDisplay;
import com.evlavo.lib.pulltorefresh.PtrUIHandler;

import java.util.Random;

public class WaterHeader extends View implements PtrUIHandler
{

    /**
     * 拖动状态
     */
	public static final int STATE_PULL = 0;
	/**
     * 加载中
     */
	public static final int STATE_REFRESHING = 1;
	/**
     * 刷新完成后将要复原
     */
	public static final int STATE_REFRESH_COMPLETE = 2;
	/**
	 * 复原
	 */
	public static final int STATE_RESET = 3;
	/**
	 * 15dp in pixels, the radius of the ring and of the drop's head.
	 */
	public static final float DEFAULT_RADIUS = PtrLocalDisplay.dp2px(15);
	/**
	 * Holds one of the four state constants. Its default of 0 is STATE_PULL.
	 */
	int state;
	/**
	 * 顶部高度
	 */
	private int mExtraHeight;

	private Paint mWhitePaint;
	private Paint paint;
	/**
	 * A 5dp margin. centerX is radius plus two margins, which is 25dp.
	 */
	float left;
	private float offsetY;
	private float centerX;
	private Bitmap mProgress;
	private Path path;
	private float rotation;
	private Bitmap mSuccess;
	private float smallRadius = 5;
	float radius=DEFAULT_RADIUS;
	private PtrIndicator mPtrIndicator;
	/**
	 * 供外部调用，设置顶部额外高度
	 * @param extraHeight
	 */
	public void addExtraHeight(int extraHeight)
	{
		mExtraHeight = extraHeight;
	}
	public WaterHeader(Context context)
	{
		super(context);
		init();
	}

	public WaterHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public WaterHeader(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

    private void init()
    {
        // Makes sure onDraw runs for this view.
        this.setWillNotDraw(false);
		// Gives drawWater an indicator until setIndicator replaces it.
		mPtrIndicator = new PtrIndicator();
        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStyle(Paint.Style.FILL);
        mWhitePaint.setStrokeWidth(2);
        mWhitePaint.setColor(Color.WHITE);
		path = new Path();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);
		paint.setColor(Color.parseColor("#e73131"));
		left = PtrLocalDisplay.dp2px(5);
		Bitmap refresh=BitmapFactory.decodeResource(getContext().getResources(), R.drawable.refresh);
		// Both bitmaps are scaled to 2*DEFAULT_RADIUS square, the ring's diameter, so they sit in
		// the same place.
		mProgress=Bitmap.createScaledBitmap(refresh, (int)DEFAULT_RADIUS*2, (int)DEFAULT_RADIUS*2, true);
		mSuccess=BitmapFactory.decodeResource(getContext().getResources(), evlavo.android.piggy.R.drawable.refresh_success);
		mSuccess=Bitmap.createScaledBitmap(mSuccess, (int)DEFAULT_RADIUS*2, (int)DEFAULT_RADIUS*2, true);
		centerX = radius+left *2;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
		// The default size is 15*2 + 5*4 = 50dp wide and 100dp tall. EXACTLY uses the given size,
		// and AT_MOST caps the default by it.
		int WIDTH = (int) (DEFAULT_RADIUS *2+left*4);
		int HEIGHT = PtrLocalDisplay.dp2px(100);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY)
		{
			WIDTH = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST)
		{
			WIDTH = Math.min(WIDTH, widthSize);
		}

		if (heightMode == MeasureSpec.EXACTLY)
		{
			HEIGHT = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST)
		{
			HEIGHT = Math.min(HEIGHT, heightSize);
		}
		setMeasuredDimension(WIDTH, HEIGHT);
    }
    
    public void setIndicator(PtrIndicator indicator)
    {
        mPtrIndicator = indicator;
        invalidate();
    }
    

    private void setState(int state)
    {
        this.state = state;
        if(state==STATE_RESET){
        	// Clears the pull distance so the next pull starts from zero.
        	offsetY=0;
        }
        invalidate();
    }
    
    private void drawWater(Canvas canvas)
    {
        if (state == STATE_PULL)
        {
            // Adds only the latest move to the running total, then caps it at height plus extra
            // height.
            offsetY += mPtrIndicator.getCurrentPosY() - mPtrIndicator.getLastPosY();
        	if(offsetY>getHeight()+mExtraHeight)
        		offsetY=getHeight()+mExtraHeight;
        	
        	// Up to 45dp plus the extra height, only the static ring is drawn at the bottom.
        	if(offsetY<=DEFAULT_RADIUS*3+mExtraHeight){
        		canvas.drawCircle(centerX, getHeight()-DEFAULT_RADIUS, DEFAULT_RADIUS, paint);
    	        canvas.drawCircle(centerX, getHeight()-DEFAULT_RADIUS, DEFAULT_RADIUS/2, mWhitePaint);
    	        canvas.drawCircle(centerX, getHeight()-DEFAULT_RADIUS, DEFAULT_RADIUS/4, paint);
        	}else if(offsetY>=DEFAULT_RADIUS*3+mExtraHeight&&offsetY<=getHeight()+mExtraHeight){
        		// Example with height 100dp, extra 0 and offsetY 75dp: coverHeight is 30,
        		// smallRadius is 10, and the head's center is at 100+30-75 = 55dp. At offsetY 45
        		// the center is 85dp, matching the static ring.
        		float coverHeight = offsetY - DEFAULT_RADIUS*3 - mExtraHeight ;
        		path.reset();
        		smallRadius = DEFAULT_RADIUS - coverHeight/6;
            	float cicleY = getHeight()+ mExtraHeight +DEFAULT_RADIUS*2-offsetY;
	            //draw  smallRadius;
    	        path.moveTo(centerX - smallRadius, getHeight()-smallRadius);
    	        path.quadTo(centerX - smallRadius, (cicleY+getHeight()-smallRadius)/2, centerX - DEFAULT_RADIUS, cicleY);
    	        path.lineTo(centerX + DEFAULT_RADIUS, cicleY);
    	        path.quadTo(centerX + smallRadius, (cicleY+getHeight()-smallRadius)/2, centerX + smallRadius, getHeight()-smallRadius);
    	        path.lineTo(centerX - smallRadius, getHeight()-smallRadius);
    	        path.close();
    	        canvas.drawPath(path, paint);
        		canvas.drawCircle(centerX, getHeight()-smallRadius, smallRadius, paint);
            	canvas.drawCircle(centerX,cicleY , DEFAULT_RADIUS, paint);
            	
            	canvas.drawCircle(centerX, cicleY , DEFAULT_RADIUS/2, mWhitePaint);
            	canvas.drawCircle(centerX, cicleY , DEFAULT_RADIUS/4, paint);
        	}

        } else if (state == STATE_REFRESHING){
        	Random rand = new Random();
        	// Each frame turns the spinner by a random 0 to 11.7 degrees. The invalidate that
        	// follows requests the next frame, so it keeps spinning until the state changes.
        	rotation += rand.nextInt(40)*0.3f;
        	drawRotateBitmap(canvas, null, mProgress, rotation, centerX, getHeight()-DEFAULT_RADIUS);
        	invalidate();
		} else if (state == STATE_REFRESH_COMPLETE)
		{
			offsetY = 0;
			canvas.drawBitmap(mSuccess, centerX-DEFAULT_RADIUS, getHeight()-2*DEFAULT_RADIUS, null);
		}else
		{
			offsetY = 0;
		}
    }
    /**
     * 以 (bx, by) 为中心绘制旋转 angle 度后的位图
     */
	private void drawRotateBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float angle, float bx, float by)
    {
	    Matrix matrix = new Matrix();
	    // Moves the bitmap's center to the origin, rotates it, then moves it to (bx, by). Each
	    // step is post-concatenated, so this order rotates the bitmap about its own center.
	    matrix.postTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
	    matrix.postRotate(angle);
	    matrix.postTranslate(bx, by);
	    canvas.drawBitmap(bitmap, matrix, paint);
	}
	
    @Override
    protected void onDraw(Canvas canvas)
    {
    	drawWater(canvas);
        super.onDraw(canvas);
    }

	@Override
	public void onUIReset(PtrFrameLayout frame)
	{
		setState(STATE_RESET);
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame)
	{
		setState(STATE_PULL);		
	}
	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame)
	{
		setState(STATE_REFRESHING);		
	}
	
	@Override
	public void onUIRefreshComplete(PtrFrameLayout header)
	{
		setState(STATE_REFRESH_COMPLETE);
	}
	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
			byte status, PtrIndicator ptrIndicator)
	{
		
	}

	@Override
	public boolean isAllowScrollWhenReachHeight() {
		return false;
	}
}
