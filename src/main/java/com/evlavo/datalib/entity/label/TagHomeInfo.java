/*
 * Gathers the data behind a home screen into one response body that extends AbsBody: navigation
 * entries, story image URLs, hidden-amount descriptions, banners, piggy, regular and college
 * lists, proposition, platform, asset and robot blocks, trade record lines, registration days, a
 * plan count and product recommendations. Fields are filled through the setters and read through
 * the getters, which return the stored references as they are, so a caller that changes a returned
 * list changes this object. getPigSavePlanCount is the one getter that alters its value, turning
 * an empty count into "0". The class is not Parcelable, unlike TagAnswerCorrespond.
 */
package com.evlavo.datalib.entity.label;

import com.evlavo.datalib.entity.label.home.HomeAssetInfo;
import com.evlavo.datalib.entity.label.home.HomeBanner;
import com.evlavo.datalib.entity.label.home.HomeNavi;
import com.evlavo.datalib.entity.label.home.HomePiggyInfo;
import com.evlavo.datalib.entity.label.home.HomePlateformInfo;
import com.evlavo.datalib.entity.label.home.HomePropositionInfo;
import com.evlavo.datalib.entity.label.home.HomeRegular;
import com.evlavo.datalib.entity.label.home.HomeRobotInfo;
import com.evlavo.datalib.entity.label.home.HomebusinessCollege;
import com.evlavo.datalib.entity.label.home.RecommendProduct;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.lib.utils.StrUtils;

import java.util.List;

/**
 * @desc 首页接口聚合
 */
public class TagHomeInfo extends AbsBody {
    /**
     * Any field here stays null if it was never set, and the list getters do not replace null with
     * an empty list.
     */
    private List<HomeNavi> hbLst;
    private List<String> storyImgUrlLst;
    private List<String> hideTotalAmtDescLst;
    private List<HomeBanner> bannerLst;
    private HomePiggyInfo piggyInfo;
    private List<HomeRegular> regularLst;
    private List<HomebusinessCollege> businessCollegeLst;
    private HomePropositionInfo propositionInfo;
    private List<String> tradeRecords;
    private HomePlateformInfo plateformInfo;
    private HomeAssetInfo assetInfo;
    private HomeRobotInfo robotInfo;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String regDays;
    /**
     * Holds the raw value as set. Only its getter substitutes "0" for an empty value; the field
     * and toString do not.
     */
    private String pigSavePlanCount;

    /**
     * Three recommendation slots share the RecommendProduct type: a single pick, a list of picks,
     * and myRobot.
     */
    private RecommendProduct recommendPrd;
    private List<RecommendProduct> recommendPrdList;
    private RecommendProduct myRobot;

    public RecommendProduct getRecommendPrd() {
        return recommendPrd;
    }

    public void setRecommendPrd(RecommendProduct recommendPrd) {
        this.recommendPrd = recommendPrd;
    }

    public List<RecommendProduct> getRecommendPrdList() {
        return recommendPrdList;
    }

    public void setRecommendPrdList(List<RecommendProduct> recommendPrdList) {
        this.recommendPrdList = recommendPrdList;
    }

    public RecommendProduct getMyRobot() {
        return myRobot;
    }

    public void setMyRobot(RecommendProduct myRobot) {
        this.myRobot = myRobot;
    }

    public List<HomeNavi> getHbLst() {
        return hbLst;
    }

    public void setHbLst(List<HomeNavi> hbLst) {
        this.hbLst = hbLst;
    }

    public List<String> getStoryImgUrlLst() {
        return storyImgUrlLst;
    }

    public void setStoryImgUrlLst(List<String> storyImgUrlLst) {
        this.storyImgUrlLst = storyImgUrlLst;
    }

    public List<String> getHideTotalAmtDescLst() {
        return hideTotalAmtDescLst;
    }

    public void setHideTotalAmtDescLst(List<String> hideTotalAmtDescLst) {
        this.hideTotalAmtDescLst = hideTotalAmtDescLst;
    }

    public List<HomeBanner> getBannerLst() {
        return bannerLst;
    }

    public void setBannerLst(List<HomeBanner> bannerLst) {
        this.bannerLst = bannerLst;
    }

    public HomePiggyInfo getPiggyInfo() {
        return piggyInfo;
    }

    public void setPiggyInfo(HomePiggyInfo piggyInfo) {
        this.piggyInfo = piggyInfo;
    }

    public List<HomeRegular> getRegularLst() {
        return regularLst;
    }

    public void setRegularLst(List<HomeRegular> regularLst) {
        this.regularLst = regularLst;
    }

    public List<HomebusinessCollege> getBusinessCollegeLst() {
        return businessCollegeLst;
    }

    public void setBusinessCollegeLst(List<HomebusinessCollege> businessCollegeLst) {
        this.businessCollegeLst = businessCollegeLst;
    }

    public HomePropositionInfo getPropositionInfo() {
        return propositionInfo;
    }

    public void setPropositionInfo(HomePropositionInfo propositionInfo) {
        this.propositionInfo = propositionInfo;
    }

    public List<String> getTradeRecords() {
        return tradeRecords;
    }

    public void setTradeRecords(List<String> tradeRecords) {
        this.tradeRecords = tradeRecords;
    }

    public HomePlateformInfo getPlateformInfo() {
        return plateformInfo;
    }

    public void setPlateformInfo(HomePlateformInfo plateformInfo) {
        this.plateformInfo = plateformInfo;
    }

    public HomeAssetInfo getAssetInfo() {
        return assetInfo;
    }

    public void setAssetInfo(HomeAssetInfo assetInfo) {
        this.assetInfo = assetInfo;
    }

    public HomeRobotInfo getRobotInfo() {
        return robotInfo;
    }

    public void setRobotInfo(HomeRobotInfo robotInfo) {
        this.robotInfo = robotInfo;
    }

    public String getRegDays() {
        return regDays;
    }

    public void setRegDays(String regDays) {
        this.regDays = regDays;
    }

    public String getPigSavePlanCount() {
        // When StrUtils.isEmpty reports the stored count empty, the getter returns "0", so callers
        // can show or parse a count without a null check. For example, a stored null yields "0",
        // while a stored "3" is returned as "3". The field itself keeps its original value.
        return StrUtils.isEmpty(pigSavePlanCount) ? "0" : pigSavePlanCount;
    }

    public void setPigSavePlanCount(String pigSavePlanCount) {
        this.pigSavePlanCount = pigSavePlanCount;
    }

    @Override
    public String toString() {
        // Prints the fields directly, so an unset pigSavePlanCount shows as 'null' here even
        // though getPigSavePlanCount returns "0". Nested objects and lists print through their own
        // toString.
        return "TagHomeInfo{" +
                "hbLst=" + hbLst +
                ", storyImgUrlLst=" + storyImgUrlLst +
                ", hideTotalAmtDescLst=" + hideTotalAmtDescLst +
                ", bannerLst=" + bannerLst +
                ", piggyInfo=" + piggyInfo +
                ", regularLst=" + regularLst +
                ", businessCollegeLst=" + businessCollegeLst +
                ", propositionInfo=" + propositionInfo +
                ", tradeRecords=" + tradeRecords +
                ", plateformInfo=" + plateformInfo +
                ", assetInfo=" + assetInfo +
                ", robotInfo=" + robotInfo +
                ", regDays='" + regDays + '\'' +
                ", pigSavePlanCount='" + pigSavePlanCount + '\'' +
                ", recommendPrd=" + recommendPrd +
                ", recommendPrdList=" + recommendPrdList +
                ", myRobot=" + myRobot +
                '}';
    }
}
