/*
 * Three share outcome callbacks, each given the action type; success may carry extra data.
 */
package com.evlavo.lib.interfaces;

public interface IShareActionListener {

    void onError(int actType);

    void onCancel(int actType);

    void onSuccess(int actType, Object... data);
}
