/*
 * Implements ImageEngine on Glide: each display method builds a bitmap or GIF request and hands it
 * to loadInto, which applies the ImageOptions settings, attaches a listener reporting to the
 * options' ImageLoadListener, and loads into the view as an ImageView. Without a view, a still
 * image goes to a bare target that only reports success. For GIFs the ready callback reads
 * per-frame delays through reflection on Glide internals and posts onSuccess(null) after one pass.
 * URL, file and GIF-URL displays first store their source via setPath, which loadInto's
 * placeholder rule reads.
 */
package com.evlavo.imageloader.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.evlavo.imageloader.ImageEngine;
import com.evlavo.imageloader.ImageOptions;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Glide图片加载引擎
 */

public class GlideImageEngine implements ImageEngine {

    /**
     * Every request starts with Glide.with(context), so request lifecycles follow this context.
     */
    private Context context;

    public GlideImageEngine(Context context) {
        this.context = context;
    }

    @Override
    public void displayUrl(String url, View view, ImageOptions options) {

        // Stored before loadInto, whose placeholder choice depends on whether the path is empty.
        options.setPath(url);

        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url);

        loadBitmap(builder, view, options);
    }

    @Override
    public void displayFile(File file, View view, ImageOptions options) {

        // A null file stores a null path, which loadInto treats as empty.
        options.setPath(file != null ? file.getPath() : null);

        RequestBuilder<Bitmap> builder = Glide.with(context)
                .asBitmap()
                .load(file);

        loadBitmap(builder, view, options);
    }

    @Override
    public void displayResource(int resId, View view, ImageOptions options) {

        // No setPath here, so options keeps whatever path an earlier call stored in it.
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(resId);

        loadBitmap(builder, view, options);
    }

    @Override
    public void displayGifUrl(String url, View view, ImageOptions options, int maxRepeatCount) {

        options.setPath(url);

        // Clamps to at least one play; e.g. 0 or -1 become 1, so this method never requests
        // endless looping.
        if (maxRepeatCount < 1) {
            maxRepeatCount = 1;
        }

        // RESOURCE caches the decoded GIF, but loadInto replaces this strategy with NONE or DATA
        // whenever options is non-null.
        RequestBuilder<GifDrawable> builder = Glide.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(url);

        loadInto(builder, view, options, true, maxRepeatCount);
    }

    @Override
    public void displayGifResource(int resId, View view, ImageOptions options, int maxRepeatCount) {

        if (maxRepeatCount < 1) {
            maxRepeatCount = 1;
        }

        RequestBuilder<GifDrawable> builder = Glide.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(resId);

        loadInto(builder, view, options, true, maxRepeatCount);
    }

    @Override
    public void preload(String url, final ImageOptions options) {

        // Loads the full-size bitmap with none of the options applied and only reports success;
        // options must be non-null by the time the load finishes.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (options.getListener() != null) {
                    options.getListener().onSuccess(resource);
                }
            }
        });
    }

    @Override
    public void cancelRequest(View view) {

    }

    @Override
    public void cancelAll() {
    }

    @Override
    public void clearDiskCache() {
        // image_manager_disk_cache is Glide's default internal disk cache folder under the app
        // cache directory; deleting it clears disk entries but not the memory cache.
        File file = new File(context.getCacheDir(), "image_manager_disk_cache");
        if (file.exists()) {
            deleteDir(file);
        }
    }

    /**
     * Recursive delete, children first, because File.delete cannot remove a non-empty directory;
     * returns whether dir existed, not whether deletion succeeded.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
            } else {
                // listFiles returns null on an I/O error, so the check skips the children instead
                // of throwing.
                File[] files = dir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteDir(files[i]);
                    }
                }
                dir.delete();
            }
            return true;
        }
        return false;
    }

    private void loadBitmap(RequestBuilder<Bitmap> builder, View view, ImageOptions options) {
        loadInto(builder, view, options, false, 0);
    }

    /**
     * isGif selects the GifDrawable listener, and maxRepeatCount is used only for GIFs. view must
     * be an ImageView, or null for a bitmap; a null options loads with Glide defaults and no
     * callbacks.
     */
    private void loadInto(RequestBuilder builder, View view, final ImageOptions options, final boolean isGif, final int maxRepeatCount) {

        if (null == builder) {
            return;
        }

        // With no view there is nothing to display into, so the bitmap goes to a SimpleTarget; no
        // RequestListener is attached on this path, so only success reaches the listener.
        if (view == null && !isGif) {
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    handleBitmapReady(resource);
                }

                private void handleBitmapReady(Bitmap resource) {
                    if (options.getListener() != null) {
                        options.getListener().onSuccess(resource);
                    }
                }
            });
            return;
        }

        if (options == null) {
            builder.into((ImageView) view);
            return;
        }

        // 圆角
        List<Transformation<Bitmap>> shapeTransformations = new ArrayList<>();
        // Circle and rounded corners can both be set; they are collected in that order and applied
        // together below.
        if (options.isCircleCrop()) {
            shapeTransformations.add(new CircleCrop());
        }
        if (options.getCornerRadius() > 0) {
            shapeTransformations.add(new RoundedCorners((int) options.getCornerRadius()));
        }
        // 淡入淡出
        if (options.isCrossFade()) {
            // Cross-fade enabled fades the placeholder out while the image fades in.
            BitmapTransitionOptions transitionOptions = BitmapTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build());
            builder.transition(transitionOptions);
        }
        // 内存缓存
        if (!options.isCacheInMemory()) {
            // skipMemoryCache(true) stops this request from reading or writing the memory cache.
            builder.skipMemoryCache(true);
        }
        // 磁盘缓存
        if (!options.isDiskCache()) {
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            // DATA caches the original source bytes rather than the transformed result, so a later
            // request with different shape or scaling can reuse the download.
            builder.diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        // 显示中心区域
        if (!options.isCircleCrop() && !(options.getCornerRadius() > 0)) {
            // centerInside is the scaling only when no shape is requested; fitCenter or centerCrop
            // below replace it when set, and with both set the later centerCrop wins.
            builder.centerInside();
        }
        if (options.isFitCenter()) {
            builder.fitCenter();
        }
        if (options.isCenterCrop()) {
            builder.centerCrop();
        }
        // Glide keeps one transformation per resource type, so transform() here replaces the fit
        // or crop set above; the scaling is re-added at the front so it runs before the shape.
        // Example: circleCrop, cornerRadius 12.5 and centerCrop give CenterCrop, CircleCrop,
        // RoundedCorners(12) in that order.
        if (!shapeTransformations.isEmpty()) {
            if (options.isCenterCrop()) {
                shapeTransformations.add(0, new CenterCrop());
            } else if (options.isFitCenter()) {
                shapeTransformations.add(0, new FitCenter());
            }
            builder.transform(new MultiTransformation<Bitmap>(shapeTransformations));
        }

        // 加载原始尺寸
        builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // 默认图
        if (TextUtils.isEmpty(options.getPath())) {
            // With no path, e.g. a resource id, only a placeholder resource is applied and a
            // placeholder drawable is ignored.
            if (options.getPlaceholderRes() != 0) {
                builder.placeholder(options.getPlaceholderRes());
            }
        } else {
            // 加载时不显示默认图
            if (options.getPlaceholderRes() == 0 && options.getPlaceholder() == null) {
                // Explicitly sets no placeholder resource, so nothing shows while loading.
                builder.placeholder(0);
            } else {
                // When both are set, the resource id wins over the drawable.
                if (options.getPlaceholderRes() != 0) {
                    builder.placeholder(options.getPlaceholderRes());
                } else {
                    builder.placeholder(options.getPlaceholder());
                }
            }
        }
        // 错误图
        if (options.getErrorRes() != 0) {
            // 0 means no error image, and Glide then shows the placeholder on failure.
            builder.error(options.getErrorRes());
        }

        if (isGif) {
            // Returning false from both callbacks lets Glide still put the result or error image
            // into the ImageView.
            builder.addListener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    if (options.getListener() != null) {
                        options.getListener().onError(e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        // Walks GifDrawable.state, then GifState.frameLoader, then
                        // GifFrameLoader.gifDecoder, all non-public Glide members, to reach
                        // GifDecoder.getDelay; if any is absent, a catch below prints the error
                        // and no completion callback is posted, though the GIF still displays.
                        Field f_resource = GifDrawable.class.getDeclaredField("state");
                        f_resource.setAccessible(true);
                        Object gifState = f_resource.get(resource);

                        Class gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");

                        Field f_frameLoader = gifStateClass.getDeclaredField("frameLoader");
                        f_frameLoader.setAccessible(true);
                        Object gifFrameLoader = f_frameLoader.get(gifState);

                        Class GifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                        Field f_gifDecoder = GifFrameLoaderClass.getDeclaredField("gifDecoder");
                        f_gifDecoder.setAccessible(true);
                        Object gifDecoder = f_gifDecoder.get(gifFrameLoader);

                        Class GifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                        Method getDelay = GifDecoderClass.getDeclaredMethod("getDelay", int.class);
                        getDelay.setAccessible(true);

                        // Plays maxRepeatCount times (raised to at least 1 by the callers).
                        resource.setLoopCount(maxRepeatCount);
                        // Loop count is set before the delays are summed, and the sum covers one
                        // pass only, whatever maxRepeatCount is.
                        int frameCount = resource.getFrameCount();
                        // 总时间
                        int totalDuration = 0;
                        // Sums per-frame delays in milliseconds; e.g. three frames of 100, 100 and
                        // 200 ms give 400 ms.
                        for (int i = 0; i < frameCount; i++) {
                            int delay = (int) getDelay.invoke(gifDecoder, i);
                            totalDuration += delay;
                        }
                        // 播放完一遍后通知监听
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (options.getListener() != null) {
                                    // null because the result is a GifDrawable, not a Bitmap.
                                    options.getListener().onSuccess(null);
                                }
                            }
                        }, totalDuration);
                    } catch (NoSuchFieldException e1) {
                        e1.printStackTrace();
                    } catch (ClassNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    } catch (NoSuchMethodException e1) {
                        e1.printStackTrace();
                    } catch (InvocationTargetException e1) {
                        e1.printStackTrace();
                    }
                    return false;
                }
            });
        } else {
            // Still-image path: success passes the decoded bitmap, failure passes the
            // GlideException.
            builder.addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    if (options.getListener() != null) {
                        options.getListener().onError(e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    handleBitmapReady(resource);
                    return false;
                }

                private void handleBitmapReady(Bitmap resource) {
                    if (options.getListener() != null) {
                        options.getListener().onSuccess(resource);
                    }
                }
            });
        }

        // Starts the request; the cast requires view to be an ImageView.
        builder.into((ImageView) view);
    }
}
