/*
 * Shows download and install progress for an HTML5 resource update that arrives as the IT_BEAN
 * parcelable. onCreate asks the Html5Update bean to start the download, with this activity as its
 * IFileListener. onFileLoading drives the bar, and onFileError reports the failure and closes the
 * page. onFileSuccess installs on a worker thread, then posts to the app handler to show
 * completion, record success or failure on the bean and finish.
 */
package com.evlavo.piggy.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.lib.aty.AbsFrag;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.aty.AbsAty;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.html5.Html5Update;
import com.evlavo.piggy.html5.util.LicenseSigner;
import com.evlavo.piggy.permission.LauncherHelper;

import evlavo.android.piggy.R;

import java.util.HashMap;
import java.util.Map;

public class AtyHtml5Update extends AbsAty implements DialogInterface.OnKeyListener, IFileListener {
    private ProgressBar progressBar;
    private TextView progressText;
    private Html5Update updateInfo;
    /**
     * Set only when a silent update closes the page. Afterwards updateProgress, showApplying and
     * showDownloadFailure do nothing, and later finish calls are skipped.
     */
    private boolean finished;

    @Override
    public void onFileSuccess(Object data, ReqParams params) {
        installLocalFile((String) data, params);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        LauncherHelper.openLauncherIfNew(savedInstanceState,this);

        setContentView(R.layout.aty_html5_update);
        progressBar = (ProgressBar) findViewById(R.id.pbHtml5Download);
        progressText = (TextView) findViewById(R.id.tvHtml5Progress);
        progressBar.setMax(100);
        Intent intent = getIntent();
        if (intent != null) {
            updateProgress(0);
            updateInfo = intent.getParcelableExtra("IT_BEAN");
            if (updateInfo != null) {
                boolean buildRequest = updateInfo.startDownload(this);
                // A silent update with no dialog closes right after the download is started;
                // finished is set so the checks below do not finish again.
                if(!updateInfo.isShowDialog() && updateInfo.isSilent()){
                    finish();
                    finished=true;

                }

                // startDownload reports whether a request was built; when none was, the page
                // closes. A missing bean or intent closes it too.
                if (!buildRequest && !finished) {
                    finish();
                }
            } else if (!finished) {
                finish();
            }
        } else if (!finished) {
            finish();
        }

    }

    @Override
    public AbsFrag getCurrentFragment() {
        return null;
    }

    /**
     * 下载失败：提示并上报，然后关闭自身
     */
    private void showDownloadFailure() {

        if (!finished) {
            progressBar.setVisibility(View.GONE);
            progressText.setText("很抱歉,更新失败!");
            try {

                // Reports a type 1 download failure with the new version and trace id, using "--"
                // for each when no bean is held. It then waits one second before finishing.
                Map<String,String> params=new HashMap<String, String>();
                params.put("type","1");
                params.put("typeDesc","download zip fail");
                params.put("plat","1");
                params.put("version",updateInfo!=null?updateInfo.newVersion():"--");
                params.put("traceId",updateInfo!=null?updateInfo.newTraceId()+"":"--");
                params.put("reportPlam","cxgAPP");

                LicenseSigner.reportEvent(params);
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            finish();
        }
    }

    /**
     * 每次接收到进度更新的时候，更新我们的进度条
     */
    private void updateProgress(int percent) {
        if(finished){
            return;
        }
        // The format string gets the percent and a literal "%" and is rendered as HTML; for
        // example, 42 fills the bar to 42 of 100.
        Spanned html = Html.fromHtml(String.format(getString(R.string.html5_download_states),percent,"%"));
        progressText.setText(html);
        progressBar.setProgress(percent);
    }

    private void showApplying(boolean finish) {
        if(finished){
            return;
        }
        progressText.setText("更新完成，正在应用...");
        progressBar.setProgress(finish ? 100 : 50);
    }

    /**
     * 安装完毕，finish自身
     */
    private void finishInstall(final boolean succeed) {
        // Posted to the app handler with a two-second delay, so the bean callbacks and finish run
        // there rather than on the install thread.
        AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
            @Override public void run() {
                showApplying(true);
                LogUtils.pop("资源更新完成");
                if (succeed) {
                    updateInfo.successInstall();
                } else {
                    updateInfo.failInstall();
                }
                if(!finished){
                    finish();
                }
            }
        }, 2000);
    }

    @Override public void onFileError(String msg) {
        showDownloadFailure();
    }


    /**
     * 安装文件
     */
    public void installLocalFile(final String path, final ReqParams param) {
        LogUtils.d("localFile path=" + path);
        // prepareInstall runs on the calling thread before installFile starts on a new thread,
        // which passes its result to finishInstall.
        updateInfo.prepareInstall();
        new Thread(new Runnable() {
            @Override public void run() {
                boolean succeed = updateInfo.installFile(path);
                finishInstall(succeed);
            }
        }).start();
    }
    @Override public void onFileLoading(long count, long current) {
        LogUtils.d("onLoading-"+count+"--count"+current);
        // Yields 0 when current is 0, so there is no division by zero. Otherwise, for example,
        // count 30 and current 60 gives (int) (3000 / 60.0) = 50.
        int percent = current == 0 ? 0 : (int) ((count * 100) / (current * 1f));
        updateProgress(percent);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }

    @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key for a dialog this listener is attached to, so back cannot dismiss
        // it; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
