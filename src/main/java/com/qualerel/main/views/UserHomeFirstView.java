/*
 * Fills a profile page with one user's details and chat prices. The data is read from the hosting
 * UserHomeActivity, not fetched here. init binds the text views and the label view, and loadData
 * must run after it to copy the bean's fields into them. The three price rows and their captions
 * appear only when the user's sexInt is 2. Hobbies arrive as one comma-separated string and are
 * split into labels.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.media.util.FileNameUtil;
import app.media.util.ResourceUtil;

import com.donkingliang.labels.LabelsView;
import com.qualerel.common.bean.UserBean;
import com.qualerel.main.R;
import com.qualerel.main.activity.UserHomeActivity;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserHomeFirstView extends BasePage {

    private TextView voiceTxView;

    private TextView imPriMsgTxView;

    private TextView videoTxView;

    private TextView imPriMsgView;

    private TextView videoPriceView;

    private LabelsView hobbyLabels;

    private TextView signatureView;

    private TextView ageView;

    private TextView weightView;

    private TextView emotionView;

    private TextView locationView;

    private TextView heightView;

    private TextView educationView;

    private TextView careerView;

    private TextView monthlyIncomeView;
    
    private String userId;

    private TextView voiceView;

    public UserHomeFirstView(Context context, ViewGroup parentView, String userId) {
        super(context, parentView, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home_firsts;
    }

    @Override
    protected void processArguments(Object... args) {
        // The first argument is cast to String. An empty argument array or a non-String value
        // throws.
        userId = (String) args[0];
    }

    @Override
    public void init() {
        // These lookups fill the fields that loadData writes to. Calling loadData before init
        // would hit null views.
        signatureView = findViewById(R.id.signature);
        ageView = findViewById(R.id.user_age);
        weightView = findViewById(R.id.user_weight);
        emotionView = findViewById(R.id.user_emotion);
        locationView = findViewById(R.id.user_location);
        heightView = findViewById(R.id.user_height);
        educationView = findViewById(R.id.user_education);
        careerView = findViewById(R.id.user_career);
        monthlyIncomeView = findViewById(R.id.user_monthly_income);
        videoPriceView = findViewById(R.id.user_video);
        imPriMsgView = findViewById(R.id.user_im_pri_msg);
        voiceView = findViewById(R.id.user_voice);

        videoTxView = findViewById(R.id.user_video_tx);
        imPriMsgTxView = findViewById(R.id.user_im_pri_msg_tx);
        voiceTxView = findViewById(R.id.user_voice_tx);

        hobbyLabels = findViewById(R.id.labels);
    }

    @Override
    public void loadData() {
        // The cast throws unless the page is hosted by UserHomeActivity. A null bean returns early
        // and leaves every view unchanged.
        UserBean bean = ((UserHomeActivity) context).getUserBean();
        if (bean == null) return;
        signatureView.setText(bean.getSignature());
        ageView.setText(bean.getBirthday());
        weightView.setText(bean.getWeight());
        emotionView.setText(bean.getGanqinggaikuang());
        locationView.setText(bean.getAnswer_rate());
        heightView.setText(bean.getHeight());
        educationView.setText(bean.getXueli());
        careerView.setText(bean.getPosition());
        monthlyIncomeView.setText(bean.getYueshouru());

        // Only a sexInt of 2 shows the three captions and the three prices. Any other value, such
        // as 1, sets all six to GONE so they take no layout space.
        videoTxView.setVisibility(bean.getSexInt() == 2 ? View.VISIBLE : View.GONE);
        imPriMsgTxView.setVisibility(bean.getSexInt() == 2 ? View.VISIBLE : View.GONE);
        voiceTxView.setVisibility(bean.getSexInt() == 2 ? View.VISIBLE : View.GONE);

        videoPriceView.setVisibility(bean.getSexInt() == 2 ? View.VISIBLE : View.GONE);
        imPriMsgView.setVisibility(bean.getSexInt() == 2 ? View.VISIBLE : View.GONE);
        voiceView.setVisibility(bean.getSexInt() == 2 ? View.VISIBLE : View.GONE);

        // Prices are set even when their views are hidden. Each price is combined with AppConfig's
        // coin name through FileNameUtil.contact and inserted into a string resource pattern. The
        // last row uses chat_live_prices instead of chat_live_price.
        videoPriceView.setText(String.format(ResourceUtil.getString(com.qualerel.one.R.string.chat_live_price),
                FileNameUtil.contact(bean.getVideoPrice(), AppConfig.getInstance().getCoinName())));
        imPriMsgView.setText(String.format(ResourceUtil.getString(com.qualerel.one.R.string.chat_live_price),
                FileNameUtil.contact(bean.getVoicePrice(), AppConfig.getInstance().getCoinName())));
        voiceView.setText(String.format(ResourceUtil.getString(com.qualerel.one.R.string.chat_live_prices),
                FileNameUtil.contact(bean.getText_value(), AppConfig.getInstance().getCoinName())));
        
        // A null or empty hobby string gives an empty list. Otherwise the string is split on
        // commas without trimming: "a,b" becomes ["a","b"], "a, b" becomes ["a"," b"], and "a,,b"
        // keeps an empty middle label. Trailing empty parts are dropped by split.
        List<String> hobbyList = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getHobby())) {
            String[] hobbyArray = bean.getHobby().split(",");
            hobbyList.addAll(Arrays.asList(hobbyArray));
        }
        // This is called even when the list is empty, so labels from an earlier load are cleared.
        hobbyLabels.setLabels(hobbyList);
    }
}
