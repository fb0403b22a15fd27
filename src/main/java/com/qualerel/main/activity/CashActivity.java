/*
 * Lists the user's withdrawal accounts and returns the one the user picks to the caller through
 * setResult. The id of the currently chosen account arrives in the intent as cashAccountID and is
 * shared by the adapter, onItemClick and onItemDelete to decide when stored preferences must
 * change. loadData fetches the list, and a lazily built add-account view overlays the root layout;
 * back presses close that view before leaving. Deleting asks for confirmation, calls the server,
 * then updates the result, preferences, the adapter and the empty placeholder.
 */
package com.qualerel.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.bean.WithdrawAccountBean;
import com.qualerel.main.views.AddCashAccountView;

import adapters.CashAccountAdapter;
import app.api.UserApi;
import app.media.util.AppPreferences;
import app.media.util.DialogUtil;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现页面
 */
public class CashActivity extends AbsActivity implements View.OnClickListener, CashAccountAdapter.ActionListener {

    private AddCashAccountView addAccountPopup;
    private CashAccountAdapter cashAccountAdapter;
    private RecyclerView recyclerView;
    private String selectedAccountId;
    private View emptyView;
    /**
     * May be null when the caller omits the extra; it is only handed to the add-account view.
     */
    private String wxChatOpenId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        selectedAccountId = intent.getStringExtra("cashAccountID");
        // A missing extra becomes an empty string, so the comparisons with account ids below
        // always have a non-null value to compare against.
        if (selectedAccountId == null) {
            selectedAccountId = "";
        }
        wxChatOpenId = intent.getStringExtra("wx_chat_openid");
        findViewById(R.id.btn_add).setOnClickListener(this);
        emptyView = findViewById(R.id.no_account);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        cashAccountAdapter = new CashAccountAdapter(mContext, selectedAccountId);
        cashAccountAdapter.setActionListener(this);
        recyclerView.setAdapter(cashAccountAdapter);
        loadData();
    }

    private void loadData() {
        UserApi.getCashAccountList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Arrays.toString joins the JSON strings into array text: info holding
                    // {"id":"1"} and {"id":"2"} becomes [{"id":"1"}, {"id":"2"}], which fastjson
                    // parses into two beans; an empty info gives [] and an empty list.
                    List<WithdrawAccountBean> beans = JSON.parseArray(Arrays.toString(info), WithdrawAccountBean.class);
                    if (beans.size() > 0) {
                        if (emptyView.getVisibility() == View.VISIBLE) {
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                        cashAccountAdapter.setList(beans);
                    } else {
                        if (emptyView.getVisibility() != View.VISIBLE) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    /**
     * Refreshes by refetching the whole list from the server instead of inserting one row locally.
     */
    public void insertAccount() {
        loadData();
    }

    @Override
    public void onBackPressed() {
        if (addAccountPopup != null && addAccountPopup.isShowed()) {
            addAccountPopup.removeFromParent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            showAddAccountPopup();
        }
    }

    private void showAddAccountPopup() {
        if (addAccountPopup == null) {
            // Built on first use and reused afterwards; it is given the root view group to attach
            // to and the open id from the intent.
            addAccountPopup = new AddCashAccountView(mContext, (ViewGroup) findViewById(R.id.root), wxChatOpenId);
        }
        addAccountPopup.addToParent();
    }

    @Override
    protected void onDestroy() {
        // Cancels the list, add and delete requests by their tag names before teardown.
        UserApi.cancel("GetUserAccountList");
        UserApi.cancel("addCashAccount");
        UserApi.cancel("deleteCashAccount");
        super.onDestroy();
    }

    @Override
    public void onItemClick(final WithdrawAccountBean account, final int position) {
        // Preferences are rewritten only when a different account is picked; the result intent
        // below is set either way.
        if (!account.getId().equals(selectedAccountId)) {
            Map<String, String> map = new HashMap<>();
            map.put("cashAccountID", account.getId());
            map.put("cashAccount", account.getAccount());
            map.put("cashAccountType", String.valueOf(account.getType()));
            AppPreferences.getInstance().setMultiStringValue(map);
        }
        setResult(RESULT_OK, new Intent().putExtra("cashAccountID", account.getId())
                .putExtra("cashAccount", account.getAccount())
                .putExtra("cashAccountType", String.valueOf(account.getType())));
        // Goes through the overridden onBackPressed, so the activity finishes unless the
        // add-account view is showing, in which case only that view is removed.
        onBackPressed();
    }

    @Override
    public void onItemDelete(final WithdrawAccountBean account, final int position) {
        DialogUtil.showSimpleDialog(mContext, ResourceUtil.getString(R.string.cash_delete), new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                UserApi.deleteCashAccount(account.getId(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // If the deleted account was the selected one, the caller gets empty
                            // strings for all three keys and the stored selection is cleared.
                            if (account.getId().equals(selectedAccountId)) {
                                setResult(RESULT_OK, new Intent().putExtra("cashAccountID", "")
                                        .putExtra("cashAccount", "")
                                        .putExtra("cashAccountType", ""));
                                AppPreferences.getInstance().removeValue("cashAccountID",
                                        "cashAccount", "cashAccountType");
                            }
                            if (cashAccountAdapter != null) {
                                // Removes the row locally instead of reloading; when it was the
                                // last row the placeholder is shown.
                                cashAccountAdapter.removeItem(position);
                                if (cashAccountAdapter.getItemCount() == 0) {
                                    if (emptyView.getVisibility() != View.VISIBLE) {
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // The server message is shown whether or not the delete succeeded.
                        ToastUtils.show(msg);
                    }
                });
            }
        });

    }
}
