package app.api;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;
import com.qualerel.common.interfaces.CommonCallback;

import app.config.AppConfig;

/**
 * The backend's user and sign-in services.
 */
public class UserApi {

    /**
     * A user's profile page: info[0] is the user's data plus isattent (1 following) and photos_list (wall items).
     */
    public static void getUserHome(String toUid, HttpCallback callback) {
        HttpClient.getInstance().get("User.GetUserHome", "getUserHome")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .execute(callback);
    }

    /**
     * One page of the users toUid follows: one UserBean JSON per info entry.
     */
    public static void getFollowList(String toUid, int p, HttpCallback callback) {
        HttpClient.getInstance().get("User.GetFollowsList", "getFollowList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("p", p)
                .execute(callback);
    }

    /**
     * One page of toUid's fans: one UserBean JSON per info entry.
     */
    public static void getFansList(String toUid, int p, HttpCallback callback) {
        HttpClient.getInstance().get("User.GetFansList", "getFansList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("p", p)
                .execute(callback);
    }

    /**
     * The invite-friends page: info[0] is the InviteFriendsBean JSON (code, rules, income, invited count, ranking).
     */
    public static void getGetAgent(HttpCallback callback) {
        HttpClient.getInstance().get("Agent.GetAgent", "getGetAgent")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * The points page: info[0] is the PointInfoBean JSON (votes, tips, integral_list, exchange_list).
     */
    public static void getProfit(HttpCallback callback) {
        HttpClient.getInstance().get("Cash.GetProfit", "getProfit")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * The withdrawal page's signing state: info[0] is the PointInfoBean JSON (is_signing, wxchat_openid, signing_agreement_url, signing_agreement_title).
     */
    public static void getYzh(HttpCallback callback) {
        HttpClient.getInstance().get("Cash.GetYzh", "getYzh")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Sends the withdrawal verification code by SMS to the user's phone.
     */
    public static void getWithdrawalCode(HttpCallback callback) {
        HttpClient.getInstance().get("Cash.GetWithdrawalCode", "getWithdrawalCode")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * The VIP page: info[0] has endtime, list (VipBuyBean), paylist (CoinPayBean), privilege_list and wx_appid.
     */
    public static void getMyVip(HttpCallback callback) {
        HttpClient.getInstance().get("Vip.GetMyVip", "getMyVip")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Buys the VIP option vipId with coins.
     */
    public static void buyVipWithCoin(String vipId, HttpCallback callback) {
        HttpClient.getInstance().get("Vip.BuyVipWithCoin", "buyVipWithCoin")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("vipid", vipId)
                .execute(callback);
    }

    /**
     * The user's withdrawal accounts: one WithdrawAccountBean JSON per info entry.
     */
    public static void getCashAccountList(HttpCallback callback) {
        HttpClient.getInstance().get("User.GetUserAccountList", "GetUserAccountList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Adds a withdrawal account of type accountType (1 Alipay, 2 WeChat, 3 bank); info[0] is the new account.
     */
    public static void addCashAccount(String account, String name, String bank, int accountType, HttpCallback callback) {
        HttpClient.getInstance().get("User.SetUserAccount", "addCashAccount")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("account", account)
                .params("name", name)
                .params("account_bank", bank)
                .params("type", accountType)
                .execute(callback);
    }

    /**
     * Deletes the withdrawal account id.
     */
    public static void deleteCashAccount(String id, HttpCallback callback) {
        HttpClient.getInstance().get("User.DelUserAccount", "deleteCashAccount")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }

    /**
     * Binds the WeChat account behind this sign-in auth code for withdrawals; info[0] is the WechatBean JSON (openid, username).
     */
    public static void bindWechatAccount(String code, HttpCallback callback) {
        HttpClient.getInstance().get("User.BindWechat", "bindWechatAccount")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("code", code)
                .execute(callback);
    }

    /**
     * Deletes the user's photo-wall item id.
     */
    public static void deleteWall(String id, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.DelWall", "deleteWall")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }

    /**
     * Spends points: with isMoney a cash withdrawal of integral points to the account accountId
     * (real name and id number for the first, unsigned withdrawal), otherwise an exchange of the
     * points for coins.
     */
    public static void doCash(boolean isMoney, String integral, String accountId, String realName, String idNumber,
                              HttpCallback callback) {
        if (isMoney) {
            HttpClient.getInstance().get("Cash.SetCash", "doCash")
                    .params("uid", AppConfig.getInstance().getUid())
                    .params("token", AppConfig.getInstance().getToken())
                    .params("integral", integral)
                    .params("accountid", accountId)
                    .params("real_name", realName)
                    .params("id_number", idNumber)
                    .execute(callback);
        } else {
            HttpClient.getInstance().get("Cash.ExchangeCoin", "Cash.ExchangeCoin")
                    .params("uid", AppConfig.getInstance().getUid())
                    .params("token", AppConfig.getInstance().getToken())
                    .params("integral", integral)
                    .execute(callback);
        }
    }

    /**
     * toUid's album: one PhotoBean JSON per info entry (id, thumb, isprivate, cansee, views, status).
     */
    public static void getHomePhoto(String toUid, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.GetHomePhoto", "getHomePhoto")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .execute(callback);
    }

    /**
     * Buys the private photo photoId with coins, so the buyer can see it.
     */
    public static void buyPhoto(String photoId, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.BuyPhoto", "buyPhoto")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("photoid", photoId)
                .execute(callback);
    }

    /**
     * Counts a view of the photo photoId; info[0] has the new views count.
     */
    public static void photoAddView(String photoId, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.AddView", "photoAddView")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("photoid", photoId)
                .execute(callback);
    }

    /**
     * One page of the user's coin records: type 0 spending, 1 income; one {action, total, addtime}
     * JSON per info entry.
     */
    public static void getCoinRecord(int type, int p, HttpCallback callback) {
        HttpClient.getInstance().get("User.GetCoinRecord", "getCoinRecord")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("type", type)
                .params("p", p)
                .execute(callback);
    }

    /**
     * Puts the album photo at thumb on the photo wall: wallAction 0 adds it, 1 replaces the item
     * oldId.
     */
    public static void setWall(int wallAction, String oldId, String thumb, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.SetWall", "setWall")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("action", wallAction)
                .params("oldid", oldId == null ? "" : oldId)
                .params("thumb", thumb)
                .params("type", 0)
                .execute(callback);
    }

    /**
     * Adds the uploaded picture fileName to the user's album, private (isprivate 1) or public.
     */
    public static void setPhoto(String fileName, int isPrivate, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.SetPhoto", "setPhoto")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("thumb", fileName)
                .params("isprivate", isPrivate)
                .execute(callback);
    }

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * The verification page: info[0] is the AuthenticityBean JSON (img, text, text2).
     */
    public static void getAuthData(HttpCallback callback) {
        HttpClient.getInstance().get("Home.getAuthData", "home.getAuthData")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Compares the face in a new avatar (Base64 JPEG, sent in the body) with the verified face:
     * code 0 when it matches.
     */
    public static void goFaceContrast(String image, HttpCallback callback) {
        HttpClient.getInstance().post("User.FaceContrast", "User.FaceContrast")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("image", image)
                .execute(callback);
    }

    /**
     * The fee settings: info[0] holds "video", "voice" and "text", each a FeeSettingsBean.
     */
    public static void getObtainFeeConfig(HttpCallback callback) {
        HttpClient.getInstance().get("User.ObtainFeeConfig", "User.ObtainFeeConfig")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Sets the price per minute of a video call.
     */
    public static void setVideoPrice(String value, String tipvalue, HttpCallback callback) {
        HttpClient.getInstance().get("User.setVideoValue", "setVideoPrice")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("value", value)
                .params("tipvalue", tipvalue)
                .execute(callback);
    }

    /**
     * Sets the price per minute of a voice call.
     */
    public static void setVoicePrice(String value, String tipvalue, HttpCallback callback) {
        HttpClient.getInstance().get("User.setVoiceValue", "setVoicePrice")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("value", value)
                .params("tipvalue", tipvalue)
                .execute(callback);
    }

    /**
     * Sets the price of a private text message.
     */
    public static void setTextPrice(String value, String tipvalue, HttpCallback callback) {
        HttpClient.getInstance().get("User.setTextValue", "User.setTextValue")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("value", value)
                .params("tipvalue", tipvalue)
                .execute(callback);
    }

    /**
     * Turns answering video calls on or off.
     */
    public static void setVideoSwitch(boolean checked, HttpCallback callback) {
        HttpClient.getInstance().get("User.setVideoSwitch", "User.setVideoSwitch")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("isvideo", checked ? 1 : 0)
                .execute(callback);
    }

    /**
     * Turns answering voice calls on or off.
     */
    public static void setVoiceSwitch(boolean checked, HttpCallback callback) {
        HttpClient.getInstance().get("User.setVoiceSwitch", "User.setVoiceSwitch")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("isvoice", checked ? 1 : 0)
                .execute(callback);
    }

    /**
     * Turns do-not-disturb on or off.
     */
    public static void setDisturbSwitch(boolean checked, HttpCallback callback) {
        HttpClient.getInstance().get("User.setDisturbSwitch", "User.setDisturbSwitch")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("isdisturb", checked ? 1 : 0)
                .execute(callback);
    }

    /**
     * The user's greetings: info[0] is the GreetingDataBean JSON (text, textshow, image, imageshow).
     */
    public static void GreetingList(HttpCallback callback) {
        HttpClient.getInstance().get("User.GreetingList", "User.GreetingList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Adds a text greeting.
     */
    public static void GreetingText(String text, HttpCallback callback) {
        HttpClient.getInstance().get("User.GreetingText", "User.GreetingText")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("content", text)
                .execute(callback);
    }

    /**
     * Adds image greetings: image is the uploaded file names, comma separated.
     */
    public static void GreetingImage(String image, HttpCallback callback) {
        HttpClient.getInstance().get("User.GreetingImage", "User.GreetingImage")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("image", image)
                .execute(callback);
    }

    /**
     * Deletes one greeting by id.
     */
    public static void DeleteGreeting(String id, HttpCallback callback) {
        HttpClient.getInstance().get("User.DeleteGreeting", "User.DeleteGreeting")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }

    /**
     * The help page: info[0] is the HelpInfoBean JSON (list of articles, conf with the service contacts).
     */
    public static void getArticleList(HttpCallback callback) {
        HttpClient.getInstance().get("Home.getArticleList", "Home.getArticleList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void getLoginCode(String mobile, HttpCallback callback) {
        HttpClient.getInstance().get("Login.getLoginCode", "getLoginCode")
                .params("mobile", mobile)
                .execute(callback);
    }

    public static void logins(String mobile, String code, HttpCallback callback) {
        HttpClient.getInstance().get("Login.userLogin", "setLoginInfo")
                .params("mobile", mobile)
                .params("code", code)
                .execute(callback);
    }

    public static void OneClickLogin(String token, String tokenExtra, HttpCallback callback) {
        HttpClient.getInstance().get("Login.oneClickLogin", "setLoginInfo")
                .params("token", token)
                .params("token_extra", tokenExtra)
                .execute(callback);
    }

    public static void enroll(String token, int sex, String inviteCode, String birthday, HttpCallback callback) {
        HttpClient.getInstance().get("Login.enroll", "setLoginInfo")
                .params("token", token)
                .params("sex", sex)
                .params("invite_code", inviteCode)
                .params("birthday", birthday)
                .execute(callback);
    }

    public static void getBaseInfo(CommonCallback<UserBean> callback) {
        getBaseInfo(AppConfig.getInstance().getUid(), AppConfig.getInstance().getToken(), callback);
    }

    /**
     * Answers the user for this uid and token, or null when the server knows no such login.
     */
    public static void getBaseInfo(String uid, String token, final CommonCallback<UserBean> callback) {
        HttpClient.getInstance().get("User.getBaseInfo", "getBaseInfo")
                .params("uid", uid)
                .params("token", token)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        UserBean bean = null;
                        if (code == 0 && info.length > 0) {
                            bean = JSON.parseObject(info[0], UserBean.class);
                            AppConfig.getInstance().setUserBean(bean);
                        }
                        callback.callback(bean);
                    }

                    @Override
                    public void onError() {
                        callback.callback(null);
                    }
                });
    }

    /**
     * The recommend list, one page, of the filter's sex (0 all) and call type (0 all, 1 video, 2
     * voice); tagged getHot, the tag the recommend page cancels.
     */
    public static void getNear(int p, byte sex, byte type, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getNear", "getHot")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .params("sex", sex)
                .params("type", type)
                .execute(callback);
    }

    public static void getNew(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getNew", "getNew")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    /**
     * Sends a heart to the user.
     */
    public static void setBeckoning(String toUid, HttpCallback callback) {
        HttpClient.getInstance().get("User.setBeckoning", "setBeckoning")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .execute(callback);
    }

    /**
     * The task center: one info entry per group of tasks.
     */
    public static void getTask(HttpCallback callback) {
        HttpClient.getInstance().get("User.getTask", "getTask")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Binds this user to the agent (inviter) whose invitation code this is.
     */
    public static void setAgent(String code, HttpCallback callback) {
        HttpClient.getInstance().get("Agent.setAgent", "setAgent")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("code", code)
                .execute(callback);
    }

    /**
     * One page of the users waiting to be answered in speed matching: info[0].result is the list
     * of users.
     */
    public static void FemaleUserAnswerList(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Match.FemaleUserAnswerList", "Match.FemaleUserAnswerList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }
}
