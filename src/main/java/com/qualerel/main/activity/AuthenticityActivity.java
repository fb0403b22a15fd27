/*
 * Shows the authentication guide: it lays out a three-column image grid and a vertical text list,
 * then requests the guide data once from the server. The first JSON entry of the reply is parsed
 * into authData, and bindAuthData spreads it over the header image, the image grid and the text
 * list. authData also gates the authenticate button: until the reply arrives, clicks do nothing,
 * and afterwards they open identity authentication with the bean's text2 value. Closing the page
 * cancels the pending request.
 */
package com.qualerel.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.bean.AuthenticityBean;

import adapters.AuthenticityImgAdapter;
import adapters.AuthenticityTextAdapter;
import app.api.UserApi;
import app.json.GsonUtil;

/**
 * 认证页面
 */
@Route(path = "/main/AuthenticityActivity")
public class AuthenticityActivity extends AbsActivity {

    private ImageView authImage;
    private RecyclerView imgRecyclerView;
    private RecyclerView textRecyclerView;
    private TextView authenticateButton;
    private AuthenticityImgAdapter imageAdapter;
    private AuthenticityTextAdapter textAdapter;
    /**
     * Stays null until a successful reply is parsed; both the click handler and bindAuthData
     * return early while it is null.
     */
    private AuthenticityBean authData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenticity;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.authenticate_now));
        setTitleBarWhite(findViewById(R.id.common_title));
        authImage = findViewById(R.id.authenticate_img);
        imgRecyclerView = findViewById(R.id.imgRecyclerView);
        textRecyclerView = findViewById(R.id.textRecyclerView);

        authenticateButton = findViewById(R.id.authenticate_now);
        // Three columns, so the example images wrap into rows of three.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        imgRecyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0, 24, 1));
        imageAdapter = new AuthenticityImgAdapter(mContext);
        imgRecyclerView.setAdapter(imageAdapter);

        textRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        textRecyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0, 1, 24));
        textAdapter = new AuthenticityTextAdapter(mContext);
        textRecyclerView.setAdapter(textAdapter);

        authenticateButton.setOnClickListener(this);
        // Called last, after both adapters exist, because the reply handler fills them through
        // bindAuthData.
        loadAuthData();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (v.getId() == R.id.authenticate_now) {
            if (authData == null) {
                return;
            }
            IdentityAuthenticationActivity.forward(this, authData.getText2());
        }
    }

    /**
     * 获取认证信息
     */
    private void loadAuthData() {
        UserApi.getAuthData(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty or null info array leaves authData null, so the page
                // stays blank and the button does nothing.
                if (code != 0 || info == null || info.length == 0) {
                    return;
                }
                // Only the first element of info is read; any further entries are ignored.
                authData = GsonUtil.getSingletonGson().fromJson(info[0], AuthenticityBean.class);
                bindAuthData();
            }
        });
    }

    private void bindAuthData() {
        if (authData == null) {
            return;
        }
        ImgLoader.displayRadius(this, authData.getExample1(), authImage, 16);
        imageAdapter.setData(authData.getExample2());
        textAdapter.setData(authData.getText1());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending data request by its tag name when the page closes.
        UserApi.cancel("home.getAuthData");
    }
}
