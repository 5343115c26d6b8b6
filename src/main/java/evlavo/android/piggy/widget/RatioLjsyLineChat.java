/*
 * Draws a date-ordered line chart with a filled area under it, and lets a horizontal drag pick one
 * point whose value appears in a tooltip. setData sorts the items by date, derives a padded value
 * range and the left label margin, then drops the cached bitmap, while layout supplies the view
 * and chart rectangles. onDraw paints the grid, value labels, end dates, line and area into that
 * bitmap once, storing each point's position in pointMap, and then draws the tooltip over it on
 * every frame. Touch moves change selectedIndex, and the next draw reuses the cache and repaints
 * only the tooltip.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.RatioPropertyItemInfo;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RatioLjsyLineChat extends ViewGroup {
    
    /**
     * 坐标文本颜色/刻度/日期/通道颜色
     */
    Paint axisTextPaint;
    /**
     * 日期
     */
    Paint labelPaint;
    /**
     * 网格
     */
    Paint gridPaint;
    /**
     * 折线
     */
    Paint linePaint;
    /**
     * 区域
     */
    Paint areaPaint;
    /**
     * 高亮
     */
    Paint highlightPaint;
    /**
     * 提示标签文本
     */
    Paint tooltipTextPaint;
    /**
     * 文本包围盒
     */
    Rect textBounds;
    /**
     * 视图区域
     */
    Rect viewRect;
    /**
     * 图表绘制区域
     */
    Rect chartRect;

    /**
     * 日志标签
     */
    private String logTag = "GroupLjsyLineChat";

    /**
     * y轴显示5行
     */
    int yLabelCount = 5;
    /**x轴显示7行
     */
    int xLabelCount = 7;
    /**
     * y轴间距
     */
    private int gridStep;

    /**
     * y轴最大值
     */
    private float maxValue;
    /**
     * y轴最大值最大值加20%
     */
    private float axisMax;
    /**
     * y轴最小值减最小值*20%
     */
    private float axisMin;
    /**
     * 数据最小值
     */
    private float minValue;

    /**默认的线宽*/
    public static final int DEFAULT_LINE_WIDTH = 2;

    /**
     * 坐标集合
     */
    SparseArrayCompat<Point> pointMap = new SparseArrayCompat<>();

    /**
     * 折线数据
     */
    List<RatioPropertyItemInfo.Ljsy> dataItems;

    /**
     * 左侧文本宽度
     */
    private int leftTextWidth;

    /**
     * 右侧边距
     */
    private int edgePadding = DensityUtils.dip2px(15f);
    /**
     * 缓存bitmap
     */
    private Bitmap cacheBitmap;

    /**
     * 默认高亮的item
     */
    int selectedIndex = xLabelCount -1;
    /**触发按下屏幕x*/
    float downX;
    /**触发按下屏幕y*/
    float downY;

    /**
     * Scaled system distance a finger must move sideways before the parent is asked to stop
     * intercepting.
     */
    private int touchSlop;

    public RatioLjsyLineChat(Context context, AttributeSet attrs){
        super(context,attrs);
        initPaints(context);
        // ViewGroup skips onDraw by default; clearing this flag lets the chart paint itself.
        setWillNotDraw(false);

        AppConfig.isDebugMode();
    }

    /**
     * 初始化数据
     * @param items
     */
    public void setData(List<RatioPropertyItemInfo.Ljsy> items){

        // Null or empty input leaves the previous data, range and cache untouched and only logs.
        if (items != null && !items.isEmpty()){
            // The caller's list is stored and then sorted in place, so the caller sees its order
            // change too.
            dataItems = items;
            // Selection starts on the newest item, which sits at the right end once sorted.
            selectedIndex = items.size()-1;
            sortByDate(this.dataItems);
            // The range must come before the margin, because the y-labels measured there are built
            // from axisMin and axisMax.
            computeValueRange(items);
            computeLeftTextWidth();
            // Dropping the cache makes onDraw repaint every static layer and refill pointMap with
            // the new points.
            cacheBitmap = null;
            invalidate();
        } else {
            LogUtils.d(logTag, "List<RatioPropertyItemInfo.Ljsy> is null");
        }
    }

    /**
     * 计算y轴的最小值和最大值
     *
     * @param items
     */
    private void computeValueRange(List<RatioPropertyItemInfo.Ljsy> items) {
        if(null==items||items.size()==0) return;
        float itemValue,minTemp=0,tempMax=0;
        for (int i = 0; i < items.size(); i++) {
            try{
                // A value that fails to parse stops the scan, so min and max cover only the items
                // before it, and both stay 0 if the first one fails.
                itemValue=Float.parseFloat(items.get(i).getTotalInc());
            }catch (Exception e){
                e.printStackTrace();
                break;
            }
            // The first parsed value seeds both extremes, so data that is all negative or all
            // positive is not pulled toward 0.
            if(i==0){
                tempMax=itemValue;
                minTemp=tempMax;
            }else{
                if(tempMax<itemValue) tempMax=itemValue;
                if(minTemp>itemValue) minTemp=itemValue;
            }
        }
        minValue=minTemp;
        maxValue=tempMax;
        // Pads each end by 20% of its own magnitude: max 40 gives axisMax 48 and max -10 gives -8,
        // and the next statement turns min 15 into axisMin 12, so no point lands on the chart's
        // top or bottom edge.
        axisMax = (float)(maxValue + Math.abs(Math.abs(maxValue * 1.2f) - Math.abs(maxValue)));
        //最小值基线
        axisMin = (float)(minValue - Math.abs(Math.abs(minValue * 1.2f) - Math.abs(minValue)));
    }

    private ArrayList<RatioPropertyItemInfo.Ljsy> generateSampleData() {
        int count = 7;

        ArrayList<RatioPropertyItemInfo.Ljsy> mockData = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            mockData.add(new RatioPropertyItemInfo.Ljsy("2015-01-01"+(i+1),String.valueOf((int)(Math.random() * 30.0) + 15)));
        }
        sortByDate(mockData);
        return mockData;
    }

    /**
     * 排序
     * @param items
     */
    private void sortByDate(List<RatioPropertyItemInfo.Ljsy> items) {
        if(null==items||items.size()==0) return;
        // Orders ascending by incDt read as yyyy-MM-dd; Collections.sort is stable, so entries
        // from the same day keep their input order.
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByIncDt((RatioPropertyItemInfo.Ljsy) lhs,(RatioPropertyItemInfo.Ljsy) rhs);
            }

            public int compareByIncDt(RatioPropertyItemInfo.Ljsy v1, RatioPropertyItemInfo.Ljsy v2) {
                String dt1 = v1.getIncDt();
                String dt2 = v2.getIncDt();
                long dtLong1 = DateUtils.getTimeFormatLong(dt1, "yyyy-MM-dd");
                long dtLong2 = DateUtils.getTimeFormatLong(dt2, "yyyy-MM-dd");
                if (dtLong1 == dtLong2) {
                    return 0;
                }
                return dtLong1<dtLong2?-1:1;
            }
        });
    }

    private void initPaints(Context context) {
        axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setColor(0xff999999);
        axisTextPaint.setTextSize(DensityUtils.sp2px(context, 12));
        // Right alignment makes the x passed to drawText the right end of each y-axis label.
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xff999999);
        labelPaint.setTextSize(DensityUtils.sp2px(context, 12));
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(0xfffedfdc);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFFF9900);
        linePaint.setStrokeWidth(DEFAULT_LINE_WIDTH);
        linePaint.setStyle(Paint.Style.STROKE);

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(0xfffedfdc);
        areaPaint.setStyle(Paint.Style.FILL);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(0xFFFF9900);
        highlightPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipTextPaint.setColor(0xffffffff);
        tooltipTextPaint.setTextSize(DensityUtils.sp2px(context, 12));
        tooltipTextPaint.setStyle(Paint.Style.STROKE);
        tooltipTextPaint.setTextAlign(Paint.Align.CENTER);

        textBounds = new Rect();
        // A fixed five-character sample is measured once; its height places the date labels, and
        // its width divided by 5 estimates a per-character width for the tooltip box.
        labelPaint.getTextBounds("20-15", 0, 5, textBounds);


        context.getResources();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 计算y轴文本宽度及设置预留宽度
     */
    private void computeLeftTextWidth() {
        // These are the same values drawYAxisLabels prints, from axisMax at i = 0 down to axisMin
        // at i = 4; a range of 12 to 48 gives steps of 9.
        float divide = (axisMax - axisMin)/(yLabelCount-1);
        String temp;
        for (int i = 0; i < yLabelCount; i++) {
            temp = StrUtils.formatMoney( axisMin + divide*(yLabelCount-1-i)+"","--");
            Rect text = new Rect();
            axisTextPaint.getTextBounds(temp, 0, temp.length(), text);
            int width = text.width();
            // leftTextWidth is never reset, so the margin only grows across setData calls and
            // keeps the widest label seen so far.
            if (width > leftTextWidth) {
                leftTextWidth = width;
            }
        }
        /**
         * 数值文本宽度判定
         */
        Rect text = new Rect(0,0,leftTextWidth,0);
        axisTextPaint.getTextBounds("2000.00", 0, 7, text);
        LogUtils.d("mLeftTextWidth---11111>",""+leftTextWidth);

        // 50dp floor here; updateChartRect raises it again to 55dp once the view rectangle exists.
        if(leftTextWidth<DensityUtils.dip2px(50f)){
            leftTextWidth=DensityUtils.dip2px(50f);
        }
        // Before the first layout viewRect is null and this does nothing, so onLayout builds
        // chartRect later.
        updateChartRect();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        // viewRect is captured only on the first changed layout, so later size changes keep the
        // original rectangle and with it the bitmap size.
        if(changed&&viewRect==null){
            viewRect = new Rect(l,t,r,b);
            updateChartRect();
        }
    }

    private void updateChartRect() {
        if(viewRect!=null&&viewRect.width()>0) {
            int textLeftWidth = DensityUtils.dip2px(55f);
            int textHeight = DensityUtils.dip2px(24f);
            int textBottomHeight = DensityUtils.dip2px(30f);
            if(leftTextWidth<textLeftWidth)leftTextWidth=textLeftWidth;
            LogUtils.d("mLeftTextWidth---2222>",""+leftTextWidth+"-->mRectView.left= "+viewRect.left);
            // Chart area: the left edge sits 6px past the label margin, 24dp at the top leaves
            // room for the tooltip, the right edge stops edgePadding short of the view width, and
            // 30dp at the bottom holds the dates.
            chartRect = new Rect(viewRect.left+leftTextWidth+6, textHeight, viewRect.width() - edgePadding,viewRect.height() - textBottomHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Takes the size the parent offers for exact or at-most specs; no children are measured.
        int measureWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int measureHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        LogUtils.d(logTag,"measureWidth-->"+measureWidth+"--measureHeight-->"+measureHeight);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        if (isInEditMode()){
            canvas.drawText("暂无数据",viewRect.centerX(),viewRect.centerY(),labelPaint);
            return;
        }

        // Without layout (no chartRect) or without data, nothing is drawn, not even the cached
        // layers.
        if (chartRect == null || isDataEmpty()){
            return;
        }

        /**
         * 指定范围绘制
         *
         */
        if(cacheBitmap == null){
            // Static layers are drawn once into a view-sized bitmap and reused until setData or
            // detaching clears it; pointMap is filled during this pass, so the tooltip depends on
            // it having run.
            cacheBitmap = Bitmap.createBitmap(viewRect.width(),viewRect.height(), Bitmap.Config.ARGB_4444);

            Canvas c = new Canvas(cacheBitmap);
            drawGrid(c);
            drawYAxisLabels(c);
            drawDateLabels(c);
            drawLineAndArea(c);
        }
        //缓存canvas到指定区域
        canvas.drawBitmap(cacheBitmap, 0, 0, gridPaint);
        // The tooltip is drawn straight onto the view each frame, so a new selection needs no
        // cache rebuild.
        drawTooltip(canvas);
    }

    private boolean isDataEmpty(){
        return dataItems == null || dataItems.size() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super routes the event to onTouchEvent; its result is ignored and true is always
        // returned, so the rest of the gesture keeps arriving here.
        super.dispatchTouchEvent(ev);
        float curX;
        float curY;
        float dX,dY;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX=ev.getX();
                downY=ev.getY();
                LogUtils.d(logTag,"ACTION_DOWN-->y:"+downY+"-->x:"+downX);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                curX=ev.getX();
                curY=ev.getY();
                dX=Math.abs(curX-downX);
                dY=Math.abs(curY-downY);

                LogUtils.d(logTag,"ACTION_MOVE"+"xx:"+dX+"-->yy:"+dY+"-->y:"+downY+"-->x:"+downX);
                // Once the drag passes touchSlop and is more horizontal than vertical, the parent
                // is told not to intercept, so a vertical scroller does not take over scrubbing;
                // CANCEL takes the same path as MOVE.
                if(dX>touchSlop&&dX>dY){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){

        // Returns false when there is no data, though dispatchTouchEvent still reports the event
        // as consumed.
        if (isDataEmpty()){
            return false;
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:

                // Only moves change the selection; a tap without movement keeps the current point.
                selectByX(event.getX());
                break;
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return true;
    }

    /**
     * 暂时弃用
     */
    @Deprecated
    private void resetSelectedIndex(){
        if (selectedIndex != xLabelCount-1){
            selectedIndex = xLabelCount-1;
            invalidate();
        }
    }

    /**
     * 根据点击的X轴高亮对应index
     * @param x
     */
    private void selectByX(float x){
        // Spacing between data points, matching how drawLineAndArea spreads them.
        int perWidth = dataItems.size() > 1 ? chartRect.width() / (dataItems.size() - 1) : chartRect.width();
        int index;
        // With a 600px chart and 7 items perWidth is 100: an offset x - left under 50 picks 0,
        // over 550 picks 6, and otherwise the index is (x - left) / 100 truncated, so 80 gives 0
        // and 180 gives 1. A single item gives index 0 either way.
        if (x < chartRect.left + perWidth/2){
            index = 0;
        } else if ( x - chartRect.left > (perWidth * (dataItems.size()-2) + perWidth/2)){
            index = dataItems.size() - 1;
        } else{
            index = (int) ((x - chartRect.left)/perWidth);
        }
        // Invalidates only on change, so repeated moves within one slot cause no redraw.
        if (selectedIndex != index){
            selectedIndex = index;
            invalidate();
        }
    }

    private void drawTooltip(Canvas canvas){
        // pointMap stays empty until the cache pass has run; an index beyond its entries draws
        // nothing.
        if (pointMap.size() == 0 || (selectedIndex + 1) > pointMap.size() ){
            return;
        }

        // 绘制高亮圆点
        Point point = pointMap.get(selectedIndex);
        int cr = DensityUtils.dip2px(5f);
        canvas.drawCircle(point.x, point.y, cr, highlightPaint);

        String value = dataItems.get(selectedIndex).getTotalInc();
        value = StrUtils.formatMoney(value,"0.00");

        //需要画三角形所以Y轴 -20

        int x = point.x;
        // Raises the box 20px above the dot, leaving room for the 6px arrow below it.
        int y = point.y - 20;

        // Width estimate is the sample's per-character width times the value's length, plus 10px:
        // a 40px sample and a five-character value give 8*5+10 = 50.
        int width = textBounds.width()/5*value.length() + 10;
        int height = textBounds.height() + 8;
        //需要判断最后一个tip是否要靠左显示
        if (selectedIndex == pointMap.size() - 1 && width/2 > edgePadding){
            x -= width/2 - edgePadding + 6;
        }

        Rect rect = createTooltipRect(x, y, width, height);
        RectF r = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        canvas.drawRoundRect(r, 5, 5, highlightPaint);

        // Subtracting the midpoint of ascent and descent centres the text vertically in the box.
        int baseLineY = (int) (r.centerY() - (tooltipTextPaint.ascent() + tooltipTextPaint.descent()) / 2);
        canvas.drawText(value, (int) r.centerX(), baseLineY, tooltipTextPaint);

        /**
         *绘制角
         */
        if (selectedIndex == pointMap.size() - 1 && width/2 > edgePadding){
            // The arrow uses an unshifted rect at point.x, so it still points at the dot while the
            // box is offset.
            Rect newRect = createTooltipRect(point.x, y, width, height);
            Path path = createArrowPath(newRect,15,6);
            canvas.drawPath(path,highlightPaint);
        } else {
            Path path = createArrowPath(rect,15,6);
            canvas.drawPath(path,highlightPaint);
        }

    }

    /**
     * 三角角
     * @param rect
     * @param width
     * @param h
     * @return
     */
    private Path createArrowPath(Rect rect,int width,int h){
        // Triangle whose base, width px wide, lies centred on the rect's bottom edge, with its tip
        // h px below.
        int y = rect.bottom;
        int centerX = rect.centerX();
        Path path = new Path();
        path.moveTo(centerX + width/2, y);
        path.lineTo(centerX, y + h);
        path.lineTo(centerX - width/2, y);
        path.close();
        return path;
    }

    private Rect createTooltipRect(int x, int y, int width, int height){
        // The rect is centred on x and its bottom edge sits at y, so the arrow and dot sit below
        // it.
        return new Rect(x - width/2, y - height, x + width/2, y);
    }

    /**
     * 绘制 x轴日期标签
     * @param canvas
     */
    private void drawDateLabels(Canvas canvas){
        // Only the first and last dates are shown, which are the oldest and newest since the list
        // is sorted; both are read as yyyy-MM-dd and shown as MM-dd.
        String startDate = dataItems.get(0).getIncDt();
        String endDate = dataItems.get(dataItems.size() - 1).getIncDt();
        String start = DateUtils.timeFormat(startDate, "yyyy-MM-dd", "MM-dd");
        String end = DateUtils.timeFormat(endDate, "yyyy-MM-dd", "MM-dd");

        // Baseline sits two sample-text heights below the chart, and with right alignment each x
        // marks where the date text ends.
        int baseLineY = chartRect.bottom + textBounds.height() * 2;
        //左下方日期标签
        canvas.drawText(start, chartRect.left + textBounds.width()/2 + 3, baseLineY, labelPaint);
        //右下方日期标签
        canvas.drawText(end, chartRect.right + textBounds.width()/2 + 3 - 15, baseLineY, labelPaint);
    }

    /**
     * 绘制 折线/填充区域
     */
    private void drawLineAndArea(Canvas canvas){
        Path path = new Path();
        Path areaPath = new Path();
        int newX = 0;
        int newY = 0;

        int size = dataItems.size();
        float value;
        float dataDivider;
        for (int i = 0; i < size; i++) {
            // Integer division spreads points over size-1 gaps; a single item sits at the left edge.
            newX = size > 1 ? chartRect.width() / (size - 1) * i + chartRect.left : chartRect.left;
            int chartHeight = chartRect.height();

            // Every totalInc must parse as a float here; a value that does not parse throws during
            // drawing.
            value = Float.parseFloat(dataItems.get(i).getTotalInc()) ;
            // Maps the value linearly into the chart height, with axisMin at the bottom and
            // axisMax at the top: axisMin 12, axisMax 48, height 360 and value 30 give 180, so y =
            // top + 180.
            dataDivider = (value - axisMin) * chartHeight / (axisMax - axisMin);
            newY = chartHeight - (int) dataDivider + chartRect.top;

            // First and last points are pinned to the chart's left and right edges, which absorbs
            // what integer division leaves short: width 601 with 7 items puts i = 6 at 600 before
            // it is moved to 601.
            if (i == 0) {
                newX = chartRect.left;
                // These stored positions are what drawTooltip reads for the highlight dot.
                pointMap.put(i, new Point(newX,newY));
                path.moveTo(newX, newY);
                areaPath.moveTo(newX, newY);
            } else if (i == size - 1) {//最后一个点
                newX = chartRect.right;
                pointMap.put(i, new Point(newX,newY));
                path.lineTo(newX, newY);
                areaPath.lineTo(newX, newY);
            } else {
                pointMap.put(i, new Point(newX,newY));
                path.lineTo(newX, newY);
                areaPath.lineTo(newX, newY);
            }
        }

        //绘制顶部线
        canvas.drawPath(path, linePaint);

        // Closes the area down to the bottom-right and bottom-left corners, so the fill covers
        // everything under the line.
        areaPath.lineTo(chartRect.right, chartRect.bottom);
        areaPath.lineTo(chartRect.left, chartRect.bottom);
        areaPath.close();
        //绘制填充色
        canvas.drawPath(areaPath, areaPaint);
    }

    /**
     * 绘制Y轴标签
     * @param canvas
     */
    private void drawYAxisLabels(Canvas canvas){
        int height = chartRect.height();
        // Rows are spaced height / 4 apart, matching drawGrid's horizontal lines.
        int ratyWidth = height/(yLabelCount-1);
        float textDivide = (axisMax - axisMin)/(yLabelCount-1);

        for (int i= 0; i < yLabelCount; i++) {
            // Half the sample text height lowers each baseline so the label sits roughly centred
            // on its grid line, and x = leftTextWidth + 5 with right alignment ends the labels
            // just before the chart, which starts at leftTextWidth + 6.
            int y = ratyWidth * i + chartRect.top + textBounds.height()/2;
            //依次绘制 y轴文本
            canvas.drawText( StrUtils.formatMoney((axisMin + textDivide *(yLabelCount-1-i))+"","--"), leftTextWidth + 5, y,axisTextPaint);
        }
    }

    /**
     * 绘制网格
     * @param canvas
     */
    private void drawGrid(Canvas canvas){
        int ntop = chartRect.top;
        int tempHeight = chartRect.height();
        int tempWidth = chartRect.width();
        int nLeft = chartRect.left;

        int nRight = nLeft + tempWidth;
        int nBottom = ntop + tempHeight;

        // gridStep is reused: first as the row spacing, then overwritten with the column spacing.
        gridStep = tempHeight/(yLabelCount - 1);
        for (int i = 0; i < yLabelCount; i++) {
            float y = ntop + gridStep * i;
            canvas.drawLine(nLeft, y, nRight, y, gridPaint);
        }

        // The seven columns come from xLabelCount and do not depend on how many data points there
        // are.
        gridStep = tempWidth/(xLabelCount - 1);
        for (int i = 0; i < xLabelCount; i++) {
            float x = nLeft + gridStep * i;
            canvas.drawLine(x, ntop, x, nBottom, gridPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();

        if (cacheBitmap != null){
            // Cleared after recycling so a later draw after reattaching rebuilds the cache.
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }
}
