package com.evlavo.piggy.lib;

/**
 * 列表数据源的信息，如标题，副标题及交易代码。
 * 
 */
public interface PiggyListInfo
{

  /**
   * @return 名称
   */
  String getName();

  /**
   * @return 副标题
   */
  String getDesc();
  
  /**
   * @param p 位置
   */
  int getCodeAt(int p);

  /**
   * @return 数据个数
   */
  int getSize();
}
