package com.tortero.azadari;

/**
 * One song row of MusicData, as DatabaseHelper.songName reads it.
 */
public class MusicData {

	private String	songName;
	private String	contentType;
	private String	songUrl;

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getSongUrl() {
		return songUrl;
	}

	public void setSongUrl(String songUrl) {
		this.songUrl = songUrl;
	}

	/** The song list shows this. */
	@Override
	public String toString() {
		return songName;
	}

}
