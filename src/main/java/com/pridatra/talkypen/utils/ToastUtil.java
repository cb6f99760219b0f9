/*
 * Shows toasts through one shared Toast, so a new message replaces the text on screen instead of
 * queueing behind it. The duration is fixed when that Toast is first made: after a showShort,
 * later showLong calls change only the text and keep the short duration.
 */
package com.pridatra.talkypen.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static Toast mToast;

	public static void showShort(Context context, String msg)
	{
		if(mToast == null)
		{
			// Built from the application context, since the cached Toast outlives the screen that
			// first shows it.
			mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}
		else
		{
			mToast.setText(msg);
		}

		mToast.show();
	}

	public static void showLong(Context context, String msg)
	{
		if(mToast == null)
		{
			mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
		}
		else
		{
			mToast.setText(msg);
		}

		mToast.show();
	}


	public static void showShort(Context context, int strId)
	{
		if(mToast == null)
		{
			mToast = Toast.makeText(context.getApplicationContext(), strId, Toast.LENGTH_SHORT);
		}
		else
		{
			mToast.setText(strId);
		}

		mToast.show();
	}

	public static void showLong(Context context, int strId)
	{
		if(mToast == null)
		{
			mToast = Toast.makeText(context.getApplicationContext(), strId, Toast.LENGTH_LONG);
		}
		else
		{
			mToast.setText(strId);
		}

		mToast.show();
	}

}
