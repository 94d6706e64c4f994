/*
 * Shows the addednohay layout with no title bar, requesting that feature before setContentView as
 * Android requires; context just refers to this activity.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class AddedNohays extends Activity {

	final Context	context	= this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addednohay);
	}

}
