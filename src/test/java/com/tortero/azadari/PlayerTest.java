/*
 * Checks the player screen against a fake downloaded file. The test writes three bytes to
 * tortero_azadari/Ya_Hussain.mp3 and registers 1000 ms media info for that path with
 * ShadowMediaPlayer. It then starts the activity with a songId URL that ends in that name. It
 * asserts that the title drops the extension, that playback is running, and that two clicks pause
 * and then resume it.
 */
package com.tortero.azadari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** Job 8: the player screen plays the downloaded copy, and its button pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Test
	public void playsTheDownloadedSongAndPausesAndResumes() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "tortero_azadari/Ya_Hussain.mp3");
		// The folder is created here because no launch screen runs in this test.
		file.getParentFile().mkdir();
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		// The shadow player needs media info registered for this exact path before the activity
		// prepares it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

		AndroidBuildingMusicPlayerActivity player = Robolectric.buildActivity(AndroidBuildingMusicPlayerActivity.class,
				new Intent().putExtra("songId", "http://localhost:8000/Ya_Hussain.mp3")).setup().get();
		assertEquals("Ya_Hussain", ((TextView) player.findViewById(R.id.songTitle)).getText().toString());
		assertTrue(player.mediaPlayer.isPlaying());

		Button button = (Button) player.findViewById(R.id.btnPlay);
		button.performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		// After the pause the button shows the play string, "Play".
		assertEquals("Play", button.getText().toString());
		button.performClick();
		assertTrue(player.mediaPlayer.isPlaying());
	}

}
