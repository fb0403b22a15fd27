/*
 * Lists users in a recycler view and turns a tap on a row's call button into a user selection.
 * Each bound row shows the avatar, the name (red for VIP users), the information text and a call
 * button styled by the user's type. A tap goes through CallClickListener, which hands a closure to
 * SingleClickAspect. When the aspect proceeds, handleClick reports the position and the user to
 * the listener set through setListener.
 */
package pelroren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

import app.media.util.LogUtil;
import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;
import app.queue.BaseTask;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public final class PelroRenAdapter extends BaseRecyclerAdapter<UserBean> {

    PelroRenAdapter(Context context) {
        super(context);
    }


    /**
     * Until a listener is set, handleClick ignores every call-button tap.
     */
    public void setListener(OnUserSelectedListener l) {
        listener = l;
    }

    @NonNull
    @Override
    public PelroRenAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder inflates speed_matching_item in its own constructor, so viewType makes no
        // difference.
        return new ItemHolder();
    }


    OnUserSelectedListener listener;

    final class ItemHolder extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

        private RoundedImageView avatarView;
        private TextView nameView;
        private TextView labelView;

        private DrawableTextView callButton;


        /**
         * Views are looked up once here and reused on every bind.
         */
        ItemHolder() {
            super(R.layout.speed_matching_item);
            avatarView = findViewById(R.id.avatar);
            nameView = findViewById(R.id.name);
            labelView = findViewById(R.id.label);
            callButton = findViewById(R.id.bt_calling);
        }

        @Override
        public void onBindView(int position) {
            // The item at position is read afresh for each field, so every value comes from the
            // data as it is at bind time.
            ImgLoader.displayAvatar(getContext(), getItem(position).getAvatar(), avatarView);
            nameView.setText(getItem(position).getUserNiceName());

            nameView.setTextColor(getColor(getItem(position).isVip() ? R.color.red : R.color.color_131313));

            labelView.setText(getItem(position).getInformation());


            // The drawable, text colour and background all come from the user's type, while the
            // button text is always the same string resource.
            callButton.setLeftDrawable((getItem(position).getTypeDr()));
            callButton.setTextColor(getColor(getItem(position).getTypeColor()));
            callButton.setText(getString(R.string.chat_invite_accpet));
            callButton.setBackground(getItem(position).getTypeBg());

            // A new listener is made on each bind and keeps the position as it was then; when
            // tapped, handleClick looks the item up by that number.
            callButton.setOnClickListener(new CallClickListener(PelroRenAdapter.this, position));

        }
    }

    /**
     * It is static, so it reaches the adapter only through its own field.
     */
    static class CallClickListener implements View.OnClickListener {

        final PelroRenAdapter adapter;
        final int position;

        CallClickListener(PelroRenAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;

        }

        @SingleClick
        @Override
        public void onClick(View v) {
            try {
                // The join point describes this execution: the static part, this as both caller
                // and target, and the clicked view as the argument.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
                // The state order is this, view, join point; OnCallClickClosure.run casts the
                // entries in exactly this order.
                Object[] objects = new Object[]{this, v, joinPoint};
                OnCallClickClosure onCallClickClosure = new OnCallClickClosure(objects);
                ProceedingJoinPoint proceedingJoinPoint = onCallClickClosure.linkClosureAndJoinPoint(69648);
                Annotation annotation = clickAnnotation;
                // The SingleClick annotation is looked up by reflection on the first click only;
                // later clicks reuse the static cache.
                if (annotation == null) {
                    annotation = CallClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                    clickAnnotation = annotation;
                }
                // The aspect decides whether to proceed; proceeding runs the closure, which calls
                // handleClick.
                singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick)annotation);
            } catch (Throwable throwable) {
                // Any throwable, checked ones included, leaves onClick unwrapped.
                throw rethrow(throwable);
            }
        }


        private static JoinPoint.StaticPart clickJoinPoint = null;
        private static Annotation clickAnnotation = null;

        static {
            // The static part is built when the class loads, before any onClick can use it.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory joinPointFactory = new Factory("PelroRenAnsweringDialog.java", CallClickListener.class);
            clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "j9.q$a$a", "android.view.View", "v", "", "void"), 419);
        }

        /**
         * The task executor is cleared before the listener runs, and only when a listener exists.
         */
        static final void handleClick(CallClickListener CallClickListener, View v, JoinPoint joinPoint) {
            // 清除任务执行器后回调选择
            if (CallClickListener.adapter.listener != null) {
                LogUtil.e("mBtCalling---" + CallClickListener.position);
                new BaseTask().clearExecutor();
                CallClickListener.adapter.listener.onSelected(CallClickListener.position, CallClickListener.adapter.getItem(CallClickListener.position));

            }

        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }



}
