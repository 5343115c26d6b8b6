/*
 * Reads the screen width from SysUtils.getWidth, places it in one of three tiers, and returns
 * fixed pixel sizes for that tier for banners, cards, full-screen images, dialogs and list items.
 * Each array-returning method returns a new two-element array holding width then height.
 * getBannerSize splits the tiers at 720 and 1080, while every other method splits them at 480 and
 * 800. getTierWidth and getItemSizeByType read the width through the application object instead of
 * a passed context.
 */
package com.evlavo.piggy.util;

import android.content.Context;

import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;

/**
 * 按屏幕宽度获取图片尺寸
 */
public class ScreenSizeUtils {

    /**
     * Tiers split at 720 and 1080. Example: a width of 900 gives {720, 160} here, but {1080, 240}
     * from getBannerSizeInclusive.
     */
    public static int[] getBannerSize(Context context) {
        int[] size = new int[2];
        int width = SysUtils.getWidth(context);
        if (width < 720) {// 宽小于720时(典型代表 480)
            size[0] = 480;
            size[1] = 100;
        } else if (width >= 720 && width < 1080) {// 宽大于等于720 小于1080(典型代表 720)
            size[0] = 720;
            size[1] = 160;
        } else {// 宽大于等于1080(典型代表 1080)
            size[0] = 1080;
            size[1] = 240;
        }
        return size;
    }

    /**
     * Tiers split at 480 and 800. Example: a width of 480 gives {480, 100}, and 481 gives {720,
     * 160}.
     */
    public static int[] getBannerSizeInclusive(Context context) {
        int[] size = new int[2];
        int width = SysUtils.getWidth(context);
        if (width <= 480) {// 宽小于等于480(典型代表 480)
            size[0] = 480;
            size[1] = 100;
        } else if (width <= 800) {// 宽大于480 小于等于800(典型代表 720)
            size[0] = 720;
            size[1] = 160;
        } else {// 宽大于800(典型代表 1080)
            size[0] = 1080;
            size[1] = 240;
        }
        return size;
    }

    /**
     * The draw flag selects the taller height within the same tier. Example: a width of 720 gives
     * {720, 430} with draw and {720, 380} without.
     */
    public static int[] getCardSize(Context context, boolean draw) {
        int[] size = new int[2];
        int width = SysUtils.getWidth(context);
        if (width <= 480) {// 宽小于等于480(典型代表 480)
            size[0] = 480;
            if (draw) {
                size[1] = 288;
            } else {
                size[1] = 252;
            }
        } else if (width <= 800) {// 宽大于480 小于等于800(典型代表 720)
            size[0] = 720;
            if (draw) {
                size[1] = 430;
            } else {
                size[1] = 380;
            }

        } else {// 宽大于800(典型代表 1080)
            size[0] = 1080;
            if (draw) {
                size[1] = 644;
            } else {
                size[1] = 570;
            }
        }
        return size;
    }

    /**
     * Example: a width of 1440 falls in the top tier and gives {1080, 1920}.
     */
    public static int[] getFullScreenSize(Context context) {
        int[] size = new int[2];
        int width = SysUtils.getWidth(context);
        if (width <= 480) {// 宽小于等于480时(典型代表 480)
            size[0] = 480;
            size[1] = 800;
        } else if (width > 480 && width <= 800) {// 宽大于480 小于等于800(典型代表 720)
            size[0] = 720;
            size[1] = 1280;
        } else {// 宽大于800(典型代表 1080)
            size[0] = 1080;
            size[1] = 1920;
        }
        return size;
    }

    /**
     * 
     * <获取宽度>
     */
    public static int getTierWidth() {
        // Same tiers as the inclusive methods. Example: 480 returns 480, 800 returns 720 and 801
        // returns 1080.
        int width = SysUtils.getWidth(AppPiggy.getAppPiggy());
        if (width > 480 && width <= 800) {
            return 720;
        } else {
            return (width <= 480) ? 480 : 1080;
        }
    }

    /**
     * 列表Item级别
     * 
     * @param i 类型 1~4，其他返回0
     */
    public static int getItemSizeByType(int i) {
        // Any type outside 1 to 4 leaves 0 in every tier. Example: a width of 720 with type 3
        // returns 260.
        int width = SysUtils.getWidth(AppPiggy.getAppPiggy());
        int personWidth = 0;
        if (width <= 480) {
            if (i == 1) {
                personWidth = 320;
            } else if (i == 2) {
                personWidth = 126;
            } else if (i == 3) {
                personWidth = 174;
            } else if (i == 4) {
                personWidth = 166;
            }
        } else if (width <= 800) {
            if (i == 1) {
                personWidth = 480;
            } else if (i == 2) {
                personWidth = 188;
            } else if (i == 3) {
                personWidth = 260;
            } else if (i == 4) {
                personWidth = 250;
            }
        } else {
            if (i == 1) {
                personWidth = 720;
            } else if (i == 2) {
                personWidth = 282;
            } else if (i == 3) {
                personWidth = 390;
            } else if (i == 4) {
                personWidth = 376;
            }
        }
        return personWidth;
    }

    /**
     * Example: a width of 1080 gives {984, 735}, and 600 gives {656, 490}.
     */
    public static int[] getDialogSize(Context context) {
        int[] size = new int[2];
        int width = SysUtils.getWidth(context);
        if (width <= 480) {// 宽小于等于480(典型代表 480)
            size[0] = 432;
            size[1] = 314;
        } else if (width > 480 && width <= 800) {// 宽大于480 小于等于800(典型代表 720)
            size[0] = 656;
            size[1] = 490;
        } else {// 宽大于800(典型代表 1080)
            size[0] = 984;
            size[1] = 735;
        }
        return size;
    }
}
