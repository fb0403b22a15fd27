/*
 * Keeps its own copy of the accounts and the id of the selected account. Binding turns each bean
 * into a label of type name and account, marks the row whose id equals selectedId, and wires the
 * row and delete taps. A row tap updates selectedId, redraws all rows and then tells the listener.
 * A delete tap only tells the listener; the rows change only when the caller calls removeItem or
 * setList.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.main.R;
import com.qualerel.main.bean.WithdrawAccountBean;

import java.util.ArrayList;
import java.util.List;

import app.media.util.ResourceUtil;

/**
 * The user's withdrawal accounts: type and account, holder name, a mark on the selected one and
 * a delete button. Tapping a row picks it.
 */
public class CashAccountAdapter extends RecyclerView.Adapter<CashAccountAdapter.AccountViewHolder> {

    /**
     * Hears when an account is picked or its delete button is tapped.
     */
    public interface ActionListener {
        void onItemClick(WithdrawAccountBean account, int position);

        void onItemDelete(WithdrawAccountBean account, int position);
    }

    private final Context context;
    private final List<WithdrawAccountBean> list = new ArrayList<>();
    /**
     * Compared with each bean's id on bind. It may start null, and then no row is marked until one
     * is tapped.
     */
    private String selectedId;
    private ActionListener actionListener;

    public CashAccountAdapter(Context context, String selectedId) {
        this.context = context;
        this.selectedId = selectedId;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setList(List<WithdrawAccountBean> accounts) {
        // The beans are copied into this adapter's own list, so later changes to the caller's list
        // reach the rows only through another setList. A null list leaves no rows.
        list.clear();
        if (accounts != null) {
            list.addAll(accounts);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one shift up, so they are rebound too. For example, removing
        // position 1 of five leaves four rows and rebinds positions 1 to 3.
        notifyItemRangeChanged(position, list.size() - position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder(android.view.LayoutInflater.from(context).inflate(R.layout.item_cash_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        WithdrawAccountBean bean = list.get(position);
        // Types 1 and 2 get their own labels, and every other type gets the bank label. For
        // example, type 3 with bank name X and account 6222 reads "bank label-X-6222"; with no
        // bank name it reads "bank label-6222".
        int typeRes = bean.getType() == 1 ? R.string.cash_type_ali : bean.getType() == 2 ? R.string.cash_type_wx : R.string.cash_type_bank;
        String type = ResourceUtil.getString(typeRes);
        holder.accountView.setText(bean.getType() == 3 && bean.getBankName() != null
                ? type + "-" + bean.getBankName() + "-" + bean.getAccount() : type + "-" + bean.getAccount());
        holder.nameView.setText(bean.getUserName());
        holder.checkView.setImageResource(bean.getId() != null && bean.getId().equals(selectedId)
                ? R.mipmap.o_checked_1 : R.mipmap.o_checked_0);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, because removeItem
            // shifts rows. NO_POSITION means the row is leaving the list.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selectedId = list.get(pos).getId();
            // A full redraw clears the old check mark and sets the new one, wherever the two rows
            // are.
            notifyDataSetChanged();
            if (actionListener != null) {
                actionListener.onItemClick(list.get(pos), pos);
            }
        });
        holder.deleteButton.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && actionListener != null) {
                actionListener.onItemDelete(list.get(pos), pos);
            }
        });
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        final TextView accountView;
        final TextView nameView;
        final ImageView checkView;
        final View deleteButton;

        AccountViewHolder(View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.account);
            nameView = itemView.findViewById(R.id.name);
            checkView = itemView.findViewById(R.id.check);
            deleteButton = itemView.findViewById(R.id.btn_delete);
        }
    }
}
