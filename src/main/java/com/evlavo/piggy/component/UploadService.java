/*
 * Handles each queued intent on the IntentService worker thread. It reads a url and a serializable
 * params list from the extras, sends them through RequestParamEncoder.execute and parses the
 * returned string as JSON. When the header inside content has "0000" for both responseCode and
 * contentCode, the tencent_up flag is stored as true in shared preferences.
 */
package com.evlavo.piggy.component;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.help.RequestParamEncoder;

import java.util.ArrayList;

import org.json.JSONObject;

/*
* 本例是用IntentService进行上传
 */
public class UploadService extends IntentService {
    public static final String TAG = "tencentupload";
    public UploadService() {
        super("UploadService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle b = intent.getExtras();
        if(b!=null)
        try{
            String url = b.getString("url");
            ArrayList list = (ArrayList) b.getSerializable("params");
            // A missing url or params list skips the upload silently.
            if(url!=null && list!=null){
                String prarms =RequestParamEncoder.execute(url,list);
                LogUtils.d(TAG, "prarms===" + prarms);
                JSONObject result =new JSONObject(prarms);
                JSONObject response =result.getJSONObject("content");
                JSONObject header =response.getJSONObject("header");
                String  responseCode = header.getString("responseCode");
                String  responseDesc = header.getString("responseDesc");
                String contentCode = header.getString("contentCode");
                String contentDesc =header.getString("contentDesc");
                // Any other code pair leaves the flag unchanged. A missing field makes
                // getJSONObject or getString throw, and that exception is only logged.
                if("0000".equals(responseCode)&&"0000".equals(contentCode)){
                    AppPiggy.getAppPiggy().getsF().edit().putBoolean("tencent_up", true).commit();
                }
                LogUtils.d(TAG, "response===" + prarms);
            }

        }catch (Exception e){
            LogUtils.d("error",e.getMessage());
        }

    }
}
