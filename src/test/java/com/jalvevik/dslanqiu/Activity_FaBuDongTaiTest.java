/*
 * Tests Activity_FaBuDongTai, the screen that publishes a post, opened either with no extras or
 * with a race model in the model extra. Each test signs a user in, fills fields by id, and presses
 * layout_top_right to send. Success shows as the 发布成功 toast, the activity finishing, and the
 * newest Store.Post holding the fields. Screens the form starts, such as the picture picker,
 * Activity_SearchFollowUser, Activity_SearchLeague and Activity_TongBu_Race, are opened by the
 * test from the intent the form launched, and their choices come back into the form. Refusals are
 * checked by the toast each failed send shows and by the post count staying the same.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.jalvevik.dslanqiu.imagepicker.MultiImageSelectorActivity;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_RaceView_L;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import backend.Store;

/**
 * Activity_FaBuDongTai as the feed's "+" opens it (no extras) or a race opens it (extra model):
 * publishing text or photos, @mentions from Activity_SearchFollowUser, a league and race from
 * Activity_SearchLeague and Activity_TongBu_Race, a moderator's headline sync, and the checks before
 * sending.
 */
public class Activity_FaBuDongTaiTest extends ScreenTest {

	private static Store.Post newestPost() {
		// Returns the last post in iteration order as the one just published, or null if the store
		// is empty.
		Store.Post last = null;
		for (Store.Post p : Store.I.posts.values()) {
			last = p;
		}
		return last;
	}

	/**
	 * setText still fires the field's text watchers; in mentionsAFollowedUser, typing "@" this way
	 * opens the search.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A picture file on the phone, as the picker returns its path. */
	private static String picture(String name) throws IOException {
		// Writes the first stored photo's bytes into the cache dir, so the path the picker hands
		// back points at a real image file.
		File f = new File(ctx().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(Store.I.photos.get(0));
		}
		return f.getPath();
	}

	@Test
	public void publishesATitledPost() {
		signIn("13900000701", "发帖人");
		int before = Store.I.posts.size();
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		type(a, R.id.et_title, "今晚前瞻");
		type(a, R.id.et_content, "勇士客场难赢");
		// layout_top_right is the send button in each test.
		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		assertTrue(a.isFinishing());
		Store.Post p = newestPost();
		assertEquals(before + 1, Store.I.posts.size());
		assertEquals("今晚前瞻", p.title);
		assertEquals("勇士客场难赢", p.text);
		assertEquals(sp().getInt("user_id", 0), p.userId);
	}

	@Test
	public void refusesALongTitleAndAnEmptyPost() {
		signIn("13900000702", "发帖人");
		int before = Store.I.posts.size();
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		// A title over 40 characters is refused first, even though the content is valid.
		type(a, R.id.et_title, "这是一个非常非常长的标题，用来说明标题的字数超过了四十个字的限制，所以不能发布出去哦");
		type(a, R.id.et_content, "正文");
		click(a, R.id.layout_top_right);
		assertEquals("标题字数不能大于40个字", toast());

		type(a, R.id.et_title, "短标题");
		// Content of only spaces, with no pictures, counts as empty, so the second check trips.
		type(a, R.id.et_content, "  ");
		click(a, R.id.layout_top_right);
		assertEquals("内容和图片不能同时为空", toast());
		// Both refusals leave the store unchanged and the screen open.
		assertEquals(before, Store.I.posts.size());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void publishesPhotosFromThePicker() throws IOException {
		signIn("13900000703", "晒图人");
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		GridView grid = (GridView) a.findViewById(R.id.gridview_picture);
		// With no pictures, the grid holds only the add cell, and clicking it opens
		// MultiImageSelectorActivity.
		idleUntil("add cell", () -> grid.getChildCount() == 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent pick = next(a);
		assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());

		// the picker answers with the most a post takes: six pictures, and no add cell
		ArrayList<String> six = new ArrayList<String>();
		for (int i = 1; i <= 6; i++) {
			six.add(picture(i + ".png"));
		}
		// The result is delivered as if the picker returned, with the paths under the
		// select_result key.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", six));
		idleUntil("six pictures", () -> grid.getChildCount() == 6
				&& grid.getChildAt(5).findViewById(R.id.item_image_del).getVisibility() == View.VISIBLE);
		// one taken out again: five and the add cell
		grid.getChildAt(2).findViewById(R.id.item_image_del).performClick();
		// With five pictures, the sixth cell is the add cell again, and its delete button is gone.
		idleUntil("five pictures", () -> grid.getChildAt(5).findViewById(R.id.item_image_del).getVisibility() == View.GONE);

		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		Store.Post p = newestPost();
		assertEquals(5, p.photos.size());
		// A photo-only post is stored with empty text.
		assertEquals("", p.text);
	}

	@Test
	public void mentionsAFollowedUser() {
		String token = signIn("13900000704", "艾特人").token;
		// Follows two seed users so the search list has both to choose from.
		ok(new Request_Follow(ctx(), token, "101").DealProcess());
		ok(new Request_Follow(ctx(), token, "102").DealProcess());
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		// Typing "@" is enough to start Activity_SearchFollowUser.
		type(a, R.id.et_content, "今晚跟单 @");
		Intent search = next(a);
		assertEquals(Activity_SearchFollowUser.class.getName(), search.getComponent().getClassName());

		Activity_SearchFollowUser s = open(Activity_SearchFollowUser.class, search);
		SwipeRecyclerView list = (SwipeRecyclerView) s.findViewById(R.id.listview_guanzhu);
		idleUntil("people I follow", () -> shown(list).contains("三分王") && shown(list).contains("篮球老王"));
		// Clicks the row showing 三分王, whatever position it is at.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shown(list.getChildAt(i)).contains("三分王")) {
				list.getChildAt(i).findViewById(R.id.layout_item).performClick();
			}
		}
		assertTrue(s.isFinishing());
		// The chosen name is appended after the "@", followed by a space.
		idleUntil("name added", () -> text(a, R.id.et_content).equals("今晚跟单 @三分王 "));

		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		// atIds holds only 102, the mentioned user, and not 101, who is also followed.
		assertEquals(Arrays.asList(102), newestPost().atIds);
	}

	@Test
	public void linksALeagueAndOneOfItsRaces() {
		signIn("13900000705", "关联人");
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		type(a, R.id.et_content, "这场必看");
		click(a, R.id.layout_tongbu_league);
		Activity_SearchLeague league = open(Activity_SearchLeague.class, next(a));
		type(league, R.id.et_search_key, "美国");
		((EditText) league.findViewById(R.id.et_search_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SwipeRecyclerView leagues = (SwipeRecyclerView) league.findViewById(R.id.listview_search);
		// The search runs on the editor's search action, and this waits for its results.
		idleUntil("leagues found", () -> shown(leagues).contains("美国职业篮球联赛"));
		leagues.getChildAt(0).findViewById(R.id.layout_item).performClick();
		idleUntil("league chosen", () -> text(a, R.id.tv_tongbu_league).equals("美国职业篮球联赛"));
		// Choosing a real league shows the race row.
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_tongbu_race).getVisibility());

		// a league without one of its races is not sent
		click(a, R.id.layout_top_right);
		// A league without a race is refused at send.
		assertEquals("请选择关联的比赛", toast());

		click(a, R.id.layout_tongbu_race);
		Intent toRaces = next(a);
		// The race picker is given 136, the id of the league just chosen.
		assertEquals(136, toRaces.getIntExtra("league_id", 0));
		Activity_TongBu_Race races = open(Activity_TongBu_Race.class, toRaces);
		SwipeRecyclerView list = (SwipeRecyclerView) races.findViewById(R.id.listview);
		idleUntil("races listed", () -> list.getChildCount() > 1);
		list.getChildAt(0).findViewById(R.id.layout_sub).performClick();
		// The first listed race is chosen through layout_sub, and the form shows it as home vs
		// away.
		idleUntil("race chosen", () -> text(a, R.id.tv_tongbu_race).contains("vs"));

		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		assertTrue(newestPost().raceId > 0);
	}

	@Test
	public void aModeratorSyncsANewsPostToTheHeadlines() {
		signIn("13900000707", "版主");
		// made a moderator, then logged in again so the phone knows it
		Store.I.userById(sp().getInt("user_id", 0)).is_banzhu = 1;
		// The nonce is in seconds, and the password is hashed the way Request_UserLogin accepts,
		// so the new login carries is_banzhu.
		long nonce = System.currentTimeMillis() / 1000;
		Request_UserLogin login = new Request_UserLogin(ctx(), "13900000707",
				MD5.getMD5(MD5.getMD5(MD5.encryptToSHA("secret1")) + nonce), nonce);
		ok(login.DealProcess());
		// Saving this fresh login is what makes layout_tongbu visible.
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);

		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_tongbu).getVisibility());
		type(a, R.id.et_title, "联赛综述");
		type(a, R.id.et_content, "本周各联赛要闻");
		// img_tongbu toggles the headline sync, and with sync on a league is required.
		click(a, R.id.img_tongbu);
		click(a, R.id.layout_top_right);
		assertEquals("请选择一个联赛", toast());

		click(a, R.id.layout_tongbu_league);
		Activity_SearchLeague league = open(Activity_SearchLeague.class, next(a));
		click(league, R.id.layout_zonghezixun);
		idleUntil("news chosen", () -> text(a, R.id.tv_tongbu_league).equals("综合资讯"));
		// Choosing 综合资讯 hides the race row.
		assertEquals(View.GONE, a.findViewById(R.id.layout_tongbu_race).getVisibility());
		// news needs the sync on
		click(a, R.id.img_tongbu);
		click(a, R.id.layout_top_right);
		assertEquals("请打开同步按钮", toast());

		click(a, R.id.img_tongbu);
		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		assertEquals(1, newestPost().isToutiao);
		// The news choice is stored as leagueId 1881, with isToutiao 1.
		assertEquals(1881, newestPost().leagueId);
	}

	@Test
	public void fromARaceTheLeagueAndRaceArePreset() {
		signIn("13900000706", "赛中人");
		Request_RaceView_L race = new Request_RaceView_L(ctx(), "", 70014);
		ok(race.DealProcess());
		Intent i = new Intent();
		i.putExtra("model", race.model);
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, i);
		// The race model presets both names, and the post keeps its race id when sent.
		assertEquals("美国职业篮球联赛", text(a, R.id.tv_tongbu_league));
		assertEquals("洛杉矶湖人vs丹佛掘金", text(a, R.id.tv_tongbu_race));
		type(a, R.id.et_content, "湖人主场");
		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		assertEquals(70014, newestPost().raceId);
	}

	@Test
	public void clearingTheLeagueDropsItsRace() {
		signIn("13900000708", "改主意");
		Request_RaceView_L race = new Request_RaceView_L(ctx(), "", 70014);
		ok(race.DealProcess());
		Intent i = new Intent();
		i.putExtra("model", race.model);
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, i);
		// img_choise_league resets the league to 选择赛事 and hides the race row, so the post goes out
		// with raceId 0.
		click(a, R.id.img_choise_league);
		assertEquals("选择赛事", text(a, R.id.tv_tongbu_league));
		assertEquals(View.GONE, a.findViewById(R.id.layout_tongbu_race).getVisibility());
		type(a, R.id.et_content, "不关联比赛了");
		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		assertEquals(0, newestPost().raceId);
	}

	@Test
	public void cancelLeavesWithoutPosting() {
		signIn("13900000709", "不发了");
		int before = Store.I.posts.size();
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		type(a, R.id.et_content, "算了");
		// layout_top_left leaves at once despite the typed text, and nothing is stored.
		click(a, R.id.layout_top_left);
		assertTrue(a.isFinishing());
		assertEquals(before, Store.I.posts.size());
	}

	@Test
	public void deletingRightAfterAMentionRemovesItWhole() {
		String token = signIn("13900000710", "删艾特").token;
		ok(new Request_Follow(ctx(), token, "102").DealProcess());
		Activity_FaBuDongTai a = open(Activity_FaBuDongTai.class, null);
		type(a, R.id.et_content, "跟单 @");
		Activity_SearchFollowUser s = open(Activity_SearchFollowUser.class, next(a));
		SwipeRecyclerView list = (SwipeRecyclerView) s.findViewById(R.id.listview_guanzhu);
		idleUntil("people I follow", () -> shown(list).contains("三分王"));
		list.getChildAt(0).findViewById(R.id.layout_item).performClick();
		idleUntil("name added", () -> text(a, R.id.et_content).equals("跟单 @三分王 "));

		EditText content = (EditText) a.findViewById(R.id.et_content);
		// The caret is put at the end so both deletes act on the tail of the text.
		content.setSelection(content.length());
		content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)); // the space
		content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)); // the whole mention
		assertTrue(text(a, R.id.et_content), !text(a, R.id.et_content).contains("@"));
		assertEquals("跟单 ", text(a, R.id.et_content)); // the mention only, not the space before it
		click(a, R.id.layout_top_right);
		waitToast("发布成功");
		// With the mention removed from the text, the post records no atIds.
		assertTrue(newestPost().atIds.isEmpty());
	}
}
