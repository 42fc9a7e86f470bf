package com.jalvevik.dslanqiu;
import android.content.Context;
import android.os.Message;
import android.view.View;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;
import com.jalvevik.dslanqiu.net.Request_CommentReport_Race;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_JingCaiList;
import com.jalvevik.dslanqiu.net.Request_Jingcai_Follow;
import com.jalvevik.dslanqiu.net.Request_QueryComment;
import com.jalvevik.dslanqiu.net.Request_QueryJingCaiStats;
import com.jalvevik.dslanqiu.net.Request_RaceView_Update_L;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_UserBlock;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

/**
 * Race detail screen for the "_L" race view. Every network call runs on its own worker thread and
 * reports back through handler with a message code in msg.what: 999 always carries the error
 * description string, and each success has its own code. Fields named in a method's comment are
 * written by the worker before it posts the message, so the handler can read them as results.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener
{
    // 成员变量
    private Context _context;
    private String token;                           // token
    /**
     * Used only by AutoRefresh_New. The comment, stats and jingcai queries send raceViewInfo.id
     * instead, so raceViewInfo must be set before any of them is called, or the worker thread
     * fails when it reads .id.
     */
    private int race_id;
    /**
     * Sent with each auto-refresh and replaced after a successful one with
     * GetUpdateTime(request.timeVec). A failed refresh leaves it unchanged, so the next refresh
     * sends the same value again.
     */
    private long update_time;
    private RaceViewInfo_L raceViewInfo;
    /**
     * Shown by user actions (block, report, buy) and by jingcai reloads whose flash type is
     * neither 1, 2 nor 4.
     */
    private Dialog_Loading.Builder dialog_load;
    /**
     * Shown only on first loads, when the target list is still null or empty.
     */
    private Dialog_Loading_1.Builder dialog_load_1;

    /* 比赛评论 */
    // 比赛评论已读取页码
    private int page_comment = 1;
    // 比赛评论每页读取条数
    private int per_page_comment = 20;
    // 比赛评论总数
    private int total_comment = 0;
    // 比赛评论读取方式，1、2-首次加载时读取；3、4-每次都读取
    private int flash_type_comment = 1;
    // 最小ID
    private int min_comment_id = 0;
    /**
     * These three filters go to Request_QueryComment unchanged on every comment query, first load
     * or reload.
     */
    private int is_comment_type = 0;
    private int is_comment_following = 0;
    private int comment_view_user_id = 0;
    // 比赛评论列表
    private Vector<CommentInfo> commentInfoVec;
    // 是否有红包，true有，false无
    private boolean have_hongbao;
    /**
     * Written by the comment worker thread together with have_hongbao and total_comment, just
     * before message 700 is posted.
     */
    private CommentInfo hongbao_commentInfo;

    /* 竞猜收费 */
    // 收费竞猜已读取页码
    private int page_shoufei = 1;
    // 收费竞猜每页读取条数
    private int per_page_shoufei = 30;
    // 收费竞猜总数
    private int total_jingcai_shoufei;
    // 收费竞猜读取方式
    private int flash_type_shoufei = 1;
    // 收费竞猜列表
    private Vector<JingCaiInfo> jingcaiVec_shoufei;

    /* 竞猜关注 */
    // 关注比赛的竞猜已读取页码
    private int page_guanzhu = 1;
    // 关注比赛的竞猜每页读取条数
    private int per_page_guanzhu = 30;
    // 关注比赛的竞猜总数
    private int total_jingcai_guanzhu;
    // 关注比赛的竞猜读取方式
    private int flash_type_guanzhu = 1;
    // 关注比赛的竞猜列表
    private Vector<JingCaiInfo> jingcaiVec_guanzhu;

    /* 比赛竞猜统计 */
    // 比赛竞猜统计读取方式，1-首次加载时读取，其他-每次都读取
    private int flash_type_jingcaiStat = 1;
    // 比赛竞猜统计列表
    private Vector<JingCaiStatInfo> jingcaiStatVec;

    // 支付宝买币订单串
    private String orderString = "";
    // 买币支付参数
    private PayInfo payInfo;

    // 充值球币
    private double chongzhi_qiubi;
    // 收入球币
    private double shouru_qiubi;

    /**
     * 取消关注比赛
     *
     * @param raceid raceid
     */
    private void UnFav(final int raceid)
    {
        // On success posts 201 with raceid in obj, so the handler knows which race was removed; on
        // failure posts 999.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_UnFav req = new Request_UnFav(Activity_RaceInfo_New_L.this, token, raceid);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    // This only sets the interrupt flag of this worker thread. run() keeps going
                    // and still posts the message; the same pattern repeats in every worker below.
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    msg.what = 201;
                    msg.obj = raceid;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 查询比赛评论列表
     */
    private void QueryComment()
    {
        // Types 1 and 2 fetch only while the list is null or empty, so once comments are loaded a
        // further call does nothing; types 3 and 4 fetch every time. Any other value sends no
        // request at all.
        if (flash_type_comment == 1 || flash_type_comment == 2)
        {
            // 比赛评论第一次加载
            if (commentInfoVec == null || commentInfoVec.size() <= 0)
            {
                // Type 2 is the silent variant of the first load: the request still goes out, but
                // no dialog is shown.
                if (flash_type_comment == 1 && dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_QueryComment req = new Request_QueryComment(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_comment, per_page_comment, min_comment_id, is_comment_type, is_comment_following, comment_view_user_id);
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 700;
                            msg.obj = req.commentInfoVec;
                            // total_comment, have_hongbao and hongbao_commentInfo are fields, not
                            // part of msg, so they must be assigned before sendMessage for the 700
                            // handler to see this reply's values.
                            total_comment = req.total;
                            have_hongbao = req.have_hongbao;
                            hongbao_commentInfo = req.hongbao_commentInfo;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else if (flash_type_comment == 3 || flash_type_comment == 4)
        {
            // Reload path: no loading dialog for either type 3 or type 4, and the request is the
            // same as on first load, with the same page and filter fields.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_QueryComment req = new Request_QueryComment(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_comment, per_page_comment, min_comment_id, is_comment_type, is_comment_following, comment_view_user_id);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 700;
                        msg.obj = req.commentInfoVec;
                        total_comment = req.total;
                        have_hongbao = req.have_hongbao;
                        hongbao_commentInfo = req.hongbao_commentInfo;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 自动刷新
     */
    private void AutoRefresh_New()
    {
        // Only success is reported (101 with request.model). A failed refresh posts nothing, so
        // the screen stays as it was and no error is shown.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                Request_RaceView_Update_L request = new Request_RaceView_Update_L(Activity_RaceInfo_New_L.this, token, race_id, update_time);
                resultPacket = request.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = request.model;
                    // The new update_time is taken before the message is posted, so a refresh
                    // triggered from the 101 handler already asks only for changes after this
                    // reply.
                    update_time = GetUpdateTime(request.timeVec);
                    handler.sendMessage(msg);

                }

            }
        }).start();
    }

    /**
     * 屏蔽用户
     *
     * @param block_id
     */
    private void UserBlock(final int block_id)
    {
        // Uses _context rather than the activity, unlike the follow and buy requests; _context
        // must therefore be set before blocking or reporting.
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_UserBlock req = new Request_UserBlock(_context, token, block_id);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    // 1100 carries no obj. The handler gets no block_id back, so any follow-up
                    // that needs the user must come from state kept elsewhere.
                    msg.what = 1100;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }

            }
        }).start();

    }

    /**
     * 评论举报
     *
     * @param comment_id
     */
    private void CommentReport(final int comment_id)
    {
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_CommentReport_Race req = new Request_CommentReport_Race(_context, token, comment_id);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    // 1200 likewise carries no comment id.
                    msg.what = 1200;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }

            }
        }).start();

    }

    /**
     * 关注用户
     *
     * @param userid
     */
    private void FollowUser(final int userid)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_Follow req = new Request_Follow(Activity_RaceInfo_New_L.this, token, String.valueOf(userid));
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    // 2300 and 2400 (UnFollowUser) put the int user id in obj, boxed as Integer.
                    msg.what = 2300;
                    msg.obj = userid;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 取消关注用户
     *
     * @param userid
     */
    private void UnFollowUser(final int userid)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_UnFollow req = new Request_UnFollow(Activity_RaceInfo_New_L.this, token, userid);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    msg.what = 2400;
                    msg.obj = userid;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();


    }

    /**
     * 竞猜，买竞猜
     *
     * @param model
     */
    private void BuyJingCai(final JingCaiInfo model)
    {
        // Three outcomes: 500 with the bought model in obj, 501 for result code "100" with its
        // description, and 999 for any other error.
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_BuyJingCai req = new Request_BuyJingCai(Activity_RaceInfo_New_L.this, token, model.id);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 500;
                    msg.obj = model;
                    // Both balances come from the purchase reply and are stored before 500 is
                    // posted; the message itself carries only the model.
                    chongzhi_qiubi = req.chongzhi_qiubi;
                    shouru_qiubi = req.shouru_qiubi;
                    handler.sendMessage(msg);
                }
                else
                {
                    // Result code "100" is routed to its own message, 501, so the handler can
                    // treat it apart from the generic 999 error. The description text is passed on
                    // the same way in both cases.
                    if (resultPacket.getResultCode().equals("100"))
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 501;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * 买币
     */
    private void BuyCoin(final int coinCount, final String solution)
    {
        // Pass "alipay" to get an order string back in orderString. Any other solution value
        // stores req.payInfo instead. In both cases message 600 has an empty obj, so the handler
        // must read the field that matches the solution it asked for.
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_BuyCoin req = new Request_BuyCoin(Activity_RaceInfo_New_L.this, token, coinCount, solution);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 600;
                    // Only one of orderString and payInfo is refreshed per call. The other keeps
                    // the value from an earlier purchase.
                    if (solution.equals("alipay"))
                    {
                        orderString = req.orderString;
                    }
                    else
                    {
                        payInfo = req.payInfo;
                    }
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }


    /**
     * 加载比赛竞猜统计数据
     */
    private void QueryJingCaiStats()
    {
        // Only type 1 is gated on an empty jingcaiStatVec and shows dialog_load_1. Every other
        // value reloads unconditionally and shows no dialog.
        if (flash_type_jingcaiStat == 1)
        {
            // 比赛竞猜统计第一次加载
            if (jingcaiStatVec == null || jingcaiStatVec.size() <= 0)
            {
                if (dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_QueryJingCaiStats req = new Request_QueryJingCaiStats(Activity_RaceInfo_New_L.this, token, raceViewInfo.id);
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 1000;
                            msg.obj = req.jingcaiStatVec;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else
        {
            // Reload path for stats: same request and same 1000 message as the first load, without
            // a loading dialog.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_QueryJingCaiStats req = new Request_QueryJingCaiStats(Activity_RaceInfo_New_L.this, token, raceViewInfo.id);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 1000;
                        msg.obj = req.jingcaiStatVec;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 加载收费竞猜数据
     */
    private void QueryJingCaiList_shoufei()
    {
        // Paid jingcai list. Types 1 and 2 fetch only while jingcaiVec_shoufei is null or empty
        // and both show dialog_load_1, unlike comments, where type 2 shows nothing. Every other
        // type always fetches.
        if (flash_type_shoufei == 1 || flash_type_shoufei == 2)
        {
            // 比赛竞猜第一次加载
            if (jingcaiVec_shoufei == null || jingcaiVec_shoufei.size() <= 0)
            {
                if (dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_JingCaiList req = new Request_JingCaiList(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_shoufei, per_page_shoufei, "", "", 1);
                        // The trailing "", "" and 1 are the same on both paths.
                        // total_jingcai_shoufei is set before 400 is posted, and only the page and
                        // page size change between calls.
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 400;
                            msg.obj = req.jingcaiVec;
                            total_jingcai_shoufei = req.total;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else
        {
            // Type 4 reloads silently. Any other reload type, 3 included, shows dialog_load.
            if (flash_type_shoufei != 4 && dialog_load != null)
            {
                dialog_load.create().show();
            }

            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_JingCaiList req = new Request_JingCaiList(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_shoufei, per_page_shoufei, "", "", 1);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 400;
                        msg.obj = req.jingcaiVec;
                        total_jingcai_shoufei = req.total;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();

        }

    }

    /**
     * 加载关注比赛的竞猜数据
     */
    private void QueryJingCaiList_guanzhu()
    {
        // Same gating as the paid list, using jingcaiVec_guanzhu, message 401 and
        // total_jingcai_guanzhu.
        if (flash_type_guanzhu == 1 || flash_type_guanzhu == 2)
        {
            // 比赛竞猜第一次加载
            if (jingcaiVec_guanzhu == null || jingcaiVec_guanzhu.size() <= 0)
            {
                if (dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_Jingcai_Follow req = new Request_Jingcai_Follow(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_guanzhu, per_page_guanzhu);
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 401;
                            msg.obj = req.jingcaiVec;
                            total_jingcai_guanzhu = req.total;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else
        {
            // Type 4 reloads silently, as in the paid list; every other reload type shows
            // dialog_load.
            if (flash_type_guanzhu != 4 && dialog_load != null)
            {
                dialog_load.create().show();
            }

            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_Jingcai_Follow req = new Request_Jingcai_Follow(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_guanzhu, per_page_guanzhu);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 401;
                        msg.obj = req.jingcaiVec;
                        total_jingcai_guanzhu = req.total;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();

        }
    }
}
