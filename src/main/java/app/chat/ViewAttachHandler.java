package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.action.SingleClick;

import org.aspectj.lang.JoinPoint;

/**
 * Listening Item Click - Send Label Messages
 */
class ViewAttachHandler implements BaseRecyclerAdapter.OnItemClickListener2 {

    final ChatRoomHolder holder;

    ViewAttachHandler(ChatRoomHolder holder) {
        this.holder = holder;
    }

    @SingleClick
    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        String content = (String) holder.labelAdapter.getItem(position);
        holder.sendText(content);
    }

    /** Body of onItemClick for the click closure (ViewAttachAdvice). */
    static void itemClickBody(ViewAttachHandler handler, RecyclerView parent, View itemView, int position, JoinPoint joinPoint) {
        handler.onItemClick(parent, itemView, position);
    }
}
