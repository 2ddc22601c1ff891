/*
 * String resource ids; both dialogs read appFont as the asset path for CustomTextView's default
 * font.
 */
package com.norrono.libs.res;

public final class StringIds
{

	public static final int app_name		= 2131034112;

	public static final int hello_world		= 2131034114;
	public static final int action_settings	= 2131034113;

	public static final int mess_buying		= 2131034115;
	public static final int appFont			= 2131034116;
	public static final int upgradeVip		= 2131034117;

}
