// ShareSDK OnekeyShare stand-in for this project (not the library): show() lists in a dialog what
// would be shared (title, text, link, picture) and keeps this share in OnekeyShare.lastShare.
package onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {

	/** the share last shown, so what was shared can be checked */
	public static OnekeyShare lastShare;

	public boolean disableSSO;
	public int notificationIcon;
	public String notificationTitle;
	public String title;
	public String titleUrl;
	public String text;
	public String imageUrl;
	public String url;
	public String site;
	public String siteUrl;

	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setNotification(int icon, String title) {
		notificationIcon = icon;
		notificationTitle = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		lastShare = this;
		new AlertDialog.Builder(context)
				.setIcon(notificationIcon)
				.setTitle(title)
				.setMessage(text + "\n\n" + url + "\n" + imageUrl + "\n\n" + site + " " + siteUrl)
				.setPositiveButton("确定", null)
				.show();
	}
}
