package com.tortero.azadari;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each song's name (MusicData.toString) in a list_row.
 */
public class SongLazyAdapter extends ArrayAdapter<MusicData> {

	public SongLazyAdapter(Activity a, ArrayList<MusicData> d) {
		super(a, R.layout.list_row, R.id.title, d);
	}

}
