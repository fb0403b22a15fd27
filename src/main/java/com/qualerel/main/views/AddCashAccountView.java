/*
 * Holds a form for adding a cash account of one of three types: ali (1), WeChat (2) or bank (3).
 * init builds the type-to-label map, wires the click targets and prepares the shared callback for
 * the add request. The type popup changes accountType and which of the three input groups is
 * visible. On confirm, submitAccount reads and checks the fields for the current type, hides the
 * view and sends them through UserApi.addCashAccount. The WeChat type needs a bound account first:
 * tapping the WeChat field runs a login, sends its auth code to the server and keeps the openid
 * and username from the reply.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.media.util.DensityUtil;
import app.media.util.ToastUtils;

import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.GreetingTabView;
import com.qualerel.main.R;
import com.qualerel.main.activity.CashActivity;
import com.qualerel.main.bean.WechatBean;

import app.api.UserApi;
import app.config.AppConfig;
import app.wechat.WechatLoginHelper;
import app.wechat.WechatLoginCallback;
import app.json.GsonUtil;

public class AddCashAccountView extends GreetingTabView implements View.OnClickListener {

    /**
     * Set by addToParent and removeFromParent, and read through isShowed.
     */
    private boolean showing;
    private LayoutInflater inflater;

    private TextView chooseTypeButton;

    private View inputGroup1;
    private View inputGroup2;
    private View inputGroup3;

    private EditText aliAccountInput;
    private EditText aliNameInput;

    private EditText bankAccountInput;
    private EditText bankUserNameInput;
    private EditText bankNameInput;

    private TextView wxAccountView;

    /**
     * Selected type key: 1, 2 or 3, matching the keys of typeLabels. It starts at 1 in init and is
     * changed only by the type popup. submitAccount and showTypePopup treat any value other than 1
     * and 2 as bank.
     */
    private int accountType;
    /**
     * The WeChat login cannot start while this is empty.
     */
    private String wechatAppId;
    /**
     * Set only after a successful bind reply. Once it is non-null, taps on the WeChat field do
     * nothing and submitAccount sends it as the account.
     */
    private String wechatOpenId;
    private String wechatUsername;

    /**
     * Maps each type key to its label string resource. SparseIntArray keeps keys sorted, so
     * indexes 0, 1 and 2 hold keys 1, 2 and 3; showTypePopup relies on this through keyAt and
     * valueAt.
     */
    private SparseIntArray typeLabels;

    /**
     * Shared by every submit. It is created in init, so submitAccount must not run before init.
     */
    private HttpCallback addAccountCallback;

    public AddCashAccountView(Context context, ViewGroup parentView, String arg) {
        super(context, parentView, arg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_add_cash_account;
    }

    @Override
    public void addToParent() {
        super.addToParent();
        showing = true;
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        showing = false;
    }

    @Override
    protected void bindArguments(Object... args) {
        // The first argument is taken as the WeChat app id; anything other than a String or null
        // fails the cast.
        wechatAppId = (String) args[0];
    }

    @Override
    public void init() {
        typeLabels = new SparseIntArray();
        typeLabels.put(1, R.string.cash_type_ali);
        typeLabels.put(2, R.string.cash_type_wx);
        typeLabels.put(3, R.string.cash_type_bank);

        // Starts on the ali type; after this only the type popup changes it.
        accountType = 1;
        inflater = LayoutInflater.from(context);
        // Tapping the root view closes the form without submitting.
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        chooseTypeButton = findViewById(R.id.btn_choose_type);
        chooseTypeButton.setOnClickListener(this);

        inputGroup1 = findViewById(R.id.input_group_1);
        inputGroup2 = findViewById(R.id.input_group_2);
        inputGroup3 = findViewById(R.id.input_group_3);

        aliAccountInput = findViewById(R.id.input_ali_account);
        aliNameInput = findViewById(R.id.input_ali_name);

        bankNameInput = findViewById(R.id.input_bank_name);
        bankAccountInput = findViewById(R.id.input_bank_account);
        bankUserNameInput = findViewById(R.id.input_bank_user_name);

        wxAccountView = findViewById(R.id.wx_account);
        wxAccountView.setOnClickListener(this);

        // The host activity is told to insert the account only when the code is 0 and info is
        // non-empty. The server message is shown in every case. The cast assumes this view sits in
        // a CashActivity.
        addAccountCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] info) {
                if (code == 0 && info.length > 0) {
                    //添加成功
                    ((CashActivity) context).insertAccount();
                }
                ToastUtils.show(message);
            }
        };
    }

    public boolean isShowed() {
        return showing;
    }

    @Override
    public void onClick(View v) {
        // Four click targets are dispatched by id; any other id does nothing.
        int viewId = v.getId();
        if (viewId == R.id.root) {
            removeFromParent();
        } else if (viewId == R.id.btn_choose_type) {
            showTypePopup();
        } else if (viewId == R.id.btn_confirm) {
            submitAccount();
        } else if (viewId == R.id.wx_account) {
            // Once an account is bound, the field no longer starts a new login.
            if (wechatOpenId != null) {
                return;
            }
            // The installed-app check comes first, then the app id check; either failure shows its
            // own toast and stops.
            if (!AppConfig.isAppExist("com.tencent.mm")) {
                ToastUtils.show(R.string.coin_wx_not_install);
                return;
            }
            if (TextUtils.isEmpty(wechatAppId)) {
                ToastUtils.show(R.string.coin_wx_not_installs);
                return;
            }
            // The login result arrives through the callback below. On success, the auth code is
            // sent to the server to bind, and the reply supplies the openid and username.
            WechatLoginHelper wechatLogin = new WechatLoginHelper(context, wechatAppId);
            wechatLogin.setmWxLoginCallback(new WechatLoginCallback() {
                @Override
                public void onSuccess(String authCode) {
                    UserApi.bindWechatAccount(authCode, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String message, String[] userArray) {
                            // Only the first entry of the response array is parsed, and only when
                            // the code is zero and the array is non-empty.
                            if (code != 0 || userArray == null || userArray.length == 0) {
                                ToastUtils.show(message);
                                return;
                            }
                            // Parses userArray[0] as JSON into a WechatBean.
                            WechatBean bean = GsonUtil.getSingletonGson().fromJson(userArray[0], WechatBean.class);
                            wechatOpenId = bean.getOpenid();
                            wechatUsername = bean.getUsername();
                            wxAccountView.setText(bean.getUsername());
                            // After it shows the username, the field is widened to fill its row
                            // and styled like the other input boxes. The cast assumes the parent
                            // is a LinearLayout.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wxAccountView.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            wxAccountView.setLayoutParams(params);

                            wxAccountView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cash_input));
                            wxAccountView.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                        }
                    });
                }

                @Override
                public void onFailed() {

                }
            });
            // Starts the login flow; its outcome comes back through the callback set above.
            wechatLogin.WeChatLoginService();
        }
    }

    /**
     * 提交账户信息
     */
    private void submitAccount() {
        // Which values are sent depends on the type. Ali sends account and userName with bankName
        // null. WeChat sends the openid as account and the username as bankName, with userName
        // null. Bank sends all three.
        String bankName = null;
        String account = null;
        String userName = null;
        if (accountType == 1) {
            account = aliAccountInput.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.show(R.string.cash_input_ali_account);
                return;
            }
            aliAccountInput.setText("");

            userName = aliNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.show(R.string.cash_input_ali_name);
                return;
            }
            aliNameInput.setText("");
        } else if (accountType == 2) {
            //微信
            if (TextUtils.isEmpty(wechatOpenId)) {
                ToastUtils.show(R.string.authorize_login_bindings_ts);
                wxAccountView.setText(R.string.authorize_login_bindings);
                return;
            }
            account = wechatOpenId;
            bankName = wechatUsername;
        } else {
            //银行卡
            account = bankAccountInput.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.show(R.string.cash_input_bank_account);
                return;
            }
            bankAccountInput.setText("");

            userName = bankUserNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.show(R.string.cash_input_bank_user_name);
                return;
            }
            bankUserNameInput.setText("");

            bankName = bankNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.show(R.string.cash_input_bank_name);
                return;
            }
            bankNameInput.setText("");
        }
        // The view is removed before the request. The outcome is shown only through the toast and
        // insertAccount in addAccountCallback.
        removeFromParent();
        UserApi.addCashAccount(account, userName, bankName, accountType, addAccountCallback);
    }

    /**
     * 弹出类型选择对话框
     */
    private void showTypePopup() {
        View popView = inflater.inflate(R.layout.view_cash_type_pop, null);
        // The popup is 60dp wide and focusable (the last constructor argument), and touching
        // outside it dismisses it.
        PopupWindow popup = new PopupWindow(popView, DensityUtil.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_pop_cash));
        TextView button1 = popView.findViewById(R.id.btn_1);
        TextView button2 = popView.findViewById(R.id.btn_2);
        // The popup offers the two types other than the current one. For example, with accountType
        // 2, button1 gets index 0 (key 1) and button2 gets index 2 (key 3).
        if (accountType == 1) {
            button1.setTag(typeLabels.keyAt(1));
            button1.setText(typeLabels.valueAt(1));

            button2.setTag(typeLabels.keyAt(2));
            button2.setText(typeLabels.valueAt(2));
        } else if (accountType == 2) {
            button1.setTag(typeLabels.keyAt(0));
            button1.setText(typeLabels.valueAt(0));

            button2.setTag(typeLabels.keyAt(2));
            button2.setText(typeLabels.valueAt(2));
        } else {
            button1.setTag(typeLabels.keyAt(0));
            button1.setText(typeLabels.valueAt(0));

            button2.setTag(typeLabels.keyAt(1));
            button2.setText(typeLabels.valueAt(1));
        }
        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a type key set above; a button without a tag only dismisses the
                // popup.
                popup.dismiss();
                Object type = v.getTag();
                if (type != null) {
                    int typeInt = (int) type;
                    // The label, the stored type and the visible input group change together, so
                    // submitAccount reads the fields the user sees.
                    chooseTypeButton.setText(typeLabels.get(typeInt));
                    accountType = typeInt;
                    switch (typeInt) {
                        case 1:
                            // Leaves exactly one group visible; each check skips setting a
                            // visibility that is already in place.
                            if (inputGroup1.getVisibility() != View.VISIBLE) {
                                inputGroup1.setVisibility(View.VISIBLE);
                            }
                            if (inputGroup2.getVisibility() == View.VISIBLE) {
                                inputGroup2.setVisibility(View.GONE);
                            }
                            if (inputGroup3.getVisibility() == View.VISIBLE) {
                                inputGroup3.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (inputGroup1.getVisibility() == View.VISIBLE) {
                                inputGroup1.setVisibility(View.GONE);
                            }
                            if (inputGroup2.getVisibility() != View.VISIBLE) {
                                inputGroup2.setVisibility(View.VISIBLE);
                            }
                            if (inputGroup3.getVisibility() == View.VISIBLE) {
                                inputGroup3.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (inputGroup1.getVisibility() == View.VISIBLE) {
                                inputGroup1.setVisibility(View.GONE);
                            }
                            if (inputGroup2.getVisibility() == View.VISIBLE) {
                                inputGroup2.setVisibility(View.GONE);
                            }
                            if (inputGroup3.getVisibility() != View.VISIBLE) {
                                inputGroup3.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        };
        button1.setOnClickListener(buttonListener);
        button2.setOnClickListener(buttonListener);
        // Shows the popup just below the type button.
        popup.showAsDropDown(chooseTypeButton);
    }


}
