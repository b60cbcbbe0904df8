/*
 * Holds the version and the list of saved timestamps that ManufacturerDataArea.UpdateMDA7 parses.
 */
package com.cyralix.soundlink3.product.modules.mda;

import java.util.Arrays;

/**
 * Saved time list information
 */
public class AppInfo7 {
	
	/**
	 * This field is public and mutable. UpdateMDA7 sizes its timestamp array from it at parse
	 * time, so changing it changes how many four-entry slots are read.
	 */
	public static int savaTimeLength = 5;
	private int version;
	private long[] savaTime;//Specific timestamps saved internally
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("AppInfo{");
		sb.append("version=").append(version);
		sb.append(", savaTime=").append(Arrays.toString(savaTime));
		sb.append('}');
		return sb.toString();
	}
	
	public long[] getSavaTime() {
		return savaTime;
	}
	
	public int getVersion() {
		return version;
	}
	
	public void setSavaTime(long[] savaTime) {
		this.savaTime = savaTime;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
}
