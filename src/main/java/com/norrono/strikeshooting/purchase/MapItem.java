/*
 * Serializable shop entry for one map: its index, icon id, display price and an active flag; the
 * flag is the only field that can change after construction, through setActive.
 */
package com.norrono.strikeshooting.purchase;

import java.io.Serializable;

public class MapItem implements Serializable{
	private int iconId;
	private boolean active;
	private int mapIndex;
	private String price;
	
	
	/**
	 * The map index comes first and the icon id second, the reverse of the field order; both are
	 * ints, so swapping them still compiles but mislabels the map.
	 */
	public MapItem(int mapIndex, int iconId, boolean active, String price){
		this.iconId = iconId;
		this.mapIndex = mapIndex;
		this.active = active;
		this.price = price;
	}
	

	public int getIconId() {
		return iconId;
	}


	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive(){
		return active;
	}


	public int getMapIndex() {
		return mapIndex;
	}


	public String getPrice() {
		return price;
	}


	@Override
	public String toString() {
		return "MapItem [iconId=" + iconId + ", active=" + active
				+ ", mapIndex=" + mapIndex + ", price=" + price + "]";
	}



}
