/*
 * Opens five simple screens under Robolectric and checks what each shows. On the two text screens
 * the content view must equal their string resource. On the web screens the last loaded URL is
 * checked. On the detail and web screens, clicking "Back" must finish the activity. tapBack
 * searches the whole window for the first view whose text matches "Back", clicks it, and requires
 * the screen to be finishing.
 */
package com.tortero.azadari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Jobs 10 to 14: the about, added nohays, details, web page and lyrics screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static Activity open(Class<? extends Activity> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void tapBack(Activity screen) {
		ArrayList<View> found = new ArrayList<View>();
		// The search covers the decor view, so the button is found wherever the layout places it;
		// get(0) throws if none is found.
		screen.getWindow().getDecorView().findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		assertTrue(screen.isFinishing());
	}

	private static String text(Activity screen) {
		// The screen's content view must itself be a TextView, or this cast fails.
		return ((TextView) shadowOf(screen).getContentView()).getText().toString();
	}

	@Test
	public void aboutUsShowsItsText() {
		Activity about = open(AboutUs.class, new Intent());
		assertEquals(about.getString(R.string.about_us), text(about));
	}

	@Test
	public void addedNohaysShowsItsText() {
		Activity added = open(AddedNohays.class, new Intent());
		assertEquals(added.getString(R.string.added_nohays), text(added));
	}

	@Test
	public void detailsOpenWithAnIdAndBackClosesThem() {
		// Only the "id" extra is given; the test checks that the screen opens with it and that
		// Back closes it.
		tapBack(open(LyricsActivity.class, new Intent().putExtra("id", 0)));
	}

	@Test
	public void webPageLoadsItsFixedPageAndBackClosesIt() {
		Activity page = open(LyricsActivity1.class, new Intent());
		WebView web = (WebView) page.findViewById(R.id.webView1);
		// The empty intent shows that this page's URL is fixed rather than taken from an extra.
		assertEquals("http://www.google.com", shadowOf(web).getLastLoadedUrl());
		tapBack(page);
	}

	@Test
	public void lyricsLoadTheSongUrlWithJavaScriptAndBackClosesThem() {
		Activity lyrics = open(LyricsActivity2.class, new Intent().putExtra("songurl", "http://localhost:8000/lyrics.html"));
		WebView web = (WebView) lyrics.findViewById(R.id.webView1);
		assertEquals("http://localhost:8000/lyrics.html", shadowOf(web).getLastLoadedUrl());
		// The lyrics screen loads the URL from its "songurl" extra and turns JavaScript on for it.
		assertTrue(web.getSettings().getJavaScriptEnabled());
		tapBack(lyrics);
	}

}
