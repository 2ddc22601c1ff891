/*
 * Holds the fixed list of billing product identifiers for the coin packages, as one shared static
 * array.
 */
package com.norrono.strikeshooting.pricing;

public class CoinPackages {
	/** Billing products */
	public final static String[] coinPackageIds = new String[] {
		"strikecoin_pkg1",
		"trikecoin_pkg2",
		"strikecoin_pkg3",
		"strikecoin_pkg4",
		"strikecoin_pkg5"
	};
}
