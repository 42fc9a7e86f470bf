package com.jalvevik.dslanqiu;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {

    private RaceViewInfo_L raceViewInfo;
    private Vector<String> groupVec;
    private Vector<JingCaiStatInfo> jingcaiStatVec;

    /**
     * Groups come straight from groupVec, so that vector and raceViewInfo must be set before the
     * list is shown.
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {

        private LayoutInflater _mInflater = LayoutInflater
                .from(Activity_RaceInfo_New_L.this);

        @Override
        public Object getGroup(int groupPosition) {
            return groupVec.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupVec.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which is why hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is never reused, so the click
            // listener below always belongs to a fresh view.
            View _view = _mInflater.inflate(R.layout.item_group_lishi_l, null);
            TextView tv_group = (TextView) _view.findViewById(R.id.tv_group);
            LinearLayout layout = (LinearLayout) _view.findViewById(R.id.layout);
            // The group label picks the header text and color. Host and guest groups show the team
            // name instead of the label, and an unknown label keeps the layout's defaults.
            if (groupVec.get(groupPosition).equals("主队历史")) {
                tv_group.setText(raceViewInfo.hostTeamInfo.name);
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_zhudui));
            } else if (groupVec.get(groupPosition).equals("客队历史")) {
                tv_group.setText(raceViewInfo.guestTeamInfo.name);
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_kedui));
            } else if (groupVec.get(groupPosition).equals("联赛历史")) {
                tv_group.setText("联赛历史");
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_liansai));
            } else if (groupVec.get(groupPosition).equals("交战历史")) {
                tv_group.setText("交战历史");
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_jiaozhan));
            }

            // The click target follows the same labels as the header. Each screen expects its own
            // extra keys, for example "teamId" for team lists and "league_id" for the league page.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (groupVec.get(groupPosition).equals("主队历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_RaceList_Team.class);
                        intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
                        startActivity(intent);
                    } else if (groupVec.get(groupPosition).equals("客队历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_RaceList_Team.class);
                        intent.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
                        intent.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
                        startActivity(intent);
                    } else if (groupVec.get(groupPosition).equals("联赛历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", raceViewInfo.leaguesInfo.name);
                        intent.putExtra("league_id", raceViewInfo.leaguesInfo.id);
                        startActivity(intent);
                    } else if (groupVec.get(groupPosition).equals("交战历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_RaceList_Team_Fight.class);
                        intent.putExtra("host_name", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("guest_name", raceViewInfo.guestTeamInfo.name);
                        intent.putExtra("host_id", raceViewInfo.hostTeamInfo.id);
                        intent.putExtra("guest_id", raceViewInfo.guestTeamInfo.id);
                        startActivity(intent);
                    }

                }
            });
            return _view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public class myHolder {

            public TextView tv_leagueName;
            public TextView tv_daqiulv, tv_shenglv, tv_rangqiushenglv,
                    tv_race_count;
            public ImageView img_country;
            public RelativeLayout layout_leagueName;
            public TextView tv_race_time;
            public TextView tv_danlv;
            public TextView tv_jieshu, tv_chupan;
            public TextView tv_host_name;
            public TextView tv_guest_name;
            public TextView tv_host_ot, tv_guest_ot;
            public TextView tv_host_total, tv_guest_total;
            public TextView tv_host_q1, tv_guest_q1;
            public TextView tv_host_q2, tv_guest_q2;
            public TextView tv_host_q3, tv_guest_q3;
            public TextView tv_host_q4, tv_guest_q4;
            public LinearLayout layout_stat;
            public LinearLayout layout_tongji;
            public TextView tv_comment_count;
            public ImageView img_stat;
        }
    }


    /**
     * Rows are built from jingcaiStatVec. The adapter chooses a view type per position and creates
     * matching holders.
     */
    public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {
        private final static int TYPE_FOOTER = 1;
        private final static int TYPE_NULL = -1;

        /**
         * Item types 10 and 11 must stay distinct from TYPE_FOOTER (1) and TYPE_NULL (-1), because
         * onCreateItemViewHolder dispatches on these values alone.
         */
        protected final static int TYPE_ITEM_1 = 10;
        protected final static int TYPE_ITEM_2 = 11;

        private Context context = Activity_RaceInfo_New_L.this;

        //这个是RecycleView中的项数
        @Override
        public int GetItemCount() {
            // This is the data size only. The extra last slot is handled through getItemCount in
            // getItemViewType.
            return jingcaiStatVec.size();
        }

        //这里的位置是每个item项的position下标
        @Override
        public int getItemViewType(int position) {
            int itemType;
            // The last position never reads jingcaiStatVec: it becomes a footer when isFullScreen
            // is set, otherwise an empty placeholder. Reordering these branches would send that
            // position into the data lookup below.
            if (!isFullScreen && position + 1 == getItemCount()) {
                itemType = TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                itemType = TYPE_FOOTER;
            } else {
                JingCaiStatInfo model = jingcaiStatVec.get(position);
                // Only "win_lose" and "half_win_lose" use the second layout; every other type
                // falls back to layout 1. A null type throws here.
                if (model.type.equals("win_lose")
                        || model.type.equals("half_win_lose")) {
                    itemType = TYPE_ITEM_2;
                } else {
                    itemType = TYPE_ITEM_1;
                }
            }
            return itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER) {
                View footer = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                // Inflating with a null parent drops the root's XML layout params, so full width
                // and wrap height are set here explicitly.
                footer.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also kept in footerHolder, so the adapter can reach the
                // footer after it has been created.
                footerHolder = new FooterViewHolder(footer);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView fills the last slot when there is no footer, so that position
                // still gets a holder.
                View nullView = new TextView(parent.getContext());
                holder = new NullViewHolder(nullView);

            } else if (viewType == TYPE_ITEM_1) {
                View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_mianfei_1, null);
                itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_1(itemLayout);
            } else if (viewType == TYPE_ITEM_2) {
                View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_mianfei_2, null);
                itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_2(itemLayout);
            }

            // A viewType outside the four known values leaves holder null.
            return holder;
        }

    }
}
