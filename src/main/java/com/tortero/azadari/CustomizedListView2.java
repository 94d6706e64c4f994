/*
 * Fourth list screen: it unpacks menu, content type and category from the menuAndcategory extra,
 * lists the singer names DatabaseHelper.singerName returns for them, and on a tap opens
 * CustomizedListView3 with all four values packed into menuAndcategoryAndSinger.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomizedListView2 extends Activity {
	ArrayList<String> menu = new ArrayList<String>();
	ArrayList<String> categoryname = new ArrayList<String>();
	ArrayList<String> singername = new ArrayList<String>();
	ArrayList<String> songname = new ArrayList<String>();
	DatabaseHelper helpher;
	ListView list;
	LazyAdapter adapter;
	/**
	 * Filled from the extra in onCreate and read later by the click handler.
	 */
	String menuName, categoryName, contentType;
	static int id;

	static final String KEY_TITLE = "title";
	static final String KEY_ARTIST = "artist";
	static final String KEY_DURATION = "duration";
	static final String KEY_ID = "id";
	static final String KEY_THUMB_URL = "thumb_url";
	static final String KEY_SONG = "song";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		helpher = new DatabaseHelper(this);
		try {
			helpher.CreateDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		helpher.openDB();

		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

		Bundle extras = getIntent().getExtras();

		// Null extras or a missing key make the parsing below throw; the value is expected from
		// CustomizedListView1.
		String menuCategory = extras.getString("menuAndcategory");

		Log.i("************CustomizedListView2, onCreate and menuCategory is=",
				"" + menuCategory);

		// For "M,Audio_C": menuName is before the first comma ("M"), contentType runs from after
		// it to the first underscore ("Audio"), and categoryName is the rest ("C"). The first
		// underscore must follow the comma, so the menu name may hold no underscore; a category
		// name may, since only the first is used.
		int nCommaIndex = menuCategory.indexOf(",");
		menuName = menuCategory.substring(0, nCommaIndex);

		int nUnderScoreIndex = menuCategory.indexOf("_");
		contentType = menuCategory.substring(nCommaIndex + 1, nUnderScoreIndex);
		categoryName = menuCategory.substring(nUnderScoreIndex + 1,
				menuCategory.length());

		Log.i("***CustomizedListView2, onCreate and menuName is=", ""
				+ menuName);
		Log.i("**CustomizedListView2, onCreate and contentType is=",
				"" + contentType);
		Log.i("**CustomizedListView2, onCreate and categoryName is=",
				"" + categoryName);

		singername = helpher.singerName(menuName, categoryName, contentType);
		Log.i("************CustomizedListView2, onCreate and singerName is=",
				"" + singername);

		id = 10;
		// Rows follow singername order, so the click position indexes straight back into it.
		for (int index = 0; index < singername.size(); index++) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put(KEY_TITLE, singername.get(index));
			songsList.add(map);
		}

		helpher.close();

		list = (ListView) findViewById(R.id.list);
		adapter = new LazyAdapter(this, songsList);
		list.setAdapter(adapter);

		// Click event for single list row
		list.setOnItemClickListener(new OnItemClickListener() {

			// Packs the values with distinct separators, e.g. "M,C;S*Audio" for singer S; the
			// order differs from the incoming extra, with the type moved last.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Starting new intent

				String menuCategorySinger = menuName + "," + categoryName + ";"
						+ singername.get(position) + "*" + contentType;
				Log.i("************CustomizedListView2, setOnItemClickListener and MenuCategorySinger is=",
						"" + menuCategorySinger);
				Intent ii = new Intent(CustomizedListView2.this,
						CustomizedListView3.class);

				ii.putExtra("menuAndcategoryAndSinger", menuCategorySinger);
				startActivity(ii);
			}
		});

	}

	public void getItem(String item) {

	}

	@Override
	public void onStart() {
		super.onStart();

	}

}
