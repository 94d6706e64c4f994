/*
 * Plays one audio file from the tortero_azadari folder on external storage, picked by the last
 * path segment of the "songId" extra, and toggles pause and resume with one button. onCreate
 * derives the file name, shows it without its extension as the title, and starts a MediaPlayer
 * only when that file exists. The mediaPlayer field stays null otherwise, so the click listener
 * and onDestroy both check it before use.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

/**
 * Plays the downloaded copy of the "songId" URL, the file in tortero_azadari named by the URL's
 * last segment. The button pauses and resumes it.
 */
public class AndroidBuildingMusicPlayerActivity extends Activity {

	MediaPlayer			mediaPlayer;
	Button				btnPlay;
	File				rootDir		= Environment.getExternalStorageDirectory();
	final String		MEDIA_PATH	= rootDir + "/" + "tortero_azadari";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.player);

		String songUrl = getIntent().getExtras().getString("songId");
		String fileName = songUrl.substring(songUrl.lastIndexOf("/") + 1);
		// The name is cut at the last dot, as CustomizedListView3.playSong does.
		TextView songTitle = (TextView) findViewById(R.id.songTitle);
		songTitle.setText(fileName.substring(0, fileName.lastIndexOf(".")));
		btnPlay = (Button) findViewById(R.id.btnPlay);

		File audioFile = new File(MEDIA_PATH, fileName);
		if (audioFile.exists()) {
			try {
				// The local player is stored in the field only after start returns. If
				// setDataSource or prepare throws, the field stays null, the exception is only
				// printed, and the button does nothing.
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(audioFile.getPath());
				player.prepare();
				player.start();
				mediaPlayer = player;
				btnPlay.setText(R.string.pause);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The field is null when the file was missing or playback failed to start.
				if (mediaPlayer == null)
					return;
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					btnPlay.setText(R.string.play);
				} else {
					mediaPlayer.start();
					btnPlay.setText(R.string.pause);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is checked because the player may never have been created; stop then release
		// frees it when the screen goes.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}

}
