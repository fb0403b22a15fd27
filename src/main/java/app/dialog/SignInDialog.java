/*
 * Shows a daily sign-in dialog with a grid of days, a tip line, a sign-in button and a close
 * button. The caller supplies the day list, the tip, and whether today is already signed. Pressing
 * sign-in calls the sign-in service. On success it disables the button, swaps its background, and
 * marks today's item as received so that only that row is redrawn. Closing dismisses the dialog
 * and then notifies the optional listener.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.bean.SignInBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;

import java.util.List;

import app.media.util.DensityUtil;
import app.media.util.ToastUtils;
import app.ui.spacing.GridSpacingItemDecoration;

/**
 * desc   : 签到
 */
public final class SignInDialog extends BaseDialog.BaseDialogBuilder<SignInDialog> {

    private RecyclerView recycler;
    private TextView signInButton;
    private TextView tipView;
    private ImageView closeView;
    private final SignInAdapter adapter;
    @Nullable
    private SignInListener listener;


    public SignInDialog(Context context) {
        super(context);
        setContentView(R.layout.sign_in_dialog);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);
        recycler = findViewById(R.id.encounterRecycler);
        signInButton = findViewById(R.id.bt_sing_in);
        tipView = findViewById(R.id.tip);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        // With no item animator, notifyItemChanged redraws the changed day without the default
        // change animation.
        recycler.setItemAnimator(null);
        // There are 24 spans per row. Normal items take 6 spans, so four fit in a row. Positions 4
        // and 6 take 9 spans each, which with position 5 makes 9+6+9 = 24 and gives row two three
        // cells with wider outer ones. For example, positions 0-3 fill row one, 4-6 fill row two,
        // and four per row follow from 7.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 24);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 4 || position == 6) {
                    return 9;
                } else {
                    return 6;
                }
            }
        });
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(8), DensityUtil.dp2px(240)));
        adapter = new SignInAdapter(getContext());
        recycler.setAdapter(adapter);


    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_sing_in) {
            signIn();
        } else if (v.getId() == R.id.close) {
            dismiss();
            if (listener == null) {
                return;
            }
            // The listener is told only after dismiss, and only when one was set.
            listener.onCancel(getDialog());
        }
    }

    private void signIn() {
        CommonHttpUtil.goSignIn(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    signInButton.setBackground(getDrawable(R.mipmap.ic_sign_in_bts));
                    signInButton.setEnabled(false);
                    // Only the first item flagged as today is marked received with value 1. Its
                    // single row is then refreshed instead of the whole list.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getItem(i).isToDay()) {
                            adapter.getItem(i).setIs_receive(1);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // The server message is shown as a toast for every response code, including
                // failures.
                ToastUtils.show(msg);
            }
        });
    }

    public SignInDialog setList(List<SignInBean> list) {
        adapter.setData(list);
        return this;
    }

  public  SignInDialog setListener(SignInListener listener) {
        this.listener = listener;
        return this;
    }

    public SignInDialog setSigin(boolean isSign){
        // A true value shows the signed background and disables the button, which matches the
        // state left by a successful signIn.
        signInButton.setBackground(getDrawable(isSign ? R.mipmap.ic_sign_in_bts : R.mipmap.ic_sign_in_bt));
        signInButton.setEnabled(!isSign);
        return this;
    }

    public SignInDialog setTip(String tip) {
        tipView.setText(tip);
        return this;
    }
}
