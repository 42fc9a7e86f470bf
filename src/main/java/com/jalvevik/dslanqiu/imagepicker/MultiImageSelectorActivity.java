/*
 * Lists the device's pictures in a grid and lets the user tick up to MAX_COUNT of them. onCreate
 * seeds the picked list from the intent, wires the back, done and grid taps, then loads the
 * pictures at once or after the storage permission is granted. The grid's check marks and the done
 * button's counter both read resultList, so each change to it is followed by updateCommitButton
 * and notifyDataSetChanged.
 */
package com.jalvevik.dslanqiu.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图选择：the device's pictures (MediaStore, newest first) in a 3-column grid. A tap selects or
 * unselects a picture, at most MAX_COUNT of them (a post holds 6 pictures). The done button
 * returns RESULT_OK with "select_result", the file paths in the order they were picked; back
 * returns RESULT_CANCELED. Extra "default_list" gives the paths already picked.
 */
public class MultiImageSelectorActivity extends Activity {

	/** 最多选择的图片数 */
	public static final int MAX_COUNT = 6;
	/**
	 * Matched in onRequestPermissionsResult to pick out this screen's storage request.
	 */
	private static final int REQUEST_STORAGE = 1;

	/**
	 * Paths in pick order, shared by the adapter's check marks, the counter and the result intent.
	 */
	private ArrayList<String> resultList = new ArrayList<String>();
	/**
	 * Every picture found by loadImages; grid positions index into it.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();

	private GridView gridview;
	private Button btn_commit;
	private ImageAdapter adapter;
	private int itemSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since a window feature can no longer be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiimageselector);

		ArrayList<String> defaultList = getIntent().getStringArrayListExtra("default_list");
		if (defaultList != null) {
			resultList.addAll(defaultList);
		}
		// Integer third of the screen width, e.g. 1080 / 3 = 360 pixels, used as each cell's width
		// and height.
		itemSize = getResources().getDisplayMetrics().widthPixels / 3;

		findViewById(R.id.layout_picker_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		btn_commit = (Button) findViewById(R.id.btn_picker_commit);
		btn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putStringArrayListExtra("select_result", resultList);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		gridview = (GridView) findViewById(R.id.gridview_picker);
		adapter = new ImageAdapter();
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = imageList.get(position);
				// Toggles by path equality; the limit is checked only when adding, so with 6
				// picked a seventh tap just shows the toast, while tapping a picked one drops the
				// count to 5.
				if (resultList.contains(path)) {
					resultList.remove(path);
				} else if (resultList.size() >= MAX_COUNT) {
					Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + MAX_COUNT + "张图片",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					resultList.add(path);
				}
				updateCommitButton();
				adapter.notifyDataSetChanged();
			}
		});
		updateCommitButton();

		// Reading the pictures needs the storage permission, asked at run time from Android 6.
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Pictures load only from onRequestPermissionsResult after this; until then the grid
			// is empty.
			requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, REQUEST_STORAGE);
		} else {
			loadImages();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_STORAGE) {
			// grantResults is empty when the request is interrupted, which counts as a refusal;
			// the grid then stays empty but done still returns resultList.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadImages();
			} else {
				Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 读取手机里的图片，最新的在前；只列出文件还在的
	 */
	private void loadImages() {
		// Asks only for DATA, so column 0 below is the file path.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows with a null path or a file that no longer exists are skipped.
				if (path != null && new File(path).exists()) {
					imageList.add(path);
				}
			}
		} finally {
			cursor.close();
		}
		adapter.notifyDataSetChanged();
	}

	private void updateCommitButton() {
		btn_commit.setText("完成(" + resultList.size() + "/" + MAX_COUNT + ")");
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(MultiImageSelectorActivity.this)
						.inflate(R.layout.item_multiimageselector, null);
				// GridView children need AbsListView.LayoutParams; set only on inflate because
				// reused cells keep theirs.
				convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			}
			ImageView img_picture = (ImageView) convertView.findViewById(R.id.img_picker_picture);
			ImageView img_check = (ImageView) convertView.findViewById(R.id.img_picker_check);
			String path = imageList.get(position);
			// Picasso decodes at cell size and centerCrop fills the square without stretching.
			Picasso.with(MultiImageSelectorActivity.this).load(new File(path))
					.resize(itemSize, itemSize).centerCrop().into(img_picture);
			// Recomputed on every bind because a recycled cell may still show the previous
			// picture's check mark.
			img_check.setVisibility(resultList.contains(path) ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
