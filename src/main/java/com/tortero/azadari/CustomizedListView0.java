/*
 * Start screen: it makes a tortero_azadari folder under external storage, copies matching assets
 * into it, then offers two fixed rows, Video and Audio. Tapping a row opens CustomizedListView
 * with audiovideotype set to that row's label, which the next screen appends to its menu ids.
 * DatabaseHelper.CreateDatabase is also run here before the helper is opened and closed.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomizedListView0 extends Activity {
	ArrayList<String>	menu			= new ArrayList<String>();
	ArrayList<String>	categoryname	= new ArrayList<String>();
	ArrayList<String>	singername		= new ArrayList<String>();
	ArrayList<String>	songname		= new ArrayList<String>();
	DatabaseHelper		helpher;
	ListView			list;
	LazyAdapter			adapter;

	/**
	 * Resolved when the activity object is built; both the folder check and the asset copy build
	 * their paths from it.
	 */
	File				rootDir			= Environment.getExternalStorageDirectory();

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

		Log.i("going to check and create directory", "");
		// The folder must exist before copyAssets runs, because FileOutputStream does not create
		// missing parent directories and would throw FileNotFoundException.
		checkAndCreateDirectory("/tortero_azadari");
		Log.i("going to call Copy assets", "");
		copyAssets();

		helpher = new DatabaseHelper(this);
		try {
			helpher.CreateDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		helpher.openDB();

		// Rows are fixed in code: position 0 is Video and 1 is Audio, matching the two cases in
		// the click handler.
		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(KEY_TITLE, "Video");
		songsList.add(map);
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put(KEY_TITLE, "Audio");
		songsList.add(map1);

		helpher.close();

		list = (ListView) findViewById(R.id.list);
		adapter = new LazyAdapter(this, songsList);
		list.setAdapter(adapter);

		// Click event for single list row
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					// Starting new intent
					Intent i0 = new Intent(CustomizedListView0.this,
							CustomizedListView.class);
					i0.putExtra("audiovideotype", "Video");

					Log.i("************CustomizedListView case 0 and option is=",
							"" + "Video");
					startActivity(i0);

					break;

				case 1:
					Intent i1 = new Intent(CustomizedListView0.this,
							CustomizedListView.class);
					i1.putExtra("audiovideotype", "Audio");

					Log.i("************CustomizedListView case 1 and menu is=",
							"" + "Audio");
					startActivity(i1);
					break;

				}
			}
		});

	}

	/**
	 * Lists the top level of the app's assets and copies each qualifying file into
	 * rootDir/tortero_azadari under its own name. A failure on one file is logged and the loop
	 * moves on to the next name.
	 */
	private void copyAssets() {

		AssetManager assetManager = getAssets();

		String[] files = null;
		try {

			// An empty path lists the top level of the assets folder.
			files = assetManager.list("");
			Log.i("Files in coyp assets is=", files.toString());
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}

		for (String filename : files) {

			InputStream in = null;

			OutputStream out = null;

			try {

				// Only assets whose name contains "abbas.mp3" are opened and copied.
				// FileOutputStream truncates, so an existing copy is overwritten on every launch.
				if (filename.contains("abbas.mp3")) {
					in = assetManager.open(filename);
					Log.i("Path is=", rootDir
							+ "/tortero_azadari");
					Log.i("file name is=", filename.toString());

					out = new FileOutputStream(rootDir
							+ "/tortero_azadari/" + filename);

					Log.i("input file is=" + in.toString(), "");
					Log.i("output file is=", out.toString());

					copyFile(in, out);
					in.close();
					out.flush();
					out.close();
				}

			} catch (Exception e) {
				Log.i("thorwing exception", e.getStackTrace().toString());
				Log.e("tag", e.getMessage());
			}

		}
	}

	/**
	 * Copies until read returns -1, writing only the count actually read: a 5000-byte file goes
	 * out as 2048, 2048, then 904 bytes. Both streams are left open for the caller to close.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {

		Log.i("going to initialize buffer", "buffer is");
		byte[] buffer = new byte[2048];

		int read;

		Log.i("going to run loop", "");

		while ((read = in.read(buffer)) != -1) {

			Log.i("in while lop to copy files", "");
			out.write(buffer, 0, read);

		}
	}

	/**
	 * Appends dirName to rootDir, so it must start with a slash. mkdir creates only the last
	 * level, so the parent must already exist; nothing happens if the folder is already there.
	 */
	public void checkAndCreateDirectory(String dirName) {
		File new_dir = new File(rootDir + dirName);

		if (!new_dir.exists()) {

			new_dir.mkdir();
		}

	}

	@Override
	public void onStart() {
		super.onStart();

	}

}
