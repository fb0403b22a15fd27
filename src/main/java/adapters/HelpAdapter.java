/*
 * Shows help sections, where each row is a title above its own vertical list of entries. Every
 * holder builds one nested RecyclerView with a HelpsAdapter when it is created. Binding only swaps
 * that inner adapter's data, so a recycled row reuses the same inner list and adapter instead of
 * rebuilding them.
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
import com.qualerel.main.bean.HelpBean;

public class HelpAdapter extends BaseRecyclerAdapter<HelpBean> {
    public HelpAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HelpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpHolder();
    }

    private final class HelpHolder extends BaseItemHolder {

        private HelpsAdapter adapter;
        private TextView tip = findViewById(R.id.tip);
        private RecyclerView recycler = findViewById(R.id.task_recycler);

        /**
         * The layout manager, spacing decoration and inner adapter are attached once here.
         * RecyclerView keeps every decoration added to it, so adding one in onBindView would stack
         * another on each rebind.
         */
        private HelpHolder() {
            super(R.layout.help_item);
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), 0, 20, 3);
            spaceItemDecoration.setOnlySetItemOffsetsButNoDraw(true);
            recycler.addItemDecoration(spaceItemDecoration);
            adapter = new HelpsAdapter(getContext());
            recycler.setAdapter(adapter);
        }

        @Override
        public void onBindView(final int position) {
            tip.setText(getItem(position).getTitle());
            // Replaces the inner list with this section's entries on every bind.
            adapter.setData(getItem(position).getList());
        }
    }

}
