/*
 * A dialog callback tied to one GreetingTextSettingsViewHolder. Confirming passes the dialog and
 * the entered text to its static dispatchTextConfirmed. Cancelling hands this callback and the
 * dialog to ConfirmHelper2.dispatchConfirm.
 */
package com.qualerel.main.views;

import app.dialog.BaseDialog;
import app.dialog.ConfirmCallback;
import app.dialog.ConfirmHelper2;

public final class InputConfirmCallback
  implements ConfirmCallback
{
  public final GreetingTextSettingsViewHolder owner;

  public InputConfirmCallback(GreetingTextSettingsViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(BaseDialog dialog)
  {
    ConfirmHelper2.dispatchConfirm(this, dialog);
  }

  @Override
  public final void onConfirm(BaseDialog dialog, String text)
  {
    GreetingTextSettingsViewHolder.dispatchTextConfirmed(this.owner, dialog, text);
  }
}
