/*
 * Shows task-center groups, where each row is a tip line above its own vertical list of tasks
 * rendered by a TaskCenterAdapter. The nested RecyclerView, its spacing and its inner adapter are
 * set up once per holder. Each bind pushes the group's task list and its auth value into that
 * inner adapter, so recycled rows keep reusing one inner adapter.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseRecyclerAdapter;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.main.R;
import com.qualerel.main.bean.TaskCenterInfoBean;

public class TaskCenterAdapter2 extends BaseRecyclerAdapter<TaskCenterInfoBean> {
    public TaskCenterAdapter2(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TaskCenterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskCenterHolder();
    }

    private final class TaskCenterHolder extends BaseItemHolder {

        private TaskCenterAdapter adapter;
        private TextView tipView = findViewById(R.id.tip);
        private RecyclerView taskRecycler = findViewById(R.id.task_recycler);

        /**
         * Done in the constructor so each holder gets exactly one decoration. RecyclerView keeps
         * every added decoration, so adding one at bind time would pile up spacing.
         */
        private TaskCenterHolder() {
            super(R.layout.task_center_item);
            taskRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), 0, 20, 24);
            spaceItemDecoration.setOnlySetItemOffsetsButNoDraw(true);
            taskRecycler.addItemDecoration(spaceItemDecoration);
            adapter = new TaskCenterAdapter(getContext());
            taskRecycler.setAdapter(adapter);
        }

        @Override
        public void onBindView(final int position) {
            tipView.setText(getItem(position).getTip());
            // The list and the auth value both come from the same group item, so a recycled row
            // never keeps the previous group's auth value.
            adapter.setData(getItem(position).getList());
            adapter.setAuth(getItem(position).getIsauth());
        }
    }
}
