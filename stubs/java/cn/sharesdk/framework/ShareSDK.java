// ShareSDK stand-in for this project (not the library): there is no share service here, so
// initSDK only records the context that OnekeyShare will show its dialog on.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static Context context;

	public static void initSDK(Context context) {
		ShareSDK.context = context;
	}
}
