/*
 * Test screen whose only behaviour is a click handler on tv_report: it pulls an exception class
 * name out of a hard-coded stack trace and logs it under the PPP tag. Network replies are ignored,
 * and argument parsing and broadcasts go straight to the base class.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;

import evlavo.android.piggy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**测试*/
public class FragTest extends AbsPiggyNetFrag implements Receiver.ILocalBroadcast {

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_test;
    }

    @Override
    protected void stepAllViews(View root, Bundle bundle) {
        ViewInjector.injectFragment(this, root);
        root.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = "java.lang.IndexOutOfBoundsException: Index: 1, Size: 1\n" +
                        "\tat java.util.ArrayList.get(ArrayList.java:437)\n" +
                        "\tat android.os.Handler.handleCallback(Handler.java:914)\n" +
                        "\tat html5.os.Handler.dispatchMessage(Handler.java:100)\n" +
                        "\tat android.os.Looper.loop(Looper.java:227)\n" +
                        "\tat android.app.ActivityThread.main(ActivityThread.java:7582)\n" +
                        "\tat java.lang.reflect.Method.invoke(Native Method)\n" +
                        "\tat com.android.internal.os.RuntimeInit$MethodAndArgsCaller.run(RuntimeInit.java:539)\n" +
                        "\tat com.android.internal.os.ZygoteInit.main(ZygoteInit.java:953)";
                // The lazy group with the "Exception:" lookahead takes the shortest run before the
                // first "Exception:". Since "." stops at line breaks, the name must sit on one
                // line. Here it matches "java.lang.IndexOutOfBounds", and appending "Exception"
                // gives "java.lang.IndexOutOfBoundsException".
                Pattern p = Pattern.compile("(.+?)(?=Exception:)");
                Matcher matcher = p.matcher(str);
                // With no match an empty string is logged.
                String res = "";
                if(matcher.find())
                    res = matcher.group() + "Exception";
                LogUtils.d("PPP", res);
            }
        });
    }

    @Override
    protected void parseArgment(Bundle paramBundle) {
        super.parseArgment(paramBundle);
    }

    @Override
    public boolean onReceiveBroadcast(int code, Bundle msg) {
        return super.onReceiveBroadcast(code, msg);
    }
}
