/*
 * Reports a watched-video task for the token's user and reads back two point counts. It follows
 * the base-class flow: DoBeforeSendData builds the token JSON, and DoResponseData stores jifen and
 * jifen_added when the status is 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ViewVideo extends RequsetBase {
    private String _token = "";
    /**
     * Set only on a 200 reply; otherwise they keep their earlier values, which start at 0.
     */
    public int jifen, jifen_added;

    public Request_ViewVideo(Context context, String token) {
        super(context);
        _token = token;
        _url += "v8/user/view_video_task";
    }

    @Override
    public JSONObject DoBeforeSendData() {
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
        try {
            JSONObject resJson = new JSONObject(strResponse);
            int status = resJson.getInt("status");
            // Any status other than 200 becomes code "99" with the server's error text; 999 gets
            // no separate code here.
            if (status == 200) {
                jifen = AndroidUtils.getJsonInt(resJson, "jifen", 0);
                jifen_added = AndroidUtils.getJsonInt(resJson, "jifen_added", 0);
            } else {
                packet.setIsError(true);
                packet.setResultCode("99");
                packet.setDescription(AndroidUtils
                        .getJsonString(resJson, "error", ""));
            }
        } catch (Exception e) {
            // 操作错误！
            packet.setIsError(true);
            packet.setResultCode("99");
            packet.setDescription("ConnectException");
        }
        return packet;
    }
}
