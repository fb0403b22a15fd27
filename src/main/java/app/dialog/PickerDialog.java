/*
 * Shows a scrolling string picker. The constructor builds a RecyclerView with a
 * PickerLayoutManager and a PickerAdapter over dataList, which setList replaces. On save,
 * onClickBody hands the SelectListener the string at the layout manager's picked position; on
 * cancel it reports onCancel. Both branches call autoDismiss first, and clicks pass the
 * SingleClick guard in onClickAround before any of this.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.views.PickerLayoutManager;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.aspectj.runtime.reflect.Factory;
import app.media.util.LogUtil;
import org.aspectj.lang.reflect.MethodSignature;
import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

public final class PickerDialog extends DialogBuilder<PickerDialog> implements PickerLayoutManager.OnPickerListener {/*选择器*/

    /* SingleClick 切面织入：onClick 的连接点静态信息 */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Filled on the first click from this class's onClick annotation and reused.
     */
    private static Annotation clickAnnotation;

    private final RecyclerView recyclerView;
    private final PickerAdapter adapter;

    /**
     * Starts as an empty list of capacity 10; setList replaces it with the caller's own list
     * object, which setSelect then searches.
     */
    private List<String> dataList;
    /**
     * Written only by setSelected; setSelect scrolls but does not store here.
     */
    private String selectedItem;
    private final PickerLayoutManager layoutManager;
    private SelectListener listener;

    static {
        initStaticParts();
    }

    public PickerDialog(Context context) {
        super(context);

        setCustomView(R.layout.select_dialog);

        recyclerView = findViewById(R.id.rv_date);
        adapter = new PickerAdapter(context);
        dataList = new ArrayList<>(10);
        adapter.setData(dataList);

        layoutManager = new PickerLayoutManager.Builder(context).build();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // selectedItem is still null at this point, so setSelect finds no match and takes its
        // no-match path.
        setSelect(selectedItem);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SelectDialog.java", PickerDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "s7.b2", "android.view.View", "view", "", "void"), 83);
    }

    private static final void onClickBody(PickerDialog dialog, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.save) {
            // autoDismiss runs before the listener check, in this branch and the cancel branch.
            dialog.autoDismiss();
            if (dialog.listener == null) {
                return;
            }

            // The item reported is read from the adapter at the layout manager's picked position,
            // not from selectedItem.
            dialog.listener.onSelected(dialog.getDialog(), dialog.adapter.getItem(dialog.layoutManager.getPickedPosition()));

        } else if (id == R.id.cancel) {
            dialog.autoDismiss();
            if (dialog.listener == null) {
                return;
            }

            dialog.listener.onCancel(dialog.getDialog());

        }
    }

    /* 防重复点击：同一调用在间隔时间内重复触发时直接忽略 */
    private static final void onClickAround(PickerDialog dialog, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        // The view at index 0 is skipped, so this onClick's tag ends in (); arguments [v, a, b]
        // would give (a, b).
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i != 0) {
                if (i == 1) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
        }
        String tag = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Drops the click only if it repeats the last tag within click.value() ms: with a value of
        // 1000, the same tag 300 ms later returns, while a different tag, or the same tag 1000 ms
        // later, proceeds.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(aspect)
                < click.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(aspect))) {
            LogUtil.e("SingleClick" + String.format("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s",
                    Long.valueOf(click.value()), tag));
            return;
        }
        LogUtil.e("SingleClick" + String.format("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s",
                Long.valueOf(click.value()), tag));
        // Stored before onClickBody so the next click compares against this one.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(aspect,
                tag);
        onClickBody(dialog, view, proceedingJoinPoint);
    }

    public PickerDialog setList(List<String> list) {
        // Assigns dataList and passes the same list to the adapter in one step, so setSelect
        // searches what the adapter shows.
        adapter.setData(dataList = list);
        return this;
    }

    public PickerDialog setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    public PickerDialog setSelected(String item) {
        // Only stores the value; nothing scrolls until setSelect is called.
        selectedItem = item;
        return this;
    }

    public PickerDialog setSelect(String item) {
        // A match scrolls to its own index, for example "b" in [a,b,c] gives 1; no match
        // gives 0.
        int pos = dataList.contains(item) ? dataList.indexOf(item) : 0;

        // Clamps to the last adapter index: index 4 with 3 items becomes 2.
        if (pos >= 0) {
            pos = pos > adapter.getCount() - 1 ? adapter.getCount() - 1 : pos;/*边界处理*/
        } else {
            pos = 0;
        }
        recyclerView.scrollToPosition(pos);

        return this;
    }

    /**
     * Picking is read on the save click from getPickedPosition instead.
     */
    @Override
    public void onPicked(RecyclerView recyclerView, int position) {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = PickerDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAround(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked, so the caught Throwable is thrown as is, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Binds each string to the single TextView of a picker_item row.
     */
    private static final class PickerAdapter extends BaseRecyclerAdapter<String> {

        private PickerAdapter(Context context) {
            super(context);
        }

        @Override
        @NonNull
        public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PickerViewHolder();
        }

        private final class PickerViewHolder
                extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

            private final TextView nameView;

            PickerViewHolder() {
                super(R.layout.picker_item);
                nameView = findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {/*绑定数据*/
                nameView.setText(PickerAdapter.this.getItem(position));
            }
        }
    }
}
