package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OperateComment;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private TextView tv_comment;

	private LinearLayout layout_comment;

	private int total_comment = 0;

	private Vector<CommentInfo> commentInfoVec;

	private LinearLayout layout_hongbao;


	private ImageView img_ad;
	private SharedPreferences sp;

	private String token;

	private RaceViewInfo_L raceViewInfo;


    public class CommentAdapter extends SwipeRecyclerViewAdapter {

		private String show_time = "";
		private Vector<PictureInfo> ad_vector;
		private Context context = Activity_RaceInfo_New_L.this;

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}


		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
										 int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (commentInfoVec.size() >= total_comment) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						if (!isComplete) {
							h.footerRiv.startRotate();
						}
					}
				}
			} else if (holder instanceof ItemViewHolder) {
				final CommentInfo model;
				int tempNum = 0;
				if (ad_vector != null && ad_vector.size() > 0) {
					// Skip the ad rows placed before this position
					tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model = commentInfoVec.get(position - tempNum);
				} else {
					model = commentInfoVec.get(position);
				}
				final CommentInfo tempModel = model;
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(token != null && !token.equals("")){
							if(tempModel.user_id != sp.getInt("user_id", 0)){
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_L.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid",tempModel.user_id);
								startActivity(intent);
							}
						}else{
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
							intent.putExtra("from","Activity_RaceInfo_New_L");
							startActivity(intent);
						}

					}
				});
				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (tempModel.type_id == 0 || tempModel.type_id == 3) {
							if (tempModel.user_id == sp.getInt("user_id", 0)) {
								if (raceViewInfo.is_closed != 1) {
									Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
											Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 2, tempModel, "",1);
									builder.setCannel(true);
									builder.create().show();
								}
							} else {
								if (raceViewInfo.is_closed == 1) {
									Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
											Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 3, tempModel, "",1);
									builder.setCannel(true);
									builder.create().show();
								} else {
									Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
											Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 1, tempModel, "",1);
									builder.setCannel(true);
									builder.create().show();
								}

							}
						} else {
							if (tempModel.user_id != sp.getInt("user_id", 0)) {
								Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
										Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 3, tempModel, "",1);
								builder.setCannel(true);
								builder.create().show();
							}
						}

					}
				});
				((ItemViewHolder) holder).tv_name.setText(model.username);

				((ItemViewHolder) holder).layout_user_level
						.setBackgroundResource(MarketUtils
								.GetUserLevelBgbyLevel(model.level));
				if (model.level == 30) {
					((ItemViewHolder) holder).img_level_max.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder) holder).img_level_max.setVisibility(View.GONE);
                }
				((ItemViewHolder) holder).tv_user_level.setText("Lv." + model.level);

				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/ChaparralPro_Italic.TTF");
				((ItemViewHolder) holder).tv_user_level.setTypeface(tf);

				if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
					((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_bangdan.setText(GetUserBangDan(model.bangdan_type,
							model.bangdan_order, model.bangdan_is_inplay));
					if (GetUserBangDanType(model.bangdan_type)) {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
					}
				 } else {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
				 }


				((ItemViewHolder) holder).tv_floor.setText(model.floor
                		+ "楼");

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				show_time = "";
				if (todayDate.substring(0, 10).equals(
						model.add_time.substring(0, 10))) {
					show_time = model.add_time.substring(11, 16);
				} else {
					show_time = model.add_time.substring(5, 16);
				}

				((ItemViewHolder) holder).tv_time.setText(show_time);
				if (model.race_status.equals("")) {
					((ItemViewHolder) holder).tv_time.setText(show_time);
				} else {
					((ItemViewHolder) holder).tv_time.setText(show_time + "("
							+ MarketUtils.GetCommentTime(model.race_status, model.race_score) + ")");
				}


				if (model.type_id == 3) {
					((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();

					View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_L.this)
							.inflate(R.layout.item_hongbao, null);

					LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
					RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
					ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
					TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
					TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
					TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);

					HongBaoInfo hongbaoInfo = model.hongbaoInfo;

					if (hongbaoInfo.type.equals("jifen")) {
						if (hongbaoInfo.is_qiang_done == 0) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
							img_type.setImageResource(R.drawable.hongbao_type_jifen);
						} else if (hongbaoInfo.is_qiang_done == 1) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
							img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
						}
						tv_type.setText("积分红包");
					} else if (hongbaoInfo.type.equals("qiubi")) {
						if (hongbaoInfo.is_qiang_done == 0) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
							img_type.setImageResource(R.drawable.hongbao_type_qiubi);
						} else if (hongbaoInfo.is_qiang_done == 1) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
							img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
						}
						tv_type.setText("球币红包");
					}

					tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));

					if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
						tv_lingqu.setText("查看红包");
					} else {
						tv_lingqu.setText("领取红包");
					}

					layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(token != null && !token.equals("")){
								if(sp.getString("mobile", "").equals("")){
									if(sp.getString("email","").indexOf("@accounts.example") >= 0){
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
										builder.setCannel(true);
										builder.setMessage("抢红包需先绑定手机");
										builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
														intent.putExtra("type",1);
										                startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}else{
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
										builder.setCannel(true);
										builder.setMessage("抢红包需先绑定手机");
										builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}
								}else{
									HongBaoCheck(tempModel);
								}
							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
								intent.putExtra("from","Activity_RaceInfo_New_L");
								startActivity(intent);
							}

						}
					});

					((ItemViewHolder) holder).layout_hongbao.addView(view_hongbao);
				} else {
					((ItemViewHolder) holder).tv_comment.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
					String tempContent = model.comment;
					if (model.at_userVec != null && model.at_userVec.size() > 0) {
						FollowerInfo model_at;
						for (int i = 0; i < model.at_userVec.size(); i++) {
							model_at = model.at_userVec.get(i);
							if (tempContent.indexOf("@" + model_at.username) >= 0) {
								tempContent = tempContent.replace("@"
										+ model_at.username, "<font color='#1B91EA'>@"
										+ model_at.username + "</font>");
							}
						}
					}
					int start = tempContent.indexOf("[url]");
					int end = tempContent.indexOf("[/url]");
					if (start >= 0 && end > 0) {
						String temp_url = tempContent.substring(start + 5, end);
						tempContent = tempContent.replace("[url]", "<a href='" + temp_url + "'>");
						tempContent = tempContent.replace("[/url]", "</a>");
					}

					((ItemViewHolder) holder).tv_comment.setText
                            (Html.fromHtml(MarketUtils.FormatString(tempContent)));
					((ItemViewHolder) holder).tv_comment.setMovementMethod(
							LinkMovementMethod.getInstance());
					if (model.is_blocked == 1) {
						((ItemViewHolder) holder).tv_comment.setText(Html
                                .fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
					}
				}


				if (model.reply_to > 0) {
					((ItemViewHolder) holder).layout_comment.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_name_reply.setText(model.reply_commentInfo.username);
					((ItemViewHolder) holder).layout_user_level_reply
							.setBackgroundResource(MarketUtils
									.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
					if (model.reply_commentInfo.level == 30) {
						((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.GONE);
					}
					((ItemViewHolder) holder).tv_user_level_reply.setText("Lv." + model.reply_commentInfo.level);

					Typeface tf_reply = Typeface.createFromAsset(getAssets(),
							"fonts/ChaparralPro_Italic.TTF");
					((ItemViewHolder) holder).tv_user_level_reply.setTypeface(tf_reply);


					if (!model.reply_commentInfo.bangdan_type.equals("")
							&& model.reply_commentInfo.bangdan_order != 0) {
						((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_bangdan_reply.setText(
								GetUserBangDan(model.reply_commentInfo.bangdan_type,
										model.reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
						if (GetUserBangDanType(model.reply_commentInfo.bangdan_type)) {
							((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(
									R.color.yinglilv_zheng));
						} else {
							((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(
									R.color.raceview_lishi_blue));
						}

					} else {
						((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.GONE);
                    }


					show_time = "";
					if (todayDate.substring(0, 10).equals(
							model.reply_commentInfo.add_time.substring(0, 10))) {
						show_time = model.reply_commentInfo.add_time.substring(11, 16);
					} else {
						show_time = model.reply_commentInfo.add_time.substring(5, 16);
					}
					((ItemViewHolder) holder).tv_time_reply.setText(show_time);

					if (model.reply_commentInfo.race_status.equals("")) {
						((ItemViewHolder) holder).tv_time_reply.setText(show_time);
					} else {
						((ItemViewHolder) holder).tv_time_reply.setText(show_time + "("
								+ MarketUtils.GetCommentTime(model.reply_commentInfo.race_status, model.reply_commentInfo.race_score) + ")");
					}


					if(model.reply_commentInfo.type_id == 3){
						((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();

						View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_L.this)
								.inflate(R.layout.item_hongbao, null);

						LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
						RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
						ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
						TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
						TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
						TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);

						HongBaoInfo hongbaoInfo = model.reply_commentInfo.hongbaoInfo;

						if (hongbaoInfo.type.equals("jifen")) {
							if (hongbaoInfo.is_qiang_done == 0) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
								img_type.setImageResource(R.drawable.hongbao_type_jifen);
							} else if (hongbaoInfo.is_qiang_done == 1) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
								img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
							}
							tv_type.setText("积分红包");
						} else if (hongbaoInfo.type.equals("qiubi")) {
							if (hongbaoInfo.is_qiang_done == 0) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
								img_type.setImageResource(R.drawable.hongbao_type_qiubi);
							} else if (hongbaoInfo.is_qiang_done == 1) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
								img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
							}
							tv_type.setText("球币红包");
						}

						tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));

						if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
							tv_lingqu.setText("查看红包");
						} else {
							tv_lingqu.setText("领取红包");
						}

						layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(token != null && !token.equals("")){
									if(sp.getString("mobile", "").equals("")){
										if(sp.getString("email","").indexOf("@accounts.example") >= 0){
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
											builder.setCannel(true);
											builder.setMessage("抢红包需先绑定手机");
											builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
														}
													});
											builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent();
															intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
															intent.putExtra("type",1);
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}else{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
											builder.setCannel(true);
											builder.setMessage("抢红包需先绑定手机");
											builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
														}
													});
											builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent();
															intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
															intent.putExtra("type", 1);
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									}else{
										HongBaoCheck(tempModel.reply_commentInfo);
									}
								}else{
									Intent intent = new Intent();
									intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
									intent.putExtra("from","Activity_RaceInfo_New_L");
									startActivity(intent);
								}

							}
						});

						((ItemViewHolder) holder).layout_hongbao_reply.addView(view_hongbao);
					}else{
						((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
						if (model.reply_commentInfo.is_deleted == 1) {
							((ItemViewHolder) holder).tv_comment_reply.setText(Html
                                    .fromHtml("<font color='#909396'>此评论已被删除</font>"));
						} else if (model.reply_commentInfo.is_blocked == 1) {
							((ItemViewHolder) holder).tv_comment_reply.setText(Html
                                    .fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
						} else {
							String tempContent_reply = model.reply_commentInfo.comment;
							if (model.reply_commentInfo.at_userVec != null
									&& model.reply_commentInfo.at_userVec.size() > 0) {
								FollowerInfo model_at;
								for (int i = 0; i < model.reply_commentInfo.at_userVec.size(); i++) {
									model_at = model.reply_commentInfo.at_userVec.get(i);
									if (tempContent_reply.indexOf("@" + model_at.username) >= 0) {
										tempContent_reply = tempContent_reply.replace("@"
												+ model_at.username, "<font color='#1B91EA'>@"
												+ model_at.username + "</font>");
									}
								}
							}
							int start_reply = tempContent_reply.indexOf("[url]");
							int end_reply = tempContent_reply.indexOf("[/url]");
							if (start_reply >= 0 && end_reply > 0) {
								String temp_url = tempContent_reply.substring(start_reply + 5,
										end_reply);
								tempContent_reply = tempContent_reply.replace("[url]", "<a href='" + temp_url + "'>");
								tempContent_reply = tempContent_reply.replace("[/url]", "</a>");
							}
							((ItemViewHolder) holder).tv_comment_reply
                                    .setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply)));
							((ItemViewHolder) holder).tv_comment_reply.setMovementMethod(
									LinkMovementMethod.getInstance());

						}
					}


					if (model.reply_commentInfo.reply_to > 0) {
						((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_name_reply_reply
								.setText(model.reply_reply_commentInfo.username);

						((ItemViewHolder) holder).tv_name_reply_reply
								.setText(model.reply_reply_commentInfo.username);
						((ItemViewHolder) holder).layout_user_level_reply_reply
								.setBackgroundResource(MarketUtils
										.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
						if (model.reply_reply_commentInfo.level == 30) {
							((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.VISIBLE);
						} else {
							((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.GONE);
						}
						((ItemViewHolder) holder).tv_user_level_reply_reply.setText("Lv."
								+ model.reply_reply_commentInfo.level);
						Typeface tf_reply_reply = Typeface.createFromAsset(
								getAssets(), "fonts/ChaparralPro_Italic.TTF");
						((ItemViewHolder) holder).tv_user_level_reply_reply
								.setTypeface(tf_reply_reply);

						if (!model.reply_reply_commentInfo.bangdan_type.equals("")
								&& model.reply_reply_commentInfo.bangdan_order != 0) {
							((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).tv_bangdan_reply_reply.setText(
									GetUserBangDan(model.reply_reply_commentInfo.bangdan_type,
											model.reply_reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
							if (GetUserBangDanType(model.reply_reply_commentInfo.bangdan_type)) {
								((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(
										R.color.yinglilv_zheng));
							} else {
								((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(
										R.color.raceview_lishi_blue));
							}

						} else {
							((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.GONE);
                        }

						show_time = "";
						if (todayDate.substring(0, 10).equals(
								model.reply_reply_commentInfo.add_time.substring(0, 10))) {
							show_time = model.reply_reply_commentInfo.add_time.substring(11, 16);
						} else {
							show_time = model.reply_reply_commentInfo.add_time.substring(5, 16);
						}

						((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time);
						if (model.reply_reply_commentInfo.race_status.equals("")) {
							((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time);
						} else {
							((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + "("
									+ MarketUtils.GetCommentTime(model.reply_reply_commentInfo.race_status,
									model.reply_reply_commentInfo.race_score) + ")");
						}


						if(model.reply_reply_commentInfo.type_id == 3){
							((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
							((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();

							View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_L.this)
									.inflate(R.layout.item_hongbao, null);

							LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
							RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
							ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
							TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
							TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
							TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);

							HongBaoInfo hongbaoInfo = model.reply_reply_commentInfo.hongbaoInfo;

							if (hongbaoInfo.type.equals("jifen")) {
								if (hongbaoInfo.is_qiang_done == 0) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
									img_type.setImageResource(R.drawable.hongbao_type_jifen);
								} else if (hongbaoInfo.is_qiang_done == 1) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
									img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
								}
								tv_type.setText("积分红包");
							} else if (hongbaoInfo.type.equals("qiubi")) {
								if (hongbaoInfo.is_qiang_done == 0) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
									img_type.setImageResource(R.drawable.hongbao_type_qiubi);
								} else if (hongbaoInfo.is_qiang_done == 1) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
									img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
								}
								tv_type.setText("球币红包");
							}

							tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));

							if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
								tv_lingqu.setText("查看红包");
							} else {
								tv_lingqu.setText("领取红包");
							}

							layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(token != null && !token.equals("")){
										if(sp.getString("mobile", "").equals("")){
											if(sp.getString("email","").indexOf("@accounts.example") >= 0){
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
												builder.setCannel(true);
												builder.setMessage("抢红包需先绑定手机");
												builder.setNegativeButton("取消",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																Intent intent = new Intent();
																intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
																intent.putExtra("type",1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}else{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
												builder.setCannel(true);
												builder.setMessage("抢红包需先绑定手机");
												builder.setNegativeButton("取消",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																Intent intent = new Intent();
																intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
																intent.putExtra("type", 1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}
										}else{
											HongBaoCheck(tempModel.reply_reply_commentInfo);
										}
									}else{
										Intent intent = new Intent();
										intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
										intent.putExtra("from", "Activity_RaceInfo_New_L");
										startActivity(intent);
									}

								}
							});

							((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(view_hongbao);
						}else{
							((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
							if (model.reply_reply_commentInfo.is_deleted == 1) {
								((ItemViewHolder) holder).tv_comment_reply_reply
										.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
							} else if (model.reply_reply_commentInfo.is_blocked == 1) {
								((ItemViewHolder) holder).tv_comment_reply_reply
										.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
							} else {
								String tempContent_reply_reply = model.reply_reply_commentInfo.comment;
								if (model.reply_reply_commentInfo.at_userVec != null
										&& model.reply_reply_commentInfo.at_userVec.size() > 0) {
									FollowerInfo model_at;
									for (int i = 0; i < model.reply_reply_commentInfo.at_userVec
											.size(); i++) {
										model_at = model.reply_reply_commentInfo.at_userVec
												.get(i);
										if (tempContent_reply_reply
												.indexOf("@" + model_at.username) >= 0) {
											tempContent_reply_reply = tempContent_reply_reply
													.replace("@" + model_at.username,
															"<font color='#1B91EA'>@"
																	+ model_at.username + "</font>");
										}
									}
								}
								int start_reply_reply = tempContent_reply_reply.indexOf("[url]");
								int end_reply_reply = tempContent_reply_reply.indexOf("[/url]");
								if (start_reply_reply >= 0 && end_reply_reply > 0) {
									String temp_url = tempContent_reply_reply.substring(start_reply_reply + 5,
											end_reply_reply);
									tempContent_reply_reply = tempContent_reply_reply.replace("[url]", "<a href='" + temp_url + "'>");
								    tempContent_reply_reply = tempContent_reply_reply.replace("[/url]", "</a>");
								}
								((ItemViewHolder) holder).tv_comment_reply_reply
										.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply_reply)));
								((ItemViewHolder) holder).tv_comment_reply_reply.setMovementMethod(
										LinkMovementMethod.getInstance());
							}
						}


					} else {
						((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.GONE);
                    }

				} else {
					((ItemViewHolder) holder).layout_comment.setVisibility(View.GONE);
                }

			} else if (holder instanceof ItemViewHolder_ad) {
				String comment_data = "";
				String temp_url = "";
				int temp_open = 0;
				String temp_title = "";
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						PictureInfo pic_model = ad_vector.get(i);
						if (pic_model.order_id == position) {
							comment_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open = pic_model.open_in_app;
							temp_title = pic_model.title;
							break;
						}
					}
				}
				final String comment_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				if (!comment_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
					Glide.with(Activity_RaceInfo_New_L.this).load(
							comment_data).placeholder(R.drawable.ad_default).into(
									((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!comment_url.equals("")) {
								MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, comment_url, ad_title);
							}
						}
					});
				} else {
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                }
			}
		}
	}

}
