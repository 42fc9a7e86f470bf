package com.jalvevik.dslanqiu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

/**
 * Race detail screen for basketball (the _L variant). setView_bifen fills up to six score rows
 * from raceViewInfo. Row 3 doubles as the OT row in the two-half layout and as the derived
 * half-time row in the four-quarter layout.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Rows 1 to 6 each pair a label (tv_jieshu_n) with a score (tv_bifen_n). Showing or hiding the
     * layout hides both together.
     */
    private LinearLayout layout_bifen_1;
    private LinearLayout layout_bifen_2;
    private LinearLayout layout_bifen_3;
    private LinearLayout layout_bifen_4;
    private LinearLayout layout_bifen_5;
    private LinearLayout layout_bifen_6;

    private TextView tv_jieshu_1;
    private TextView tv_bifen_1;
    private TextView tv_jieshu_2;
    private TextView tv_bifen_2;
    private TextView tv_jieshu_3;
    private TextView tv_bifen_3;
    private TextView tv_jieshu_4;
    private TextView tv_bifen_4;
    private TextView tv_jieshu_5;
    private TextView tv_bifen_5;
    private TextView tv_jieshu_6;
    private TextView tv_bifen_6;

    /**
     * Must be set before setView_bifen runs. The method reads it without a null check.
     */
    private RaceViewInfo_L raceViewInfo;

    /**
     * Fills the score rows and their section labels and colours for a basketball race,
     * based on the race status and the period scores.
     */
    private void setView_bifen() {
        // status "全" selects the finished layout, which reads raceInfo_end. Every other status
        // reads raceInfo_data as a game in progress. status must be non-null here or equals
        // throws, and the record the branch reads must be non-null too.
        if (raceViewInfo.status.equals("全")) {
            // status_ml == 2 picks the two-half layout, where q1 and q2 are labelled as halves and
            // q3/q4 are never read. Any other value picks the four-quarter layout, which has a
            // derived half-time row.
            if (raceViewInfo.status_ml == 2) {
                // The OT row appears only when either side has overtime points. A 0 : 0 overtime
                // stays hidden.
                if (raceViewInfo.raceInfo_end.host_ot > 0 || raceViewInfo.raceInfo_end.guest_ot > 0) {
                    // Every branch sets all six visibilities, so moving between layouts never
                    // leaves a row from the previous layout showing.
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    // The finished branches set no text colours. Rows keep whatever colours an
                    // earlier live pass applied.
                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");
                    tv_jieshu_3.setText("OT");

                    // Scores are joined as "host : guest". Host comes first in every row of both
                    // layouts.
                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                    tv_bifen_3.setText(raceViewInfo.raceInfo_end.host_ot + " : " + raceViewInfo.raceInfo_end.guest_ot);
                } else {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.GONE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");

                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                }
            } else {
                // The OT row is row 6 here because row 3 holds the half-time total.
                if (raceViewInfo.raceInfo_end.host_ot > 0 || raceViewInfo.raceInfo_end.guest_ot > 0) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.VISIBLE);

                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");
                    tv_jieshu_6.setText("OT");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                    // The parentheses make the sums numeric before string concatenation. Without
                    // them 25 and 30 would print as "2530" instead of 55. With host q1=25, q2=30
                    // and guest q1=20, q2=28, this row shows "55 : 48".
                    tv_bifen_3.setText((raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2) + " : " + (raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_end.host_q3 + " : " + raceViewInfo.raceInfo_end.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_end.host_q4 + " : " + raceViewInfo.raceInfo_end.guest_q4);
                    tv_bifen_6.setText(raceViewInfo.raceInfo_end.host_ot + " : " + raceViewInfo.raceInfo_end.guest_ot);
                } else {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2) + " : " + (raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_end.host_q3 + " : " + raceViewInfo.raceInfo_end.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_end.host_q4 + " : " + raceViewInfo.raceInfo_end.guest_q4);

                }

            }
        } else {
            // Live branches mark the current period, given by status_md, with
            // lanqiu_danjie_bifen_on on both label and score. Other rows get lanqiu_danjie_bifen
            // labels and white scores. Periods not yet reached show "- : -".
            if (raceViewInfo.status_ml == 2) {
                // status_md values not matched by any branch, such as 0 or negatives, change
                // nothing. Whatever the views showed before stays on screen.
                if (raceViewInfo.status_md == 1) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.GONE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    // The second half has not started, so a placeholder replaces the score rather
                    // than showing 0 : 0.
                    tv_bifen_2.setText("- : -");

                    // The highlight colour goes on both the label and the score of the running
                    // period. The other rows are reset explicitly, so a previous highlight does
                    // not linger when the period advances.
                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 2) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.GONE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");

                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);


                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                } else if (raceViewInfo.status_md > 2) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    // Live overtime shows the OT row for any status_md above 2 without checking
                    // for points. Unlike the finished branch, a 0 : 0 overtime is displayed.
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");
                    tv_jieshu_3.setText("OT");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText(raceViewInfo.raceInfo_data.host_ot + " : " + raceViewInfo.raceInfo_data.guest_ot);


                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                }

            } else {
                // Four-quarter live layout. status_md 1 to 4 is the running quarter, and above 4
                // means overtime.
                if (raceViewInfo.status_md == 1) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText("- : -");
                    // During the first quarter the half-time row repeats q1 instead of a sum,
                    // because q2 has not been played.
                    tv_bifen_3.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_4.setText("- : -");
                    tv_bifen_5.setText("- : -");


                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 2) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    // The half-time row is a derived total and is never highlighted. While quarter
                    // 2 runs it updates along with row 2.
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    // Quarters 3 and 4 have not started, so they show placeholders whatever q3/q4
                    // hold.
                    tv_bifen_4.setText("- : -");
                    tv_bifen_5.setText("- : -");

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 3) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_data.host_q3 + " : " + raceViewInfo.raceInfo_data.guest_q3);
                    // Only quarter 4 is still pending at this point.
                    tv_bifen_5.setText("- : -");

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 4) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_data.host_q3 + " : " + raceViewInfo.raceInfo_data.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_data.host_q4 + " : " + raceViewInfo.raceInfo_data.guest_q4);

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                } else if (raceViewInfo.status_md > 4) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    // Row 6 and its label are set only in the overtime branches. In the other
                    // branches it is hidden, so any stale text there is not visible.
                    layout_bifen_6.setVisibility(View.VISIBLE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");
                    tv_jieshu_6.setText("OT");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_data.host_q3 + " : " + raceViewInfo.raceInfo_data.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_data.host_q4 + " : " + raceViewInfo.raceInfo_data.guest_q4);
                    // Live OT reads raceInfo_data, whereas the finished layout reads raceInfo_end.
                    tv_bifen_6.setText(raceViewInfo.raceInfo_data.host_ot + " : " + raceViewInfo.raceInfo_data.guest_ot);

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_6.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_6.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                }

            }
        }

    }

}
