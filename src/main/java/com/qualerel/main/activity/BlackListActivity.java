package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.main.R;

import java.util.Arrays;
import java.util.List;

import app.viewpager.BaseRecyclerAdapter;

/**
 * The users this user has blocked; "移出黑名单" on a row unblocks that user and drops the row.
 */
public class BlackListActivity extends AbsActivity {
    private BlackAdapter adapter;
    private TextView emptyView;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.black_list));
        setTitleBarWhite(findViewById(R.id.common_title));
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BlackAdapter(mContext);
        recyclerView.setAdapter(adapter);
        loadBlackList();
    }

    private void loadBlackList() {
        CommonHttpUtil.getBlackList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    List<UserBean> users = JSON.parseArray(Arrays.toString(info), UserBean.class);
                    adapter.setData(users);
                    updateEmpty();
                }
            }
        });
    }

    private void updateEmpty() {
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void unblock(final UserBean user) {
        CommonHttpUtil.setBlack(user.getId(), new CommonCallback<Integer>() {
            @Override
            public void callback(Integer isBlack) {
                if (isBlack != null && isBlack == 0) {
                    adapter.removeItem(user);
                    updateEmpty();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        CommonHttpUtil.cancel("getBlackList");
        super.onDestroy();
    }

    /**
     * One row per blocked user: avatar, name and the unblock button.
     */
    private final class BlackAdapter extends BaseRecyclerAdapter<UserBean> {

        BlackAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BlackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BlackHolder();
        }

        private final class BlackHolder extends BaseItemHolder {
            private final ImageView avatarView;
            private final TextView nameView;
            private final TextView removeView;

            BlackHolder() {
                super(R.layout.item_black_list);
                avatarView = findViewById(R.id.avatar);
                nameView = findViewById(R.id.name);
                removeView = findViewById(R.id.btn_remove);
            }

            @Override
            public void onBindView(int position) {
                final UserBean user = getItem(position);
                ImgLoader.displayAvatar(getContext(), user.getAvatar(), avatarView);
                nameView.setText(user.getUserNiceName());
                removeView.setOnClickListener(v -> unblock(user));
            }
        }
    }
}
