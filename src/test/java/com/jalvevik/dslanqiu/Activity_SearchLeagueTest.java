/*
 * Opens Activity_FaBuDongTai, starts the league search from it with fromPost, and checks that a
 * result, a remembered choice or the news shortcut lands on the post and finishes the search.
 * search types a key and fires IME_ACTION_SEARCH as the keyboard's search key would. pick adds a
 * tap on the named row through helpers from Activity_RaceFilter_LTest. The remembered choices
 * persist between searches opened from the same post.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the league of a new feed post: search, the remembered choices, back in Activity_FaBuDongTai. */
public class Activity_SearchLeagueTest extends ScreenTest {

	/** The post screen, and the league search it starts from layout_tongbu_league. */
	static Activity_SearchLeague fromPost(Activity_FaBuDongTai post) {
		click(post, R.id.layout_tongbu_league);
		Intent i = next(post);
		// The post must start exactly the league search, which is then opened with that intent.
		assertEquals(Activity_SearchLeague.class.getName(), i.getComponent().getClassName());
		return open(Activity_SearchLeague.class, i);
	}

	static void search(Activity a, String key) {
		EditText et = (EditText) a.findViewById(R.id.et_search_key);
		et.setText(key);
		// The search runs on the editor action, not on a text change.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Searches and taps the result row with that name. */
	static void pick(Activity_SearchLeague s, String key, String name) {
		search(s, key);
		RecyclerView list = (RecyclerView) s.findViewById(R.id.listview_search);
		idleUntil("leagues found", () -> Activity_RaceFilter_LTest.rows(list).contains(name));
		Activity_RaceFilter_LTest.tapRow(list, name, R.id.layout_item);
	}

	@Test
	public void pickedLeagueGoesToThePost() {
		Activity_FaBuDongTai post = open(Activity_FaBuDongTai.class, null);
		Activity_SearchLeague s = fromPost(post);
		search(s, "篮球");
		RecyclerView list = (RecyclerView) s.findViewById(R.id.listview_search);
		idleUntil("leagues found", () -> Activity_RaceFilter_LTest.rows(list).contains("美国职业篮球联赛"));
		assertTrue(Activity_RaceFilter_LTest.rows(list).contains("中国男子篮球职业联赛"));
		Activity_RaceFilter_LTest.tapRow(list, "中国男子篮球职业联赛", R.id.layout_item);
		assertTrue(s.isFinishing());
		// Picking a league also shows layout_tongbu_race on the post.
		idleUntil("league on the post", () -> text(post, R.id.tv_tongbu_league).equals("中国男子篮球职业联赛"));
		assertEquals(View.VISIBLE, post.findViewById(R.id.layout_tongbu_race).getVisibility());
	}

	@Test
	public void choicesAreRememberedOnceAndCanBeDeleted() {
		Activity_FaBuDongTai post = open(Activity_FaBuDongTai.class, null);
		// The Chinese league is picked twice, but the repeat adds no second entry, which leaves
		// two history rows.
		pick(fromPost(post), "中国", "中国男子篮球职业联赛");
		pick(fromPost(post), "NBA", "美国职业篮球联赛");
		pick(fromPost(post), "中国", "中国男子篮球职业联赛");

		// each once (DbChoiseLeague adds only what it lacks), by name; a tap picks it again
		Activity_SearchLeague s = fromPost(post);
		ViewGroup history = (ViewGroup) s.findViewById(R.id.layout_history_content);
		assertEquals("中国男子篮球职业联赛\n美国职业篮球联赛\n", shown(history));
		history.getChildAt(0).findViewById(R.id.layout_item).performClick();
		assertTrue(s.isFinishing());
		idleUntil("league on the post", () -> text(post, R.id.tv_tongbu_league).equals("中国男子篮球职业联赛"));

		Activity_SearchLeague third = fromPost(post);
		((ViewGroup) third.findViewById(R.id.layout_history_content)).getChildAt(0).findViewById(R.id.img_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals("美国职业篮球联赛\n", shown(third.findViewById(R.id.layout_history_content)));
	}

	@Test
	public void moderatorsHaveTheNewsShortcut() {
		Activity_FaBuDongTai post = open(Activity_FaBuDongTai.class, null);
		assertEquals(View.GONE, fromPost(post).findViewById(R.id.layout_zonghezixun).getVisibility());
		// With is_banzhu set to 1, layout_zonghezixun appears; it sets the post's league to the
		// news entry and hides race choice.
		sp().edit().putInt("is_banzhu", 1).commit();// as a moderator's login saves it
		Activity_SearchLeague s = fromPost(post);
		click(s, R.id.layout_zonghezixun);
		assertTrue(s.isFinishing());
		idleUntil("news on the post", () -> text(post, R.id.tv_tongbu_league).equals("综合资讯"));
		assertEquals(View.GONE, post.findViewById(R.id.layout_tongbu_race).getVisibility());
	}

	@Test
	public void shortOrUnknownKeys() {
		Activity_SearchLeague s = open(Activity_SearchLeague.class, null);
		// A one-character key is refused without a search. An unknown key waits for the no-data
		// toast, and the screen stays open.
		search(s, "a");
		assertEquals("输入的关键字过短", toast());
		search(s, "冰球");
		waitToast("未查询到数据");
		assertFalse(s.isFinishing());
	}

	@Test
	public void theCrossClearsTheKey() {
		Activity_SearchLeague s = open(Activity_SearchLeague.class, null);
		// layout_cancel shows only while the key is non-empty; tapping it empties the field and
		// hides it again.
		assertEquals(View.GONE, s.findViewById(R.id.layout_cancel).getVisibility());
		((EditText) s.findViewById(R.id.et_search_key)).setText("篮球");
		assertEquals(View.VISIBLE, s.findViewById(R.id.layout_cancel).getVisibility());
		click(s, R.id.layout_cancel);
		assertEquals("", text(s, R.id.et_search_key));
		assertEquals(View.GONE, s.findViewById(R.id.layout_cancel).getVisibility());
	}
}
