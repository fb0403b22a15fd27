/*
 * A RecyclerView holder whose tap handling is routed through an AspectJ aspect. Subclasses supply
 * onRowClick, and adviceBody is the plain call the aspect's closure ends in.
 */
package com.qualerel.main.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;

/**
 * A list row whose tap goes through the single-click aspect: the row's own onRowClick runs once
 * the aspect lets the tap through.
 */
public abstract class AdvisedViewHolder extends RecyclerView.ViewHolder {

    public AdvisedViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** What a tap on the row does. */
    protected abstract void onRowClick();

    /** Body of the row's click for its closure (ViewHolderClickClosure). */
    static void adviceBody(AdvisedViewHolder holder, JoinPoint joinPoint) {
        holder.onRowClick();
    }
}
