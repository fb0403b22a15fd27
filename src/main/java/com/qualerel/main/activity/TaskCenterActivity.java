/*
 * Task center screen that shows tasks from the server in a vertical list. initView sets up the
 * list and adapter and loads once, and onResume loads again, so the list is fetched each time the
 * screen returns to the foreground. Each successful, non-empty response is parsed into beans and
 * handed to the adapter through setData.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.RatioFrameLayout;
import com.qualerel.main.R;
import com.qualerel.main.bean.TaskCenterInfoBean;

import adapters.TaskCenterAdapter2;
import app.json.GsonUtil;
import com.google.gson.reflect.TypeToken;
import app.api.UserApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskCenterActivity extends AbsActivity {

    private RatioFrameLayout titleBar;
    private RecyclerView recyclerView;

    private TaskCenterAdapter2 adapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, TaskCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title);
        setTitleBar(titleBar);
        setTitleText(getString(R.string.mission_center));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, 0, 20f, 12f);
        spaceItemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(spaceItemDecoration);
        // The adapter must exist before loadTasks runs, because the callback writes its result
        // into it.
        adapter = new TaskCenterAdapter2(this);
        recyclerView.setAdapter(adapter);

        loadTasks();
    }

    protected void loadTasks() {
        UserApi.getTask(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code or an empty info array leaves the current list untouched.
                if (code == 0 && info.length > 0) {
                    // info holds one JSON object string per task. List.toString joins them with
                    // brackets, so items {"id":1} and {"id":2} become [{"id":1}, {"id":2}], a JSON
                    // array that Gson parses into the bean list.
                    List<String> list = new ArrayList<>(Arrays.asList(info));
                    List<TaskCenterInfoBean> tasks =
                        GsonUtil.getSingletonGson().fromJson(list.toString(), new TypeToken<List<TaskCenterInfoBean>>() {
                        }.getType());
                    adapter.setData(tasks);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTasks();
    }
}
