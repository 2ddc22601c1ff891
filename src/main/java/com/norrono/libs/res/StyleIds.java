/*
 * Style ids; FullHeightDialog serves both as the dialog theme and as the window animation.
 */
package com.norrono.libs.res;

public final class StyleIds
{

	public static final int	AppBaseTheme			= 2131099648;
	public static final int	FullHeightDialog		= 2131099650;
	public static final int	AppTheme				= 2131099649;

}
