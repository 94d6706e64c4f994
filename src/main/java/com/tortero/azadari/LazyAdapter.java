package com.tortero.azadari;

import android.app.Activity;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the "title" value of each map in a list_row.
 */
public class LazyAdapter extends SimpleAdapter {

	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		super(a, d, R.layout.list_row,
				new String[] { CustomizedListView.KEY_TITLE },
				new int[] { R.id.title });
	}

}
