/*
 * Each constant holds one text: getValue, getPrice, getCoins and getLabel all return it, so a
 * package's coin count and an item's price are read the same way. Nothing here parses the text
 * into a number.
 */
package com.norrono.strikeshooting.common.model;

/**
 * Coin prices of the things sold for coins, and the coins in each bought package. Values are
 * price texts: dots group thousands ("1.000"), as BuyItemDialog reads them.
 */
public enum CoinType {
    LIFE("500"),
    AIDx2("200"),
    AIDx4("350"),
    ARMOR20("200"),
    ARMOR40("400"),
    ARMOR60("600"),
    ARMOR80("800"),
    MISSILEx2("300"),
    MISSILEx4("500"),
    WEAPON_M8("1.000"),
    WEAPON_AK47("2.000"),
    WEAPON_W46("3.000"),
    MAP2("1.000"),
    MAP3("2.000"),
    MAP4("3.000"),
    MAP5("4.000"),
    MAP6("5.000"),
    MAP7("6.000"),
    MAP8("7.000"),
    /**
     * For the COIN constants the text is the number of coins received, not a price paid.
     */
    COIN099("1.000"),
    COIN199("2.500"),
    COIN299("4.000"),
    COIN399("6.000");

    private final String value;

    CoinType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getPrice() {
        return value;
    }

    public String getCoins() {
        return value;
    }

    public String getLabel() {
        return value;
    }
}
