/*
 * Drives the first four list screens under Robolectric, opening each with the extra its
 * predecessor sends. tapRow asserts the rows in order, taps one and returns the intent that tap
 * started; open builds a screen through setup with one string extra. The tests trace how the extra
 * grows: "audiovideotype", then "menuid" as menu plus comma plus type, then "menuAndcategory" with
 * "_" and the category, then "menuAndcategoryAndSinger".
 */
package com.tortero.azadari;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Jobs 1 to 4: the launch screen, the menu, the categories and the singers. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * The rows are compared before the tap, so a wrong list fails here rather than surfacing later
	 * as a wrong extra.
	 */
	private Intent tapRow(Activity screen, List<String> rows, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals(rows, Lists.rows(list));
		Lists.tap(list, position);
		// Returns the intent recorded by the tap; it is null when the tap started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	private Activity open(Class<? extends Activity> screen, String extra, String value) {
		return Robolectric.buildActivity(screen, new Intent().putExtra(extra, value)).setup().get();
	}

	@Test
	public void launchScreenCopiesTheBundledAudioAndOpensTheMenu() throws Exception {
		Activity launch = Robolectric.buildActivity(CustomizedListView0.class).setup().get();
		Intent next = tapRow(launch, Arrays.asList("Video", "Audio"), 1);
		assertEquals(CustomizedListView.class.getName(), next.getComponent().getClassName());
		assertEquals("Audio", next.getStringExtra("audiovideotype"));
		// Setting up the launch screen copies the bundled asset, and comparing every byte with the
		// asset checks the whole copy.
		File copy = new File(Environment.getExternalStorageDirectory(), "tortero_azadari/abbas.mp3");
		try (InputStream asset = launch.getAssets().open("abbas.mp3")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
	}

	@Test
	public void menuShowsTheSixLabelsAndPassesMenuAndType() {
		Activity menu = open(CustomizedListView.class, "audiovideotype", "Audio");
		Intent next = tapRow(menu, Arrays.asList("Duas And Ziarat", "Nohay", "Majlis", "Munqabat",
				"Salam", "Islamic Serial"), 1);
		assertEquals(CustomizedListView1.class.getName(), next.getComponent().getClassName());
		assertEquals("Nohay,Audio", next.getStringExtra("menuid"));
	}

	@Test
	public void categoriesComeInDescendingOrderAndPassTheCategory() {
		Activity categories = open(CustomizedListView1.class, "menuid", "Nohay,Audio");
		// "Muharram" comes before "Arbaeen", so row 1 is "Arbaeen" and it is joined to the
		// incoming extra with "_".
		Intent next = tapRow(categories, Arrays.asList("Muharram", "Arbaeen"), 1);
		assertEquals(CustomizedListView2.class.getName(), next.getComponent().getClassName());
		assertEquals("Nohay,Audio_Arbaeen", next.getStringExtra("menuAndcategory"));
	}

	@Test
	public void singersOfTheCategoryPassMenuCategorySingerAndType() {
		Activity singers = open(CustomizedListView2.class, "menuAndcategory", "Nohay,Audio_Muharram");
		Intent next = tapRow(singers, Arrays.asList("Nadeem", "Mir Hasan"), 1);
		assertEquals(CustomizedListView3.class.getName(), next.getComponent().getClassName());
		// The extra is rearranged: from "Nohay,Audio_Muharram" and singer "Mir Hasan" the result
		// puts the category after the comma, the singer after ";" and the type after "*".
		assertEquals("Nohay,Muharram;Mir Hasan*Audio", next.getStringExtra("menuAndcategoryAndSinger"));
	}

}
