/*
 * Static helpers fill home-screen TextViews from server strings and show "--" when a value is
 * empty. The paired methods setTextOrAmount and setDateOrText show raw text when the flag is "1"
 * and otherwise hand off to the amount or date formatter. checkLoginOrOpen either confirms a
 * logged-in user or opens the register screen.
 */
package com.evlavo.piggy.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.Collection;

public class HomeTextHelper {

	/**
	 * The view is shown only for a value that parses to an int above zero. Values such as "0",
	 * "-3", "abc" or an empty string set it to GONE, so it takes no layout space.
	 */
	public static void setCountText(TextView tv, String count) {
		if (isPositiveNumber(count)) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(formatString(tv.getContext(), R.string.patern_count_invest, count));
		} else {
			tv.setVisibility(View.GONE);
		}
	}

	/**
	 * 在数字后追加百分号，数字与百分号使用不同字号；为空时显示 --
	 */
	public static void setAmountText(String source, TextView tv) {
		if (StrUtils.isEmpty(source)) {
			tv.setText("--");
			return;
		}
		int len = source.length();
		// For example, "5.2" has length 3, so in "5.2%" characters 0 to 3 get size 21 and the
		// percent sign at index 3 gets size 11.
		new SpanBuilder(source + "%")
				.size(0, len, 21, true)
				.size(len, len + 1, 11, true)
				.apply(tv);
	}


	/**
	 * 设置收益或信息文字
	 * 1是文字
	 */
	public static void setTextOrAmount(String source, String flag, TextView tv) {
		if (StrUtils.equals("1", flag)) {
			tv.setText(source);
		} else {
			setAmountText(source, tv);
		}
	}

	/**
	 * 显示“标签(月-日)”，日期为空时显示 --；标签为空时不处理
	 */
	public static void setDateText(String label, String date, TextView tv) {
		if (StrUtils.isEmpty(label)) {
			return;
		}
		if (StrUtils.isEmpty(date)) {
			date = "--";
		} else {
			// The date must arrive as yyyyMMdd, and it is shortened to MM-dd before being wrapped
			// as label(MM-dd).
			date = DateUtils.dateFormat(date, "yyyyMMdd", "MM-dd");
		}
		tv.setText(String.format("%s(%s)", label, date));
	}

	/**
	 * 设置日期或信息文字
	 * 1是文字
	 */
	public static void setDateOrText(String label, String date, String flag,TextView tv) {
		if (StrUtils.equals("1", flag)) {
			tv.setText(label);
		} else {
			setDateText(label, date, tv);
		}
	}

	public static boolean isCollectionEmpty(Collection collection) {
		// A null collection and a zero-size one are both treated as empty.
		return collection == null || collection.size() <= 0;
	}

	public static String orDashIfEmpty(String s) {
		return StrUtils.isEmpty(s) ? "--" : s;
	}

	public static String formatString(Context ctx, int resource, Object... args) {
		// The resource string is used as a java.util.Formatter pattern, so its placeholders must
		// match the args in count and type.
		return String.format(ctx.getString(resource), args);
	}


	/**
	 * A logged-in user gets true with no side effect. Otherwise AtyRegister is launched with the
	 * home origin and nav info in the bundle, and false tells the caller to stop its action.
	 */
	public static boolean checkLoginOrOpen(Context context) {
		if (UserHelper.isLoggedIn()) {
			return true;
		} else {
			NavInfo navInfo = new NavInfo(0, 2);
			Bundle bundle = new Bundle();
			bundle.putString("IT_FROM", "首页");
			bundle.putParcelable("IT_NAV_INFO", navInfo);
			bundle.putBoolean("IT_FROM_TRADE",false);
			IntentLauncher.launchFromContext(context, AtyRegister.class, bundle, true, 0, null);
			return false;
		}
	}

	public static boolean isPositiveNumber(String value) {
		if (StrUtils.isEmpty(value)) {
			return false;
		}
		// A parse failure is swallowed and count stays 0, so non-numeric text and values beyond
		// int range both return false.
		int count = 0;
		try {
			count = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return count > 0;
	}
}
