/*
 * Keeps a set of shared image-option builders and sends every display, preload and bitmap request
 * through the ImageLoader singleton. A static block builds these builders once and also installs a
 * Glide-backed engine on that singleton. Most load methods take the caller's options or fall back
 * to a shared builder, copy them with toBuilder, attach the caller's listener and build a fresh
 * ImageOptions for each call, so this class never sets a listener on a shared builder.
 * buildImageUrl and getDensityFolder form image URLs from a configured base address and a folder
 * picked by screen density.
 */
package com.evlavo.piggy.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.imageloader.ImageLoadManager;
import com.evlavo.imageloader.ImageLoader;
import com.evlavo.imageloader.ImageOptions;
import com.evlavo.imageloader.a.GlideImageEngine;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;

import evlavo.android.piggy.R;

/******************************
 * 显示图片通用类
 * 
 ******************************/
public class ImageLoadHelper {
    /**
     * 默认配置
     */
    public static ImageOptions.Builder otherOptions;
    /**
     * defaultOptions and plainOptions are set up identically here; both are public, so other code
     * may change them.
     */
    public static ImageOptions.Builder defaultOptions;
    public static ImageOptions.Builder plainOptions;
    /**
     * These private builders are reachable only through loadImageByStyle and preloadImage.
     */
    private static ImageOptions.Builder rgb565Options;
    private static ImageOptions.Builder iconOptions;
    private static ImageOptions.Builder themeOptions;
    private static ImageOptions.Builder fundBgOptions;
    private static ImageOptions.Builder bgOptions;
    public static final int ICON_RES = R.drawable.evlavo_icon;// 图标占位图
    public static final int FUND_DIS_BG_RES = R.drawable.fund_dis_bg;// 基金背景占位图
    public static final int THEME_BG_RES = R.drawable.theme_bg;// 主题背景图
    static {
        // The engine is installed before any builder is made, so the first use of this class sets
        // it up before any load can run.
        ImageLoader.getInstance().setEngine(new GlideImageEngine(GlobalApp.getApp()));
        otherOptions = new ImageOptions.Builder().setPlaceholderRes(R.drawable.img_defother) // 占位图
                .setErrorRes(R.drawable.img_defother) // 出错图
                .setCacheInMemory(true) // 内存缓存
                .setDiskCache(true); // 磁盘缓存

        // Differs from otherOptions only by having no placeholder or error image.
        defaultOptions = new ImageOptions.Builder().setCacheInMemory(true).setDiskCache(true);
        plainOptions = new ImageOptions.Builder().setCacheInMemory(true).setDiskCache(true);

        // RGB_565 stores 2 bytes per pixel and has no alpha channel; style 1 and every preload use
        // it.
        rgb565Options = new ImageOptions.Builder().setCacheInMemory(true).setDiskCache(true).setConfig(Bitmap.Config.RGB_565);
        // 图标
        iconOptions = new ImageOptions.Builder().setPlaceholderRes(ICON_RES) // 占位图
                .setErrorRes(ICON_RES) // 出错图
                .setCacheInMemory(true) // 内存缓存
                .setDiskCache(true); // 磁盘缓存

        themeOptions = new ImageOptions.Builder().setPlaceholderRes(THEME_BG_RES) // 占位图
                .setErrorRes(THEME_BG_RES) // 出错图
                .setCacheInMemory(true) // 内存缓存
                .setDiskCache(true); // 磁盘缓存
        // 基金背景占位图
        fundBgOptions = new ImageOptions.Builder().setPlaceholderRes(FUND_DIS_BG_RES) // 占位图
                .setErrorRes(FUND_DIS_BG_RES) // 出错图
                .setCacheInMemory(true) // 内存缓存
                .setDiskCache(true);
        bgOptions = new ImageOptions.Builder().setPlaceholderRes(R.drawable.bg_02) // 占位图
                .setErrorRes(R.drawable.bg_02) // 出错图
                .setCacheInMemory(true) // 内存缓存
                .setDiskCache(true); // 磁盘缓存
    }

    private ImageLoadHelper() {
    }

    /**
     * Builds a new ImageOptions from defaultOptions on each call and attaches no listener.
     */
    public static void loadImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayUrl(url, imageView, defaultOptions.build());
    }

    /**
     * 加载网络图片
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, ImageOptions options, ImageLoadListener listener) {
        // A null options value falls back to otherOptions, not defaultOptions as in the sibling
        // methods, so the img_defother placeholder and error image are shown.
        ImageOptions built;
        if (options != null) {
            built = options.toBuilder().setListener(listener).build();
        } else {
            // 默认
            built = otherOptions.build().toBuilder().setListener(listener).build();
        }
        ImageLoader.getInstance().displayUrl(url, imageView, built);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageWithOptions(String url, ImageView imageView, ImageOptions options) {
        ImageOptions built;
        if (options != null) {
            // Caller options are passed through unchanged, so any listener they already carry is
            // kept and none is added.
            built = options;
        } else {
            // 默认
            built = defaultOptions.build();
        }
        ImageLoader.getInstance().displayUrl(url, imageView, built);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageWithListener(String url, ImageView imageView, ImageLoadListener listener) {
        // defaultOptions.build() is never null, so loadImageWithDefault always takes its
        // copy-and-attach branch.
        loadImageWithDefault(url, imageView, defaultOptions.build(), listener);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageWithDefault(String url, ImageView imageView, ImageOptions options, ImageLoadListener listener) {
        ImageOptions built;
        if (options != null) {
            built = options.toBuilder().setListener(listener).build();
        } else {
            built = defaultOptions.build().toBuilder().setListener(listener).build();
        }
        ImageLoader.getInstance().displayUrl(url, imageView, built);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageWithSize(String url, ImageView imageView, ImageOptions options, int size, ImageLoadListener listener) {
        ImageOptions built;
        if (options != null) {
            built = options.toBuilder().setListener(listener).build();
        } else {
            built = defaultOptions.build().toBuilder().setListener(listener).build();
        }
        // Uses the GIF display call and forwards size to the engine untouched.
        ImageLoader.getInstance().displayGifUrl(url, imageView, built, size);
    }

    /**
     * 加载资源图片
     */
    public static void loadImageByResId(int resId, ImageView imageView, ImageOptions options, int size, ImageLoadListener listener) {
        ImageOptions built;
        if (options != null) {
            built = options.toBuilder().setListener(listener).build();
        } else {
            built = defaultOptions.build().toBuilder().setListener(listener).build();
        }
        // Same option handling as loadImageWithSize, but the source is a drawable resource id
        // rather than a URL.
        ImageLoader.getInstance().displayGifResource(resId, imageView, built, size);
    }

    /**
     * 加载原有风格
     */
    public static void loadImageByStyle(String url, ImageView imageView, int style, ImageLoadListener listener) {
        // Starting from defaultOptions means any style outside 0 to 6 falls back to the default
        // builder.
        ImageOptions.Builder base = defaultOptions;
        switch (style) {
            case 0:
                base = defaultOptions;

                break;
            case 1:
                base = rgb565Options;
                break;
            case 2:
                base = iconOptions;
                break;
            case 3:
                base = plainOptions;
                break;
            case 4:
                base = themeOptions;
                break;
            case 5:
                base = fundBgOptions;
                break;
            case 6:
                base = bgOptions;
                break;
        }
        // Example: style 2 uses iconOptions, so evlavo_icon is shown while loading and on error,
        // and the listener is attached to a copy.
        loadImageWithDefault(url, imageView, base.build(), listener);
    }

    /**
     * 预加载图片
     */
    public static void preloadImage(String loadUrl, ImageLoadListener listener) {
        // Preloads always decode as RGB_565.
        preloadImageWithOptions(loadUrl, rgb565Options.build(), listener);
    }

    /** Loads the picture as a bitmap for the listener. */
    public static void loadBitmap(String url, final ImageLoadManager.ImageLoadListener listener) {
        // Adapts the ImageLoadManager listener: only onSuccess is overridden, so only a loaded
        // bitmap reaches the listener, and every other callback falls to the empty implementation.
        preloadImage(url, new ImageLoadListener.EmptyImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                listener.onBitmapLoaded(bitmap);
            }
        });
    }

    public static void preloadImageWithOptions(String loadUrl, ImageOptions options, ImageLoadListener listener) {
        ImageOptions built;
        if (options == null) {
            // With null options the fallback is a bare builder with no caching flags set, unlike
            // the other fallbacks, which enable memory and disk cache.
            built = new ImageOptions.Builder().setListener(listener).build();
        } else {
            built = options.toBuilder().setListener(listener).build();
        }
        ImageLoader.getInstance().preload(loadUrl, built);
    }

    /**
     * 获取图片地址
     * 
     * @param imageName 图片名（不含扩展名）
     */
    public static String buildImageUrl(String imageName) {
        // No separator is added between the base address and the folder, so the base must end with
        // one. Example: at density 2.0 with imageName "logo", the result is base +
        // "xhdpi/logo.png".
        StringBuilder url = new StringBuilder();
        url.append(GlobalParams.getInstance().getBankImageUrl());
        url.append(getDensityFolder());
        url.append("/");
        url.append(imageName);
        url.append(".png");

        return url.toString();
    }

    /**
     * 获取图片目录 xxhdpi(3.0, 4.0) hdpi(1.5) mdpi(1.0)
     * 其余密度为 xhdpi
     */
    public static String getDensityFolder() {
        // Density is read from the application resources, not from a caller's context.
        Resources res = AppPiggy.getAppPiggy().getResources();
        float density = res.getDisplayMetrics().density;
        String folder;
        // Exact float comparisons: densities such as 2.625 or 3.5 match no branch and end in
        // xhdpi, as 2.0 does.
        if (density == 3.0f || density == 4.0f) {
            folder = "xxhdpi";
        } else if (density == 2.0f) {
            folder = "xhdpi";
        } else if (density == 1.5f) {
            folder = "hdpi";
        } else if (density == 1.0f) {
            folder = "mdpi";
        } else {
            folder = "xhdpi";
        }
        return folder;

    }
}
