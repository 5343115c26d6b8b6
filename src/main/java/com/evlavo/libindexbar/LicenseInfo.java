/*
 * Declares what an indexed item must offer: its index text, a way to replace it, and a slot for
 * that text's pinyin.
 */
package com.evlavo.libindexbar;

/**
 * An item of an {@link IndexableLayout}: the text it is indexed by, and where the layout puts
 * that text's pinyin.
 */
public interface LicenseInfo {

    String getFieldIndexBy();

    void setFieldIndexBy(String fieldIndexBy);

    void setFieldPinyinIndexBy(String fieldPinyinIndexBy);
}
