/*
 * Loads the web page whose address arrives in the "songurl" extra into the option1 layout's
 * WebView, with JavaScript turned on; onBack finishes the activity.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import java.util.ArrayList;

public class LyricsActivity2 extends Activity {
	ArrayList<String> map = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.option1);
		WebView view = (WebView) findViewById(R.id.webView1);
		view.getSettings().setJavaScriptEnabled(true);
		// getExtras returns null when the intent carries no extras, and then this line throws; a
		// missing key gives null, which the log line below prints as "null".
		String lyricsurl = getIntent().getExtras().getString("songurl");
		Log.i("************Lyrics and songulr= ", "" + lyricsurl);
		view.loadUrl(lyricsurl);

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	public void setData(int position) {

	}

	public void onBack(View view) {
		this.finish();
	}

}
