/*
 * Splits a gift list into pages of PAGE_SIZE for a ViewPager, each page a RecyclerView grid whose
 * PageAdapter works over a subList view of the shared list. All pages are built once in the
 * constructor and handed out by instantiateItem, so the page count is fixed at construction. A tap
 * on any page runs check, which sets the checked flag on every gift, refreshes every page and then
 * tells the listener.
 */
package im.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qualerel.common.bean.ChatGiftBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of gifts, eight to a page in a four-column grid. Tapping a gift checks it (one checked
 * gift across all pages) and tells the listener.
 */
public class GiftAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    /** Told which gift was checked. */
    public interface ItemCheckListener {
        void onItemChecked(ChatGiftBean data);
    }

    /**
     * Not final, because release sets it to null.
     */
    private Context context;
    private final List<ChatGiftBean> gifts;
    private final List<RecyclerView> pages = new ArrayList<>();
    private ItemCheckListener actionListener;

    public GiftAdapter(Context context, List<ChatGiftBean> gifts) {
        this.context = context;
        // A null list becomes an empty one, which gives zero pages.
        this.gifts = gifts == null ? new ArrayList<>() : gifts;
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 16 gifts give 2, and 0 gifts
        // give 0.
        int pageCount = (this.gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pageCount; i++) {
            RecyclerView page = new RecyclerView(context);
            page.setLayoutManager(new GridLayoutManager(context, COLUMNS));
            int from = i * PAGE_SIZE;
            // Each page sees a view into gifts, not a copy: the third page of 17 gifts covers
            // index 16 up to 17 exclusive, one gift. The checked flags set in check are therefore
            // seen by every page.
            page.setAdapter(new PageAdapter(this.gifts.subList(from, Math.min(this.gifts.size(), from + PAGE_SIZE))));
            pages.add(page);
        }
    }

    public void setActionListener(ItemCheckListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Drops the listener and the pages. */
    public void release() {
        actionListener = null;
        // After this, getCount returns 0 and instantiateItem has no pages to hand out.
        pages.clear();
        context = null;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so identity decides.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Hands out the prebuilt page; destroyItem takes it off the container, so it can be added
        // again when the page comes back.
        RecyclerView page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void check(ChatGiftBean bean) {
        for (ChatGiftBean g : gifts) {
            // Compares by identity: only the tapped bean ends up checked and every other gift on
            // every page is unchecked, so at most one gift is checked.
            g.setChecked(g == bean);
        }
        // Every page is refreshed, not only the tapped one, because the gift that was checked
        // before may sit on another page.
        for (RecyclerView page : pages) {
            if (page.getAdapter() != null) {
                page.getAdapter().notifyDataSetChanged();
            }
        }
        if (actionListener != null) {
            actionListener.onItemChecked(bean);
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<GiftHolder> {
        private final List<ChatGiftBean> items;

        PageAdapter(List<ChatGiftBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
            ChatGiftBean bean = items.get(position);
            holder.nameView.setText(bean.getName());
            holder.priceView.setText(bean.getPrice());
            ImgLoader.display(holder.itemView.getContext(), bean.getIcon(), holder.iconView);
            // 0 is transparent, which clears a highlight a recycled view may still carry.
            holder.itemView.setBackgroundColor(bean.isChecked()
                    ? ContextCompat.getColor(holder.itemView.getContext(), R.color.color_F5F5F5) : 0);
            // Set again on every bind, so a recycled view always checks the bean it now shows.
            holder.itemView.setOnClickListener(v -> check(bean));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView priceView;

        GiftHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.gift_icon);
            nameView = itemView.findViewById(R.id.gift_name);
            priceView = itemView.findViewById(R.id.gift_price);
        }
    }
}
