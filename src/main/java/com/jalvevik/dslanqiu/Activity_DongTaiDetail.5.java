package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.MyGridView;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Vector;

/**
 * Detail screen for one dongtai and its comments. Most user actions arrive as broadcasts handled
 * by MyBroadcastReciver. The sender only names the action and puts the comment or ids in extras.
 */
public class Activity_DongTaiDetail extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {

    /**
     * Read for the "mobile" and "email" keys. An empty "mobile" means no phone is bound, and
     * replying to a comment is then blocked behind a binding dialog.
     */
    private SharedPreferences sp;
    private int ScreenWidth;

    /**
     * Null or empty means not logged in. Every branch that checks it opens Activity_Login instead
     * of acting.
     */
    private String token;
    /**
     * The dongtai this screen shows. The block action uses this field, not an id taken from the
     * broadcast.
     */
    private int dongtai_id;
    /**
     * Must be loaded before a message-the-author broadcast arrives, since that branch reads its
     * user_id and username directly.
     */
    private DongTaiInfo dongtaiInfo;
    /**
     * Backs RewardUserAdapter, so it must be non-null whenever the adapter is asked for its count.
     */
    private Vector<UserInfo> rewardUserVec;
    private Drawable drawable = null;

    // 接收广播的Reciver
    public class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Dispatches on the action string. Only the comment reply, message, blacklist and report
         * actions check the token; comment delete, follow and the dongtai actions do not.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // A new comment was posted on a dongtai, so the list reloads from the top.
            if (action.equals("com.jalvevik.dslanqiu.fabiaopinglun_dongtai")) {
                onRefresh();
            } else if (action.equals("com.jalvevik.dslanqiu.comment_huifu")) {
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                // Replying needs login first, then a bound phone.
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent1);
                } else {
                    // No phone is bound. The email decides which binding screen opens. An address
                    // containing neither of the two domains below goes to Activity_BindPhone;
                    // otherwise it goes to Activity_BindAccount_1. Both dialogs show the same
                    // message.
                    if (sp.getString("mobile", "").equals("")) {
                        if (sp.getString("email", "").indexOf("@site-one.example") < 0
                                && sp.getString("email", "").indexOf(
                                "@site-two.example") < 0) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                    Activity_DongTaiDetail.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(
                                                    Activity_DongTaiDetail.this,
                                                    Activity_BindPhone.class);
                                            // The bind screen is opened with type 1 from here.
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                    Activity_DongTaiDetail.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(
                                                    Activity_DongTaiDetail.this,
                                                    Activity_BindAccount_1.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    } else {
                        // A phone is bound. commentType 2 and type 2 open the editor as a reply.
                        // reply_to carries the comment id, and reply_name is the author being
                        // answered.
                        Intent intent1 = new Intent();
                        intent1.setClass(Activity_DongTaiDetail.this,
                                Activity_ReleaseComment.class);
                        intent1.putExtra("commentType", 2);
                        intent1.putExtra("dongtai_id", model.dongtai_id);
                        intent1.putExtra("reply_to", model.id);
                        intent1.putExtra("reply_name", model.username);
                        intent1.putExtra("type", 2);
                        startActivity(intent1);
                    }
                }
            } else if (action.equals("com.jalvevik.dslanqiu.comment_sixin")) {
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_RaceInfo_New_1");
                    startActivity(intent1);
                } else {
                    // Opens a private message to the comment's author, keyed by user_id.
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Message.class);
                    intent1.putExtra("user_id", model.user_id);
                    intent1.putExtra("user_name", model.username);
                    startActivity(intent1);
                }
            } else if (action.equals("com.jalvevik.dslanqiu.comment_heimingdan")) {
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent1);
                } else {
                    // Blacklisting happens only after the user confirms; cancel just closes the
                    // dialog.
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                            Activity_DongTaiDetail.this);
                    builder.setCannel(true);
                    builder.setMessage("确定把 " + model.username
                            + " 加入黑名单？加入后您将无法看到Ta的评论与动态。");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Blocks the comment's author, not the single comment.
                                    UserBlock(model.user_id);
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            } else if (action.equals("com.jalvevik.dslanqiu.comment_jubao")) {
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent1);
                } else {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                            Activity_DongTaiDetail.this);
                    builder.setCannel(true);
                    builder.setMessage("确定举报 " + model.username + " 的此条评论?");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Reports by comment id, and only after confirmation.
                                    CommentReport(model.id);
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            } else if (action.equals("com.jalvevik.dslanqiu.rewarduser")) {
                // Someone rewarded the dongtai, so the reward user list is fetched again.
                QueryRewardUser();
            } else if (action.equals("com.jalvevik.dslanqiu.comment_shanchu")) {
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                // Deleting a comment is not gated on login here. The delete call needs both the
                // dongtai id and the comment id from the comment.
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定删除该条评论？");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                DeleteComment(model.dongtai_id, model.id);
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else if (action.equals("com.jalvevik.dslanqiu.dongtai_guanzhu")) {
                // A missing "user_id" extra reads as 0 and is passed on unchanged. Following
                // happens at once with no dialog, whereas unfollowing asks first.
                int userid = intent.getIntExtra("user_id", 0);
                FollowUser(userid);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu_detail")) {
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定不再关注此人？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The extra is read when the user confirms, from the intent
                                // captured through the final parameter.
                                int userid = intent.getIntExtra("user_id", 0);
                                UnFollowUser(userid);
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_shanchu_detail")) {
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定删除此动态？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // This local shadows the dongtai_id field. The id comes from the
                                // broadcast and is 0 if the extra is absent.
                                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                                DeleteDongTai(dongtai_id);
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_close_pinglun_detail")) {
                // Closing and reopening comments take effect at once, without a dialog.
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_Close_PingLun(dongtai_id);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_unclose_pinglun_detail")) {
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_UnClose_PingLun(dongtai_id);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_sixin_detail")) {
                Intent intent1 = new Intent();
                intent1.setClass(Activity_DongTaiDetail.this,
                        Activity_Message.class);
                // Messages the dongtai's author, taken from dongtaiInfo rather than from the
                // intent.
                intent1.putExtra("user_id", dongtaiInfo.user_id);
                intent1.putExtra("user_name", dongtaiInfo.username);
                startActivity(intent1);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_jubao_detail")) {
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                // Reporting a dongtai has no confirmation dialog, unlike reporting a comment.
                DongTai_Report(dongtai_id);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_pingbi_detail")) {
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定屏蔽此条动态？");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Uses this screen's dongtai_id field, not an extra from the
                                // broadcast.
                                DongTai_Block(dongtai_id);
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

    // 打赏用户
    public class RewardUserAdapter extends BaseAdapter {
        private LayoutInflater _mInflater;
        private Context context;
        private int tempW = 0;

        public RewardUserAdapter() {
            this.context = Activity_DongTaiDetail.this;
            this._mInflater = LayoutInflater.from(Activity_DongTaiDetail.this);
            // Avatar size is computed once: the screen width minus 68dp, split nine ways with
            // integer division. For example, 1080px at density 3 gives (1080 - 204) / 9 = 97px. A
            // later change to ScreenWidth does not resize an existing adapter.
            tempW = (ScreenWidth - MarketUtils.dip2px(context, 68)) / 9;
        }

        @Override
        public int getCount() {
            return rewardUserVec.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index, not the UserInfo. Callers that need the user read rewardUserVec.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = _mInflater.inflate(R.layout.item_rewarduser, null);
            UserInfo model = rewardUserVec.get(position);
            ImageView img_user = (ImageView) view.findViewById(R.id.img_user);
            // Loads at tempW by tempW, then applies CircleTransform. defaulthead shows until the
            // image arrives.
            Picasso.with(context).load(model.photo)
                    .placeholder(R.drawable.defaulthead)
                    .resize(tempW, tempW).transform(new CircleTransform())
                    .into(img_user);
            return view;
        }

    }

    // 讨论适配器
    public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter {

        /**
         * Holder for the dongtai itself: author, title, text, images, reward grid, and the zan and
         * cai counts.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_username;
            public TextView tv_time_1;
            public TextView tv_title;
            public TextView tv_content;
            public LinearLayout layout_tupian;
            public TextView tv_comment_count;
            public LinearLayout layout_zhuanfapinglun;
            public LinearLayout layout_zhuanfajingcai;
            public TextView tv_msg;
            public TextView tv_bangdan;
            public ImageView img_toutiao;
            public LinearLayout layout_tongbu_race;
            public TextView tv_dashang;
            public TextView tv_dashang_count;
            public MyGridView gridview_reward;
            public LinearLayout layout_zan;
            public ImageView img_zan;
            public TextView tv_zan_count;
            public LinearLayout layout_cai;
            public ImageView img_cai;
            public TextView tv_cai_count;
            public ImageView img_operation;

            public ItemViewHolder(View itemView) {
                super(itemView);
                img_userhead = (ImageView) itemView
                        .findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView
                        .findViewById(R.id.img_uservip);
                tv_username = (TextView) itemView
                        .findViewById(R.id.tv_username);
                // The field is named tv_time_1 but binds R.id.tv_time.
                tv_time_1 = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                layout_tupian = (LinearLayout) itemView
                        .findViewById(R.id.layout_tupian);
                tv_comment_count = (TextView) itemView
                        .findViewById(R.id.tv_comment_count);
                layout_zhuanfapinglun = (LinearLayout) itemView
                        .findViewById(R.id.layout_zhuanfapinglun);
                layout_zhuanfajingcai = (LinearLayout) itemView
                        .findViewById(R.id.layout_zhuanfajingcai);
                tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
                tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
                img_toutiao = (ImageView) itemView
                        .findViewById(R.id.img_toutiao);
                layout_tongbu_race = (LinearLayout) itemView
                        .findViewById(R.id.layout_tongbu_race);
                tv_dashang = (TextView) itemView.findViewById(R.id.tv_dashang);
                tv_dashang_count = (TextView) itemView
                        .findViewById(R.id.tv_dashang_count);
                gridview_reward = (MyGridView) itemView
                        .findViewById(R.id.gridview_reward);
                layout_zan = (LinearLayout) itemView
                        .findViewById(R.id.layout_zan);
                img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
                tv_zan_count = (TextView) itemView
                        .findViewById(R.id.tv_zan_count);
                layout_cai = (LinearLayout) itemView
                        .findViewById(R.id.layout_cai);
                img_cai = (ImageView) itemView.findViewById(R.id.img_cai);
                tv_cai_count = (TextView) itemView
                        .findViewById(R.id.tv_cai_count);
                img_operation = (ImageView) itemView
                        .findViewById(R.id.img_operation);
            }
        }

        /**
         * Holder for one comment row. The row carries the comment plus two nested levels, reply
         * and reply_reply, each with its own name, time, text and user-level views.
         */
        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_name;
            public TextView tv_time;
            public TextView tv_floor;
            public TextView tv_comment;
            public LinearLayout layout_comment;
            public TextView tv_name_reply;
            public TextView tv_time_reply;
            public TextView tv_comment_reply;
            public LinearLayout layout_comment_reply;
            public TextView tv_name_reply_reply;
            public TextView tv_time_reply_reply;
            public TextView tv_comment_reply_reply;
            public LinearLayout layout_user_level;
            public ImageView img_level_max;
            public TextView tv_user_level;
            public LinearLayout layout_user_level_reply;
            public ImageView img_level_max_reply;
            public TextView tv_user_level_reply;
            public LinearLayout layout_user_level_reply_reply;
            public ImageView img_level_max_reply_reply;
            public TextView tv_user_level_reply_reply;

            public ItemViewHolder_1(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView
                        .findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView
                        .findViewById(R.id.img_uservip);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_floor = (TextView) itemView.findViewById(R.id.tv_floor);
                tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
                layout_comment = (LinearLayout) itemView
                        .findViewById(R.id.layout_comment);
                tv_name_reply = (TextView) itemView
                        .findViewById(R.id.tv_name_reply);
                tv_time_reply = (TextView) itemView
                        .findViewById(R.id.tv_time_reply);
                tv_comment_reply = (TextView) itemView
                        .findViewById(R.id.tv_comment_reply);
                layout_comment_reply = (LinearLayout) itemView
                        .findViewById(R.id.layout_comment_reply);
                tv_name_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_name_reply_reply);
                tv_time_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_time_reply_reply);
                tv_comment_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_comment_reply_reply);
                layout_user_level = (LinearLayout) itemView
                        .findViewById(R.id.layout_user_level);
                img_level_max = (ImageView) itemView
                        .findViewById(R.id.img_level_max);
                tv_user_level = (TextView) itemView
                        .findViewById(R.id.tv_user_level);
                layout_user_level_reply = (LinearLayout) itemView
                        .findViewById(R.id.layout_user_level_reply);
                img_level_max_reply = (ImageView) itemView
                        .findViewById(R.id.img_level_max_reply);
                tv_user_level_reply = (TextView) itemView
                        .findViewById(R.id.tv_user_level_reply);
                layout_user_level_reply_reply = (LinearLayout) itemView
                        .findViewById(R.id.layout_user_level_reply_reply);
                img_level_max_reply_reply = (ImageView) itemView
                        .findViewById(R.id.img_level_max_reply_reply);
                tv_user_level_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_user_level_reply_reply);
            }

        }
    }

}
