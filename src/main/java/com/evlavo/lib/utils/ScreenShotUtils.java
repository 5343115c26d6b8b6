/*
 * Renders Android views into bitmaps and post-processes the results. Scroll views are drawn whole
 * onto a canvas sized from their children's heights, so content outside the visible window is
 * captured. List views get every adapter row rebuilt off-screen, measured, cached and stacked into
 * one tall bitmap. Plain views are drawn at their current size. Other helpers re-encode bitmaps
 * through JPEG, stack two bitmaps, force a measure and layout pass on views that were never
 * attached so they have a size to draw at, and save a bitmap to app storage and the media store.
 */
package com.evlavo.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScreenShotUtils {

    /**
     * Adds up the heights of every direct child rather than using the ScrollView's own height, so
     * the bitmap covers the full scrollable content. Each child's background is overwritten with a
     * fixed color, and that change stays on the live views after return. Any exception returns
     * null; for example, children of total height 0 make createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        try {
            // 获取ScrollView实际高度
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(
                        Color.parseColor("#f2f5f9"));
            }

            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                    Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            // draw() paints the whole view tree into the canvas, and anything past the bitmap's
            // bounds is clipped.
            scrollView.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Like shotScrollView, but takes its height from the first child only, and also recolors that
     * child's own first child. The first child must therefore be a ViewGroup with at least one
     * child; otherwise the ClassCastException or NullPointerException is caught and null is
     * returned.
     */
    public static Bitmap shotScv4Sdjd(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        try {
            // 获取ScrollView第一个子View的实际高度
            h += scrollView.getChildAt(0).getHeight();

            scrollView.getChildAt(0).setBackgroundColor(
                    Color.parseColor("#f2f5f9"));

            ((ViewGroup) scrollView.getChildAt(0)).getChildAt(0).setBackgroundColor(
                    Color.parseColor("#f2f5f9"));

            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                    Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            scrollView.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds each row through adapter.getView with a null convertView instead of reading on-screen
     * rows, so rows scrolled out of view are included. When includeFooters is false, the last
     * getFooterViewsCount positions are dropped: 10 adapter entries with 2 footers renders
     * positions 0 to 7. Any exception, including a null adapter, returns null.
     */
    public static Bitmap shotListView(final ListView listView, boolean includeFooters) {
        try {
            // 获取listview实际高度
            final ListAdapter adapter = listView.getAdapter();
            int itemscount;
            if (includeFooters) {
                itemscount = adapter.getCount();
            } else {
                itemscount = adapter.getCount() - listView.getFooterViewsCount();
            }
            int allitemsheight = 0;
            List<Bitmap> bmps = new ArrayList<Bitmap>();

            // 一次将listview的item绘制保存到bitmap
            for (int i = 0; i < itemscount; i++) {
                // 去绘制item的时候，不考虑view复用
                final View childView = adapter.getView(i, null, listView);
                // An EXACTLY width fixes each row to the list's width, and an UNSPECIFIED height
                // lets the row report its full natural height.
                childView
                        .measure(View.MeasureSpec.makeMeasureSpec(
                                listView.getWidth(),
                                View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0,
                                        View.MeasureSpec.UNSPECIFIED));

                // 使子view的长宽都等于测量的长宽，防止子view中有些使用match_parent或者百分比而出现问题
                childView.layout(0, 0, childView.getMeasuredWidth(),
                        childView.getMeasuredHeight());
                // Each row's drawing cache is a bitmap of the laid-out row; it is kept in bmps so
                // the output size is known before anything is drawn.
                childView.setDrawingCacheEnabled(true);
                childView.buildDrawingCache();
                bmps.add(childView.getDrawingCache());
                // 获取实际的高度
                allitemsheight += childView.getMeasuredHeight();
            }

            // 创建对应大小的bitmap
            final Bitmap bitmap = Bitmap.createBitmap(
                    listView.getMeasuredWidth(), allitemsheight,
                    Bitmap.Config.ARGB_8888);
            // Rows are drawn top to bottom, each at a running y offset equal to the total height
            // of the rows before it. Null caches are skipped.
            final Canvas bmpCanvas = new Canvas(bitmap);
            final Paint paint = new Paint();
            int iHeight = 0;
            for (int i = 0; i < bmps.size(); i++) {
                final Bitmap bmp = bmps.get(i);
                if (null != bmp) {
                    bmpCanvas.drawBitmap(bmp, 0, iHeight, paint);
                    iHeight += bmp.getHeight();
                    // The row views are throwaway, so each cache bitmap is recycled as soon as it
                    // has been copied into the result.
                    bmp.recycle();
                }
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lays the view out at exactly width by height, picks the background by type (0 gives one
     * color, anything else the other) and returns the view's drawing cache bitmap.
     */
    private static Bitmap viewToBitmap(View groupView, int width, int height,
            int type) {
        groupView.layout(0, 0, width, height);

        if (0 == type) {
            groupView.setBackgroundColor(Color.parseColor("#efeff4"));
        } else {
            groupView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        groupView.buildDrawingCache();
        return groupView.getDrawingCache();
    }

    /**
     * Draws the view at its current laid-out size. The background is replaced only when sColor is
     * non-empty, and an unparseable color string throws from Color.parseColor, since nothing here
     * catches it. A view with zero width or height makes createBitmap throw.
     */
    public static Bitmap shotByTagView(final View target, final String sColor) {
        int height = target.getHeight();
        int width = target.getWidth();
        if (!StrUtils.isEmpty(sColor)) {
            target.setBackgroundColor(Color.parseColor(sColor));
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);

        target.draw(canvas);
        return b;
    }
    

    /**
     * 图片压缩至100k以下
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        // This first encode at quality 50 only decides whether the loop runs. If it is 100 KB or
        // less, that quality-50 data is what gets decoded.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int options = 100;
        
        // Integer division means up to 103423 bytes still counts as 100. Otherwise the loop
        // encodes at 100, 90, 80 and so on down to 0, stopping at the first result that fits. For
        // example, if quality 70 gives 95 KB, the loop ends there. After the quality-0 pass,
        // options becomes -10 and the loop breaks whatever the size.
        while ( baos.toByteArray().length / 1024>100) {
            baos.reset();//重置baos即清空baos
            if(options>=0){
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            options -= 10;//每次都减少10
            if(options<0){
                break;
            }
        }
        // The compressed bytes are decoded into a new bitmap, so the result carries the JPEG
        // artifacts and has no alpha.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);  
        return bitmap;
    }
    
    
    /**
     * 将位图图片以JPEG质量80重新压缩
     * @param image
     * @return
     */
    public static Bitmap compressImageHalf(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);  
        return bitmap;
    }  
    
    
    /**
      * 将两个位图图片合成一个图片
      */
    public static Bitmap newBitmap(Bitmap top, Bitmap bottom) {
        // The output width comes from top alone, so a wider bottom is cut off on the right. bottom
        // starts at y equal to top's height.
        Bitmap newBitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight() + bottom.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return newBitmap;
    }
    
    /**
     * The first layout at screen size is replaced by the final one. The view is measured at
     * exactly the screen width and at most 10000 px tall, then laid out at its measured size, so a
     * view that was never attached gets real dimensions before it is drawn.
     */
    public static void layoutView(Context context,View view){
        int width = SysUtils.getWidth(context);
        /** 使View确定自己的位置 */
        view.layout(0, 0 , width, SysUtils.getHeight(context));
        /** 整个View的大小 参数是左上角 和右下角的坐标 */
        
        final int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        final int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        
        /** 按照设置的规格（也就是按照参数：确定的值或者wrap_content[wrap_content] 
         * 或者match_parent [match_parent]） 来设置不包括padding的高度 */
        view.measure(measuredWidth, measuredHeight);
        /** 根据计算出的实际的（包括paddong）的宽和高度重新layout 这是参数的左上角 右下角坐标(包括padding)**/
        view.layout(0, 0, view.getMeasuredWidth() , view.getMeasuredHeight() );
    }
    
    /**
     * Both specs use AT_MOST, so the view shrinks to fit its content, capped at the screen's width
     * and height.
     */
    public static void layoutViewWrapContent(Context context,View view){
    	int width = SysUtils.getWidth(context);
    	int height = SysUtils.getHeight(context);
        final int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        final int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth() , view.getMeasuredHeight() );
        
    }
    
    public static void layoutViewWrapContent(int width,int height,View view){
    	// The dp arguments are converted to px.
    	int w = DensityUtils.dp2px(width);
    	int h = DensityUtils.dp2px(height);
        // Plain pixel values passed as measure specs have zero mode bits, which View.MeasureSpec
        // reads as UNSPECIFIED with that size. The layout call then forces exactly w by h.
        view.measure(w, h);
        view.layout(0, 0, w, h );
        
    }
    
    /**
     * 保存图片到本地，并更新相册 
    * @param context 
    * @param bmp 
    * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String dir = PathUtils.buildPath(context, PathUtils.TYPE_FILES,
				"zj_screen", true);
        File appDir = new File(dir);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 60, fos);
            // insertImage adds a separate MediaStore entry from the file path and throws
            // FileNotFoundException, an IOException, if the path cannot be read.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getPath(), null);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (IOException e) {
            // 写文件失败时直接将位图插入相册
            Uri uri;
			try {
				uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, System.currentTimeMillis()+"", null));
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			} catch (Exception e1) {
				e1.printStackTrace();
				return false;
			}
        } finally {
			// Runs on every path. The stream is closed only if it was opened, and close failures
			// are ignored.
			try {
				if (null != fos) {
		            fos.flush();
		            fos.close();  
		        }
			} catch (Exception e2) {
				// 关闭失败时忽略
			}
        }
        return true;
     } 
    
    /**
     * Same row-by-row rendering as shotListView with footers always included, except nothing is
     * caught here: a null adapter or a zero total height throws to the caller.
     */
    public static Bitmap shotNewListView(final Context context,final ListView listView) {
        // 获取listview实际高度
        final ListAdapter adapter = listView.getAdapter();
        int itemscount;

        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();

        itemscount = adapter.getCount();
        // 一次将listview的item绘制保存到bitmap
        for (int i = 0; i < itemscount; i++) {
            // 去绘制item的时候，不考虑view复用
            final View childView = adapter.getView(i, null, listView);
            childView
                    .measure(View.MeasureSpec.makeMeasureSpec(
                            listView.getWidth(),
                            View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));

            // 使子view的长宽都等于测量的长宽，防止子view中有些使用match_parent或者百分比而出现问题
            childView.layout(0, 0, childView.getMeasuredWidth(),
                    childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bmps.add(childView.getDrawingCache());
            // 获取实际的高度
            allitemsheight += childView.getMeasuredHeight();
        }

        // 创建对应大小的bitmap
        final Bitmap bitmap = Bitmap.createBitmap(
                listView.getMeasuredWidth(), allitemsheight,
                Bitmap.Config.ARGB_8888);
        final Canvas bmpCanvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        int iHeight = 0;
        SysUtils.getWidth(context);
        
        for (int i = 0; i < bmps.size(); i++) {
            final Bitmap bmp = bmps.get(i);
            if (null != bmp) {
                bmpCanvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                bmp.recycle();
            }
        }
        return bitmap;
    }
}
