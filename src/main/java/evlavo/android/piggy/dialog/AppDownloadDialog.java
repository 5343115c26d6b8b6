/*
 * Shows an app's icon, title and two subtitles from a FundAppMsgInfo in a dialog 80% of the screen
 * wide, and handles its buttons. The close icon does not dismiss; it swaps in a second layout that
 * offers download or stop-prompting. Download sets the "downFund" preference, logs an analytics
 * event, opens the app market for a fixed package and dismisses. Stop-prompting sets the same
 * flag, logs its own event and dismisses.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.FundAppMsgInfo;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

public class AppDownloadDialog extends Dialog implements View.OnClickListener{
	Context context;
	ImageView closeButton;
	ImageView appIcon;
	TextView nameText;
	TextView trait1Text;
	TextView trait2Text;
	TextView downloadButton; 
	private FundAppMsgInfo appInfo;

	public AppDownloadDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * This is the only constructor that sets appInfo, which bindData reads in onCreate.
	 */
	public AppDownloadDialog(Context context,FundAppMsgInfo appInf,int themeResId) {
		super(context, themeResId);
		this.context = context;
		appInfo=appInf;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_action_app);
		// Width is 80% of the width reported by SysUtils, e.g. 1080 px gives 864 px; height
		// follows the content.
		getWindow().setLayout((int)(SysUtils.getWidth(context)*0.8f),LayoutParams.WRAP_CONTENT);
		closeButton = (ImageView) findViewById(R.id.ivCancle);
		appIcon = (ImageView) findViewById(R.id.ivAppIcon);
		nameText = (TextView) findViewById(R.id.tvAppName);
		trait1Text = (TextView) findViewById(R.id.tvAppTrait1);
		trait2Text = (TextView) findViewById(R.id.tvAppTrait2);
		downloadButton = (TextView) findViewById(R.id.tvDownload);
		bindData();
		closeButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		// Touching outside does not close it, but back still cancels because setCancelable is left
		// at the Dialog default.
		setCanceledOnTouchOutside(false);
	}
	
	private void bindData(){
		ImageLoadHelper.loadImage(appInfo.getImageurl(),appIcon);
		nameText.setText(appInfo.getTitle());
		trait1Text.setText(appInfo.getMainTitle());
		trait2Text.setText(appInfo.getSubTitle());
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.ivCancle){
			UmengHelper.onEvent(context, "HB_FindDZJGB_Press");
			// Replacing the content view detaches the views found in onCreate, so the second
			// layout's buttons are looked up and wired again here; that layout must contain both
			// tvDownload and tvNoActions.
			setContentView(R.layout.dialog_action_app2);
			findViewById(R.id.tvDownload).setOnClickListener(this);
			findViewById(R.id.tvNoActions).setOnClickListener(this);
		}else if(id==R.id.tvDownload){
			// commit writes the flag synchronously before the market is launched.
			AppPiggy.getAppPiggy().getsF().edit().putBoolean("downFund", true).commit();
			UmengHelper.onEventFrom(context, "HB_FindDZJQXZ_Press", "去下载");
			MarketUtils.launchAppMarket(context, "evlavo.android.palmfund");
			dismiss();
		}else if(id==R.id.tvNoActions){
			UmengHelper.onEventFrom(context, "HB_FindDZJBZTS_Press", "不再提示");
			AppPiggy.getAppPiggy().getsF().edit().putBoolean("downFund", true).commit();
			dismiss();
		} 
	}
}
