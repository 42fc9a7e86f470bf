package com.jalvevik.dslanqiu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

/**
 * The rules other code rests on: response decoding, password transforms, error texts, handicap and
 * clock texts, the saved login, version compare, rounding and the ad-row arithmetic of the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

	private static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/** HttpUtility reads a gzip body as text and falls back to the raw bytes when gunzip gives "". */
	@Test
	public void gunzipDecodesGzipAndGivesEmptyForPlainData() throws Exception {
		String json = "{\"status\":200,\"error\":\"球币不足\"}";
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bos);
		gz.write(json.getBytes("UTF-8"));
		gz.close();
		assertEquals(json, MarketUtils.gunzip(bos.toByteArray()));
		assertEquals("", MarketUtils.gunzip(json.getBytes("UTF-8")));
		assertEquals("", MarketUtils.gunzip(new byte[0]));
	}

	/** Register/bind send encrypt(password); the red packet grab sends Bit32(id + "ds"); login hashes with MD5/SHA. */
	@Test
	public void passwordTransformsAndHashes() throws Exception {
		String sent = MarketUtils.encrypt("密码abc123");
		assertEquals("密码abc123", new String(Base64.decode(sent, Base64.NO_WRAP), "UTF-8"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5("abc"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", MD5.encryptToSHA("abc"));
		assertEquals(MD5.getMD5("15ds"), MarketUtils.Bit32("15ds"));
		assertTrue(MarketUtils.Bit32("15ds").matches("[0-9a-f]{32}"));
	}

	/** Known codes become user text; unknown input comes back unchanged (RaceInfo then shows its own text). */
	@Test
	public void errorCodesKnownAndUnknown() {
		assertEquals("球币不足，请先充值", MarketUtils.GetErrorMessageByErrorCode("NOT_ENOUGH_QIUBI"));
		assertEquals("该账号尚未绑定", MarketUtils.GetErrorMessageByErrorCode("ACCOUNT_NOT_CONNECTED"));
		assertEquals("登录已失效，请重新登录", MarketUtils.GetErrorMessageByErrorCode("INVALID_TOKEN"));
		assertEquals("连接失败，请检查网络是否正常", MarketUtils.GetErrorMessageByErrorCode("ConnectException"));
		assertEquals("SOME_NEW_CODE", MarketUtils.GetErrorMessageByErrorCode("SOME_NEW_CODE"));
		assertEquals("用户名已被占用", MarketUtils.GetErrorMessageByErrorCode("用户名已被占用"));
	}

	/** Values from the callers' comments in RaceInfo (handicap stats), JingCaiTongJi and the filters. */
	@Test
	public void handicapTexts() {
		// "100:98 with -1.75 gives 0.25"
		assertEquals(0.25, 100 + Double.parseDouble(MarketUtils.JiSuanPankou("-1.75")) - 98, 1e-9);
		assertEquals(200.25, Double.parseDouble(MarketUtils.JiSuanPankou("200/200.5")), 1e-9);
		assertEquals(3.5, Double.parseDouble(MarketUtils.JiSuanPankou("+3.5")), 1e-9);
		// the guest side shows the host line with the sign turned
		assertEquals("+5.5", MarketUtils.CheckPankou("-5.5"));
		assertEquals("-3.5", MarketUtils.CheckPankou("3.5"));
		assertEquals("-3.5", MarketUtils.CheckPankou("+3.5"));
		assertEquals("0", MarketUtils.CheckPankou("0"));
		assertEquals("-", MarketUtils.CheckPankou("-"));
		// filter groups: "-" for no line, otherwise a number SortPankou can parse
		assertEquals("-", MarketUtils.JiSuanLanQiuRangFenPanKou(""));
		assertEquals("-", MarketUtils.JiSuanLanQiuZongFenPanKou("-"));
		assertEquals("-2", MarketUtils.JiSuanLanQiuRangFenPanKou("-5.5"));
		assertEquals("主让5-10分", MarketUtils.GetLQRangFenPanKouName("-2"));
		assertEquals("200", MarketUtils.JiSuanLanQiuZongFenPanKou("205.5"));
		assertEquals("总分200-210", MarketUtils.GetLQZongFenPanKouName("200"));
		// "hrf 3.5 with guest 20 and host 18 gives 3.5 - 2 = 1.5"
		assertEquals("+1.5", MarketUtils.JiSuanZhiBoData(3.5 - (20 - 18)));
		assertEquals("+2", MarketUtils.JiSuanZhiBoData_2(20 - 18));
	}

	/** The live clock is FormatLanQiuTime(tm) + ":" + FormatLanQiuTime(ts); the time filter tags are "1".."8". */
	@Test
	public void clockAndPeriodTexts() {
		assertEquals("05:30", MarketUtils.FormatLanQiuTime(5) + ":" + MarketUtils.FormatLanQiuTime(30));
		assertEquals("12:00", MarketUtils.FormatLanQiuTime(12) + ":" + MarketUtils.FormatLanQiuTime(0));
		assertEquals("1", MarketUtils.JiSuanShiJian_LQ("未", 4, 0));
		assertEquals("2", MarketUtils.JiSuanShiJian_LQ("1", 4, 1));
		assertEquals("5", MarketUtils.JiSuanShiJian_LQ("4", 4, 4));
		assertEquals("6", MarketUtils.JiSuanShiJian_LQ("OT", 4, 5));
		assertEquals("7", MarketUtils.JiSuanShiJian_LQ("1", 2, 1));
		assertEquals("8", MarketUtils.JiSuanShiJian_LQ("2", 2, 2));
		assertEquals("4", MarketUtils.JiSuanShiJian_L(3));
		assertEquals("第二节 05:30", MarketUtils.GetLQSanHeYiTime(4, 2, 330));
	}

	/** After login the screens read these keys from "setting"; logout clears them and keeps the app settings. */
	@Test
	public void saveLoginThenClear() {
		SharedPreferences sp = ctx().getSharedPreferences("setting", Context.MODE_PRIVATE);
		sp.edit().putBoolean("tishi_shengyin", false).commit();
		UserInfo u = new UserInfo();
		u.userid = 42;
		u.token = "tok";
		u.secret = "sec";
		u.username = "张三";
		u.mobile = "13800000000";
		u.level = 12;
		u.is_vip = 1;
		u.is_vip_give_jifen = 1;
		u.expires = "2030/01/01 08:00:00";
		u.week_yinglilv = "12.5";
		u.zhuanjia_bangdan_zhou = 3;
		u.chongzhi_qiubi = 20.5;
		u.alipay_name = "张三";
		MarketUtils.SaveUserInfo_Login(sp, u);

		assertEquals("tok", sp.getString("token", ""));
		assertEquals("sec", sp.getString("secret", ""));
		assertEquals(42, sp.getInt("user_id", 0));
		assertEquals("张三", sp.getString("username", ""));
		assertEquals("13800000000", sp.getString("mobile", ""));
		assertEquals(12, sp.getInt("level", 1));
		assertEquals(1, sp.getInt("is_vip", 0));
		assertEquals(1, sp.getInt("vip_give_jifen", 0));
		assertEquals("2030/01/01 08:00:00", sp.getString("vip_expire_time", ""));
		assertEquals("12.5", sp.getString("week_yinglilv", ""));
		assertEquals(3, sp.getInt("zhuanjia_bangdan_zhou", 0));
		assertEquals(20.5f, sp.getFloat("chongzhi_qiubi", 0), 0.001f);
		assertEquals("张三", sp.getString("alipay_username", ""));

		// v3/user refreshes the profile but keeps the token pair
		u.token = null;
		u.level = 13;
		MarketUtils.SaveUserInfo(sp, u);
		assertEquals("tok", sp.getString("token", ""));
		assertEquals(13, sp.getInt("level", 1));

		MarketUtils.ClearUserInfo(sp);
		assertEquals("", sp.getString("token", ""));
		assertEquals(0, sp.getInt("user_id", 0));
		assertEquals("", sp.getString("username", ""));
		assertEquals(0, sp.getInt("is_vip", 0));
		assertEquals(1, sp.getInt("level", 1));
		assertFalse(sp.getBoolean("tishi_shengyin", true));
	}

	/** Server settings land in the keys Activity_Setting reads, with their types. */
	@Test
	public void userSettingsWriteTheSettingKeys() {
		MarketUtils.UserSettings(ctx(), 1, 0, 1, 0, 1, 0, 0, 1, 3, 1, 2);
		SharedPreferences sp = ctx().getSharedPreferences("setting", Context.MODE_PRIVATE);
		assertEquals(1, sp.getInt("sorttype", 0));
		assertFalse(sp.getBoolean("tishi_shengyin", true));
		assertTrue(sp.getBoolean("tishi_zhendong", false));
		assertFalse(sp.getBoolean("tishi_hengfu", true));
		assertTrue(sp.getBoolean("tishi_woguanzhu", false));
		assertFalse(sp.getBoolean("tuisong", true));
		assertTrue(sp.getBoolean("xianshi_jiaoqiu", false));
		assertEquals(3, sp.getInt("choise_name", 1));
		assertTrue(sp.getBoolean("tuisong_qiangdui_lose", false));
		assertEquals(2, sp.getInt("bk_xianshi_sanheyi", 0));
	}

	/** Main compares the full version name, Activity_Other the dot-less one; true means the server's is newer. */
	@Test
	public void versionCompare() {
		assertEquals("1.0.0", MarketUtils.GetClientVersion(ctx()));
		assertTrue(MarketUtils.CompareString("1.0.0", "1.0.1"));
		assertTrue(MarketUtils.CompareString("1.2.0", "1.10.0"));
		assertTrue(MarketUtils.CompareString("100", "101"));
		assertTrue(MarketUtils.CompareString("100", "1.0.1"));
		assertFalse(MarketUtils.CompareString("1.0.0", "1.0.0"));
		assertFalse(MarketUtils.CompareString("101", "100"));
	}

	/** Rates in RaceInfo: "7 wins in 10 games gives 70.0", "3.5/8 = 43.8"; league averages use div(.., .., 1). */
	@Test
	public void doubleUtilsRounding() {
		assertEquals(70.0, DoubleUtils.round(DoubleUtils.div(7, 10) * 100, 1), 0);
		assertEquals(43.8, DoubleUtils.round(DoubleUtils.div(3.5, 8) * 100, 1), 0);
		assertEquals(105.0, DoubleUtils.div(1050, 10, 1), 0);
		assertEquals(0.67, DoubleUtils.div(2, 3, 2), 0);
		assertEquals(0.0, DoubleUtils.div(5, 0), 0);
		assertEquals(0.3, DoubleUtils.add(0.1, 0.2), 0);
		assertEquals(2.35, DoubleUtils.round(2.345, 2), 0);
	}

	private static PictureInfo ad(int orderId) {
		PictureInfo p = new PictureInfo();
		p.order_id = orderId;
		return p;
	}

	/** "position 6 with a result of 2 reads diary 4": ads sit at their order_id among the rows. */
	@Test
	public void adRowsBeforeAPosition() {
		Vector<PictureInfo> ads = new Vector<PictureInfo>();
		ads.add(ad(4));
		ads.add(ad(1));
		assertEquals(2, MarketUtils.GetbeforeAdCount(6, ads));
		assertEquals(1, MarketUtils.GetbeforeAdCount(3, ads));
		assertEquals(0, MarketUtils.GetbeforeAdCount(1, ads));

		// with 3 rows an ad can stand at most at position 3 + (ads before it); 10 has no place
		ads.add(ad(10));
		Vector<PictureInfo> shown = MarketUtils.GetRealityShowAd(ads, 3);
		assertEquals(2, shown.size());
		assertEquals(1, shown.get(0).order_id);
		assertEquals(4, shown.get(1).order_id);
		assertEquals(0, MarketUtils.GetRealityShowAd(ads, 0).size());
	}
}
