/*
 * Shows a dialog whose four message lines come from a BlockedBean, and lets the user open a
 * customer service chat or close the dialog. setBlockedBean must run before confirm is clicked,
 * because onClick reads the bean's ids without a null check. Confirm checks, in order, that
 * package com.tencent.mm is installed and that the open id, service id and enterprise id are
 * non-empty. It shows a toast and stops at the first failure; only when all pass does WeChatHelper
 * start the chat. Cancel and back both dismiss the dialog and report onCancel to the optional
 * listener.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerel.common.R;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.bean.BlockedBean;

import app.config.AppConfig;
import app.media.util.ToastUtils;
import app.wechat.WeChatHelper;

public final class BlockedDialog extends BaseDialog2<BlockedDialog> {

    private BlockedBean blockedBean;
    private AppCompatTextView messageView0;
    private AppCompatTextView messageView1;
    private AppCompatTextView messageView2;
    private AppCompatTextView messageView3;

    @Nullable
    private DialogListener listener;

    /**
     * Inflates the custom layout and keeps the four message views, which setBlockedBean later
     * writes into.
     */
    public BlockedDialog(Context context) {
        super(context);
        setCustomView(R.layout.blocke_dialog);
        messageView0 = findViewById(R.id.tv_message_0);
        messageView1 = findViewById(R.id.tv_message_1);
        messageView2 = findViewById(R.id.tv_message_2);
        messageView3 = findViewById(R.id.tv_message_3);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ui_confirm) {
            // WeChat must be installed and all ids present before opening customer service
            if (!AppConfig.isAppExist("com.tencent.mm")) {
                ToastUtils.show(R.string.coin_wx_not_install);
                return;
            }

            if (TextUtils.isEmpty(blockedBean.getWx_opend_id())) {
                ToastUtils.show(R.string.coin_wx_not_installs);
                return;
            }

            if (TextUtils.isEmpty(blockedBean.getKefu_id())) {
                ToastUtils.show(R.string.coin_wx_kf_not_installs);
                return;
            }

            if (TextUtils.isEmpty(blockedBean.getQiye_id())) {
                ToastUtils.show(R.string.coin_wx_qy_not_installs);
                return;
            }

            // The dialog is not dismissed on this path, so it stays open after the chat is
            // launched.
            new WeChatHelper(getContext(), blockedBean.getWx_opend_id()).WeChatCustomerService(blockedBean.getKefu_id(), blockedBean.getQiye_id());

        } else if (id == R.id.tv_ui_cancel) {
            // Dismisses before notifying, so the listener runs after the close is requested; with
            // a null listener the dialog just closes.
            autoDismiss();
            if (listener == null) {
                return;
            }
            listener.onCancel(getDialog());

        } else if (id == R.id.btn_back) {
            autoDismiss();
            if (listener == null) {
                return;
            }
            listener.onCancel(getDialog());
        }
    }

    public BlockedDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    // No-op: the message gravity of this dialog is not configurable
    public BlockedDialog setMessageGravity(int gravity) {
        return this;
    }

    /**
     * Keeps the bean for later clicks and copies its four texts into the views; a null bean throws
     * a NullPointerException here.
     */
    public BlockedDialog setBlockedBean(BlockedBean blockedBean) {
        this.blockedBean = blockedBean;
        messageView0.setText(blockedBean.getText1());
        messageView1.setText(this.blockedBean.getText2());
        messageView2.setText(this.blockedBean.getText3());
        messageView3.setText(this.blockedBean.getText4());
        return this;
    }

    @Override
    public BaseDialog create() {
        return super.create();
    }
}
