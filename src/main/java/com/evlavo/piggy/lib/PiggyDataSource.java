package com.evlavo.piggy.lib;

/**
 * 数据源
 */
public interface PiggyDataSource
{

    /**
     * 返回表格个数
     *
     * @param isX X轴为true
     */
    int getCountByFlag(boolean isX);

    /**
     * 返回x坐标的说明
     *
     * @param i    坐标点
     */
    String getLabelAt(int i);

    /**
     * 图表某点的数据
     */
    Object getItemAt(int i);

    /**
     * 图表输入框的范围值
     *
     * @param i 0左，1右。
     */
    float getRatioAt(int i);

    /**
     * 获取字符值。
     */
    String getStringValue(String key);

    /**
     * 获取更新时间
     */
    long getLastUpdateTime();

}
