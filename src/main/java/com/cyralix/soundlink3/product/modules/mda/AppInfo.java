/*
 * Holds one parsed manufacturer data record: its version, program sort value, audiogram, current
 * program index and saved timestamp. ManufacturerDataArea fills it while parsing and reads it back
 * when building data to write. The array setters and getters pass the same reference through, so
 * later changes by a caller show up here.
 */
package com.cyralix.soundlink3.product.modules.mda;

import java.util.Arrays;

/**
 * An array of saved log data, manufacturers store relevant information
 */
public class AppInfo {
	private int version;//MDA data version
	private int programSort;//Program id sorting
	private int[] audioGram;//Audiogram
	private int[] programIndex;//Current program information, spanning two bytes
	private long time;//Saved time stamp

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("AppInfo{");
		sb.append("version=").append(version);
		sb.append(", audioGram=").append(Arrays.toString(audioGram));
		sb.append(", time=").append(time);
		sb.append(", programIndex=").append(Arrays.toString(programIndex));
		// programSort is not part of this text, although ManufacturerDataArea.toString prints it.
		sb.append('}');
		return sb.toString();

	}

	public int[] getAudioGram() {
		return audioGram;
	}

	public int[] getProgramIndex() {
		return programIndex;
	}

	public int getProgramSort() {
		return programSort;
	}

	public long getTime() {
		return time;
	}

	public int getVersion() {
		return version;
	}

	public void setAudioGram(int[] audioGram) {
		this.audioGram = audioGram;
	}

	public void setProgramIndex(int[] programIndex) {
		this.programIndex = programIndex;
	}

	public void setProgramSort(int programSort) {
		this.programSort = programSort;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
