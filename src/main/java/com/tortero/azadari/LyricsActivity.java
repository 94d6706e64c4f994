/*
 * Shows the details layout without a title bar, reads the integer extra "id" and passes it to
 * setData, which has an empty body; onBack finishes the activity.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

public class LyricsActivity extends Activity {
	 ArrayList<String> map = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.details);
		map.add("The battle of Nahrawan ");

		// getInt returns 0 when "id" is missing, but getExtras returns null for an intent with no
		// extras at all, and then this line throws.
		int position = getIntent().getExtras().getInt("id");
		setData(position);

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
