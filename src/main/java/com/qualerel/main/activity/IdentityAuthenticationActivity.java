/*
 * Collects a real name and ID number, asks the server whether face verification is allowed, then
 * uploads the images captured by FaceVerifyHelper. onClick validates the fields and sends the
 * check. FaceVerifyCallback receives the answer, runs the helper and calls back into
 * uploadFaceImages. That method reads the same two fields again, so both the helper and the upload
 * get the text as it is at each step. A successful upload moves on to the avatar screen and closes
 * this screen and AuthenticityActivity.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.EditGroupBinder;
import com.qualerel.common.views.edit.RegexEditText;
import com.qualerel.main.R;
import com.qualerel.main.bean.AuthenticityBean;

import adapters.AuthenticityTextAdapter;
import app.dialog.BaseDialog;
import app.dialog.CallDialog;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import app.manager.ActivityStack;

import java.io.Serializable;
import java.util.List;

public class IdentityAuthenticationActivity extends AbsActivity
{
    private RecyclerView textRecycler;
    private TextView submitButton;
    private List<AuthenticityBean.TextBean> textBeans;
    private AuthenticityTextAdapter textAdapter;
    /**
     * Package-private rather than private so FaceVerifyCallback, in the same package, can read the
     * typed name and ID number.
     */
    RegexEditText nameEdit;
    RegexEditText idNumberEdit;
    /**
     * Created lazily by the upload callback and then reused, so repeated uploads share one loading
     * dialog.
     */
    private BaseDialog loadingDialog;

    /**
     * Activity 的跳转
     */
    public static void forward(Context context, List<AuthenticityBean.TextBean> textUrlList) {
        Intent intent = new Intent(context, IdentityAuthenticationActivity.class);
        intent.putExtra("textBeanList", (Serializable) textUrlList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.authenticate_now));
        setTitleBarWhite(findViewById(R.id.common_title));
       // Reads the list back under the same "textBeanList" key that forward used.
       textBeans=(List<AuthenticityBean.TextBean>)getSerializable("textBeanList");
        nameEdit = findViewById(R.id.withdrawal_name );
        idNumberEdit = findViewById(R.id.id_number );

        textRecycler= this.findViewById(R.id.textRecyclerView);
        submitButton = this.findViewById(R.id.submit);
        textRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        textRecycler.addItemDecoration(new SpaceItemDecoration(mContext, 0, 1f, 24f));
        textAdapter = new AuthenticityTextAdapter(mContext);
        textRecycler.setAdapter(textAdapter);
        textAdapter.setData(textBeans);
        // Groups the two edit fields with the submit button through EditGroupBinder.
        EditGroupBinder.with(this)
                .addView(nameEdit)
                .addView(idNumberEdit)
                .setMain(submitButton)
                .build();
        setOnClickListener(submitButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            if (nameEdit.getText()==null) {
                ToastUtils.show(R.string.please_enter_your_real_name);
                return;
            }
            // An ID number shorter than 9 characters is rejected: 8 characters shows the toast,
            // while 9 or more passes on to the server check.
            if ((idNumberEdit.getText()==null) || (idNumberEdit.getText().length()<9)) {
                ToastUtils.show(R.string.please_enter_the_id_number_correct);
                return;
            }
            // Only sends the eligibility request. Face capture starts in FaceVerifyCallback, and
            // only when the server answers with code 0.
            CommonHttpUtil.getAuthIsPossible(new FaceVerifyCallback(this));
        }
    }
   /**
    * Sends both Base64 images together with the current name and ID text. Returning true from
    * showLoadingDialog makes the callback show the cached dialog while the request runs.
    */
   final void uploadFaceImages(String idcardBase64,String facepicBase64) {
         CommonHttpUtil.setFaceImages(idcardBase64,facepicBase64, nameEdit.getText().toString(),idNumberEdit.getText().toString(),new HttpCallback() {
             @Override
             public boolean showLoadingDialog() {
                 return true;
             }

             @Override
             public BaseDialog createLoadingDialog() {
                 if (loadingDialog == null) {
                     loadingDialog = new CallDialog(IdentityAuthenticationActivity.this)
                             .setMessage(ResourceUtil.getString (com.qualerel.common.R.string.common_loading))
                             .create();
                 }
                 return loadingDialog;
             }

           @Override
           public void onSuccess(int code, String msg, String[] data) {
               // On code 0 it opens EditAvatarActivity, then finishes AuthenticityActivity through
               // ActivityStack and finally this screen. The server message is shown as a toast
               // whether or not the upload succeeded.
               if(code==0) {
                   EditAvatarActivity.forward(mContext);
                   ActivityStack.getInstance().finishActivity(AuthenticityActivity.class);
                   IdentityAuthenticationActivity.this.finish();
               }
               ToastUtils.show(msg);
           }

       });
    }
}
