/*
 * Shows either a points withdrawal paid out as money (isMoney true) or a heart-point redemption
 * (false), and submits it through UserApi.doCash. forward packs the amounts into Intent extras,
 * and initView reads them back and renders them; in money mode initView also calls loadPointInfo,
 * whose answer sets signing and so decides whether the real-name, ID-number and agreement inputs
 * are shown and required. The payout account comes back from CashActivity through onActivityResult
 * under request code 100. Each registered click goes from onClick through SingleClickAspect to a
 * WithdrawalPointsClickJoinPoint, whose run calls the static handleClick that checks the inputs
 * and sends the request.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.activity.BrowserActivity;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.custom.DrawableCheckBox;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.CountdownView;
import com.qualerel.common.views.SettingBar;
import com.qualerel.common.views.edit.ClearEditText;
import com.qualerel.main.R;
import com.qualerel.main.bean.PointInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import app.api.UserApi;
import config.AppUrls;
import app.dialog.BaseDialog;
import app.dialog.ServicePrivacyDialog;
import event.CoinChangeEvent;
import org.greenrobot.eventbus.EventBus;
import app.json.GsonUtil;
import org.aspectj.runtime.reflect.Factory;
import app.media.util.DensityUtil;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import java.lang.annotation.Annotation;

public class WithdrawalPointsActivity extends AbsActivity {
    /**
     * Built once by the static initializer and reused by every onClick call to make its join
     * point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Starts null; the first onClick fills it with the SingleClick annotation of onClick through
     * reflection, and later clicks reuse it.
     */
    private static Annotation onClickAnnotation;

    private boolean isMoney;
    String coin;//金币数，也可能是爱心币
    private String integral;//兑换积分
    private String serviceCharge;//手续费
    /**
     * Amount shown as received after the fee; it arrives in the extra named daozhang.
     */
    private String arrivalAmount;

    /**
     * cashAccountId comes from the CashActivity result and must be non-empty before a money
     * withdrawal is sent; wxOpenId comes from loadPointInfo and is handed back to CashActivity.
     */
    private String cashAccountId, wxOpenId;
    private TextView amountLabel, requiredPointsText, receivedAmountText, commissionText, cashButton;
    private DrawableTextView amountText;
    private View divider;
    private SettingBar accountSetting;
    CountdownView codeCountdown;
    AppCompatEditText codeInput;
    private ShapeLinearLayout authenticationView;
    private ClearEditText realNameInput, idNumberInput;
    private DrawableCheckBox agreementCheckBox;
    /**
     * False until loadPointInfo succeeds; while it is false in money mode, the cash button
     * requires a real name, an ID number and a ticked agreement.
     */
    private boolean signing;
    /**
     * Agreement title and URL from loadPointInfo, used by the checkbox link and by
     * ServicePrivacyDialog.
     */
    private String signingAgreementTitle, signingAgreementUrl;

    static {
        initJoinPoints();
    }

    /**
     * Each value goes under the key that initView reads back, so a key changed here must also
     * change there; arrivalAmount travels under the key daozhang.
     */
    public static void forward(Context context, boolean isMoney, String coin, String integral, String serviceCharge, String arrivalAmount) {
        Intent intent = new Intent(context, WithdrawalPointsActivity.class);
        intent.putExtra("isMoney", isMoney);
        intent.putExtra("coin", coin);
        intent.putExtra("integral", integral);
        intent.putExtra("serviceCharge", serviceCharge);
        intent.putExtra("daozhang", arrivalAmount);
        context.startActivity(intent);
    }

    /**
     * onClick depends on onClickStaticPart, which this fills; the static block runs it before any
     * instance exists. The signature describes onClick(View) returning void, and the trailing
     * number is passed through as given.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("WithdrawalPointsActivity.java", WithdrawalPointsActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.qualerel.main.activity.WithdrawalPointsActivity",
                        "android.view.View", "view", "", "void"), 197);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_of_points;
    }

    /**
     * Context.getColor(int) needs API 23, so this method is marked as requiring it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        isMoney = getBoolean("isMoney");
        coin = getString("coin");
        integral = getString("integral");
        serviceCharge = getString("serviceCharge");
        arrivalAmount = getString("daozhang");
        setTitleText(isMoney ? getString(R.string.withdrawal_of_points) : ResourceUtil.getStringUnit(R.string.redeem_heart_points));
        findViewById(R.id.common_title).setBackgroundColor(getColor(R.color.color_FFFFFF));
        setTitleBar(findViewById(R.id.common_title));
        amountLabel = findViewById(R.id.amount_to_be_withdrawn_text);
        amountText = findViewById(R.id.amount_to_be_withdrawn);
        requiredPointsText = findViewById(R.id.required_points);
        divider = findViewById(R.id.line);
        receivedAmountText = findViewById(R.id.received_amount);
        commissionText = findViewById(R.id.commission);
        accountSetting = findViewById(R.id.btn_choose_account);
        cashButton = findViewById(R.id.btn_cash);
        codeCountdown = findViewById(R.id.cv_password_forget_countdown);
        codeInput = findViewById(R.id.et_password_forget_code);
        authenticationView = findViewById(R.id.authentication_view);
        realNameInput = findViewById(R.id.withdrawal_name);
        idNumberInput = findViewById(R.id.id_number);
        agreementCheckBox = findViewById(R.id.privacy);
        amountLabel.setText(isMoney ? getString(R.string.amount_to_be_withdrawn) : ResourceUtil.getStringUnit(R.string.heartbeat_to_redeem));
        if (isMoney) {
            // The size span is set while the builder holds only the yen sign, and it is
            // inclusive-exclusive, so the amount appended after its end stays at the normal size.
            // With coin 12.50 the label reads ¥12.50 and only the ¥ is drawn at 18sp.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("¥");
            sb.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(18)), 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(coin);
            amountText.setText(sb);
        } else {
            amountText.setText(coin);
        }
        // The coin icon shows only in redemption mode; money mode passes null and so shows no
        // right drawable.
        amountText.setRightDrawable(isMoney ? null : getDrawable(R.mipmap.icon_coin));
        requiredPointsText.setText(String.format(getString(R.string.required_points), integral));
        receivedAmountText.setText(String.format(getString(R.string.received_amount), arrivalAmount));
        commissionText.setText(String.format(getString(R.string.commission), serviceCharge));
        // The received amount, fee, account picker and required points are hidden in redemption
        // mode, and handleClick asks for an account only in money mode.
        receivedAmountText.setVisibility(isMoney ? View.VISIBLE : View.GONE);
        commissionText.setVisibility(isMoney ? View.VISIBLE : View.GONE);
        accountSetting.setVisibility(isMoney ? View.VISIBLE : View.GONE);
        requiredPointsText.setVisibility(isMoney ? View.VISIBLE : View.GONE);
        findViewById(R.id.choose_account_view).setVisibility(isMoney ? View.VISIBLE : View.GONE);
        accountSetting.setOnClickListener(this);
        cashButton.setOnClickListener(this);
        codeCountdown.setOnClickListener(this);
        // Only money mode asks for signing info, so in redemption mode signing stays false; every
        // identity check in handleClick also needs isMoney, so that default has no effect there.
        if (isMoney) loadPointInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches openCashAccountPage; a cancelled pick or a null Intent leaves
        // the earlier account in place.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            cashAccountId = data.getStringExtra("cashAccountID");
            // An empty ID clears the account text, and handleClick will then refuse a money
            // withdrawal.
            if (TextUtils.isEmpty(cashAccountId)) {
                accountSetting.setRightText("");
            } else {
                String cashAccount = data.getStringExtra("cashAccount");
                // parseInt throws NumberFormatException if cashAccountType is missing or not a
                // number. Type 1 picks cash_type_ali, type 2 picks cash_type_wx, and any other
                // value picks cash_type_bank; for type 2 and account abc the text is the
                // cash_type_wx string, a hyphen, then abc.
                int cashAccountType = Integer.parseInt(data.getStringExtra("cashAccountType"));
                cashAccount = getString(cashAccountType == 1 ? R.string.cash_type_ali : cashAccountType == 2 ? R.string.cash_type_wx : R.string.cash_type_bank) + "-" + cashAccount;
                accountSetting.setRightText(cashAccount);
            }
        }
    }

    //点击先经过 SingleClickAspect 切面，再执行 handleClick
    @SingleClick
    @Override
    public void onClick(View view) {
        // Puts the activity, the view and a new join point into a WithdrawalPointsClickJoinPoint
        // and hands it to SingleClickAspect.aroundJoinPoint with the cached annotation;
        // handleClick runs only if the aspect proceeds with that closure. Any Throwable, including
        // NoSuchMethodException from the lookup below, is rethrown unchanged through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WithdrawalPointsClickJoinPoint(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = WithdrawalPointsActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so that the closure can call it with the activity from its state. The three id checks
     * are separate ifs, and a view can match at most one id.
     */
    static final void handleClick(WithdrawalPointsActivity activity, View v, JoinPoint joinPoint) {
        //点击选择账户
        if (v.getId() == R.id.btn_choose_account) {
            activity.openCashAccountPage();
        }
        //获取验证码
        if (v.getId() == R.id.cv_password_forget_countdown) {
            // The countdown, input focus and keyboard are set up only when the server returns code
            // 0; msg is shown as a toast on success and on failure alike.
            UserApi.getWithdrawalCode(new HttpCallback() {
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        activity.codeCountdown.start();
                        // The input is made focusable before requestFocus, which it needs in order
                        // to take focus; the soft keyboard is then toggled.
                        activity.codeInput.setFocusable(true);
                        activity.codeInput.setFocusableInTouchMode(true);
                        activity.codeInput.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    ToastUtils.show(msg);
                }
            });

        }
        //提现或者兑换
        if (v.getId() == R.id.btn_cash) {
            // Checks run in this order and stop at the first failure: account, real name, ID
            // number, then agreement. For example, in money mode before loadPointInfo has
            // answered, signing is still false, so an empty name field stops the withdrawal here
            // even for an account that is already signed.
            if (activity.isMoney && TextUtils.isEmpty(activity.cashAccountId)) {
                ToastUtils.show(R.string.please_select_a_withdrawal_account);
                return;
            }
            //未签约才填写提现信息
            if (activity.isMoney && !activity.signing && TextUtils.isEmpty(activity.realNameInput.getText())) {
                ToastUtils.show(R.string.please_enter_your_real_name);
                return;
            }
            if (activity.isMoney && !activity.signing && TextUtils.isEmpty(activity.idNumberInput.getText())) {
                ToastUtils.show(R.string.please_enter_the_id_number);
                return;
            }
            if (activity.isMoney && !activity.signing) {
                // An unticked agreement opens the dialog and returns; its listener only ticks the
                // box through setAgreementChecked, so the user has to tap the button again to
                // submit.
                if (!activity.agreementCheckBox.isChecked()) {
                    new ServicePrivacyDialog(activity.mContext)
                            .setSigningAgreementUrl(activity.signingAgreementUrl)
                            .setSigningAgreementTitle(activity.signingAgreementTitle)
                            .setListener(activity::setAgreementChecked)
                            .show();
                    return;
                }
            }
            if (activity.isMoney) {
                // Signed accounts send empty name and ID strings instead of the field contents.
                String realName = !activity.signing ? activity.realNameInput.getText().toString() : "";
                String idNumber = !activity.signing ? activity.idNumberInput.getText().toString() : "";
                UserApi.doCash(activity.isMoney, activity.integral, activity.cashAccountId, realName, idNumber, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // On code 0 money mode opens the withdrawal result page and closes this
                        // screen; the toast shows msg in every case.
                        if (code == 0) {
                            WebViewActivity.forward(activity.mContext, AppUrls.WITHDRAWAL_RESULT_URL);
                            activity.finish();
                        }
                        ToastUtils.show(msg);
                    }
                });
            } else {
                // Redemption sends no identity data, and cashAccountId may still be null here
                // because only money mode checks it.
                UserApi.doCash(activity.isMoney, activity.integral, activity.cashAccountId, "", "", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // Posts a CoinChangeEvent with coin and true to EventBus subscribers,
                            // opens WalletDetailActivity with 1, then closes this screen.
                            EventBus.getDefault().post(new CoinChangeEvent(activity.coin, true));
                            WalletDetailActivity.forward(activity.mContext, 1);
                            activity.finish();
                        }
                        ToastUtils.show(msg);
                    }
                });
            }
        }
    }

    /**
     * Sends the current account ID and wxOpenId; the result comes back under request code 100,
     * which onActivityResult checks.
     */
    private void openCashAccountPage() {
        Intent intent = new Intent(mContext, CashActivity.class);
        intent.putExtra("cashAccountID", cashAccountId);
        intent.putExtra("wx_chat_openid", wxOpenId);
        startActivityForResult(intent, 100);
    }

    /**
     * On code 0 it parses the first info element as PointInfoBean; on any other code it only shows
     * msg, so signing stays false and the identity inputs stay required.
     */
    private void loadPointInfo() {
        UserApi.getYzh(new HttpCallback() {
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    PointInfoBean bean = GsonUtil.getSingletonGson().fromJson(info[0], PointInfoBean.class);
                    applyPointInfo(bean);
                } else {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * Signed accounts get the identity inputs and the agreement checkbox hidden; the others get
     * the checkbox text and link built below.
     */
    private void applyPointInfo(PointInfoBean bean) {
        signing = bean.isSigning();
        wxOpenId = bean.getWxchat_openid();
        signingAgreementUrl = bean.getSigning_agreement_url();
        signingAgreementTitle = bean.getSigning_agreement_title();
        authenticationView.setVisibility(signing ? View.GONE : View.VISIBLE);
        agreementCheckBox.setVisibility(signing ? View.GONE : View.VISIBLE);

        if (!signing) {
            agreementCheckBox.setText(String.format(getString(R.string.flexible_employment_partnership_agreement), signingAgreementTitle));
            SpannableString spannableString = new SpannableString(agreementCheckBox.getText());
            // 开始和结束点根据文字来定义
            int start = 5;
            int end = agreementCheckBox.getText().length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mContext, R.color.color_FF4BAA));//设置文字颜色
                    ds.setUnderlineText(false);//去除超链接的下划线
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // 处理点击跳转签约协议界面
                    BrowserActivity.start(mContext, signingAgreementUrl);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            agreementCheckBox.setText(spannableString);
            // The ClickableSpan gets taps only when this movement method is set on the view.
            agreementCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Listener target for ServicePrivacyDialog; it ignores the dialog and only ticks the checkbox,
     * without submitting anything.
     */
    void setAgreementChecked(BaseDialog dialog) {
        this.agreementCheckBox.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels the UserApi requests under these two tags before the activity is torn down.
        UserApi.cancel("doCash");
        UserApi.cancel("Cash.ExchangeCoin");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The cast to the unchecked type parameter lets any Throwable leave without a throws clause;
     * the RuntimeException return type lets onClick write throw sneakyThrow(...), although the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
