/*
 * Lets the user step a price between server-supplied bounds and save it for one of three fee
 * types. forward packs the type string and a FeeSettingsBean into the intent. initView reads them
 * back, closes the page if the bean is missing, and clamps the starting value into minNum..maxNum.
 * The reduce and add buttons move currentValue by interval, and refreshButtons disables whichever
 * step would leave the range, which keeps the value bounded. Save dispatches on the type string to
 * the text, video or voice price request, and onDestroy cancels pending requests by tag.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.media.util.ToastUtils;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.bean.FeeSettingsBean;
import app.api.UserApi;
import app.chat.ChatApi;

//    收费设置
public class FeeSettingsActivity extends AbsActivity {
    private String feeType;
    private DrawableTextView reduceButton;
    private DrawableTextView addButton;
    private TextView priceText;
    private int currentValue;
    private int minNum;
    private int maxNum;
    private int interval;
    private FeeSettingsBean settings;

    public static void forward(Context context, String feeType, FeeSettingsBean settings) {
        Intent intent = new Intent(context, FeeSettingsActivity.class);
        intent.putExtra("type", feeType);
        intent.putExtra("feeSettingsBean", settings);
        context.startActivity(intent);
    }

    /**
     * A button is enabled only if one more step stays in range. Example: min 10, max 50, interval
     * 10, value 50. Reducing to 40 is allowed, but adding to 60 is not, so add is disabled.
     */
    private void refreshButtons() {
        int reduceVal = currentValue - interval;
        reduceButton.setEnabled(reduceVal >= minNum);
        int addVal = currentValue + interval;
        addButton.setEnabled(addVal <= maxNum);
        priceText.setText(String.valueOf(currentValue));
    }

    private void submitTextPrice(String value) {
        // Sends the value together with the bean's tip value. Code 0 closes the page, and the
        // server message is toasted whatever the code. The video and voice variants below follow
        // the same pattern.
        UserApi.setTextPrice(value, settings.getTipvalue(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    finish();
                }
                ToastUtils.show(msg);
            }
        });
    }

    private void submitVideoPrice(String value) {
        UserApi.setVideoPrice(value, settings.getTipvalue(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    finish();
                }
                ToastUtils.show(msg);
            }
        });
    }

    private void submitVoicePrice(String value) {
        UserApi.setVoicePrice(value, settings.getTipvalue(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    finish();
                }
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_settings;
    }

    @RequiresApi(api = 23)
    @Override
    protected void initView() {
        feeType = getString("type");
        settings = (FeeSettingsBean) getParcelable("feeSettingsBean");
        if (settings != null) {
            minNum = settings.getMinNum();
            maxNum = settings.getMaxNum();
            interval = settings.getInterval();
            currentValue = settings.getValue();

            // Clamping: with min 10 and max 50, a stored 70 starts at 50 and a stored 5 starts at
            // 10.
            if (currentValue > maxNum) {
                currentValue = maxNum;
            }
            if (currentValue < minNum) {
                currentValue = minNum;
            }
        } else {
            // Without settings there are no bounds or texts to show, so the page closes before any
            // view is touched.
            finish();
            return;
        }

        setPageTitle(getString(R.string.fee_settings));
        findViewById(R.id.common_title).setBackgroundColor(getColor(R.color.color_FFFFFF));
        setTitleBar(findViewById(R.id.common_title));

        addButton = findViewById(R.id.add);
        priceText = findViewById(R.id.price);
        reduceButton = findViewById(R.id.reduce);

        setOnClickListener(new int[]{R.id.save, R.id.reduce, R.id.add});

        // Local TextView that shadows the String field feeType. The field still holds the type
        // string that save dispatches on.
        TextView feeType = findViewById(R.id.fee_type);
        feeType.setText(settings.getTitle());
        TextView callDuration = findViewById(R.id.call_duration);
        callDuration.setText(settings.getSumlenth());
        TextView feeRules = findViewById(R.id.Set_fee_rules);
        feeRules.setText(settings.getDescribe());


        refreshButtons();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reduce) {
            // There is no range check here. Staying within bounds relies on refreshButtons having
            // disabled the button when a step would overshoot.
            currentValue -= interval;
            refreshButtons();
        } else if (id == R.id.add) {
            currentValue += interval;
            refreshButtons();
        } else if (id == R.id.save) {
            // Type strings must match those given to forward exactly. Any other value saves
            // nothing.
            switch (feeType) {
                case "userPriceText":
                    submitTextPrice(String.valueOf(currentValue));
                    break;
                case "userPriceVideo":
                    submitVideoPrice(String.valueOf(currentValue));
                    break;
                case "userPriceVoice":
                    submitVoicePrice(String.valueOf(currentValue));
                    break;
                default:
            }
        }
    }

    @Override
    protected void onDestroy() {
        //取消未完成的请求
        ChatApi.cancel("setVideoPrice");
        ChatApi.cancel("setVoicePrice");
        ChatApi.cancel("User.setTextValue");
        super.onDestroy();
    }
}
