/*
 * customFont is index 0 into the one-entry CustomTextView attribute array.
 */
package com.norrono.libs.res;

public final class AttrIds
{
	public static final int[] CustomTextView = {
		2130771968
	};
	public static final int	CustomTextView_customFont	= 0;
}
