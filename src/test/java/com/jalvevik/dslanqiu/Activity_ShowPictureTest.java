/*
 * Posts an entry with three pictures to the backend, opens it in Activity_DongTaiDetail, taps one
 * picture and then drives Activity_ShowPicture with the intent that tap produced. tapPicture signs
 * in, publishes through Request_FaBuDongTai, takes the post id from the Store and returns the
 * launch intent whose index and model extras the tests check. currentPage finds the page the
 * ViewPager shows by its scroll offset, so taps and long presses land on the visible picture. The
 * save tests long-press a picture and choose the save item in the dialog, then expect a toast for
 * a saved picture, for one already saved, and for bytes that decode to no image.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.net.Request_FaBuDongTai;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.Vector;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Activity_ShowPicture as a post's pictures open it (MarketUtils.SetPicture_DongTai_1, extras index
 * and model): browsing from the tapped picture, closing, and saving a picture (Dialog_OperatePicture).
 */
public class Activity_ShowPictureTest extends ScreenTest {

	/** A post with three pictures, opened in Activity_DongTaiDetail; its picture n tapped. */
	private static Intent tapPicture(int n) {
		String token = signIn("13900001001", "晒图人").token;
		// All three entries are the same stored photo as Base64 text, which is the form the
		// publish request takes.
		String png = Base64.encodeToString(Store.I.photos.get(0), Base64.DEFAULT);
		Vector<String> photos = new Vector<String>();
		photos.add(png);
		photos.add(png);
		photos.add(png);
		ok(new Request_FaBuDongTai(ctx(), token, "", "三张图", 3, photos, 0, "", 0, 0).DealProcess());
		int post = 0;
		// Takes the last key in the Store's iteration order as the post just published.
		for (int id : Store.I.posts.keySet()) {
			post = id;
		}
		Activity_DongTaiDetail d = open(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", post));
		SwipeRecyclerView list = (SwipeRecyclerView) d.findViewById(R.id.listview_comment);
		idleUntil("post shown", () -> list.getChildCount() > 0);
		// Position 0 of the comment list is the post itself, and its picture container must hold
		// one view per picture.
		ViewGroup pictures = (ViewGroup) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.layout_tupian);
		assertEquals(3, pictures.getChildCount());
		pictures.getChildAt(n).performClick();
		Intent show = next(d);
		assertEquals(Activity_ShowPicture.class.getName(), show.getComponent().getClassName());
		return show;
	}

	/** The page the pager shows. */
	private static View currentPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page shown is the child whose left edge equals the pager's scroll offset; other
			// loaded pages sit beside it at other offsets.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	@Test
	public void browsesFromTheTappedPictureAndClosesOnATap() {
		Intent show = tapPicture(1);
		// The index extra is the tapped position, 1 here, and the model carries all three
		// pictures.
		assertEquals(1, show.getIntExtra("index", 0));
		assertEquals(3, ((DongTaiInfo) show.getSerializableExtra("model")).pictureVec.size());

		Activity_ShowPicture a = open(Activity_ShowPicture.class, show);
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		idleUntil("last picture", () -> pager.getCurrentItem() == 2);
		// A single tap on the picture closes the viewer.
		currentPage(pager).findViewById(R.id.img_picture).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void savingAPictureThatIsNoImageSaysSo() {
		Intent show = tapPicture(2); // not the one savesAPictureOnceOnly keeps on the card
		Store.I.photos.replaceAll((id, png) -> "<html>404</html>".getBytes()); // the picture host answers with bytes that are no image
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: such bytes decode to no bitmap
		Activity_ShowPicture a = open(Activity_ShowPicture.class, show);
		// A long press opens the picture dialog, and tv_shoucang is its save item.
		currentPage((ViewPager) a.findViewById(R.id.viewpager)).findViewById(R.id.img_picture).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_shoucang).performClick();
		waitToast("图片保存失败");
	}

	@Test
	public void savesAPictureOnceOnly() {
		Activity_ShowPicture a = open(Activity_ShowPicture.class, tapPicture(0));
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		String url = ((DongTaiInfo) a.getIntent().getSerializableExtra("model")).pictureVec.get(0).picture_f;
		// The expected file name is the last path segment of the picture URL, placed under
		// besget/picture in external storage.
		File saved = new File(Environment.getExternalStorageDirectory().getPath() + "/besget/picture/"
				+ url.substring(url.lastIndexOf('/') + 1));

		currentPage(pager).findViewById(R.id.img_picture).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_shoucang).performClick();
		waitToast("图片保存成功");
		assertTrue(saved.length() > 0);

		// A second save of the same picture finds the file already there and is refused.
		currentPage(pager).findViewById(R.id.img_picture).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_shoucang).performClick();
		waitToast("该图片已存在");
	}
}
