/*
 * Shows the user's invitation rewards: reward text, invitation code, totals, an income ranking
 * list and rule text. initView wires the views and requests the agent data. The reply is parsed
 * into inviteBean, which fills every view. onClick then uses inviteBean to copy the code or link,
 * build a share-image dialog, or open the invited-people list. copyToClipboard writes plain text
 * to the system clipboard and confirms with a toast.
 */
package com.qualerel.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.bean.InviteFriendsBean;

import adapters.RankingAdapter;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import pelroren.InviteFriendsDialog;
import app.util.StringUtils;
import app.json.GsonUtil;
import app.api.UserApi;

public class InviteFriendsActivity extends AbsActivity {
    private TextView rewardCopyView;
    private TextView invitationCodeView;
    private TextView copyCodeView;
    private TextView copyLinkView;
    private TextView generateImagesView;
    private TextView cumulativeGainView;
    private TextView invitedPeopleView;
    private ImageView revenueRankingImg;
    private ShapeRecyclerView revenueRankingList;
    private TextView ruleDescriptionView;
    /**
     * Null until the agent reply has been parsed, and set again on each successful reply.
     */
    private InviteFriendsBean inviteBean;
    private RankingAdapter rankingAdapter ;

    public static void forward(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(R.string.invitation_rewards));
        rewardCopyView = findViewById(R.id.reward_copy);
        invitationCodeView = findViewById(R.id.my_invitation_code);
        copyCodeView = findViewById(R.id.copy);
        copyLinkView = findViewById(R.id.copy_link);
        generateImagesView = findViewById(R.id.generate_images);
        cumulativeGainView = findViewById(R.id.cumulative_gain);
        invitedPeopleView = findViewById(R.id.number_of_invited_people);
        revenueRankingImg= findViewById(R.id.revenue_ranking_img);
        revenueRankingList =  findViewById(R.id.revenue_ranking);
        revenueRankingList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        ruleDescriptionView= findViewById(R.id.rule_description);
        rankingAdapter = new RankingAdapter(this);
        revenueRankingList.setAdapter(rankingAdapter);

        copyCodeView.setOnClickListener(this);
        copyLinkView.setOnClickListener(this);
        generateImagesView.setOnClickListener(this);
        invitedPeopleView.setOnClickListener(this);

        // Only a code 0 reply with at least one element is used, and only its first element is
        // parsed.
        UserApi.getGetAgent( new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if(code == 0 && data.length > 0){
                    inviteBean = GsonUtil.getSingletonGson().fromJson(data[0], InviteFriendsBean.class);
                    // The reward rules arrive as HTML and are rendered through Html.fromHtml
                    // rather than shown as raw markup.
                    rewardCopyView.setText(Html.fromHtml(inviteBean.getRewardRules()));
                    invitationCodeView.setText(inviteBean.getCodeString());
                    // The copy button is hidden when there is no invitation code to copy.
                    copyCodeView.setVisibility(StringUtils.isEmpty(inviteBean.getCodeString()) ? View.GONE : View.VISIBLE);
                    cumulativeGainView.setText(inviteBean.getAccumulatedIncomeBuilder());
                    invitedPeopleView.setText(inviteBean.getNumberOfPeopleInvitedBuilder());
                    // An empty profit list hides both the ranking heading image and the list. One
                    // or more entries show both.
                    boolean isEmpty =inviteBean.getProfitArr().size()<1;
                    revenueRankingImg.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    revenueRankingList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    ruleDescriptionView.setText(inviteBean.getRuleDescription());
                    rankingAdapter.setData(inviteBean.getProfitArr());

                }

            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy) {
            copyToClipboard(inviteBean.getCode());
        }
        // Copies the link only once inviteBean has been loaded. Before the reply arrives, the tap
        // does nothing.
        if (v.getId() == R.id.copy_link && inviteBean != null) {
            copyToClipboard(inviteBean.getLinkUrls());
        }
        // Passes the loaded bean to the share-image dialog and dims the screen behind it to 0.9.
        if (v.getId() == R.id.generate_images) {
            new InviteFriendsDialog(this.mContext)
            .setMatchUserBean(inviteBean)
            .setBackgroundDimAmount(0.9f)
            .show();
        }
        // The invited-people count doubles as a button that opens the list of invited users.
        if (v.getId() == R.id.number_of_invited_people) {
           MyInvitationActivity.forward(this);
        }
    }

    /**
     * Builds a plain-text clip labelled "text" and makes it the primary clip, replacing whatever
     * was there before. A success toast follows every call.
     */
    private void copyToClipboard(String addr){
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData,设置文本到剪贴板
        ClipData mClipData = ClipData.newPlainText("text",addr);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show(getString(R.string.copy_success));
    }


}
