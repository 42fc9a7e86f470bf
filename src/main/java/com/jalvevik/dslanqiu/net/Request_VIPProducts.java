/*
 * Builds a token-only request for the VIP products endpoint and parses the reply into two public
 * lists: purchase options and banners. The base class's DealProcess calls DoBeforeSendData to fill
 * the request JSON, sends it, then passes the raw reply to DoResponseData. Both lists are replaced
 * on every parse, so callers read them only after DealProcess returns. Non-200 statuses and parse
 * failures come back through the returned ResultPacket instead of being thrown.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.model.PurchaseInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_VIPProducts extends RequsetBase {
    /**
     * Null until the first response is parsed, then a fresh vector on each parse.
     */
    public Vector<PurchaseInfo> purchaseVec_vip;
    public Vector<BannerInfo> bannerInfoVec;
    private String _token = "";

    public Request_VIPProducts(Context context, String token) {
        super(context);
        _token = token;
        // Appends the endpoint path to the base URL that the superclass constructor loaded from
        // resources.
        _url += "v9/app/vip_products";
    }

    @Override
    public JSONObject DoBeforeSendData() {
        // A new object on each call, so a repeated send never carries fields left from an earlier
        // one.
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
        } catch (Exception e) {
        }
        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String strResponse) {
        ResultPacket packet = new ResultPacket();
        // Both lists are recreated before parsing, so an error reply leaves them empty instead of
        // holding the previous results.
        purchaseVec_vip = new Vector<PurchaseInfo>();
        bannerInfoVec = new Vector<BannerInfo>();

        try {
            JSONObject resJson = new JSONObject(strResponse);
            int status = resJson.getInt("status");
            if (status == 200) {

                JSONArray vipsJson = AndroidUtils.getJsonArray(resJson, "vips");
                for (int i = 0; i < vipsJson.length(); i++) {
                    JSONObject vipJson = vipsJson.getJSONObject(i);
                    PurchaseInfo purchaseInfo = new PurchaseInfo();
                    // Each field is read with an empty string passed as the default.
                    purchaseInfo.id = AndroidUtils
                            .getJsonString(vipJson, "id", "");
                    purchaseInfo.title = AndroidUtils
                            .getJsonString(vipJson, "title", "");
                    purchaseInfo.amount = AndroidUtils.getJsonString(vipJson, "amount",
                            "");
                    purchaseInfo.jifen = AndroidUtils.getJsonString(vipJson, "jifen",
                            "");
                    purchaseVec_vip.add(purchaseInfo);
                }


                JSONArray banners123Json = AndroidUtils.getJsonArray(resJson, "banner");
                for (int i = 0; i < banners123Json.length(); i++) {
                    JSONObject jsonObject = banners123Json.getJSONObject(i);
                    BannerInfo bannerInfo = new BannerInfo();
                    bannerInfo.type = AndroidUtils
                            .getJsonString(jsonObject, "type", "");
                    // Only "normal" banners get their remaining fields read; other types are still
                    // added with just the type set, so list positions match the reply's array.
                    if (bannerInfo.type.equals("normal")) {
                        bannerInfo.image = AndroidUtils.getJsonString(jsonObject, "image",
                                "");
                        bannerInfo.click_value = AndroidUtils.getJsonString(jsonObject, "click_value",
                                "");
                        bannerInfo.click_operation = AndroidUtils.getJsonString(jsonObject, "click_operation",
                                "");
                        bannerInfo.url = AndroidUtils.getJsonString(jsonObject, "url",
                                "");
                        // The reply's "data" field is stored as the banner title.
                        bannerInfo.title = AndroidUtils.getJsonString(jsonObject, "data",
                                "");
                    }
                    bannerInfoVec.add(bannerInfo);
                }
            } else {
                // Status 999 maps to result code "98" and any other non-200 status to "99"; both
                // carry the reply's "error" text as the description.
                if (status == 999) {
                    packet.setIsError(true);
                    packet.setResultCode("98");
                    packet.setDescription(AndroidUtils
                            .getJsonString(resJson, "error", ""));
                } else {
                    packet.setIsError(true);
                    packet.setResultCode("99");
                    packet.setDescription(AndroidUtils
                            .getJsonString(resJson, "error", ""));
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing "status" lands here as code "99" with the fixed text
            // "ConnectException"; the lists may already be partly filled.
            packet.setIsError(true);
            packet.setResultCode("99");
            packet.setDescription("ConnectException");
        }
        return packet;
    }
}
