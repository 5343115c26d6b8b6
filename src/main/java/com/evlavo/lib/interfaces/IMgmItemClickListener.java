/*
 * Declares a click callback that carries only an int type.
 */
package com.evlavo.lib.interfaces;

/**
 * 投资管理分享item监听
 *
 */
public interface IMgmItemClickListener {

    void onItemClick(int type);
}
