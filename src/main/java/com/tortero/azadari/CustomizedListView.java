/*
 * Second list screen: it lists the menu entries that DatabaseHelper.question returns, each row a
 * one-entry map under KEY_TITLE handed to LazyAdapter. It needs the audiovideotype extra that
 * CustomizedListView0 sends. Tapping a row opens CustomizedListView1 with a menuid extra of the
 * form menu + "," + type, which that screen splits at the first comma. The helper is created,
 * initialised, opened, read and closed inside onCreate.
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

public class CustomizedListView extends Activity {
	ArrayList<String>	menu			= new ArrayList<String>();
	ArrayList<String>	categoryname	= new ArrayList<String>();
	ArrayList<String>	singername		= new ArrayList<String>();
	ArrayList<String>	songname		= new ArrayList<String>();
	DatabaseHelper		helpher;
	ListView			list;
	LazyAdapter			adapter;

	/**
	 * Holds Video or Audio when started from CustomizedListView0, and is appended to every menuid
	 * sent on; empty until onCreate reads the extra.
	 */
	public String		AudioVideoType	= "";

	static final String	KEY_TITLE		= "title";
	static final String	KEY_ARTIST		= "artist";
	static final String	KEY_DURATION	= "duration";
	static final String	KEY_ID			= "id";
	static final String	KEY_THUMB_URL	= "thumb_url";
	static final String	KEY_SONG		= "song";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		helpher = new DatabaseHelper(this);
		try {
			// CreateDatabase runs before openDB; an IOException is only printed, so onCreate goes
			// on to open the database anyway.
			helpher.CreateDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// getExtras() is null if the starting intent carried no extras, and the next line then
		// throws, so this screen expects to be started by CustomizedListView0.
		Bundle extras = getIntent().getExtras();

		AudioVideoType = extras.getString("audiovideotype");

		helpher.openDB();

		menu = helpher.question();

		Log.i("**********in jamie rivera, menu is, ", menu.toString());
		// These reads index entries 0 to 5 directly, so the menu must hold at least six entries or
		// get throws IndexOutOfBoundsException before the list is shown.
		Log.i("**********in jamie rivera, menu 0 is, ", menu.get(0));
		Log.i("**********in jamie rivera, menu 1 is, ", menu.get(1));
		Log.i("**********in jamie rivera, menu 2 is, ", menu.get(2));
		Log.i("**********in jamie rivera, menu 3 is, ", menu.get(3));
		Log.i("**********in jamie rivera, menu 4 is, ", menu.get(4));
		Log.i("**********in jamie rivera, menu 5 is, ", menu.get(5));

		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
		// One map per entry in list order, so a row's position equals its index in menu, which the
		// click handler relies on.
		for (int i = 0; i < menu.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put(KEY_TITLE, menu.get(i));
			songsList.add(map);
		}

		helpher.close();

		list = (ListView) findViewById(R.id.list);
		adapter = new LazyAdapter(this, songsList);
		list.setAdapter(adapter);

		// Click event for single list row
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 6 are handled, each case differing only in index: for position 2
				// with entry "X" and type Audio the extra is "X,Audio". A tap on a row past 6
				// matches no case and does nothing.
				switch (position) {
				case 0:
					// Starting new intent
					Intent i0 = new Intent(CustomizedListView.this,
							CustomizedListView1.class);
					i0.putExtra("menuid", menu.get(0) + ","+AudioVideoType);

					Log.i("************CustomizedListView case 0 and menu is=",
							"" + menu.get(0));
					startActivity(i0);
					break;

				case 1:
					Intent i1 = new Intent(CustomizedListView.this,
							CustomizedListView1.class);
					i1.putExtra("menuid", menu.get(1) + ","+AudioVideoType);

					Log.i("************CustomizedListView case 1 and menu is=",
							"" + menu.get(1));
					startActivity(i1);
					break;

				case 2:
					Intent i2 = new Intent(CustomizedListView.this,
							CustomizedListView1.class);
					i2.putExtra("menuid", menu.get(2) + ","+AudioVideoType);

					Log.i("************CustomizedListView case 2 and menu is=",
							"" + menu.get(2));

					startActivity(i2);
					break;

				case 3:
					Intent i3 = new Intent(CustomizedListView.this,
							CustomizedListView1.class);
					i3.putExtra("menuid", menu.get(3) + ","+AudioVideoType);

					Log.i("************CustomizedListView case 3 and menu is=",
							"" + menu.get(3));
					startActivity(i3);
					break;

				case 4:
					Intent i4 = new Intent(CustomizedListView.this,
							CustomizedListView1.class);
					i4.putExtra("menuid", menu.get(4) + ","+AudioVideoType);

					Log.i("************CustomizedListView case 4 and menu is=",
							"" + menu.get(4));
					startActivity(i4);
					break;

				case 5:
					Intent i5 = new Intent(CustomizedListView.this,
							CustomizedListView1.class);
					i5.putExtra("menuid", menu.get(5) + ","+AudioVideoType);

					Log.i("************CustomizedListView case 4 and menu is=",
							"" + menu.get(5));
					startActivity(i5);
					break;
				case 6:
					Intent i6 = new Intent(CustomizedListView.this,
							CustomizedListView1.class);
					i6.putExtra("menuid", menu.get(6) + ","+AudioVideoType);

					Log.i("************CustomizedListView case 6 and menu is=",
							"" + menu.get(6));
					startActivity(i6);
					break;

				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();

	}

}
