/*
 * Shows the aboutus layout with no title bar; the title feature is requested before
 * setContentView, as Android requires.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
	}

}
