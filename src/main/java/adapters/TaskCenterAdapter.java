/*
 * Lists TaskCenterBean tasks and, for tasks whose status is false, sends the user to the screen
 * named by the task's path string. Each TaskViewHolder shows an icon, a name, the reward text and
 * a button whose label, colour and selected state follow isStatus(). A tap on that button goes to
 * navigateTo, which first opens MainActivity and then the screen for the path. authType, set
 * through setAuth, decides which route the personal information task takes.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.media.util.RouteUtil;
import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.dynamic.activity.DynamicPublishActivity;
import com.qualerel.main.R;
import com.qualerel.main.activity.AuthActivity;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.bean.TaskCenterBean;
import com.qualerel.one.activity.MatchAnchorActivity;

public class TaskCenterAdapter extends BaseRecyclerAdapter<TaskCenterBean> {

    /**
     * Compared with the string each TaskCenterBean returns from getPath(). A path that matches
     * none of these only opens MainActivity.
     */
    private final String headPath = "head";
    private final String authPath = "auth";
    private final String followPath = "follow";
    private final String indexPath = "index";
    private final String releaseDynamicPath = "release_dynamic";
    private final String listDynamicPath = "list_dynamic";
    private final String videoPath = "video";
    private final String voicePath = "voice";

    /**
     * 0 sends the personal information task to forwardAuthenticity, and any other value sends it
     * to forwardEdit.
     */
    private int authType = 0;

    public TaskCenterAdapter(@NonNull Context context) {
        super(context);
    }

    private void forwardAuthOrEdit() {
        if(authType == 0){
            RouteUtil.forwardAuthenticity();
        }else {
            RouteUtil.forwardEdit();
        }
    }

    private void navigateTo(String path) {
        // Runs for every path, so the follow and index cases open MainActivity twice.
        MainActivity.forward(getContext());

        // equals is called on the constants, so a null path matches nothing and only MainActivity
        // opens.
        if (headPath.equals(path)){ //上传头像
            AuthActivity.forward(getContext());
        }else if (authPath.equals(path)){ //个人信息
            forwardAuthOrEdit();
        }else if (followPath.equals(path) || indexPath.equals(path)){ //去关注热门
            MainActivity.forward(getContext());
        }else if (releaseDynamicPath.equals(path)){ //去发布动态
            DynamicPublishActivity.forward(getContext());
        }else if (listDynamicPath.equals(path)){ //去浏览动态
            MainActivity.forward(getContext() , false, 1);
        }else if (videoPath.equals(path)){ //去接视频
            MatchAnchorActivity.forward(getContext(), 1);
        }else if (voicePath.equals(path)){ //去接语音
            MatchAnchorActivity.forward(getContext(), 2);
        }
    }

    /**
     * Takes effect on the next tap, since nothing is rebound here.
     */
    public void setAuth(int auth) {
        authType = auth;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder();
    }

    private final class TaskViewHolder extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView rewardTextView;
        private TextView receiveView;

        private TaskViewHolder() {
            super(R.layout.task_item);
            iconView = findViewById(R.id.icon);
            nameView = findViewById(R.id.name);
            rewardTextView = findViewById(R.id.reward_text);
            receiveView = findViewById(R.id.receive);
        }

        private void onReceiveClick(int position, View v) {
            // Only a task whose status is false navigates. A true status leads to no action in
            // this method.
            if (getItem(position).isStatus()) {
                //领取
            } else {
                //去完成
                navigateTo(getItem(position).getPath());
            }
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.display(getContext(), getItem(position).getIcon(), iconView);
            nameView.setText(getItem(position).getName());
            rewardTextView.setText(getItem(position).getReward_text());
            // A true isStatus() shows task_receive with grey text and the selected state. False
            // shows task_to_complete in the other colour.
            receiveView.setText(getItem(position).isStatus() ? R.string.task_receive : R.string.task_to_complete);
            receiveView.setSelected(getItem(position).isStatus());
            receiveView.setTextColor(getColor(getItem(position).isStatus() ? R.color.color_787373 : R.color.color_FFFF767A));
            receiveView.setOnClickListener(v -> onReceiveClick(position, v));
        }
    }
}
