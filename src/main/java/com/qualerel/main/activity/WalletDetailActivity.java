/*
 * Shows the wallet's coin records in a paged list with pull-to-refresh. initView picks the
 * spending or income list from the intent's type, sets the title to match and loads page 1.
 * Pulling down reloads page 1, and pulling up loads page + 1, both through the same loadRecords.
 * Each answer stops the refresh and load-more spinners, replaces or appends the adapter's data,
 * stores the page and switches the status layout between empty and content. CoinRecord holds one
 * parsed row, and RecordAdapter binds it to item_wallet_record.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.action.StatusAction;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.StatusLayout;
import com.qualerel.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Arrays;
import java.util.List;

import app.api.UserApi;
import app.media.util.ToastUtils;
import app.viewpager.BaseRecyclerAdapter;

/**
 * The wallet's coin records, page by page: what was spent (type 0, the default) or what came in
 * (type 1, e.g. coins from exchanged points), each with its amount and time.
 */
@Route(path = "/main/WalletDetailActivity")
public class WalletDetailActivity extends AbsActivity implements StatusAction, OnRefreshLoadMoreListener {
    /**
     * The page size the server is taken to use. A page that comes back with at least this many
     * rows means another page may follow.
     */
    private static final int PAGE_SIZE = 20;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecordAdapter adapter;
    private int type;
    /**
     * The last page loaded successfully; onLoadMore asks for the one after it. It changes only in
     * the success branch, so a failed load-more asks for the same page again next time.
     */
    private int page = 1;

    public static void forward(Context context) {
        forward(context, 0);
    }

    /** type 0 lists the spending, 1 the income. */
    public static void forward(Context context, int type) {
        context.startActivity(new Intent(context, WalletDetailActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_activity;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        setTitleText(getString(type == 1 ? R.string.wallet_income : R.string.wallet_expand));
        setTitleBar(findViewById(R.id.common_title));
        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        RecyclerView recyclerView = findViewById(R.id.rv_status_list);
        adapter = new RecordAdapter(mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until the first page shows that more may follow.
        refreshLayout.setEnableLoadMore(false);
        loadRecords(1);
    }

    /**
     * p is the page to fetch. Page 1 replaces the list, and any higher page appends to it.
     */
    private void loadRecords(final int p) {
        UserApi.getCoinRecord(type, p, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Both spinners are stopped whichever gesture started the load, because one call
                // serves refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On a non-zero code the list and page are left as they were, and only the message
                // is shown.
                if (code != 0) {
                    ToastUtils.show(msg);
                    return;
                }
                List<CoinRecord> records = JSON.parseArray(Arrays.toString(info), CoinRecord.class);
                // For example, 20 rows keep load-more on, while 7 rows turn it off because the
                // last page has been reached.
                refreshLayout.setEnableLoadMore(records.size() >= PAGE_SIZE);
                if (p == 1) {
                    adapter.setData(records);
                } else {
                    adapter.addData(records);
                }
                // Set only after the data is in, so page + 1 in onLoadMore always follows the last
                // page actually shown.
                page = p;
                // The check is on the whole list, not on this page: an empty page 3 after two full
                // pages still shows the content.
                if (adapter.getCount() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                }
            }

            @Override
            public void onError() {
                // On a network failure only the spinners stop; the list, the page and the status
                // view keep their state.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecords(page + 1);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending record request by name as the screen closes.
        UserApi.cancel("getCoinRecord");
        super.onDestroy();
    }

    /**
     * One coin record: what it was for (action), how many coins (total) and when (addtime).
     */
    public static class CoinRecord {
        /**
         * All three values are kept as the server's text and shown as they are, with no number or
         * date formatting.
         */
        private String action;
        private String total;
        private String addtime;

        /**
         * The JSONField names on each getter and setter tie the properties to the JSON keys that
         * fastjson reads and writes.
         */
        @JSONField(name = "action")
        public String getAction() {
            return action;
        }

        @JSONField(name = "action")
        public void setAction(String action) {
            this.action = action;
        }

        @JSONField(name = "total")
        public String getTotal() {
            return total;
        }

        @JSONField(name = "total")
        public void setTotal(String total) {
            this.total = total;
        }

        @JSONField(name = "addtime")
        public String getAddtime() {
            return addtime;
        }

        @JSONField(name = "addtime")
        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

    /**
     * Lists CoinRecord rows. Its holder binds the action, time and total of the row at each
     * position.
     */
    private final class RecordAdapter extends BaseRecyclerAdapter<CoinRecord> {

        RecordAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            return new RecordHolder();
        }

        private final class RecordHolder extends BaseItemHolder {
            /**
             * These initializers run right after super(R.layout.item_wallet_record) in the
             * holder's constructor, before any binding.
             */
            private final TextView actionView = findViewById(R.id.action);
            private final TextView timeView = findViewById(R.id.time);
            private final TextView totalView = findViewById(R.id.total);

            RecordHolder() {
                super(R.layout.item_wallet_record);
            }

            @Override
            public void onBindView(int position) {
                CoinRecord record = getItem(position);
                actionView.setText(record.getAction());
                timeView.setText(record.getAddtime());
                totalView.setText(record.getTotal());
            }
        }
    }
}
