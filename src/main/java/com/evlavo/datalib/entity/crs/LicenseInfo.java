/*
 * An entry that an index list can sort by a text and its pinyin.
 */
package com.evlavo.datalib.entity.crs;

/**
 * 可按首字母索引的条目（城市列表等）
 */
public interface LicenseInfo {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexBy);

    void setFieldPinyinIndexBy(String pinyin);
}
