/*
 * A dialog listener bound to one MainMessageViewHolder. Confirming calls its static
 * clearMessagesOf with the dialog. Cancelling hands this listener and the dialog to
 * LotteryCallbackHelper.bind.
 */
package com.qualerel.main.views;

import app.dialog.BaseDialog;
import app.dialog.ConfirmListener2;
import app.dialog.LotteryCallbackHelper;

public final class MainMessageConfirmCallback
  implements ConfirmListener2
{
  public final MainMessageViewHolder holder;

  public MainMessageConfirmCallback(MainMessageViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onCancel(BaseDialog dialog)
  {
    LotteryCallbackHelper.bind(this, dialog);
  }

  @Override
  public final void onConfirm(BaseDialog dialog)
  {
    MainMessageViewHolder.clearMessagesOf(this.holder, dialog);
  }
}
