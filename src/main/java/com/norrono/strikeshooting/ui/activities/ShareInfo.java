/*
 * Holds what the dashboard's share button builds, so onLoginComplete can repeat the same feed post
 * after login. DashBoardActivity reads the fields directly.
 */
package com.norrono.strikeshooting.ui.activities;

class ShareInfo {
	final DashBoardActivity activity;
	String title;
	String shortMessage;
	String longMessage;
	String shareData;
	String feedData;

	public ShareInfo(DashBoardActivity activity, String title,
			String shortMessage, String longMessage, String shareData,
			String feedData) {
		this.activity = activity;
		this.title = title;
		this.shortMessage = shortMessage;
		this.longMessage = longMessage;
		this.shareData = shareData;
		this.feedData = feedData;
	}
}
