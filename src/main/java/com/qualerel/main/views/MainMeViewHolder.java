/*
 * Fills the Me tab: the user card is loaded from the server on each loadData, and two
 * RecyclerViews of entries are built once in init. Each entry carries a type code; taps on either
 * list go through bind's listener to onEntryClick, which opens the matching screen. The follow and
 * fans counters double as links to the follow/fans screen, and the edit button opens the auth
 * screen.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.bean.UserBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.main.R;
import com.qualerel.main.activity.AuthActivity;
import com.qualerel.main.activity.FollowFansActivity;
import com.qualerel.main.activity.InviteFriendsActivity;
import com.qualerel.main.activity.MyDynamicActivity;
import com.qualerel.main.activity.MyPhotoActivity;
import com.qualerel.main.activity.SettingActivity;
import com.qualerel.main.activity.SettingsChatActivity;
import com.qualerel.main.activity.TaskCenterActivity;
import com.qualerel.main.activity.TemptingMeActivity;
import com.qualerel.main.activity.WalletActivity;
import com.qualerel.main.bean.MainMeListBean;

import java.util.ArrayList;
import java.util.List;

import adapters.MeAdapter;
import adapters.MeListAdapter;
import app.api.UserApi;
import app.config.AppConfig;
import app.media.util.RouteUtil;
import app.viewpager.BaseRecyclerAdapter;

/**
 * The Me tab: the user's own card, and the entries to the user's screens, as a grid of four and a
 * list below it.
 */
public class MainMeViewHolder extends MainTabViewHolder implements View.OnClickListener {
    /**
     * Entry type codes carried by MainMeListBean and switched on in onEntryClick; they need only
     * be distinct, and their order means nothing.
     */
    private static final int WALLET = 0;
    private static final int VIP = 1;
    private static final int ALBUM = 2;
    private static final int DYNAMIC = 3;
    private static final int INVITE = 4;
    private static final int TASK = 5;
    private static final int AUTH = 6;
    private static final int HELP = 7;
    /**
     * SETTING has no case of its own; it reaches the settings screen through onEntryClick's
     * default.
     */
    private static final int SETTING = 8;
    private static final int CHAT = 9;
    private static final int TEMPTING = 10;

    public MainMeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me;
    }

    @Override
    public void init() {
        findViewById(R.id.btn_edit).setOnClickListener(this);
        // Both read the uid at tap time, not in init, so a uid change after init is picked up.
        findViewById(R.id.follow).setOnClickListener(v -> FollowFansActivity.forward(context, AppConfig.getInstance().getUid(), 0));
        findViewById(R.id.fans).setOnClickListener(v -> FollowFansActivity.forward(context, AppConfig.getInstance().getUid(), 1));
        MeAdapter grid = new MeAdapter(context, true);
        // Each row is {string id, drawable id, type}; e.g. {R.string.wallet,
        // R.mipmap.icon_me_wallet, WALLET} becomes an entry titled with the wallet string that
        // opens WalletActivity.
        grid.setData(entries(new int[][]{{R.string.wallet, R.mipmap.icon_me_wallet, WALLET},
                {R.string.member_center, R.mipmap.icon_me_vip, VIP}, {R.string.alumb, R.mipmap.icon_me_album, ALBUM},
                {R.string.dynamic_my, R.mipmap.icon_me_dynamic, DYNAMIC}}));
        // Four columns, so the four grid entries fill one row.
        bind(R.id.MyServiceRecyclerView, grid, new GridLayoutManager(context, 4));
        MeListAdapter list = new MeListAdapter(context);
        list.setData(entries(new int[][]{{R.string.invite_friends, R.mipmap.icon_me_invite, INVITE},
                {R.string.mission_center, R.mipmap.icon_me_task, TASK},
                {R.string.real_person_authentication, R.mipmap.icon_me_auth, AUTH},
                {R.string.heartwarming_for_me, R.mipmap.icon_heart, TEMPTING},
                {R.string.im_help, R.mipmap.icon_me_help, HELP}, {R.string.setting, R.mipmap.icon_me_setting, SETTING},
                {R.string.chat_settings, R.mipmap.icon_me_setting, CHAT}}));
        bind(R.id.MyServiceRecyclerViews1, list, new LinearLayoutManager(context));
    }

    /**
     * Resolves each row's string and drawable against context in order, so list order equals array
     * order.
     */
    private List<MainMeListBean> entries(int[][] rows) {
        List<MainMeListBean> beans = new ArrayList<>();
        for (int[] row : rows) {
            beans.add(new MainMeListBean(context.getString(row[0]), ContextCompat.getDrawable(context, row[1]), row[2]));
        }
        return beans;
    }

    /**
     * Attaches layout manager and adapter and routes item taps to onEntryClick by type; shared by
     * both lists so grid and list behave alike.
     */
    private void bind(int id, BaseRecyclerAdapter<MainMeListBean> adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The type is looked up from the adapter's item at tap time, so the click maps to whatever
        // entry holds that position then.
        adapter.setOnItemClickListener((parent, itemView, position) -> onEntryClick(adapter.getItem(position).getType()));
    }

    @Override
    public void loadData() {
        UserApi.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean user) {
                // A null user leaves the card unchanged.
                if (user != null) {
                    showUser(user);
                }
            }
        });
    }

    private void showUser(UserBean user) {
        ImgLoader.displayAvatar(context, user.getAvatar(), (ImageView) findViewById(R.id.avatar));
        ((TextView) findViewById(R.id.name)).setText(user.getUserNiceName());
        ((TextView) findViewById(R.id.id_val)).setText(context.getString(R.string.user_id) + user.getId());
        findViewById(R.id.vip).setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.coin)).setText(context.getString(R.string.wallet_balance,
                AppConfig.getInstance().getCoinName(), user.getCoin()));
        ((TextView) findViewById(R.id.follow)).setText(user.getFollowsNumber());
        ((TextView) findViewById(R.id.fans)).setText(user.getFansNumber());
    }

    /**
     * Unknown types fall to default as well, so any code outside the list opens settings.
     */
    private void onEntryClick(int type) {
        switch (type) {
            case WALLET:
                context.startActivity(new Intent(context, WalletActivity.class));
                break;
            case VIP:
                RouteUtil.forwardVip();
                break;
            case ALBUM:
                context.startActivity(new Intent(context, MyPhotoActivity.class));
                break;
            case DYNAMIC:
                MyDynamicActivity.forward(context);
                break;
            case INVITE:
                InviteFriendsActivity.forward(context);
                break;
            case TASK:
                TaskCenterActivity.forward(context);
                break;
            case AUTH:
                RouteUtil.forwardAuthenticity();
                break;
            case HELP:
                RouteUtil.forwardHelp();
                break;
            case CHAT:
                SettingsChatActivity.forward(context);
                break;
            case TEMPTING:
                TemptingMeActivity.forward(context);
                break;
            default:
                context.startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_edit is registered with this listener, so every call here opens the auth
        // screen.
        AuthActivity.forward(context);
    }
}
