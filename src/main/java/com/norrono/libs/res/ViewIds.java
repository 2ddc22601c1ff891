/*
 * View ids looked up with findViewById. ConfirmDialog uses tvMessage, btnAccept and btnCancel, and
 * TermsDialog uses the two term-of-use ids.
 */
package com.norrono.libs.res;

public final class ViewIds
{

	public static final int	parent					= 2131296287;

	public static final int	btnAccept				= 2131296289;

	public static final int	btnCancel				= 2131296288;

	public static final int	tvMessage				= 2131296285;

	public static final int	tvTermOfUseMessage		= 2131296359;
	public static final int	tvTermOfUseTitle		= 2131296358;
	public static final int	action_settings			= 2131296362;

	public static final int	btnUpgrade				= 2131296361;
	public static final int	tvUpgrade				= 2131296360;

}
