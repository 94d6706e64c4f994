package com.tortero.azadari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app under Robolectric, its host here: the launcher activity that the manifest names,
 * then the row taps given as -Dtaps=1,1,0,0,0. Prints each screen's rows and, after the last tap,
 * the intent it started and the latest toast. Run it by name: mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// The host's part: an AsyncTask runs when it is started, and the media player knows
		// every file it is given.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));

		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = open(intent);
		String taps = System.getProperty("taps", "");
		for (String tap : taps.split(",")) {
			if (tap.isEmpty())
				break;
			if (screen == null)
				screen = open(intent);
			Lists.tap((ListView) screen.findViewById(R.id.list), Integer.parseInt(tap.trim()));
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(screen).getNextStartedActivity();
			screen = null;
		}
		if (!taps.isEmpty()) {
			System.out.println("started: " + (intent == null ? "nothing" : intent + " data="
					+ intent.getDataString() + " extras=" + intent.getExtras()));
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("== " + screen.getSimpleName());
		ListView list = (ListView) activity.findViewById(R.id.list);
		int row = 0;
		for (String title : Lists.rows(list))
			System.out.println("  " + row++ + " " + title);
		return activity;
	}

}
