/*
 * Shows the luxury gift list the same way as GiftDialog: a ViewPager backed by a GiftAdapter, with
 * a RadioButton indicator per page that is checked as pages change. init looks up the views and
 * then calls loadData, so radioGroup exists before indicators are added to it. Checked items are
 * reported to the shared GiftDialog.GiftSelectionListener through luxurySelected only.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.qualerel.common.bean.ChatGiftBean;
import com.qualerel.im.R;

import java.util.List;

import im.chat.adapter.GiftAdapter;

public class LuxuryGiftDialog extends LazyLoadDialog implements GiftAdapter.ItemCheckListener {

    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private GiftAdapter adapter;
    private GiftDialog.GiftSelectionListener listener;
    private List<ChatGiftBean> gifts;

    public LuxuryGiftDialog(Context context, ViewGroup parentView, List<ChatGiftBean> gifts) {
        super(context, parentView, gifts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_dialog_chat_gift;
    }

    @Override
    protected void bindArguments(Object... args) {
        this.gifts = (List<ChatGiftBean>) args[0];
    }

    @Override
    public void init() {
        viewPager = findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // during swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (radioGroup != null) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(position);
                    rb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        radioGroup = findViewById(R.id.radio_group);
        loadData();
    }


    @Override
    public void loadData() {
        // The null check makes loading happen once, so a second call does not add duplicate
        // indicators.
        if (adapter == null) {
            adapter = new GiftAdapter(context, gifts);
            adapter.setActionListener(this);
            viewPager.setAdapter(adapter);
            LayoutInflater inflater = LayoutInflater.from(context);
            int count = adapter.getCount();

            for (int i = 0; i < count; i++) {
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
                // Ids are 10000 plus the page index, so page 0 gets 10000 and page 3 gets 10003.
                rb.setId(i + 10000);
                // The first indicator starts checked to match the ViewPager's initial page 0.
                if (i == 0) {
                    rb.setChecked(true);
                }
                radioGroup.addView(rb);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        context = null;
        super.onDestroy();
    }

    @Override
    public void onItemChecked(ChatGiftBean data) {
        // If no listener is set, the checked gift is dropped silently.
        if (listener != null) {
            listener.luxurySelected(data);
        }
    }

    public void setActionListener(GiftDialog.GiftSelectionListener listener) {
        this.listener = listener;
    }
}
