/*
 * Fills an activity's or fragment's fields from annotations by reflection. For an activity, inject
 * first applies the ContentView layout and then looks up each Viewject field by id, so the views
 * exist when findViewById runs. For a fragment, the caller passes the already inflated root view
 * and the fields are filled from it. Reflection exceptions are printed and swallowed, leaving the
 * affected field unchanged.
 */
package com.evlavo.android.lib.annotation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewInjector {

	private static final String SET_CONTENT_VIEW = "setContentView";
	private static final String FIND_VIEW_BY_ID = "findViewById";

	public static void inject(Activity activity) {
		injectContentView(activity);
		injectViewFields(activity);
	}

	public static void injectFragment(Fragment fragment, View inflaterView) {
		injectFragmentViewFields(fragment, inflaterView);
	}

	private static void injectContentView(Activity activity) {
		Class<? extends Activity> clazz = activity.getClass();
		ContentView contentView = clazz.getAnnotation(ContentView.class);
		if (contentView != null) {
			int contentViewLayoutId = contentView.layoutId();
			try {
				// getMethod finds only public methods, including inherited ones, so the Activity's
				// public setContentView(int) is found even when the subclass does not override it.
				Method setContentViewMethod = clazz.getMethod(SET_CONTENT_VIEW,
						int.class);
				setContentViewMethod.setAccessible(true);
				setContentViewMethod.invoke(activity, contentViewLayoutId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void injectViewFields(Activity activity) {
		Class<? extends Activity> clazz = activity.getClass();
		// getDeclaredFields covers only the concrete class, so annotated fields declared in a
		// superclass are not filled.
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			Viewject viewInject = field.getAnnotation(Viewject.class);
			if (viewInject != null) {
				int viewId = viewInject.viewId();
				if (viewId != -1) {
					try {
						Method findViewByIdMethod = clazz.getMethod(
								FIND_VIEW_BY_ID, int.class);
						Object resView = findViewByIdMethod
								.invoke(activity, viewId);
						field.setAccessible(true);
						field.set(activity, resView);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private static void injectFragmentViewFields(Fragment fragment,
			View inflaterView) {
		Class<?> clazz = fragment.getClass();
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			Viewject viewInject = field.getAnnotation(Viewject.class);
			if (viewInject != null) {
				int viewId = viewInject.viewId();
				if (viewId != -1) {
					try {
						// findViewById may return null when the id is not in the inflated layout;
						// the field is then set to null.
						Object resView = inflaterView.findViewById(viewId);
						field.setAccessible(true);
						field.set(fragment, resView);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
