/*
 * Tests the songs screen for one singer, a tap on a video row, and the audio download path. songs
 * runs the launch screen first, so tortero_azadari exists with abbas.mp3; songsAlone skips that
 * step. serve starts a local HTTP server, adds a MusicData row that points at it, and makes
 * AsyncTasks run inline, so a tap finishes its download before the asserts. tap idles the main
 * looper so posted work such as toasts runs before the started intent is read.
 */
package com.tortero.azadari;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/** Jobs 5 to 7: the songs of a singer, and a tap on a video or an audio song. */
@RunWith(RobolectricTestRunner.class)
public class SongsTest {

	/**
	 * This is the download folder that the screens read and write, under external storage.
	 */
	private final File media = new File(Environment.getExternalStorageDirectory(), "tortero_azadari");

	private CustomizedListView3 songs(String menuCategorySingerType) {
		// The launch screen runs first, as in the app: it makes tortero_azadari and copies
		// abbas.mp3 into it.
		Robolectric.buildActivity(CustomizedListView0.class).setup();
		return songsAlone(menuCategorySingerType);
	}

	private CustomizedListView3 songsAlone(String menuCategorySingerType) {
		return Robolectric.buildActivity(CustomizedListView3.class,
				new Intent().putExtra("menuAndcategoryAndSinger", menuCategorySingerType)).setup().get();
	}

	private Intent tap(CustomizedListView3 songs, int position) {
		Lists.tap((ListView) songs.findViewById(R.id.list), position);
		// Idling runs what the tap posted to the main looper, so toasts, dialog progress and the
		// started activity are all recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(songs).getNextStartedActivity();
	}

	@Test
	public void songsOfTheSingerAreListed() {
		CustomizedListView3 songs = songs("Nohay,Muharram;Nadeem*Audio");
		assertEquals(Arrays.asList("Abbas", "Ya Hussain"), Lists.rows((ListView) songs.findViewById(R.id.list)));
	}

	@Test
	public void videoOpensTheVideoIdWithAndWithoutList() {
		// Each video row starts ACTION_VIEW on "vnd.youtube:" followed by that row's id, instead
		// of downloading anything.
		CustomizedListView3 songs = songs("Nohay,Muharram;Nadeem*Video");
		Intent plain = tap(songs, 0);
		assertEquals(Intent.ACTION_VIEW, plain.getAction());
		assertEquals("vnd.youtube:Xa1b2C3d4E5", plain.getDataString());
		assertEquals("vnd.youtube:Yf6g7H8i9J0", tap(songs, 1).getDataString());
	}

	/** Serves Served.mp3 with the given status and body, and adds it to the database as an Audio song. */
	private static HttpServer serve(int status, byte[] song) throws Exception {
		// Port 0 lets the system choose a free port; url reads it back, so the row and the asserts
		// agree.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Served.mp3", exchange -> {
			// A length of -1 means no response body, which covers the empty 404 case. A non-empty
			// song is sent with its exact length.
			exchange.sendResponseHeaders(status, song.length == 0 ? -1 : song.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(song);
			}
		});
		server.start();
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		helper.CreateDatabase();
		ContentValues row = new ContentValues();
		row.put("MenuName", "Nohay");
		row.put("CategoryName", "Test");
		row.put("SingerName", "Tester");
		row.put("SongName", "Served");
		row.put("ContentType", "Audio");
		// Pointing SongUrl at this server makes a tap on the "Served" row download from it.
		row.put("SongUrl", url(server));
		// The row goes in after CreateDatabase has made the copy, and a later CreateDatabase keeps
		// that copy, so the screen's own setup does not remove the row.
		helper.openDB().insert("MusicData", null, row);
		helper.close();
		// Running each AsyncTask on the calling thread completes the download inside the tap.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return server;
	}

	private static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/Served.mp3";
	}

	@Test
	public void audioIsDownloadedPlayedAndOpensThePlayer() throws Exception {
		byte[] song = "a small song".getBytes();
		HttpServer server = serve(200, song);
		try {
			File file = new File(media, "Served.mp3");
			// Media info is registered for the download target before the tap, so the songs screen
			// can prepare and start the new file.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

			CustomizedListView3 songs = songs("Nohay,Test;Tester*Audio");
			Intent player = tap(songs, 0);

			assertArrayEquals(song, Files.readAllBytes(file.toPath()));
			// Progress reaches 100 only once the whole body has been read, here 12 bytes.
			assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
			assertEquals("File has been downloaded, Please go back and play it.", ShadowToast.getTextOfLatestToast());
			assertTrue(songs.mediaPlayer.isPlaying());
			assertEquals(AndroidBuildingMusicPlayerActivity.class.getName(), player.getComponent().getClassName());
			// The player screen receives the song URL itself and finds the file from its last
			// segment.
			assertEquals(url(server), player.getStringExtra("songId"));

			// The next tap finds the file, and releases the player and lets it go.
			assertEquals(url(server), tap(songs, 0).getStringExtra("songId"));
			// The second tap found the file already there and cleared the songs screen's player
			// field.
			assertNull(songs.mediaPlayer);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aFailedDownloadWithoutTheFolderIsToldAndLeavesNoFile() throws Exception {
		// A 404 with an empty body makes the download fail.
		HttpServer server = serve(404, new byte[0]);
		try {
			// Without the launch screen, tortero_azadari does not exist yet.
			CustomizedListView3 songs = songsAlone("Nohay,Test;Tester*Audio");
			Intent player = tap(songs, 0);

			// Even a failed download still starts the player screen with the URL.
			assertEquals(url(server), player.getStringExtra("songId"));
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			assertEquals("File could not be downloaded.", ShadowToast.getTextOfLatestToast());
			// No partial file is left in the folder after the failure.
			assertFalse(new File(media, "Served.mp3").exists());
			assertNull(songs.mediaPlayer);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aSongAlreadyThereIsNotDownloaded() {
		// abbas.mp3 is already in the folder because songs ran the launch screen first.
		CustomizedListView3 songs = songs("Nohay,Muharram;Nadeem*Audio");
		Intent player = tap(songs, 0);
		assertEquals("File already exists on SdCard", ShadowToast.getTextOfLatestToast());
		// No progress dialog appears because nothing is downloaded.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("http://localhost:8000/abbas.mp3", player.getStringExtra("songId"));
	}

}
