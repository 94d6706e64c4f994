/*
 * Third list screen: it splits the incoming menuid extra into menu and content type, asks
 * DatabaseHelper.categoryName for the categories that match both, and lists them. Tapping a
 * category opens CustomizedListView2 with menuAndcategory set to the original menuid plus "_" and
 * the category name.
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

public class CustomizedListView1 extends Activity {
	ArrayList<String> menu = new ArrayList<String>();
	ArrayList<String> categoryname = new ArrayList<String>();
	ArrayList<String> singername = new ArrayList<String>();
	ArrayList<String> songname = new ArrayList<String>();

	DatabaseHelper helpher;
	ListView list;
	LazyAdapter adapter;

	String selectedMenu;
	String MenuAndContentType;
	String contentType;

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

		// CreateDatabase runs before openDB; an IOException is only printed and the database is
		// opened anyway.
		helpher.openDB();

		CustomizedListView2 list2 = new CustomizedListView2();
		list2.getItem("Majlis");

		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

		Bundle extras = getIntent().getExtras();

		MenuAndContentType = extras.getString("menuid");

		// Split at the first comma: "M,Audio" gives selectedMenu "M" and contentType "Audio". With
		// no comma indexOf returns -1 and substring throws, so the extra must come from
		// CustomizedListView.
		int nCommaIndex = MenuAndContentType.indexOf(",");
		selectedMenu = MenuAndContentType.substring(0, nCommaIndex);
		contentType = MenuAndContentType.substring(nCommaIndex + 1,
				MenuAndContentType.length());
		Log.i("************CustomizedListView1, onCreate and MenuAndContentType is=",
				"" + MenuAndContentType);
		Log.i("************CustomizedListView1, onCreate and selectedmenu is=",
				"" + selectedMenu);
		categoryname = helpher.categoryName(selectedMenu, contentType);

		// Rows follow categoryname order, so a tapped position indexes straight back into
		// categoryname.
		for (int index = 0; index < categoryname.size(); index++) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put(KEY_TITLE, categoryname.get(index));
			songsList.add(map);
		}

		// Closed after the query; clicks use only the in-memory categoryname list.
		helpher.close();

		list = (ListView) findViewById(R.id.list);
		adapter = new LazyAdapter(this, songsList);
		list.setAdapter(adapter);

		// Click event for single list row
		list.setOnItemClickListener(new OnItemClickListener() {

			// Builds, for category C, a value such as "M,Audio_C"; CustomizedListView2 splits it
			// at the first comma and first underscore, so it relies on the menu name holding no
			// underscore.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Starting new intent

				String menuAndCategorystring = MenuAndContentType + "_"
						+ categoryname.get(position);

				Log.i("************CustomizedListView1, setOnItemClickListener and menuAndCategorystring is=",
						"" + menuAndCategorystring);
				Intent ii = new Intent(CustomizedListView1.this,
						CustomizedListView2.class);

				Log.i("************CustomizedListView1 case 0",
						"" + position);
				ii.putExtra("menuAndcategory", menuAndCategorystring);
				startActivity(ii);
			}
		});

	}

	@Override
	public void onStart() {
		super.onStart();
 
	}

}
