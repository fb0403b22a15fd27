/*
 * Handles item and video actions from the close-friend list adapter on behalf of its
 * MainCloseFriendViewHolder. Each action builds a join point and a closure holding its arguments,
 * then hands both to SingleClickAspect's around advice together with the method's SingleClick
 * annotation, which is looked up by reflection once and cached in a static field. The item body,
 * forwardToChat, marks the user's messages read and opens the chat room. requestVideoChat asks for
 * storage, camera and audio permissions and continues in MainCloseFriendSucceedCallback.
 */
package com.qualerel.main.views;

import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.bean.ImUserBean;

import adapters.CloseFriendAdapter;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import app.im.ImManager;
import app.media.util.PermissionHelper2;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class MainCloseFriendItemListener implements CloseFriendAdapter.CloseFriendActionListener {

    /**
     * Gives the action bodies the holder's context and its lazily created chatPresenter.
     */
    final MainCloseFriendViewHolder holder;

    MainCloseFriendItemListener(MainCloseFriendViewHolder holder) {
        this.holder = holder;
    }

    /**
     * One static join point description per advised method, filled by initJoinPoints in the static
     * initializer before any instance is created.
     */
    private static JoinPoint.StaticPart forwardStaticPart = null;
    private static JoinPoint.StaticPart videoStaticPart = null;

    private static Annotation forwardAnnotation;
    private static Annotation videoAnnotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("MainCloseFriendViewHolder.java", MainCloseFriendItemListener.class);
        forwardStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicks", "com.qualerel.main.views.m$a","com.qualerel.im.bean.ImUserBean", "bean", "", "void"), 76);

        videoStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemVideo", "com.qualerel.main.views.m$a", "com.qualerel.im.bean.ImUserBean:int", "bean:position", "", "void"), 85);

    }
    static {
        initJoinPoints();
    }

    @Override
    @SingleClick
    public void onItemClicks(ImUserBean bean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(forwardStaticPart, this, this, bean);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new ChatForwardClickClosure(new Object[]{this, bean, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = forwardAnnotation;
            if (annotation == null) {
                annotation = MainCloseFriendItemListener.class.getDeclaredMethod("onItemClicks", ImUserBean.class).getAnnotation(SingleClick.class);
                forwardAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @SingleClick
    public void onItemVideo(ImUserBean bean, int position) {
        try {
            // position is boxed with Conversions.intObject because join point arguments and
            // closure state hold only Objects.
            JoinPoint joinPoint = Factory.makeJP(videoStaticPart, this, this, bean, Conversions.intObject(position));
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new AdviceInvoker(new Object[]{this, bean, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = videoAnnotation;
            if (annotation == null) {
                annotation = MainCloseFriendItemListener.class.getDeclaredMethod("onItemVideo", ImUserBean.class, int.class)
                        .getAnnotation(SingleClick.class);
                videoAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void forwardToChat(MainCloseFriendItemListener listener, ImUserBean bean, JoinPoint joinPoint) {
        // Clears the user's unread state before opening the chat; the following and blacking flags
        // travel with the bean into the chat room.
        ImManager.getInstance().markAllMessagesAsRead(bean.getId(), true);
        ChatRoomActivity.forward(listener.holder.context,bean,bean.isFollowing(),bean.isBlacking(),false);
    }

    static final void requestVideoChat(MainCloseFriendItemListener listener, ImUserBean bean, int position, JoinPoint joinPoint) {
        // The flow continues only through the callback's succeed method; position and joinPoint
        // are not used here.
        new PermissionHelper2().getPermissions(listener.holder.context, PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS, new MainCloseFriendSucceedCallback(listener, bean));
    }

    /**
     * Same erased-cast rethrow as in the greeting holder: the Throwable escapes unchanged, and the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
