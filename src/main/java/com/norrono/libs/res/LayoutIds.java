/*
 * Layout resource ids that the dialogs pass to setContentView.
 */
package com.norrono.libs.res;

public final class LayoutIds
{
	public static final int quit_game_dialog = 2130903068;
	
	public static final int upgrade_version_dialog = 2130903073;
	public static final int term_of_user_layout = 2130903072;
}
