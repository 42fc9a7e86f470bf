package com.jalvevik.dslanqiu;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener ,SwipeRecyclerView.OnRefreshAndLoadListener{

    /**
     * Outer vector is indexed by group position, each inner vector by child position within that
     * group.
     */
    private Vector<Vector<DiaryInfo_L>> childVec;
    public class ExpandableAdapter extends BaseExpandableListAdapter {
        private myHolder holder;
        private LayoutInflater _mInflater;
        private Context context;
        public ExpandableAdapter() {
            super();
            // A single holder is created per adapter and shared, not one per row view.
            holder=new myHolder();
            context=Activity_RaceInfo_New_L.this;
            // Inflater and context are taken from the enclosing activity, so this adapter lives
            // only as long as that activity.
            _mInflater = LayoutInflater.from(Activity_RaceInfo_New_L.this);
        }
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Outer index is the group and inner index the child; an index past either size makes
            // Vector throw ArrayIndexOutOfBoundsException.
            return ((Vector)childVec.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The id is the child's position, so ids repeat across groups and change whenever a
            // child moves within its group.
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Needs a non-null inner vector for every group position the list asks about, or this
            // throws.
            return ((Vector)childVec.get(groupPosition)).size();
        }

    }

    public class CommentAdapter extends SwipeRecyclerViewAdapter{

        /**
         * Fields come in three sets (plain, _reply, _reply_reply), one per nesting level of a
         * comment row.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder{

            public LinearLayout layout_item;
            public ImageView img_userhead;
            public TextView  tv_name,tv_time,tv_floor,tv_comment,tv_name_reply,tv_time_reply,tv_comment_reply,tv_name_reply_reply,tv_time_reply_reply,tv_comment_reply_reply,tv_bangdan,tv_bangdan_reply,tv_bangdan_reply_reply;
            public LinearLayout layout_comment,layout_comment_reply;

            public LinearLayout layout_user_level,layout_user_level_reply,layout_user_level_reply_reply;
            public ImageView img_level_max,img_level_max_reply,img_level_max_reply_reply;
            public TextView tv_user_level,tv_user_level_reply,tv_user_level_reply_reply;
            public LinearLayout layout_hongbao,layout_hongbao_reply,layout_hongbao_reply_reply;

            /**
             * Each lookup returns null when the inflated layout has no view with that id, leaving
             * that field null.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_item=(LinearLayout)itemView.findViewById(R.id.layout_item);
                img_userhead=(ImageView)itemView.findViewById(R.id.img_userhead);
                tv_name=(TextView)itemView.findViewById(R.id.tv_name);
                tv_time=(TextView)itemView.findViewById(R.id.tv_time);
                tv_floor=(TextView)itemView.findViewById(R.id.tv_floor);
                tv_comment=(TextView)itemView.findViewById(R.id.tv_comment);
                layout_comment=(LinearLayout)itemView.findViewById(R.id.layout_comment);
                tv_name_reply=(TextView)itemView.findViewById(R.id.tv_name_reply);
                tv_time_reply=(TextView)itemView.findViewById(R.id.tv_time_reply);
                tv_comment_reply=(TextView)itemView.findViewById(R.id.tv_comment_reply);
                layout_comment_reply=(LinearLayout)itemView.findViewById(R.id.layout_comment_reply);
                tv_name_reply_reply=(TextView)itemView.findViewById(R.id.tv_name_reply_reply);
                tv_time_reply_reply=(TextView)itemView.findViewById(R.id.tv_time_reply_reply);
                tv_comment_reply_reply=(TextView)itemView.findViewById(R.id.tv_comment_reply_reply);
                tv_bangdan=(TextView)itemView.findViewById(R.id.tv_bangdan);
                tv_bangdan_reply=(TextView)itemView.findViewById(R.id.tv_bangdan_reply);
                tv_bangdan_reply_reply=(TextView)itemView.findViewById(R.id.tv_bangdan_reply_reply);

                layout_user_level=(LinearLayout)itemView.findViewById(R.id.layout_user_level);
                img_level_max=(ImageView)itemView.findViewById(R.id.img_level_max);
                tv_user_level=(TextView)itemView.findViewById(R.id.tv_user_level);
                layout_user_level_reply=(LinearLayout)itemView.findViewById(R.id.layout_user_level_reply);
                img_level_max_reply=(ImageView)itemView.findViewById(R.id.img_level_max_reply);
                tv_user_level_reply=(TextView)itemView.findViewById(R.id.tv_user_level_reply);
                layout_user_level_reply_reply=(LinearLayout)itemView.findViewById(R.id.layout_user_level_reply_reply);
                img_level_max_reply_reply=(ImageView)itemView.findViewById(R.id.img_level_max_reply_reply);
                tv_user_level_reply_reply=(TextView)itemView.findViewById(R.id.tv_user_level_reply_reply);
                layout_hongbao=(LinearLayout)itemView.findViewById(R.id.layout_hongbao);
                layout_hongbao_reply=(LinearLayout)itemView.findViewById(R.id.layout_hongbao_reply);
                layout_hongbao_reply_reply=(LinearLayout)itemView.findViewById(R.id.layout_hongbao_reply_reply);
            }
        }
        /**
         * Holder for ad rows, which show only a single image.
         */
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder{

            public ImageView img_ad;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);
                img_ad=(ImageView)itemView.findViewById(R.id.img_ad);
            }
        }

    }
}
