/*
 * Shows a bottom sheet that searches places near given coordinates for a keyword and hands the
 * tapped result back to the caller. The constructor stores the coordinates, keyword and listener.
 * onCreateView inflates the layout and wires a paged refresh view whose data helper requests each
 * page through CommonHttpUtil, parses the reply into POI beans and builds the adapter on first
 * use. onStart then sizes and anchors the window. Picking an item notifies the listener and closes
 * the dialog.
 */
package com.qualerel.dynamic.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.viewpager.BaseListAdapter;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.bean.TxLocationPoiBean;
import com.qualerel.common.custom.CommonRefreshView;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.dynamic.R;

import java.util.List;

import adapter.LocationPoiAdapter;
import app.media.util.ScreenUtils;

public class LocationSearchDialog extends DialogFragment {
    private View rootView;
    private Window window;
    private double longitude;
    private double latitude;
    private CommonRefreshView searchRefreshView;
    private LocationPoiAdapter adapter;
    /**
     * 点击某个地址条目的回调
     */
    private OnItemClickListener2 itemClickListener;
    /**
     * Sent unchanged with every page request, so all pages belong to one query.
     */
    private String keyword;


    /**
     * Used by the fragment manager when it restores the dialog after a rotation or a process
     * restore. The caller's coordinates and listener are not restored, so the dialog closes.
     */
    public LocationSearchDialog() {
    }

    /**
     * These values live only in fields and are not put into the arguments bundle, so a recreated
     * instance has none of them.
     */
    public LocationSearchDialog(double longitude, double latitude, String keyword, OnItemClickListener2 itemClickListener) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.keyword = keyword;
        this.itemClickListener = itemClickListener;
    }

    private TextView cancelButton;

    private void initViews() {
        cancelButton = rootView.findViewById(R.id.cancel);
        searchRefreshView = rootView.findViewById(R.id.refreshView_search);
        searchRefreshView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        cancelButton.setOnClickListener(this::onCancelClick);
        searchRefreshView.setDataHelper(new CommonRefreshView.DataHelper<TxLocationPoiBean>() {
            @Override
            public BaseListAdapter<TxLocationPoiBean> getAdapter() {
                // The null check keeps one adapter and one click registration even if the refresh
                // view asks for the adapter more than once.
                if (adapter == null) {
                    adapter = new LocationPoiAdapter(getContext());
                    adapter.setOnItemClickListener((bean, position) -> onPoiSelected(bean, position));
                }
                return adapter;
            }

            private void onPoiSelected(TxLocationPoiBean bean, int position) {
                // The caller is notified before the dialog is dismissed.
                itemClickListener.onItemClick(bean, position);
                LocationSearchDialog.this.dismiss();
            }

            @Override
            public void loadData(int pageIndex, HttpCallback httpCallback) {
                // The page index comes from the refresh view, while the coordinates and keyword
                // stay fixed, so each call fetches the next page of the same search.
                CommonHttpUtil.searchAddressInfoByTxLocationSdk(longitude, latitude, keyword, pageIndex, httpCallback);
            }

            @Override
            public List<TxLocationPoiBean> processData(String[] infos) {
                // Only the first response string is read, and it is parsed as a JSON array of POI
                // objects.
                List<TxLocationPoiBean> poiList = JSON.parseArray(infos[0], TxLocationPoiBean.class);
                return poiList;
            }

            // These success and failure hooks add no handling of their own here.
            @Override
            public void onRefreshSuccess(List<TxLocationPoiBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<TxLocationPoiBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Called after setDataHelper, so the helper is in place when data is first requested.
        searchRefreshView.initData();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener means the no-argument constructor built this instance, and a later
        // selection would have nothing to call, so the dialog closes.
        if (itemClickListener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the view is inflated and returned, since window features must be set
        // before the content is.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_locaiton_layout, null);
        initViews();
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so layout attributes are applied here.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.LocaitonDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // The 588 dp height is converted to pixels, e.g. about 1764 px at a density of 3.
        lp.height = ScreenUtils.dip2px(requireContext(), 588.0);
        // With this flag, touches outside the sheet go to the windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setAttributes(lp);
    }

    public interface OnItemClickListener2 {
        void onItemClick(TxLocationPoiBean bean, int position);
    }
}
