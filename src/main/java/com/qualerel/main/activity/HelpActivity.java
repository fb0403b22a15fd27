/*
 * Shows a help screen with a list of articles and a button that opens WeChat customer service.
 * initView builds the list, then calls loadHelpArticles, whose reply fills the adapter. The same
 * reply also stores contact settings in static ImConstants fields. onClick later reads one of
 * those fields, wxOpenId, to open the chat. Scrolling the page switches the title bar between
 * transparent and white.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.bean.HelpInfoBean;

import adapters.HelpAdapter;
import app.media.util.ToastUtils;
import app.api.UserApi;
import app.json.GsonUtil;
import app.config.AppConfig;
import app.config.ImConstants;
import app.wechat.WeChatCustomer;

/**
 * Registers this screen with ARouter under this path, so other modules can open it by path as well
 * as through forward.
 */
@Route(path = "/main/HelpActivity")
public class HelpActivity extends AbsActivity {

    private View titleBar;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    private HelpAdapter adapter;

    public static void forward(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * Marked API 23 because View.setOnScrollChangeListener and Context.getColor(int), used below,
     * need Marshmallow.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title);
        setTitleBar(titleBar);
        setTitleText(getString(R.string.im_help));
        findViewById(R.id.im_help).setOnClickListener(this);

        //获取 NestedScrollView 控件
        scrollView = findViewById(R.id.NestedScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, 0, 20f, 3f);
        // The decoration only adds spacing around items and draws no divider.
        spaceItemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(spaceItemDecoration);
        adapter = new HelpAdapter(this);
        recyclerView.setAdapter(adapter);

        // Called before the scroll listener is set, so the request runs in parallel with the rest
        // of setup and fills the adapter whenever the reply arrives.
        loadHelpArticles();

          //监听滚动事件
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleBarAlpha(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Parses only the first element of the reply into a HelpInfoBean. Each conf value is copied
     * into ImConstants only when it is non-empty, so an empty field in a later reply never clears
     * a value stored earlier. The article list is set whenever the bean parsed, even if conf is
     * null.
     */
    protected void loadHelpArticles(){
        UserApi.getArticleList( new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if(code == 0 && data.length > 0){
                    HelpInfoBean infoBean = GsonUtil.getSingletonGson().fromJson(data[0], HelpInfoBean.class);
                    if(infoBean != null && infoBean.getConf()!=null){
                        if(!TextUtils.isEmpty(infoBean.getConf().getGf_url())){
                            ImConstants.gfUrl = infoBean.getConf().getGf_url();
                        }
                        if(!TextUtils.isEmpty(infoBean.getConf().getKefu_id())){
                            ImConstants.kefuId = infoBean.getConf().getKefu_id();
                        }
                        if(!TextUtils.isEmpty(infoBean.getConf().getQiye_id())){
                            ImConstants.qiyeId = infoBean.getConf().getQiye_id();
                        }
                        if(!TextUtils.isEmpty(infoBean.getConf().getWx_opend_id())){
                            ImConstants.wxOpenId = infoBean.getConf().getWx_opend_id();
                        }
                    }
                    if(infoBean != null){
                        adapter.setData(infoBean.getArticle());
                    }
                }
            }
        });
    }

    /**
     * Only scrollY matters here: at 9 px the bar stays transparent, and from 10 px down it turns
     * white.
     */
    private void updateTitleBarAlpha(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        titleBar.setBackgroundColor(scrollY >= 10 ? getColor(R.color.color_FFFFFF) :getColor(R.color.transparent));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_help) {
            // Checks two things before opening the chat: that the WeChat package is installed,
            // then that a customer-service ID is known.
            if(!AppConfig.isAppExist("com.tencent.mm")){
                ToastUtils.show(R.string.coin_wx_not_install);
                return;
            }
            // wxOpenId stays empty until a reply carrying a non-empty value has been stored, for
            // example if the user taps before the article request returns.
            if(TextUtils.isEmpty(ImConstants.wxOpenId)){
                ToastUtils.show(R.string.coin_wx_not_installs);
                return;
            }
            //拉起微信客服
            new WeChatCustomer(this.mContext, ImConstants.wxOpenId).WeChatCustomerService();
        }

    }
}
