/*
 * Shows the option1 layout without a title bar and loads a fixed web address into its WebView;
 * onBack finishes the activity.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import java.util.ArrayList;

public class LyricsActivity1 extends Activity {
	 ArrayList<String> map = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.option1);
		WebView view = (WebView) findViewById(R.id.webView1);
		// JavaScript is left at the WebView default, which is off, unlike in LyricsActivity2.
		view.loadUrl("http://www.google.com");
		
		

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
