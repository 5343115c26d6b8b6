package com.evlavo.callback;

import android.content.Intent;

public interface ActivityResultCallback{

    /**
     *
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 数据
     */
    boolean onActivityResult(int requestCode,int resultCode, Intent data);

}
