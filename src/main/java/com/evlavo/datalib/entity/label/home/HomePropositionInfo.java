package com.evlavo.datalib.entity.label.home;

/**
 * 首页主张信息
 */
public class HomePropositionInfo {
}
