/*
 * Top-level home page body built on AbsNormalBody, with one field for each section of the page.
 * The banner, college and icon sections reuse the generic HomeListBean wrapper with different
 * element types, while the other sections each have their own bean type.
 */
package com.evlavo.piggy.home.mode;

import com.evlavo.datalib.entity.label.home.HomeBanner;
import com.evlavo.datalib.entity.label.home.HomeNavi;
import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

public class HomeBean extends AbsNormalBody {
    /**
     * The generation time is kept as the raw string and is not parsed.
     */
    public String generateTime;

    //头部轮播图
    public HomeListBean<HomeBanner> banner;

    //当存宝
    public HomeCurrentDeposit current;

    //定存宝
    public HomeSaveBean aip;

    //智投机器人
    public HomeRobotBean robot;

    //每日推荐
    public HomeRecommendBean recommend;

    //小金大学
    public HomeListBean<HomeBanner> college;

    //导航图标
    public HomeListBean<HomeNavi> icon;
    //AD文章
    public AdsDoc article;

    //weekly review
    public HomeWeeklyTopicBean comment1;

    //fans
    public HomeFansTopicBean comment2;
}
