package com.tortero.azadari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 9: the copy of question.db to MusicData, its upgrade and the queries. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void copiesOnceAndAfreshAfterAnUpgrade() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseHelper helper = new DatabaseHelper(context);
		helper.CreateDatabase();
		helper.openDB().delete("MusicData", null, null);
		helper.close();

		// A second start keeps the copy: its rows stay gone, and no rows give no menu labels.
		helper.CreateDatabase();
		helper.openDB();
		assertTrue(helper.question().isEmpty());
		helper.close();

		// An older version of the helper's own database makes onUpgrade delete the copy.
		SQLiteDatabase own = SQLiteDatabase.openDatabase(context.getDatabasePath("question.db").getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		own.setVersion(DatabaseHelper.DB_VERSION - 1);
		own.close();
		helper.CreateDatabase();
		helper.openDB();
		assertEquals(6, helper.question().size());
		assertEquals(Arrays.asList("http://localhost:8000/abbas.mp3", "http://localhost:8000/Ya_Hussain.mp3"),
				helper.songUrl("Nohay", "Muharram", "Nadeem", "Audio"));
		assertEquals(6, helper.answer().size());
		Cursor option = helper.questionoption("Ya Ali");
		assertEquals(1, option.getCount());
		option.close();
		helper.close();

		helper.deleteDB();
		assertFalse(helper.checkDatabase());
	}

}
