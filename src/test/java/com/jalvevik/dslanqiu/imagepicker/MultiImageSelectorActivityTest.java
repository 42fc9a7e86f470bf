/*
 * Feeds the picker eight files through a content provider registered under the MediaStore
 * authority, with storage read permission granted. The picker opens with one path preselected
 * through "default_list". Grid clicks then check the six-picture limit, the limit toast, the
 * commit button label, and the "select_result" list returned with RESULT_OK.
 */
package com.jalvevik.dslanqiu.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.jalvevik.dslanqiu.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Activity_FaBuDongTai opens the picker with the pictures it holds ("default_list") and takes back
 * "select_result"; a post holds at most 6 pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

	/**
	 * Gives each picture row the path of a real file; JUnit deletes the folder after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The device's picture list, as MediaStore would answer it. */
	public static class FakeMedia extends ContentProvider {
		/**
		 * This is a single static cursor: rows added are kept for the life of the class, and every
		 * query receives the same cursor.
		 */
		static final MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Projection, selection and sort order are ignored, so every query returns all rows in
			// insertion order.
			return rows;
		}

		/**
		 * The remaining operations are never used by the picker's query path and do nothing.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void picksAtMostSixAndReturnsTheirPaths() throws Exception {
		ArrayList<String> paths = new ArrayList<String>();
		// Eight pictures, two more than the limit, so the refusal can be exercised.
		for (int i = 0; i < 8; i++) {
			File f = folder.newFile("p" + i + ".jpg");
			paths.add(f.getPath());
			FakeMedia.rows.addRow(new Object[] { f.getPath() });
		}
		// The rows are added before registration, so the first query already sees all eight.
		Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
		// The permission is granted before the Activity is built, so it loads the pictures on
		// first open.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

		Intent intent = new Intent();
		ArrayList<String> already = new ArrayList<String>();
		already.add(paths.get(0));
		intent.putExtra("default_list", already);
		ActivityController<MultiImageSelectorActivity> controller = Robolectric
				.buildActivity(MultiImageSelectorActivity.class, intent).setup();
		MultiImageSelectorActivity activity = controller.get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview_picker);
		// Idling the main looper delivers the loaded cursor to the grid adapter before the count
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, grid.getAdapter().getCount());

		// picture 0 is already picked; pick 1..7: the seventh is refused
		for (int i = 1; i < 8; i++) {
			// Positions map directly to pictures. Picture 0 is preselected, and clicks 1 to 5
			// bring the count to six. Clicks on 6 and 7 are refused with a toast.
			grid.performItemClick(null, i, i);
		}
		// The refusal toast names the limit.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("6"));
		Button done = (Button) activity.findViewById(R.id.btn_picker_commit);
		assertEquals("完成(6/6)", done.getText().toString());

		// unpicking one frees a place
		grid.performItemClick(null, 2, 2);
		// Clicking 2 unpicks it, leaving five, so 7 is accepted. The result is then 0, 1, 3, 4, 5
		// and 7.
		grid.performItemClick(null, 7, 7);

		done.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		ArrayList<String> result = shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result");
		assertEquals(6, result.size());
		// The preselected picture stays first in the returned list.
		assertEquals(paths.get(0), result.get(0));
		assertTrue(result.contains(paths.get(7)));
		assertFalse(result.contains(paths.get(2)));
	}
}
