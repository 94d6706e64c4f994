/*
 * Shows the songs stored for one menu, category, singer and content type, and opens the chosen
 * item. onCreate parses a "menu,category;singer*type" intent extra and queries DatabaseHelper for
 * matching rows. SongLazyAdapter shows the rows. A tap on an "Audio" row calls playSong and opens
 * the player activity with the song URL. Any other type has a YouTube video id cut from its URL
 * and opened by a view intent. playSong looks for the file in MEDIA_PATH and, if absent, runs
 * DownloadFileAsync, which feeds a progress dialog and then plays the saved file through the
 * shared mediaPlayer field.
 */
package com.tortero.azadari;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class CustomizedListView3 extends Activity {

    ListView list;
    SongLazyAdapter adapter;
    MediaPlayer mediaPlayer;
    private ProgressDialog mProgressDialog;
    public static final String LOG_TAG = "Azadri";
    DatabaseHelper helpher;
    /**
     * Replaced in onCreate by the query result; list positions from the click listener index
     * straight into it.
     */
    ArrayList<MusicData> songname = new ArrayList<MusicData>();
    String categoryName, singerName, contentType, menuName, songList;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    File rootDir = Environment.getExternalStorageDirectory();
    /**
     * The lookup in playSong and the save in DownloadFileAsync both use this folder under external
     * storage, so a downloaded file is found on the next tap.
     */
    final String MEDIA_PATH = rootDir + "/" + "tortero_azadari";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        helpher = new DatabaseHelper(this);
        // CreateDatabase copies the bundled database only when its file cannot be opened, so it
        // must run before openDB opens that file read-write.
        try {
            helpher.CreateDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        helpher.openDB();
        // The extra holds four fields cut at the first ",", ";" and "*". For example,
        // "A,B;C*Audio" gives menu "A", category "B", singer "C" and type "Audio". A missing
        // separator gives index -1, and substring then throws.
        Bundle extras = getIntent().getExtras();
        String intentData = extras.getString("menuAndcategoryAndSinger");
        int nCommaIndex = intentData.indexOf(",");
        menuName = intentData.substring(0, nCommaIndex);
        int nSemicolonIndex = intentData.indexOf(";");
        categoryName = intentData.substring(nCommaIndex + 1, nSemicolonIndex);
        int nStarIndex = intentData.indexOf("*");
        singerName = intentData.substring(nSemicolonIndex + 1, nStarIndex);
        contentType = intentData.substring(nStarIndex + 1, intentData.length());

        // songName builds a fresh list, so closing the helper right after the query leaves the
        // rows usable.
        songname = helpher.songName(menuName, categoryName, singerName,
                contentType);
        helpher.close();
        list = (ListView) findViewById(R.id.list);
        adapter = new SongLazyAdapter(this, songname);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                try {

                    // The previous player is stopped if it is playing, then released and dropped.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();

                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    MusicData data = songname.get(position);
                    // The row's own ContentType picks the branch. Only the exact string "Audio"
                    // goes to the download-and-player path.
                    if (data.getContentType().equals("Audio")) {
                        Log.i("Songulr is=", data.getSongUrl());

                        // The player activity is started whether or not playSong began a download,
                        // and it receives the remote URL rather than the local file.
                        playSong(data.getSongUrl());
                        Intent intent = new Intent(CustomizedListView3.this,
                                AndroidBuildingMusicPlayerActivity.class);
                        intent.putExtra("songId", data.getSongUrl());
                        startActivity(intent);

                    } else {
                        String videoId = "";
                        // For "watch?v=abc&list=xyz" the id is "abc", cut between the first "="
                        // and "&list=". Without a list it is everything after the first "=".
                        if (data.getSongUrl().contains("&list="))
                            videoId = data
                                    .getSongUrl()
                                    .substring(
                                            data.getSongUrl().indexOf("=") + 1,
                                            data.getSongUrl().indexOf("&list="));
                        else
                            videoId = data.getSongUrl().substring(
                                    data.getSongUrl().indexOf("=") + 1);
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("vnd.youtube:" + videoId));startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops and releases any player left by a finished download, because leaving the screen
        // does not stop it otherwise.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();

            }
            mediaPlayer.release();
        }
    }

    /**
     * The base name is the last path segment cut at its last dot. For example, ".../Ya
     * Hussain.mp3" gives "Ya Hussain", and "a.b.mp3" gives "a.b". A segment with no dot makes
     * substring throw.
     */
    private void playSong(String stringUrl) {
        // need to download song and play.
        String substring = stringUrl
                .substring(stringUrl.lastIndexOf("/") + 1);
        Log.i("substring is in playSong", substring);
        String subString2 = substring.substring(0, substring.lastIndexOf("."));
        Log.i("substring after removing mp3 is=", subString2);

        File audioFile = new File(rootDir + "/", subString2);
        Log.i("Filename is in playSong", audioFile.getName());
        Log.i("string url  is in playSong", stringUrl);

        File f = new File(MEDIA_PATH);
        boolean flag = false;
        // isDirectory is checked first because listFiles gives null for a missing folder.
        if (f.isDirectory() && f.listFiles(new FileExtensionFilter()).length > 0) {
            for (File file : f.listFiles(new FileExtensionFilter())) {
                if (!flag) {
                    // Dropping the last four characters removes ".mp3" or ".MP3", the only endings
                    // the filter lets through, so the name compares with the base name cut from
                    // the URL.
                    String stringL = file.getName().substring(0,
                            file.getName().length() - 4);
                    if (stringL.equals(subString2)) {
                        Log.i("File found in directory, file is =", stringL);
                        flag = true;
                    }
                }
            }
        }
        if (flag) {
            Log.i("File alredy exist", "");
            Toast.makeText(CustomizedListView3.this,
                    "File already exists on SdCard", Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(CustomizedListView3.this,
                    "Downloading File " + subString2 + " on SdCard",
                    Toast.LENGTH_LONG).show();
            // The folder must exist before the background task writes into it, and mkdir creates
            // only this last level.
            checkAndCreateDirectory("/tortero_azadari");
            new DownloadFileAsync().execute(stringUrl);
        }
    }

    public void checkAndCreateDirectory(String dirName) {
        File new_dir = new File(rootDir + dirName);
        if (!new_dir.exists()) {
            new_dir.mkdir();
        }
    }

    class FileExtensionFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            // The match is case-sensitive on the two spellings, so a file ending ".Mp3" is neither
            // found nor counted.
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));

        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // showDialog calls this only the first time for an id and reuses the dialog after
            // that. mProgressDialog keeps the reference that onProgressUpdate writes to.
            case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Downloading file...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(100);
                mProgressDialog
                        .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    /**
     * Streams the URL into the app folder under its last path segment. It returns that segment,
     * including its leading "/", or null on failure, after deleting the partial file.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected String doInBackground(String... urls) {
            int count;
            File audioFile = null;
            try {
                URL url = new URL(urls[0]);
                URLConnection con = url.openConnection();
                // The length is -1 when the server sends none. The check inside the loop then
                // skips progress, and the bar stays at zero.
                int lenghtOfFile = con.getContentLength();
                File new_dir = new File(rootDir + "/tortero_azadari");
                new_dir.mkdir();
                String substring = urls[0]
                        .substring(urls[0].lastIndexOf("/"));
                audioFile = new File(new_dir, substring);
                if (!audioFile.exists())
                    audioFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(audioFile);
                InputStream is = con.getInputStream();

                byte data[] = new byte[1024];
                long total = 0;
                // read returns -1 at end of stream, and the loop stops there.
                while ((count = is.read(data)) > 0) {
                    total += count;
                    // publishing the progress, when the server gave the length....
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    fos.write(data, 0, count);
                }
                fos.close();
                is.close();

                return substring;

            } catch (Exception e) {
                e.printStackTrace();
                // Removing the half-written file keeps playSong from treating it as already
                // downloaded on a later tap.
                if (audioFile != null)
                    audioFile.delete();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The values are built as decimal strings in doInBackground, so parseInt reads them
            // back to 0 to 100.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String segment) {
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            // The result is null when the download failed. The segment keeps its leading "/", so
            // it joins MEDIA_PATH as is.
            if (segment != null) {
                Toast.makeText(CustomizedListView3.this,
                        "File has been downloaded, Please go back and play it.",
                        Toast.LENGTH_LONG).show();
                initMediaPlayer(MEDIA_PATH + segment);
            } else {
                Toast.makeText(CustomizedListView3.this,
                        "File could not be downloaded.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The new player is kept in the field so the next item click and onBackPressed can stop and
     * release it. prepare blocks on the main thread, which is workable here because the source is
     * a local file.
     */
    private void initMediaPlayer(String filename) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filename);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
