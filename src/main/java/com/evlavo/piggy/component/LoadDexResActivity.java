/*
 * Shows a launcher layout with no transition animation while an AsyncTask installs MultiDex and
 * then calls AppPiggy.installFinish on a background thread. When that work ends, onPostExecute
 * runs on the main thread and closes the activity, again with no animation. Back presses are
 * ignored while loading.
 */
package com.evlavo.piggy.component;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.multidex.MultiDex;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.activitycache.ActivityGuard;

import evlavo.android.piggy.R;

/**
 * 加载资源
 */
public class LoadDexResActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState);
        overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        setContentView(R.layout.frag_launcher_second);
        new LoadDexTask().execute();

    }


    class LoadDexTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                MultiDex.install(getApplication());
                LogUtils.d("loadDex", "install finish");
                ((AppPiggy) getApplication()).installFinish(getApplication());
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            LogUtils.d("loadDex", "get install finish");
            LoadDexResActivity.this.finish();
            LoadDexResActivity.this.overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }
    }

    @Override
    public void onBackPressed() {

    }
}
