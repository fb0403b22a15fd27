/*
 * Shows a vertical list of greeting texts with an optional add button, and turns add and delete
 * actions into server calls. init wires the list, the adapter and its delete callback, then
 * refreshViews pushes the greetings and the button visibility; setData repeats that push with new
 * data. Clicks on the add button go through SingleClickAspect, which proceeds into ajc$inline$0 to
 * open a text input dialog. Both the add and delete requests ask the registered
 * DataRefreshListener to refresh on code 0, and both show the server message whatever the code.
 */
package com.qualerel.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.GreetingTabView;
import com.qualerel.main.R;
import com.qualerel.main.activity.GreetingLanguageSettingsActivity;
import com.qualerel.main.bean.GreetingBean;

import adapters.GreetingAdapter;
import org.aspectj.runtime.reflect.Factory;
import app.dialog.BaseDialog;
import app.dialog.GreetingInputDialog;
import app.api.UserApi;
import app.media.util.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class GreetingTextSettingsViewHolder extends GreetingTabView implements View.OnClickListener {
    private RecyclerView recyclerView;
    private List<GreetingBean> greetings;
    private LinearLayout addTextButton;
    private boolean showAddButton;
    private GreetingAdapter adapter;

    private GreetingLanguageSettingsActivity.DataRefreshListener actionListener;

    public GreetingTextSettingsViewHolder(Context context, ViewGroup parent,List<GreetingBean> greetings,boolean isShowButton) {
        super(context, parent,greetings,isShowButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.holder_greeting_text_settings;
    }

    /**
     * Expects args[0] to be the greeting list and args[1] a non-null Boolean; a null args[1]
     * throws a NullPointerException on unboxing.
     */
    @Override
    protected void bindArguments(Object... args) {
        this.greetings = (List<GreetingBean>) args[0];
        this.showAddButton = (boolean) args[1];
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void init() {
        recyclerView = findViewById(R.id.textRecyclerView);
        addTextButton = findViewById(R.id.add_text_greeting);
        addTextButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // Change animations are turned off so rebinding rows after setData does not cross-fade;
        // the cast assumes the list's animator is a SimpleItemAnimator.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if(animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.addItemDecoration(new SpaceItemDecoration(context,0,8.0F,8.0F));
        adapter = new GreetingAdapter(context);
        // The adapter is not edited locally, so the deleted row stays visible until new data
        // arrives through setData.
        adapter.setActionListener((item,position)-> onItemDelete(item,position));
        recyclerView.setAdapter(adapter);
        refreshViews();
    }

    /**
     * Needs init to have run first, because adapter and addTextButton are assigned there; calling
     * setData before init throws a NullPointerException.
     */
    private void refreshViews() {
        adapter.setData(greetings);
        addTextButton.setVisibility(showAddButton?View.VISIBLE:View.GONE);
    }

    /**
     * Only the item's id is sent; position is ignored.
     */
    private void onItemDelete(GreetingBean item, int position) {
        deleteGreeting(item.getId());
    }

    /**
     * Static join point description for onClick, built once by ajc$preClinit; ajc$anno$0 caches
     * the SingleClick annotation after the first click looks it up.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static Annotation ajc$anno$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GreetingTextSettingsViewHolder.java", GreetingTextSettingsViewHolder.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.qualerel.main.views.k", "android.view.View", "v", "", "void"), 90);
    }
    /**
     * Click body, run only when SingleClickAspect proceeds. joinPoint is ignored and only the add
     * button reacts, opening an input dialog capped at 30 characters whose confirmation goes to an
     * InputConfirmCallback that holds this holder.
     */
    static final void ajc$inline$0(GreetingTextSettingsViewHolder holder, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.add_text_greeting) {
            new GreetingInputDialog(holder.context)
                    .setHint("请输入文字招呼，最多30个字")
                    .setTitle("添加文字招呼")
                    .setInputMax(30)
                    .setConfirmColor(R.color.color_FFB264)
                    .setListener(new InputConfirmCallback(holder))
                    .show();
        }
    }

    // Runs the click body through SingleClickAspect.
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The closure carries this, the view and the join point so that the aspect can run the
            // real body later, or skip it.
            ProceedingJoinPoint proceedingJoinPoint = new GreetingTextClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup runs only while the cache is empty. It is not synchronized, so
            // two concurrent first clicks may each look it up, which yields the same annotation.
            if (annotation == null) {
                annotation = GreetingTextSettingsViewHolder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice or the reflection unchanged, without
            // declaring it on onClick.
            throw sneakyThrow(throwable);
        }
    }

    private void onTextConfirmed(BaseDialog dialog, String text) {
        addGreeting(text);
    }

    /**
     * Static entry that hands confirmed dialog text to the private onTextConfirmed; the dialog
     * argument is passed along but never used.
     */
    public static void dispatchTextConfirmed(GreetingTextSettingsViewHolder holder, BaseDialog dialog, String text) {
        holder.onTextConfirmed(dialog, text);
    }

    private void addGreeting(String text) {
        // Only onSuccess is overridden. A refresh happens only for code 0 with a listener set, and
        // the message is toasted in every case.
        UserApi.GreetingText(text, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if(code==0&&actionListener!=null){
                    actionListener.refreshData();
                }
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Without a listener, add and delete still reach the server, but nothing asks for the list to
     * be refreshed.
     */
    public void setActionListener(GreetingLanguageSettingsActivity.DataRefreshListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setData(List<GreetingBean> greetings, boolean showAddButton) {
        this.greetings = greetings;
        this.showAddButton = showAddButton;
        refreshViews();
    }

    private void deleteGreeting(String id) {
        UserApi.DeleteGreeting(id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if(code==0&&actionListener!=null){
                    actionListener.refreshData();
                }
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
     * RuntimeException return type is never produced; it only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
