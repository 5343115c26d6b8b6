/*
 * Contract for a pull-extend header that receives scroll values, exposes its state and content
 * height, and names the stages a pull passes through.
 */
package com.evlavo.lib.pulltorefresh.wxpullextend;

public interface IExtendLayout {

  void onPull(int scrollValue);

  void setState(final State state);

  State getState();

  /**
   *
   * @return 上拉头部View内容高度
   */
  int getContentSize();

  /**
   * IExtendLayout 状态枚举
   */
  enum State {
    NONE,
    /**
     * 重置 回到初始状态
     */
    RESET,
    /**
     * 下拉到PullLayout底部
     */
    beyondListHeight,
    /**
     * 开始显示列表
     */
    startShowList,
    /**
     * 滚动到ListView头部
     */
    arrivedListHeight

  }
}
