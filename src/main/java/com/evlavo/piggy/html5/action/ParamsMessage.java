/*
 * Plain holder of three values carried together; after construction only setExtraObj changes
 * anything.
 */
package com.evlavo.piggy.html5.action;

/**
 * H5 调用原生方法时随 Message 传给 handler 的参数：页面给的参数、结果回调的 js 函数名，以及一个附加值。
 */
public class ParamsMessage {
    private String params;
    private String callback;
    private Object extraObj;

    /** 只有回调函数。 */
    public ParamsMessage(String callback) {
        // params stays null with this constructor.
        this.callback = callback;
    }

    public ParamsMessage(String params, String callback) {
        this.params = params;
        this.callback = callback;
    }

    public String getParams() {
        return params;
    }

    public String getCallback() {
        return callback;
    }

    public Object getExtraObj() {
        return extraObj;
    }

    public void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }

    @Override
    public String toString() {
        // Prints all three fields, including the raw params text.
        return "ParamsMessage{params=" + params + ", callback=" + callback + ", extraObj=" + extraObj + "}";
    }
}
