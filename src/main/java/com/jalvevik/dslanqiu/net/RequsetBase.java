/*
 * Provides the shared flow for the app's JSON HTTP requests. The constructor loads the base URL
 * from a string resource, and each subclass appends its endpoint path. DealProcess is the entry
 * point: it checks connectivity, calls DoBeforeSendData to fill _requestJson, sends that field
 * through HttpUtility with _method, and hands the raw reply to the subclass's DoResponseData.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.http.HttpUtility;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;

public abstract class RequsetBase {

    /**
     * Subclasses or callers can change this before DealProcess runs.
     */
    public String _method = "GET";
    public String _url;
    protected Context _contContext;
    protected JSONObject _requestJson;
    protected JSONObject _responseList = new JSONObject();
    private String _responseData;

    public RequsetBase(Context context) {
        _contContext = context;
        _contContext.getSharedPreferences("setting",
                0);
        _url = context.getResources().getString(R.string.postUrl_lanqiu);
    }

    public JSONObject getRequestList() {
        return _requestJson;
    }

    public String getResponseData() {
        return _responseData;
    }

    /**
     * The default leaves _requestJson as it is, which is null unless a subclass or caller has set
     * it.
     */
    public JSONObject DoBeforeSendData() {
        // 发送前的准备工作，请求参数的填充
        // 请子类覆盖该方法实现
        return _requestJson;
    }

    public abstract ResultPacket DoResponseData(String data);

    public ResultPacket DealProcess() {
        ResultPacket packet = null;
        try {
            packet = new ResultPacket();
            // Without a network, nothing is built or sent, and the result is code "99" with
            // "Network interrupt".
            if (!MarketUtils.checkNetWorkStatus(_contContext)) {
                packet.setIsError(true);
                packet.setResultCode("99");
                packet.setDescription("Network interrupt");
            } else {
                // Must run before openUrl, which reads the _requestJson field rather than this
                // call's return value.
                DoBeforeSendData();
                HttpUtility conn = new HttpUtility();
                String responseString = conn.openUrl(_contContext, _url,
                        _method, _requestJson);
                packet = DoResponseData(responseString);
            }
        } catch (Exception e) {
            // An exception from sending or parsing becomes an error packet with code "99" and the
            // exception's message, which may be null.
            packet = new ResultPacket(true, "99", e.getMessage());
        }
        return packet;
    }

}
