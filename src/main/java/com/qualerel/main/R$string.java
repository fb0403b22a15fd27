/*
 * Declares integer identifiers for named string entries as public static final int fields,
 * gathered in a final class whose private constructor stops anyone from creating an instance.
 * There are no methods and no shared mutable state; other code only reads these numbers. Each
 * field is a compile-time constant set by a literal, so javac copies the number into every class
 * that uses it, and a changed value reaches callers only after they are recompiled. The values
 * climb with the field names in ASCII order, not in the order the fields are declared, so where a
 * line sits in the source has no effect on its number.
 */
package com.qualerel.main;

// 字符串资源定义类
public final class R$string {

    /**
     * Holds the lowest value in the class, 2131755008, so the other values can be read as offsets
     * from it: app_name is +51 and withdrawal_to is +1027. Its name begins with uppercase 'F'
     * (0x46), and every uppercase letter sorts before every lowercase one ('a' is 0x61). That is
     * why it comes first in the ASCII order even though it stands apart from the lowercase names.
     */
    public static final int FILE_PROVIDER = 2131755008;

    // 应用相关字符串
    public static final int app_name = 2131755059; // 应用名称

    // ========== ActionBar 相关字符串 ==========
    public static final int abc_action_bar_home_description = 2131755009; // ActionBar Home按钮描述
    /**
     * Sits one above abc_action_bar_home_description (2131755009) because the two names first
     * differ at "home" versus "up", and 'h' sorts before 'u'.
     */
    public static final int abc_action_bar_up_description = 2131755010; // ActionBar Up按钮描述
    /**
     * 2131755011 falls between the action-bar entries and abc_action_mode_done (2131755012).
     * "abc_action_me…" and "abc_action_mo…" first differ at 'e' versus 'o', so the menu entry
     * takes the lower number.
     */
    public static final int abc_action_menu_overflow_description = 2131755011; // ActionMenu溢出菜单描述

    // ========== Action Mode 相关字符串 ==========
    public static final int abc_action_mode_done = 2131755012; // 完成按钮

    // ========== ActivityChooser 相关字符串 ==========
    public static final int abc_activity_chooser_view_see_all = 2131755013; // 查看全部
    /**
     * "abc_activity_chooser_view_see_all" (2131755013) and this name share the prefix
     * "abc_activity", then differ at '_' versus 'c'. The underscore sorts lower, so removing or
     * adding an underscore in a name can move its place in the numbering.
     */
    public static final int abc_activitychooserview_choose_application = 2131755014; // 选择应用

    // ========== 键盘状态相关字符串 ==========
    public static final int abc_capital_off = 2131755015; // 大写关闭
    /**
     * 2131755016 is one above abc_capital_off because "off" and "on" first differ at 'f' versus
     * 'n'.
     */
    public static final int abc_capital_on = 2131755016; // 大写开启

    // ========== 快捷键相关字符串 ==========
    public static final int abc_menu_alt_shortcut_label = 2131755017; // Alt
    public static final int abc_menu_ctrl_shortcut_label = 2131755018; // Ctrl
    public static final int abc_menu_delete_shortcut_label = 2131755019; // Del
    public static final int abc_menu_enter_shortcut_label = 2131755020; // Enter
    public static final int abc_menu_function_shortcut_label = 2131755021; // Function
    public static final int abc_menu_meta_shortcut_label = 2131755022; // Meta
    public static final int abc_menu_shift_shortcut_label = 2131755023; // Shift
    public static final int abc_menu_space_shortcut_label = 2131755024; // Space
    /**
     * Closes the run of keyboard shortcut labels that starts at abc_menu_alt_shortcut_label
     * (2131755017). There are nine names, alt through sym, with values 2131755017 to 2131755025, a
     * difference of 8. The keys come out in alphabetical order because their names differ only in
     * the key word.
     */
    public static final int abc_menu_sym_shortcut_label = 2131755025; // Sym

    /**
     * 2131755026 follows abc_menu_sym_shortcut_label because "abc_p…" sorts after "abc_m…". It
     * precedes abc_search_hint (2131755027) since 'p' comes before 's'.
     */
    public static final int abc_prepend_shortcut_label = 2131755026;

    // ========== SearchView 相关字符串 ==========
    public static final int abc_search_hint = 2131755027; // 搜索提示
    /**
     * One above abc_search_hint (2131755027): both names share "abc_search", then '_' (0x5F) sorts
     * before 'v' (0x76). The search-view description entries therefore run 2131755028 to
     * 2131755032.
     */
    public static final int abc_searchview_description_clear = 2131755028; // 清除
    public static final int abc_searchview_description_query = 2131755029; // 查询
    public static final int abc_searchview_description_search = 2131755030; // 搜索
    public static final int abc_searchview_description_submit = 2131755031; // 提交
    public static final int abc_searchview_description_voice = 2131755032; // 语音搜索

    /**
     * The share-with pair shows that a name which is a prefix of another sorts first:
     * "…share_with" gets 2131755033 and "…share_with_application" gets 2131755034.
     */
    public static final int abc_shareactionprovider_share_with = 2131755033; // 分享方式
    public static final int abc_shareactionprovider_share_with_application = 2131755034; // 使用应用分享

    /**
     * 2131755035 is the last value under the "abc_" prefix. The next name, about_nearby_love, gets
     * 2131755036 because "abc" and "abo" first differ at 'c' versus 'o'.
     */
    public static final int abc_toolbar_collapse_description = 2131755035; // Toolbar 折叠

    // ========== 用户相关字符串 ==========
    public static final int about_nearby_love = 2131755036; // 附近约爱
    /**
     * 2131755037 is one above about_nearby_love, since "about_n…" sorts before "about_t…".
     */
    public static final int about_ta = 2131755037; // 关于TA

    /**
     * 2131755038 puts this name between the "about_" names and action_settings (2131755039),
     * because "acc" sorts before "act".
     */
    public static final int account_cancellation_hint = 2131755038; // 注销提示

    public static final int action_settings = 2131755039; // 设置

    /**
     * 2131755040 is one above action_settings: "action" and "active" first differ at the sixth
     * character, and 'o' sorts before 'v'.
     */
    public static final int active_block_mode = 2131755040; // 主动拦截模式

    /**
     * "add" is a prefix of the names that follow, so it takes the lowest value of the group
     * (2131755041). add_floating_window, add_image_greeting and add_location follow at 2131755042
     * to 2131755044.
     */
    public static final int add = 2131755041; // 添加
    public static final int add_floating_window = 2131755042; // 添加浮窗
    public static final int add_image_greeting = 2131755043; // 添加图片问候
    public static final int add_location = 2131755044; // 添加位置

    /**
     * 2131755045 comes after add_location (2131755044) and before add_text_greeting (2131755046),
     * because 'l' < 'r' < 't' at the first differing character.
     */
    public static final int add_recording = 2131755045; // 添加录音
    public static final int add_text_greeting = 2131755046; // 添加文字问候

    public static final int agent_tip = 2131755047; // 代理提示
    /**
     * 2131755048 is one above agent_tip, since "agen" and "agre" first differ at 'e' versus 'r'.
     */
    public static final int agree_and_continue = 2131755048; // 同意并继续

    public static final int album_pub = 2131755049; // 相册公开
    public static final int album_upload_empty = 2131755050; // 相册上传空

    // ========== 评论相关字符串 ==========
    public static final int all_comments = 2131755051; // 全部评论
    /**
     * Sits between all_comments (2131755051) and all_comments_replays (2131755053). The shorter
     * name is a prefix and sorts first, and "lin" sorts before "replays".
     */
    public static final int all_comments_lin = 2131755052; // 全部评论列表
    public static final int all_comments_replays = 2131755053; // 全部评论回复

    public static final int all_like_lin = 2131755054; // 赞列表

    /**
     * 2131755055 comes after all_like_lin (2131755054) because "all" and "alu" first differ at 'l'
     * versus 'u', even though "alumb" is the shorter name.
     */
    public static final int alumb = 2131755055; // 相册

    public static final int amount_to_be_withdrawn = 2131755056; // 提现金额

    public static final int anonymous_number = 2131755058; // 匿名号码

    /**
     * 2131755060 is one above app_name. The two names share "app" and then differ at 'b' versus
     * '_', so the underscore name takes the lower number.
     */
    public static final int appbar_scrolling_view_behavior = 2131755060; // AppBar滚动视图行为

    /**
     * 2131755061 follows appbar_scrolling_view_behavior because "ap" sorts before "at". It
     * precedes audio_and_video_introduction because "att" sorts before "aud".
     */
    public static final int atten = 2131755061; // 关注

    // ========== 音视频相关字符串 ==========
    public static final int audio_and_video_introduction = 2131755062; // 音视频介绍

    // ========== 认证相关字符串 ==========
    public static final int auth_tip_10 = 2131755063; // 认证提示10
    /**
     * The numbered tips sort as text, not as numbers: auth_tip_10 gets 2131755063, auth_tip_5 gets
     * 2131755064, auth_tip_60 gets 2131755065, auth_tip_601 gets 2131755066 and auth_tip_8 gets
     * 2131755067. The characters "1" < "5" < "6" < "8" decide the order, and "60" comes before
     * "601" because it is a prefix of it.
     */
    public static final int auth_tip_5 = 2131755064; // 认证提示5
    public static final int auth_tip_60 = 2131755065; // 认证提示60
    public static final int auth_tip_601 = 2131755066; // 认证提示601
    public static final int auth_tip_8 = 2131755067; // 认证提示8

    /**
     * 2131755068 comes right after auth_tip_8 (2131755067) because "auth_" sorts before "authe",
     * underscore being lower than any lowercase letter.
     */
    public static final int authenticate_now = 2131755068; // 立即认证
    /**
     * One above authenticate_now: "authenticate" and "authentication" first differ at the
     * thirteenth character, and 'e' sorts before 'i'.
     */
    public static final int authentication_edit = 2131755069; // 编辑认证

    public static final int authorize_login_bindings = 2131755070; // 授权登录绑定
    public static final int authorize_login_bindings_ts = 2131755071; // 授权登录绑定提示

    public static final int background_wall = 2131755072; // 背景墙

    public static final int basic_information = 2131755073; // 基本信息
    public static final int beauty = 2131755074; // 美颜

    /**
     * beauty (2131755074) is a prefix of the four names that follow, so it comes before them.
     * beauty_hongrun, beauty_meibai, beauty_mopi and beauty_settings then take 2131755075 to
     * 2131755078 in letter order.
     */
    public static final int beauty_hongrun = 2131755075; // 红润
    public static final int beauty_meibai = 2131755076; // 美白
    public static final int beauty_mopi = 2131755077; // 磨皮
    public static final int beauty_settings = 2131755078; // 美颜设置

    public static final int black = 2131755079; // 拉黑

    /**
     * black (2131755079) precedes black_ing (2131755080), black_list (2131755081) and
     * black_list_no_data (2131755082) by the prefix rule. block_all follows at 2131755083 because
     * 'a' sorts before 'o'.
     */
    public static final int black_ing = 2131755080; // 黑名单中
    public static final int black_list = 2131755081; // 黑名单
    public static final int black_list_no_data = 2131755082; // 黑名单无数据

    public static final int block_all = 2131755083; // 拦截所有

    // ========== 拦截相关字符串 ==========
    public static final int block_by_blacklist = 2131755084; // 按黑名单拦截
    /**
     * The "block_by_" names run 2131755084 to 2131755088: blacklist, contacts, custom_rule,
     * default_rule and whitelist, in letter order.
     */
    public static final int block_by_contacts = 2131755085; // 按通讯录拦截
    public static final int block_by_custom_rule = 2131755086; // 按自定义规则拦截
    public static final int block_by_default_rule = 2131755087; // 按默认规则拦截
    public static final int block_by_whitelist = 2131755088; // 按白名单拦截

    public static final int block_fake_basestation = 2131755089; // 拦截伪基站
    public static final int block_filter_date = 2131755090; // 拦截过滤日期
    /**
     * The block_reason_ names start here at 2131755091 and continue to
     * block_reason_url_check_risky at 2131755112, which makes 22 values. block_reason_wappush
     * (2131755113) comes after them because 'w' sorts after 'u'.
     */
    public static final int block_reason_all = 2131755091; // 拦截所有原因
    public static final int block_reason_area = 2131755092; // 拦截地区原因
    public static final int block_reason_blacklist = 2131755093; // 拦截黑名单原因
    public static final int block_reason_cloud_marker = 2131755094; // 拦截云标记原因
    public static final int block_reason_cloud_ringonce = 2131755095; // 拦截云响铃一声原因
    public static final int block_reason_contact = 2131755096; // 拦截联系人原因
    public static final int block_reason_contains_keyword = 2131755097; // 拦截包含关键词原因
    public static final int block_reason_fake_base_station = 2131755098; // 拦截伪基站原因
    public static final int block_reason_hidenumber = 2131755099; // 拦截隐藏号码原因
    /**
     * 2131755100 is one above block_reason_hidenumber: "hid" and "hig" first differ at 'd' versus
     * 'g'.
     */
    public static final int block_reason_highly_suspected_fraud = 2131755100; // 拦截高度疑似诈骗原因
    public static final int block_reason_local_marker = 2131755101; // 拦截本地标记原因
    public static final int block_reason_none_contact = 2131755102; // 拦截非联系人原因
    public static final int block_reason_none_white = 2131755103; // 拦截非白名单原因
    public static final int block_reason_none_white_contact = 2131755104; // 拦截非白名单联系人原因
    public static final int block_reason_normal_ringonce = 2131755105; // 拦截普通响铃一声原因
    public static final int block_reason_public_black_number = 2131755106; // 拦截公共黑名单号码原因
    public static final int block_reason_reported_msg = 2131755107; // 拦截举报消息原因
    public static final int block_reason_smart = 2131755108; // 拦截智能原因
    public static final int block_reason_stranger_mms = 2131755109; // 拦截陌生彩信原因
    /**
     * 2131755110 is one above block_reason_stranger_mms: the two names share "stranger_", then 'm'
     * sorts before 'n'.
     */
    public static final int block_reason_stranger_number = 2131755110; // 拦截陌生号码原因
    public static final int block_reason_url_check_dangerous = 2131755111; // 拦截URL检查危险原因
    public static final int block_reason_url_check_risky = 2131755112; // 拦截URL检查风险原因

    public static final int block_reason_wappush = 2131755113; // 拦截Wappush原因

    public static final int bottom_hint = 2131755114; // 底部提示

    // ========== BottomSheet 行为相关字符串 ==========
    public static final int bottom_sheet_behavior = 2131755115; // 底部抽屉行为

    /**
     * 2131755116 comes after bottom_sheet_behavior (2131755115) because "bot" and "but" first
     * differ at 'o' versus 'u'.
     */
    public static final int button_ok = 2131755116; // 确定按钮

    // ========== 通话显示相关字符串 ==========
    public static final int call_show_display_type_short_number_enterprise = 2131755117; // 短号码企业
    public static final int call_show_display_type_short_number_family = 2131755118; // 短号码家庭
    public static final int call_show_mark_little = 2131755119; // 小标记
    public static final int call_show_mark_more = 2131755120; // 更多标记

    public static final int camera = 2131755121; // 相机
    public static final int cancel = 2131755122; // 取消
    /**
     * cancel (2131755122) is a prefix of cancel_topping, so it takes the lower value.
     */
    public static final int cancel_topping = 2131755123; // 取消置顶

    /**
     * 2131755124 is one above cancel_topping: "canc" and "cann" first differ at 'c' versus 'n'.
     */
    public static final int cannot_follow_self = 2131755124; // 不能关注自己

    public static final int captcha = 2131755125; // 验证码

    // ========== 财务相关字符串 ==========
    public static final int cash = 2131755126; // 现金
    public static final int cash_account_empty = 2131755127; // 现金账户为空
    public static final int cash_account_type = 2131755128; // 现金账户类型
    public static final int cash_add_account = 2131755129; // 添加账户
    /**
     * The "cash" names run from cash (2131755126) to cash_type_wx (2131755139), 14 values.
     * cash_delete lands here because "cash_d…" sorts after "cash_a…" and before "cash_i…".
     */
    public static final int cash_delete = 2131755130; // 删除账户

    public static final int cash_input_ali_account = 2131755131; // 输入支付宝账户
    public static final int cash_input_ali_name = 2131755132; // 输入支付宝姓名
    public static final int cash_input_bank_account = 2131755133; // 输入银行账户
    public static final int cash_input_bank_name = 2131755134; // 输入银行名称
    public static final int cash_input_bank_user_name = 2131755135; // 输入银行用户名
    public static final int cash_input_wx_account = 2131755136; // 输入微信账户
    public static final int cash_type_ali = 2131755137; // 支付宝类型
    public static final int cash_type_bank = 2131755138; // 银行类型
    public static final int cash_type_wx = 2131755139; // 微信类型

    // ========== 字符计数相关字符串 ==========
    public static final int character_counter_content_description = 2131755140; // 字符计数描述
    /**
     * 2131755141 precedes charge (2131755142) because "chara" and "charg" first differ at 'a'
     * versus 'g'.
     */
    public static final int character_counter_pattern = 2131755141; // 字符计数模式

    // ========== 充值相关字符串 ==========
    public static final int charge = 2131755142; // 充值
    /**
     * One above charge: "char" and "chat" first differ at 'r' versus 't'. That places every
     * "chat_" name after the single word "charge".
     */
    public static final int chat_charge_pay = 2131755143; // 聊天充值支付
    public static final int chat_charge_pay_type = 2131755144; // 聊天充值支付类型
    public static final int chat_charge_tip = 2131755145; // 聊天充值提示

    public static final int chat_coin_not_enough = 2131755146; // 聊天币不足
    public static final int chat_duration = 2131755147; // 聊天时长
    /**
     * chat_duration (2131755147) is a prefix of this name, so it comes first. The trailing "_2"
     * then puts this name ahead of chat_end (2131755149), because '_' sorts before 'n'.
     */
    public static final int chat_duration_2 = 2131755148; // 聊天时长2
    public static final int chat_end = 2131755149; // 聊天结束
    public static final int chat_end_duration = 2131755150; // 聊天结束时长
    public static final int chat_eva_add_max = 2131755151; // 评价增加到最大
    public static final int chat_eva_bad = 2131755152; // 差评
    public static final int chat_eva_good = 2131755153; // 好评
    public static final int chat_eva_success = 2131755154; // 评价成功
    public static final int chat_eva_tip_1 = 2131755155; // 评价提示1
    public static final int chat_eva_tip_2 = 2131755156; // 评价提示2
    public static final int chat_hang_up_tip_video = 2131755157; // 视频通话挂断提示
    public static final int chat_hang_up_tip_voice = 2131755158; // 语音通话挂断提示
    public static final int chat_income = 2131755159; // 聊天收入
    public static final int chat_income_gift = 2131755160; // 收礼收入
    public static final int chat_invite_accpet = 2131755161; // 邀请接受
    public static final int chat_invite_cancel = 2131755162; // 邀请取消
    public static final int chat_invite_tip_1 = 2131755163; // 邀请提示1

    public static final int chat_invite_tip_2 = 2131755164; // 邀请提示2
    public static final int chat_invite_tip_3 = 2131755165; // 邀请提示3
    public static final int chat_live_beauty = 2131755166; // 直播美颜
    public static final int chat_live_camera_close = 2131755167; // 直播相机关闭
    public static final int chat_live_camera_open = 2131755168; // 直播相机开启
    public static final int chat_live_camera_switch = 2131755169; // 直播相机切换
    public static final int chat_live_mute = 2131755170; // 直播静音
    public static final int chat_live_price = 2131755171; // 直播价格
    /**
     * A plural spelling is a separate constant with its own value: chat_live_price is 2131755171
     * and chat_live_prices is 2131755172. Swapping one for the other at a call site selects a
     * different entry.
     */
    public static final int chat_live_prices = 2131755172; // 直播价格

    public static final int chat_not_respone = 2131755173; // 聊天无响应
    public static final int chat_on_speakerphone = 2131755174; // 免提中
    public static final int chat_settings = 2131755175; // 聊天设置
    public static final int chat_subcribe_to = 2131755176; // 聊天订阅
    public static final int chat_to_cancel = 2131755177; // 聊天取消
    public static final int chat_to_refuse = 2131755178; // 聊天拒绝

    // ========== 欺诈相关字符串 ==========
    public static final int cheat_call = 2131755179; // 欺诈电话

    // ========== 美型相关字符串 ==========
    public static final int chin_slimming = 2131755180; // 瘦下巴

    public static final int choose = 2131755181; // 选择

    public static final int choose_flie = 2131755182; // 选择文件

    public static final int choose_image_max = 2131755183; // 选择图片最大

    public static final int click_pause = 2131755184; // 点击暂停

    // ========== 录像相关字符串 ==========
    public static final int click_record = 2131755185; // 点击录像

    // ========== 币相关字符串 ==========
    public static final int coin_balance_2 = 2131755186; // 币余额2
    /**
     * The "coin_" names continue from coin_balance_2 (2131755186) through coin_charge_failed,
     * coin_charge_success and the four install entries up to 2131755192.
     */
    public static final int coin_charge_failed = 2131755187; // 充值失败
    public static final int coin_charge_success = 2131755188; // 充值成功
    public static final int coin_wx_kf_not_installs = 2131755189; // 微信客服未安装
    public static final int coin_wx_not_install = 2131755190; // 微信未安装
    /**
     * Three close names get three different values: coin_wx_kf_not_installs is 2131755189,
     * coin_wx_not_install is 2131755190 and coin_wx_not_installs is 2131755191. The order comes
     * from "kf" < "not" and from the prefix rule for "install" before "installs".
     */
    public static final int coin_wx_not_installs = 2131755191; // 微信未安装
    public static final int coin_wx_qy_not_installs = 2131755192; // 微信企业未安装

    // ========== 碰撞相关字符串 ==========
    public static final int collision_lite_version_toast = 2131755193; // 碰撞精简版提示
    public static final int collision_mobilesafe_version_toast = 2131755194; // 碰撞手机安全版提示

    public static final int commission = 2131755195; // 佣金
    public static final int common_code_input_hint = 2131755196; // 通用验证码输入提示
    public static final int common_code_input_hints = 2131755197; // 通用验证码输入提示s
    public static final int common_code_send = 2131755198; // 通用验证码发送
    /**
     * One above common_code_send (2131755198): "common_cod" and "common_con" first differ at 'd'
     * versus 'n'.
     */
    public static final int common_connecting = 2131755199; // 通用连接中

    public static final int common_day = 2131755200; // 通用天
    public static final int common_loading = 2131755201; // 通用加载中
    public static final int common_location = 2131755202; // 通用位置

    public static final int common_month = 2131755203; // 通用月
    public static final int common_privacy_policy = 2131755204; // 通用隐私政策

    // ========== 通用视频错误相关字符串 ==========
    public static final int common_video_error_not_support = 2131755205; // 视频不支持
    public static final int common_video_error_supplement = 2131755206; // 视频补充

    public static final int common_video_error_unknown = 2131755207; // 视频未知错误

    public static final int common_web_call_phone_allow = 2131755208; // 通用Web允许拨打电话
    public static final int common_web_call_phone_reject = 2131755209; // 通用Web拒绝拨打电话
    public static final int common_web_call_phone_title = 2131755210; // 通用Web拨打电话标题
    public static final int common_web_location_permission_allow = 2131755211; // 通用Web定位允许
    public static final int common_web_location_permission_reject = 2131755212; // 通用Web定位拒绝
    public static final int common_web_location_permission_title = 2131755213; // 通用Web定位标题
    public static final int common_web_ssl_error_allow = 2131755214; // 通用Web SSL错误允许
    public static final int common_web_ssl_error_reject = 2131755215; // 通用Web SSL错误拒绝

    // 通用SSL错误字符串
    public static final int common_web_ssl_error_title = 2131755216; // 通用Web SSL错误标题

    /**
     * 2131755217 is the highest "common_" value; 'y' sorts after the "common_web_" names at
     * 2131755208 to 2131755216.
     */
    public static final int common_year = 2131755217; // 通用年

    public static final int confirm = 2131755218; // 确认

    public static final int consume_rank = 2131755219; // 消费排行

    public static final int contacts_following = 2131755220; // 通讯录关注

    /**
     * 2131755221 follows contacts_following (2131755220): "conta" and "conte" first differ at 'a'
     * versus 'e'.
     */
    public static final int content_empty = 2131755221; // 内容空

    public static final int copy = 2131755222; // 复制

    public static final int copy_link = 2131755223; // 复制链接

    /**
     * copy (2131755222) is a prefix of copy_link (2131755223) and copy_success (2131755224), so
     * the three values run in that order.
     */
    public static final int copy_success = 2131755224; // 复制成功

    public static final int create = 2131755225; // 创建

    // ========== 天翼账号相关字符串 ==========
    public static final int ct_account_auth_custom_privacy_text = 2131755226; // 天翼账号自定义隐私协议
    public static final int ct_account_auth_privacy_text = 2131755227; // 天翼账号隐私协议
    public static final int ct_account_brand_text = 2131755228; // 天翼账号品牌

    // ========== 中国联通相关字符串 ==========
    public static final int cucc_app_name = 2131755229; // 中国联通应用名称
    public static final int cucc_hint_txt = 2131755230; // 中国联通提示文本
    public static final int cucc_loading = 2131755231; // 中国联通加载中
    public static final int cucc_oauth_login = 2131755232; // 中国联通授权登录
    public static final int cucc_oauth_title = 2131755233; // 中国联通授权标题
    public static final int cucc_other_login = 2131755234; // 中国联通其他登录
    public static final int cucc_service_and_privacy = 2131755235; // 中国联通服务和隐私
    /**
     * The "_ctc" names each sort right after their shorter prefix. cucc_service_and_privacy is
     * 2131755235 and its "_ctc" form is 2131755236; cucc_service_name is 2131755237 and its "_ctc"
     * form is 2131755238.
     */
    public static final int cucc_service_and_privacy_ctc = 2131755236; // 中国联通服务和隐私CTC

    public static final int cucc_service_name = 2131755237; // 中国联通服务名称
    public static final int cucc_service_name_ctc = 2131755238; // 中国联通服务名称CTC

    public static final int current_avatar = 2131755239; // 当前头像

    public static final int custom_blacklist = 2131755240; // 自定义黑名单

    public static final int custom_ip_header = 2131755241; // 自定义IP头

    /**
     * 2131755242 is one above custom_ip_header because "custom_" and "custome" first differ at '_'
     * versus 'e', and '_' sorts lower.
     */
    public static final int customer_service = 2131755242; // 客服

    // ========== 排行榜相关字符串 ==========
    public static final int day_rank = 2131755243; // 日榜

    public static final int define_roundedimageview = 2131755244; // 圆角图片视图

    // ========== 删除相关字符串 ==========
    public static final int del_dynamic_tip = 2131755245; // 删除动态提示
    /**
     * del_dynamic_tip (2131755245) is a prefix of this name, so it takes the lower value. delete
     * (2131755247) follows because "del_" and "dele" first differ at '_' versus 'e'.
     */
    public static final int del_dynamic_tip2 = 2131755246; // 删除动态提示2

    public static final int delete = 2131755247; // 删除

    public static final int delete_floating_window = 2131755248; // 删除浮动窗口

    public static final int dialog_tip = 2131755249; // 对话框提示

    public static final int disagree = 2131755250; // 不同意

    public static final int distortion = 2131755251; // 失真

    /**
     * 2131755252 comes after distortion (2131755251), which is its prefix, and before
     * distortion_no (2131755253), because 'e' sorts before 'n'.
     */
    public static final int distortion_et = 2131755252;
    public static final int distortion_no = 2131755253; // 无变形

    public static final int distortion_pear_face = 2131755254; // 梨形脸
    public static final int distortion_slim_face = 2131755255; // 瘦脸
    public static final int distortion_square_face = 2131755256; // 方形脸
    /**
     * 2131755257 follows the "distortion_" names: "disto" and "distu" first differ at 'o' versus
     * 'u'.
     */
    public static final int disturb_call = 2131755257; // 骚扰电话

    // ========== 通知相关字符串 ==========
    public static final int do_not_disturb = 2131755258; // 免打扰

    /**
     * One above do_not_disturb (2131755258): "do_" and "dow" first differ at '_' versus 'w'.
     */
    public static final int download = 2131755259; // 下载

    public static final int dynamic = 2131755260; // 动态

    public static final int dynamic_del_tip = 2131755261; // 动态删除提示
    public static final int dynamic_details = 2131755262; // 动态详情

    public static final int dynamic_home_pages = 2131755263; // 动态首页
    public static final int dynamic_my = 2131755264; // 我的动态
    /**
     * dynamic_my (2131755264) is a prefix of dynamic_mys (2131755265). dynamic_null follows at
     * 2131755266 because "my" sorts before "nu".
     */
    public static final int dynamic_mys = 2131755265; // 我的动态s
    public static final int dynamic_null = 2131755266; // 动态空
    public static final int dynamic_publish = 2131755267; // 动态发布
    public static final int dynamic_publish_tip = 2131755268; // 动态发布提示

    public static final int dynamic_say_something = 2131755269; // 动态说说
    /**
     * 2131755270 follows dynamic_say_something (2131755269): 'd' sorts before 'e' at the first
     * character, so every "edit" name lies after every "dynamic" name.
     */
    public static final int edit = 2131755270; // 编辑
    public static final int edit_avatar = 2131755271; // 编辑头像
    public static final int edit_date_of_birth = 2131755272; // 编辑出生日期
    public static final int edit_date_of_birth_hint = 2131755273; // 编辑出生日期提示
    public static final int edit_date_of_birth_issue = 2131755274; // 编辑出生日期问题
    public static final int edit_date_of_birth_issue_hint = 2131755275; // 编辑出生日期问题提示
    public static final int edit_dating_declaration = 2131755276; // 编辑约会声明
    public static final int edit_dating_declaration_input = 2131755277; // 编辑约会声明输入
    public static final int edit_dating_declaration_issue = 2131755278; // 编辑约会声明问题
    public static final int edit_dating_declaration_issue_hint = 2131755279; // 编辑约会声明问题提示
    // ========== 编辑资料相关字符串 ==========
    public static final int edit_degree = 2131755280; // 编辑学历
    /**
     * The "edit_" names run from edit_degree (2131755280) to edit_weight_issue_hint (2131755315),
     * 35 apart, so 36 constants. Within each field, such as degree, the value comes first, then
     * "_choose", "_issue" and "_issue_hint".
     */
    public static final int edit_degree_choose = 2131755281; // 编辑学历选择
    public static final int edit_degree_issue = 2131755282; // 编辑学历问题
    public static final int edit_degree_issue_hint = 2131755283; // 编辑学历问题提示
    public static final int edit_emotional_condition = 2131755284; // 编辑情感状态
    public static final int edit_emotional_condition_choose = 2131755285; // 编辑情感状态选择
    public static final int edit_emotional_condition_issue = 2131755286; // 编辑情感状态问题
    public static final int edit_emotional_condition_issue_hint = 2131755287; // 编辑情感状态问题提示
    public static final int edit_height = 2131755288; // 编辑身高
    public static final int edit_height_choose = 2131755289; // 编辑身高选择
    public static final int edit_height_issue = 2131755290; // 编辑身高问题
    public static final int edit_height_issue_hint = 2131755291; // 编辑身高问题提示
    public static final int edit_hobbies = 2131755292; // 编辑爱好
    public static final int edit_hobbies_input = 2131755293; // 编辑爱好输入
    public static final int edit_hobbies_issue = 2131755294; // 编辑爱好问题
    public static final int edit_hobbies_issue_hint = 2131755295; // 编辑爱好问题提示
    public static final int edit_location_choose = 2131755296; // 编辑位置选择
    public static final int edit_monthly_income = 2131755297; // 编辑月收入
    public static final int edit_monthly_income_choose = 2131755298; // 编辑月收入选择
    public static final int edit_monthly_income_issue = 2131755299; // 编辑月收入问题
    public static final int edit_monthly_income_issue_hint = 2131755300; // 编辑月收入问题提示
    public static final int edit_nickname = 2131755301; // 编辑昵称
    public static final int edit_nickname_input = 2131755302; // 编辑昵称输入
    public static final int edit_nickname_issue = 2131755303; // 编辑昵称问题
    public static final int edit_nickname_issue_hint = 2131755304; // 编辑昵称问题提示
    public static final int edit_occupation = 2131755305; // 编辑职业
    public static final int edit_occupation_input = 2131755306; // 编辑职业输入
    public static final int edit_occupation_issue = 2131755307; // 编辑职业问题
    public static final int edit_occupation_issue_hint = 2131755308; // 编辑职业问题提示
    public static final int edit_profile = 2131755309; // 编辑资料
    public static final int edit_profile_right_date = 2131755310; // 编辑资料正确日期
    public static final int edit_profile_sex = 2131755311; // 编辑资料性别
    public static final int edit_weight = 2131755312; // 编辑体重
    public static final int edit_weight_choose = 2131755313; // 编辑体重选择
    public static final int edit_weight_issue = 2131755314; // 编辑体重问题
    public static final int edit_weight_issue_hint = 2131755315; // 编辑体重问题提示
    /**
     * 2131755316 follows edit_weight_issue_hint because "ed" and "en" first differ at 'd' versus
     * 'n'.
     */
    public static final int encounter_ed_content = 2131755316; // 邂逅编辑内容
    public static final int estate_agent = 2131755317; // 地产经纪人
    public static final int exchange = 2131755318; // 兑换
    public static final int express = 2131755319; // 快递
    public static final int eye_magnifying = 2131755320; // 眼睛放大

    public static final int fab_transformation_scrim_behavior = 2131755321; // FAB变换遮罩行为
    public static final int fab_transformation_sheet_behavior = 2131755322; // FAB变换表单行为
    /**
     * 2131755323 follows the two "fab_" names (2131755321 and 2131755322) because "fab" and "fac"
     * first differ at 'b' versus 'c'.
     */
    public static final int face_trim = 2131755323; // 脸部修剪
    public static final int fans = 2131755324; // 粉丝

    // ========== 粉丝相关字符串 ==========
    public static final int fans_no_fans = 2131755325; // 无粉丝
    public static final int fans_no_fans_2 = 2131755326; // 无粉丝2

    public static final int fee_settings = 2131755327; // 费用设置
    /**
     * One above fee_settings (2131755327): "fee_" and "feed" first differ at '_' versus 'd', so
     * the underscore name comes first.
     */
    public static final int feedback = 2131755328; // 反馈
    public static final int fetion_number = 2131755329; // 飞信号码
    public static final int filter = 2131755330; // 滤镜

    // ========== 滤镜相关字符串 ==========
    public static final int filter_arabica = 2131755331; // 阿拉比卡
    /**
     * The "filter_" names run from filter_arabica (2131755331) to filter_zoom_blur (2131755381),
     * 50 apart, so 51 constants. They follow filter (2131755330), which is a prefix of all of
     * them.
     */
    public static final int filter_ava = 2131755332; // 阿瓦
    public static final int filter_azreal = 2131755333; // 阿兹瑞尔
    public static final int filter_bourbon = 2131755334; // 波旁
    public static final int filter_byers = 2131755335; // 拜耳
    public static final int filter_cartoon = 2131755336; // 卡通
    public static final int filter_chemical = 2131755337; // 化学
    public static final int filter_chocolate = 2131755338; // 巧克力
    public static final int filter_clayton = 2131755339; // 克莱顿
    public static final int filter_clouseau = 2131755340; // 克鲁索
    public static final int filter_cobi = 2131755341; // 科比
    public static final int filter_coco = 2131755342; // 可可
    public static final int filter_coffee = 2131755343; // 咖啡
    public static final int filter_contrail = 2131755344; // 凝结尾
    public static final int filter_crosshatch = 2131755345; // 交叉影线
    public static final int filter_cubicle = 2131755346; // 立方体
    public static final int filter_delicious = 2131755347; // 美味
    public static final int filter_django = 2131755348; // 姜戈
    public static final int filter_emboss = 2131755349; // 浮雕
    public static final int filter_film = 2131755350; // 胶片
    public static final int filter_first_love = 2131755351; // 初恋
    public static final int filter_forest = 2131755352; // 森林
    public static final int filter_glass_sphere_refraction = 2131755353; // 玻璃球折射
    public static final int filter_glossy = 2131755354; // 光泽
    public static final int filter_grass = 2131755355; // 草
    public static final int filter_halftone = 2131755356; // 半色调
    public static final int filter_holiday = 2131755357; // 假日
    public static final int filter_ink_wash_painting = 2131755358; // 水墨画
    public static final int filter_kiss = 2131755359; // 吻
    public static final int filter_kuwahara = 2131755360; // 桑原
    public static final int filter_lolita = 2131755361; // 洛丽塔
    public static final int filter_memory = 2131755362; // 回忆
    public static final int filter_mousse = 2131755363; // 慕斯
    public static final int filter_nashville = 2131755364; // 纳什维尔
    public static final int filter_no = 2131755365; // 无

    /**
     * One above filter_no (2131755365), which is a prefix of "filter_normal" and so sorts first.
     * filter_oxgen follows at 2131755367.
     */
    public static final int filter_normal = 2131755366; // 普通
    public static final int filter_oxgen = 2131755367; // 氧
    public static final int filter_pinch_distortion = 2131755368; // 捏合畸变
    public static final int filter_pixelation = 2131755369; // 像素化
    public static final int filter_platycodon = 2131755370; // 桔梗
    public static final int filter_polar_pixellate = 2131755371; // 极性像素化
    public static final int filter_polka_dot = 2131755372; // 圆点
    public static final int filter_posterize = 2131755373; // 分色
    public static final int filter_red = 2131755374; // 红
    public static final int filter_sketch = 2131755375; // 素描
    public static final int filter_sobel_edge = 2131755376; // 索贝尔边缘
    public static final int filter_solarize = 2131755377; // 曝光过度
    public static final int filter_sunless = 2131755378; // 无日
    public static final int filter_swirl_distortion = 2131755379; // 漩涡畸变
    public static final int filter_vignette = 2131755380; // 暗角
    public static final int filter_zoom_blur = 2131755381; // 缩放模糊
    /**
     * 2131755382 follows filter_zoom_blur (2131755381): "filt" and "fini" first differ at 'l'
     * versus 'n'.
     */
    public static final int finish = 2131755382; // 完成
    public static final int flashsms = 2131755383; // 闪信
    public static final int flexible_employment_partnership_agreement = 2131755384; // 灵活就业合作协议
    public static final int follow = 2131755385; // 关注
    public static final int follow_add = 2131755386; // 添加关注
    public static final int follow_cancel = 2131755387; // 取消关注
    public static final int follow_do_follow = 2131755388; // 去关注
    public static final int follow_no_follow = 2131755389; // 关注未关注
    public static final int follow_no_follow_2 = 2131755390; // 关注未关注2
    /**
     * 2131755391 is one above follow_no_follow_2 (2131755390). Comparing "follow_" with "followi",
     * '_' sorts before 'i', so every "follow_" name lies between follow (2131755385) and this one.
     */
    public static final int following = 2131755391; // 关注中

    public static final int forehead_transforming = 2131755392; // 前额变换

    public static final int gender_hint = 2131755393; // 性别提示

    public static final int generate_images = 2131755394; // 生成图片

    /**
     * 2131755395 follows generate_images (2131755394): "gene" and "gent" first differ at 'e'
     * versus 't'.
     */
    public static final int gentleman = 2131755395; // 绅士

    public static final int gift = 2131755396; // 礼物

    // ========== 礼物相关字符串 ==========
    public static final int gift_all_count = 2131755397; // 礼物所有数量
    public static final int gift_all_value = 2131755398; // 礼物所有价值
    public static final int gift_cab = 2131755399; // 礼物柜
    public static final int gift_cab_no_data = 2131755400; // 礼物柜无数据

    public static final int greeting_language_settings = 2131755401; // 问候语设置

    public static final int heart_point_balance = 2131755402; // 心点余额
    public static final int heart_point_top_up = 2131755403; // 心点充值
    /**
     * One above heart_point_top_up (2131755403): "heart_" and "heartb" first differ at '_' versus
     * 'b'. heartwarming_for_me follows at 2131755405.
     */
    public static final int heartbeat_to_redeem = 2131755404; // 心跳兑换
    public static final int heartwarming_for_me = 2131755405; // 窝心

    public static final int hello_world = 2131755406; // Hello World!
    public static final int help_time = 2131755407; // 帮助时间
    public static final int help_time_name = 2131755408; // 帮助时间名称
    public static final int help_time_title = 2131755409; // 帮助时间标题

    public static final int hide_bottom_view_on_scroll_behavior = 2131755410; // 滚动时隐藏底部视图

    public static final int hint_txt = 2131755411; // 提示文本
    public static final int id_number = 2131755412; // ID号码
    public static final int ijkplayer_dummy = 2131755413; // IjkPlayer虚设

    public static final int im_address_failed = 2131755414; // 地址失败
    public static final int im_choose_image = 2131755415; // 选择图片
    public static final int im_clear_chat_record = 2131755416; // 清除聊天记录
    public static final int im_close_friend = 2131755417; // 亲密好友
    public static final int im_follow_tip = 2131755418; // 关注提示
    public static final int im_forward_ta_home = 2131755419; // 前往TA主页

    /**
     * The "im_" names run from im_address_failed (2131755414) to im_video_recording (2131755452),
     * 38 apart, so 39 constants.
     */
    public static final int im_fraud_prevention_guidelines = 2131755420; // 防诈骗指南
    public static final int im_get_location_failed = 2131755421; // 获取位置失败
    public static final int im_help = 2131755422; // 帮助
    public static final int im_input_video = 2131755423; // 输入视频
    public static final int im_interaction = 2131755424; // 互动
    public static final int im_location_failed = 2131755425; // 位置失败
    public static final int im_manual_customer_service = 2131755426; // 人工客服
    public static final int im_map_not_loaded = 2131755427; // 地图未加载
    public static final int im_msg = 2131755428; // 消息
    public static final int im_msg_send_failed = 2131755429; // 消息发送失败
    public static final int im_no_image = 2131755430; // 无图片
    public static final int im_no_sys_msg = 2131755431; // 无系统消息
    public static final int im_notice_msg = 2131755432; // 通知消息
    public static final int im_official_assistant_msg = 2131755433; // 官方助手消息
    public static final int im_press_say = 2131755434; // 按住说话
    public static final int im_pri_msg = 2131755435; // 私信
    public static final int im_recharge_now = 2131755436; // 立即充值
    public static final int im_record_audio_too_short = 2131755437; // 录音时间过短
    public static final int im_search_location = 2131755438; // 搜索位置
    public static final int im_send_msg = 2131755439; // 发送消息
    public static final int im_type_chat = 2131755440; // 聊天
    public static final int im_type_chat_cancel_1 = 2131755441; // 聊天取消1
    public static final int im_type_chat_cancel_2 = 2131755442; // 聊天取消2
    public static final int im_type_chat_refuse_1 = 2131755443; // 聊天拒绝1
    public static final int im_type_chat_refuse_2 = 2131755444; // 聊天拒绝2
    public static final int im_type_chat_refuse_3 = 2131755445; // 聊天拒绝3
    public static final int im_type_custom = 2131755446; // 自定义
    public static final int im_type_image = 2131755447; // 图片
    public static final int im_type_location = 2131755448; // 位置
    public static final int im_type_voide = 2131755449; // 语音
    public static final int im_unpress_stop = 2131755450; // 松开停止
    public static final int im_user_more = 2131755451; // 用户更多
    public static final int im_video_recording = 2131755452; // 视频录制

    /**
     * 2131755453 follows im_video_recording because "im_" and "ima" first differ at '_' versus
     * 'a'. The img_ names at 2131755454 to 2131755457 come next, since 'a' sorts before 'g'.
     */
    public static final int image_greeting_settings = 2131755453; // 图片问候设置
    public static final int img_alumb_cancel = 2131755454; // 图片相册取消
    public static final int img_camera_cancel = 2131755455; // 图片相机取消
    public static final int img_crop_cancel = 2131755456; // 图片裁剪取消

    // 图片选择相关字符串
    public static final int img_select_tip = 2131755457; // 图片选择提示
    public static final int impress = 2131755458; // 印象
    public static final int impress_2 = 2131755459; // 印象2

    public static final int impress_add_max = 2131755460; // 印象添加最大
    /**
     * 2131755461 precedes intercept (2131755462) because "in_" and "int" first differ at '_'
     * versus 't'.
     */
    public static final int in_speed_matching = 2131755461; // 速配中
    public static final int intercept = 2131755462; // 拦截
    public static final int intimacy = 2131755463; // 亲密
    public static final int invitation_code = 2131755464; // 邀请码
    public static final int invitation_code_hint = 2131755465; // 邀请码提示
    public static final int invitation_rewards = 2131755466; // 邀请奖励
    /**
     * One above invitation_rewards (2131755466): "invita" and "invite" first differ at 'a' versus
     * 'e'.
     */
    public static final int invite_friends = 2131755467; // 邀请好友
    public static final int ip_call = 2131755468; // IP通话
    public static final int is_del_voice = 2131755469; // 是否删除录音

    public static final int is_giveup_edit = 2131755470; // 是否放弃编辑

    public static final int jaw_transforming = 2131755471; // 下颚变换
    public static final int jump_ad = 2131755472; // 跳过广告
    public static final int lady = 2131755473; // 女士
    /**
     * The only mixed-case name in this stretch. Its place is decided at the third character: 's'
     * falls between 'd' in lady (2131755473) and 't' in latest_news (2131755475), before the
     * uppercase 'U' is ever compared. An uppercase letter compared at the same position as a
     * lowercase one sorts first, as FILE_PROVIDER shows.
     */
    public static final int lastUpdateTime = 2131755474; // 最后更新时间
    public static final int latest_news = 2131755475; // 最新消息

    // ========== 启动页相关字符串 ==========
    public static final int launcher_agree_with_privacy_policy_hint = 2131755476; // 启动页同意隐私政策提示
    public static final int launcher_hint = 2131755477; // 启动页提示
    public static final int launcher_privacy = 2131755478; // 启动页隐私
    public static final int launcher_privacy_policy_hint = 2131755479; // 启动页隐私政策提示

    public static final int leading_up_points = 2131755480; // 引导积分
    public static final int library_roundedimageview_author = 2131755481; // 圆角图片作者
    public static final int library_roundedimageview_authorWebsite = 2131755482; // 圆角图片作者网站
    /**
     * 2131755483 comes after library_roundedimageview_authorWebsite (2131755482) because "author…"
     * and "isOpen…" first differ at 'a' versus 'i'.
     */
    public static final int library_roundedimageview_isOpenSource = 2131755483; // 圆角图片是否开源
    public static final int library_roundedimageview_libraryDescription = 2131755484; // 圆角图片库描述
    public static final int library_roundedimageview_libraryName = 2131755485; // 圆角图片库名称
    public static final int library_roundedimageview_libraryVersion = 2131755486; // 圆角图片库版本
    public static final int library_roundedimageview_libraryWebsite = 2131755487; // 圆角图片库网站
    /**
     * 2131755488 comes after library_roundedimageview_libraryWebsite (2131755487): after the
     * shared "li", 'b' sorts before 'c'.
     */
    public static final int library_roundedimageview_licenseId = 2131755488; // 圆角图片许可证ID
    public static final int library_roundedimageview_repositoryLink = 2131755489; // 圆角图片仓库链接

    public static final int listen_to_fate = 2131755490; // 听天由命

    // ========== 直播相关字符串 ==========
    public static final int live_gift_send = 2131755491; // 直播礼物发送
    public static final int live_gift_send_lian = 2131755492; // 直播礼物发送连
    /**
     * live_gift_send (2131755491) is a prefix of the three "lian" names. Those take 2131755492,
     * 2131755493 and 2131755494, in the order empty suffix, "_2", "_3".
     */
    public static final int live_gift_send_lian_2 = 2131755493; // 直播礼物发送连2
    public static final int live_gift_send_lian_3 = 2131755494; // 直播礼物发送连3
    public static final int live_no_data = 2131755495; // 直播无数据
    public static final int live_no_data_2 = 2131755496; // 直播无数据2
    public static final int live_open_alba = 2131755497; // 直播打开相册
    public static final int live_say_something = 2131755498; // 直播说点什么
    public static final int live_send_gift_1 = 2131755499; // 直播发送礼物1
    /**
     * 2131755500 is exactly one above live_send_gift_1 (2131755499) even though the names skip the
     * digit 2. The values follow name order, not the number written in the name.
     */
    public static final int live_send_gift_3 = 2131755500; // 直播发送礼物3
    public static final int live_share_to = 2131755501; // 直播分享到
    public static final int live_tiao = 2131755502; // 直播跳

    public static final int load_failure = 2131755503; // 加载失败
    public static final int load_failure_2 = 2131755504; // 加载失败2
    public static final int load_full = 2131755505; // 加载满
    public static final int loading = 2131755506; // 加载中
    public static final int location = 2131755507; // 位置
    public static final int login = 2131755508; // 登录

    public static final int login_auth_cancle = 2131755509; // 登录授权取消
    public static final int login_auth_failure = 2131755510; // 登录授权失败
    public static final int login_auth_ing = 2131755511; // 登录授权中
    public static final int login_auth_success = 2131755512; // 登录授权成功
    public static final int login_get_code = 2131755513; // 登录获取验证码
    public static final int login_hint1 = 2131755514; // 登录提示1

    /**
     * 2131755515 is one above login_hint1 (2131755514) because '1' sorts before '2'. login_i_am
     * follows at 2131755516 since 'h' sorts before 'i'.
     */
    public static final int login_hint2 = 2131755515; // 登录提示2
    public static final int login_i_am = 2131755516; // 登录我是
    public static final int login_my_number = 2131755517; // 登录我的号码
    public static final int login_one_click_login = 2131755518; // 登录一键登录
    public static final int login_privacy = 2131755519; // 登录隐私
    public static final int login_privacys = 2131755520; // 登录隐私s
    /**
     * The uppercase 'I' has no effect on the order here: this name and login_privacys (2131755520)
     * first differ at 'p' versus 's', so this name takes 2131755521.
     */
    public static final int login_status_Invalid = 2131755521; // 登录状态无效
    public static final int main_all = 2131755522; // 主页全部

    // ========== 主页相关字符串 ==========
    public static final int main_charge_gongxi = 2131755523; // 充值恭喜
    public static final int main_charge_tip = 2131755524; // 充值提示
    public static final int main_click_next_exit = 2131755525; // 再次点击退出
    public static final int main_filter_tip_1 = 2131755526; // 筛选提示1
    /**
     * Sits between main_filter_tip_1 (2131755526) and main_filter_tip_2 (2131755528): "1" is a
     * prefix of "11", and "11" sorts before "2" as text.
     */
    public static final int main_filter_tip_11 = 2131755527; // 筛选提示11
    public static final int main_filter_tip_2 = 2131755528; // 筛选提示2
    public static final int main_home = 2131755529; // 首页
    public static final int main_input_invatation_code = 2131755530; // 输入受邀码
    public static final int main_list_no_data = 2131755531; // 列表无数据
    public static final int main_list_no_data_2 = 2131755532; // 列表无数据2
    public static final int main_maintain_notice = 2131755533; // 维护通知
    public static final int main_me = 2131755534; // 我的
    public static final int main_notify_cloud_ring_once = 2131755535; // 通知云响铃一声
    public static final int main_notify_ring_once = 2131755536; // 通知响铃一声
    public static final int main_price_tip_1 = 2131755537; // 价格提示1
    public static final int main_price_tip_2 = 2131755538; // 价格提示2

    public static final int main_price_tip_3 = 2131755539; // 价格提示3
    /**
     * 2131755540 is one above main_price_tip_3 (2131755539) even though no tip_4 name appears.
     * Consecutive values say nothing about the digits in the names.
     */
    public static final int main_price_tip_5 = 2131755540; // 价格提示5
    public static final int main_price_tip_6 = 2131755541; // 价格提示6
    public static final int main_price_tip_7 = 2131755542; // 价格提示7
    public static final int main_start_live = 2131755543; // 开始直播
    public static final int main_start_video = 2131755544; // 开始视频
    public static final int main_unlimited = 2131755545; // 主页无限制

    // 标记类型字符串
    public static final int marker_type_finance = 2131755546; // 标记类型金融
    public static final int marker_type_recruit = 2131755547; // 标记类型招聘
    public static final int marker_type_taxi = 2131755548; // 标记类型出租车
    public static final int match = 2131755549; // 匹配
    public static final int match_instant_video_chat = 2131755550; // 匹配即时视频聊天
    public static final int match_instant_voice_chat = 2131755551; // 匹配即时语音聊天
    public static final int match_met = 2131755552; // 匹配相遇
    public static final int match_rookie = 2131755553; // 匹配新手
    public static final int member_center = 2131755554; // 会员中心
    public static final int message_background_failed = 2131755555; // 消息背景失败
    public static final int message_clearing = 2131755556; // 消息清理中
    public static final int message_notifications = 2131755557; // 消息通知
    public static final int message_notify_failed = 2131755558; // 消息通知失败
    public static final int message_overlay_failed = 2131755559; // 消息覆盖失败
    public static final int miscall = 2131755560;

    /**
     * 2131755561 is one above miscall: "misc" and "miss" first differ at 'c' versus 's'.
     */
    public static final int mission_center = 2131755561; // 任务中心
    // ========== Mob分享平台名称 ==========
    public static final int mob_fb = 2131755562; // Mob_Facebook

    public static final int mob_phone = 2131755563; // Mob_手机
    public static final int mob_qq = 2131755564; // Mob_QQ
    public static final int mob_qzone = 2131755565; // Mob_QQ空间
    public static final int mob_tt = 2131755566;
    public static final int mob_wx = 2131755567; // Mob_微信
    public static final int mob_wx_pyq = 2131755568; // Mob_微信朋友圈
    /**
     * 2131755569 follows the "mob_" names (2131755562 to 2131755568) because "mob_" and "mobi"
     * first differ at '_' versus 'i'.
     */
    public static final int mobile = 2131755569; // 手机
    public static final int modify_avatar = 2131755570; // 修改头像
    public static final int modify_remarks = 2131755571; // 修改备注
    public static final int month_rank = 2131755572; // 月榜

    public static final int more = 2131755573; // 更多
    public static final int mouth_transforming = 2131755574; // 嘴巴变换
    /**
     * The digit in this name does not decide its place: "mou" and "mp4" first differ at 'o' versus
     * 'p', so it sits at 2131755575 between mouth_transforming and msg_camera_framework_bug.
     */
    public static final int mp4_error = 2131755575; // MP4错误
    public static final int msg_camera_framework_bug = 2131755576; // 消息相机框架错误
    public static final int mtrl_chip_close_icon_content_description = 2131755577; // Material Chip关闭图标描述
    public static final int mutual_attention = 2131755578; // 互相关注
    public static final int my_impression = 2131755579; // 我的印象
    public static final int my_invitation = 2131755580; // 我的邀请
    public static final int my_invitation_code = 2131755581; // 我的邀请码
    public static final int my_points = 2131755582; // 我的积分
    public static final int my_service = 2131755583; // 我的服务

    // ========== 匹配相关字符串 ==========
    public static final int nan_video_match_anchor_top = 2131755584; // 男视频匹配主播顶部
    public static final int nan_voice_match_anchor_top = 2131755585; // 男语音匹配主播顶部
    public static final int net_work_broken = 2131755586; // 网络断开
    public static final int next = 2131755587; // 下一步
    public static final int next_message = 2131755588; // 下一条消息
    public static final int no_data = 2131755589; // 无数据

    // 动态相关字符串
    public static final int no_dynamic = 2131755590; // 无动态
    public static final int no_dynamic2 = 2131755591; // 无动态2

    /**
     * no_dynamic (2131755590), no_dynamic2 (2131755591) and this name (2131755592) form a prefix
     * chain. no_net follows at 2131755593 because 'd' sorts before 'n'.
     */
    public static final int no_dynamic3 = 2131755592; // 无动态3
    public static final int no_net = 2131755593; // 无网络

    public static final int no_url = 2131755594; // 无链接

    /**
     * 2131755595 follows no_url (2131755594) because "no_" and "nos" first differ at '_' versus
     * 's'.
     */
    public static final int nose_minifying = 2131755595; // 鼻子变小

    public static final int notify_title_unread_blocked_call = 2131755596; // 未读拦截电话通知标题
    public static final int notify_title_unread_blocked_message = 2131755597; // 未读拦截消息通知标题
    public static final int notify_title_web_push_message = 2131755598; // Web推送消息通知标题

    public static final int number_of_chat_cards = 2131755599; // 聊天卡片数量
    public static final int nv_video_match_anchor_top = 2131755600; // 女视频匹配主播顶部
    /**
     * One above nv_video_match_anchor_top (2131755600), its prefix. The two names select different
     * entries.
     */
    public static final int nv_video_match_anchor_tops = 2131755601; // 女视频匹配主播顶部S
    public static final int nv_voice_match_anchor_top = 2131755602; // 女语音匹配主播顶部
    public static final int oauth = 2131755603; // 授权
    public static final int oauth_login = 2131755604; // 授权登录
    public static final int oauth_title = 2131755605; // 授权标题
    public static final int on_line = 2131755606; // 在线
    /**
     * 2131755607 follows on_line (2131755606) because "on_" sorts before "one".
     * online_service_album follows at 2131755608 because "one" and "onl" first differ at 'e'
     * versus 'l'.
     */
    public static final int one_click_greeting = 2131755607; // 一键问候
    public static final int online_service_album = 2131755608; // 在线客服相册

    public static final int open_vip = 2131755609; // 开启VIP
    /**
     * One above open_vip (2131755609): "open_" and "opene" first differ at '_' versus 'e'.
     */
    public static final int opened_vip_hint = 2131755610; // 已开启VIP提示
    public static final int opened_vip_hint1 = 2131755611; // 已开启VIP提示1
    public static final int original_price = 2131755612; // 原价
    public static final int other_login = 2131755613; // 其他登录
    public static final int other_withdrew_a_message = 2131755614; // 对方撤回了一条消息

    public static final int password_toggle_content_description = 2131755615; // 密码切换内容描述

    // Path相关字符串
    public static final int path_password_eye = 2131755616;
    public static final int path_password_eye_mask_strike_through = 2131755617;
    public static final int path_password_eye_mask_visible = 2131755618;
    public static final int path_password_strike_through = 2131755619;

    // 权限相关字符串
    public static final int permission_camera_refused = 2131755620; // 权限摄像头拒绝
    public static final int permission_location_refused = 2131755621; // 权限位置拒绝
    public static final int permission_read_phone_state_refused = 2131755622; // 权限读取电话状态拒绝
    public static final int permission_record_audio_refused = 2131755623; // 权限录音拒绝
    public static final int permission_storage_refused = 2131755624; // 权限存储拒绝
    public static final int personal_authentication = 2131755625; // 个人认证
    public static final int personal_homepage = 2131755626; // 个人主页
    public static final int personal_information = 2131755627; // 个人信息
    public static final int personal_signature = 2131755628; // 个人签名

    public static final int photo_privte_tip = 2131755629; // 照片私密提示
    public static final int photo_public_tip = 2131755630; // 照片公开提示
    public static final int photo_set_cover = 2131755631; // 照片设置封面
    public static final int photo_set_cover_failed = 2131755632; // 照片设置封面失败
    public static final int photo_set_public = 2131755633; // 照片设置公开

    // 占位符
    public static final int placeHolder = 2131755634; // 占位符

    public static final int please_account_cancellation = 2131755635; // 请账号注销
    public static final int please_enter_feedback = 2131755636; // 请输入反馈
    public static final int please_enter_the_id_number = 2131755637; // 请输入ID号码
    public static final int please_enter_the_id_number_correct = 2131755638; // 请输入正确的ID号码
    public static final int please_enter_your_real_name = 2131755639; // 请输入真实姓名
    public static final int please_select_a_withdrawal_account = 2131755640; // 请选择提现账户
    public static final int points = 2131755641; // 积分

    // 积分相关字符串
    public static final int points_balance = 2131755642; // 积分余额
    public static final int points_details = 2131755643; // 积分详情

    public static final int pri_setting = 2131755644; // 隐私设置

    // 产品相关字符串
    public static final int product = 2131755645; // 产品
    public static final int profit_cash = 2131755646; // 收益现金
    public static final int profit_choose_account = 2131755647; // 收益选择账户
    public static final int profit_rank = 2131755648; // 收益排行
    /**
     * The "ps_" names start here at 2131755649 and run to ps_webp_tag at 2131755724, 75 apart, so
     * 76 constants. They follow profit_rank because "pr" sorts before "ps".
     */
    public static final int ps_all_audio = 2131755649; // 所有音频
    public static final int ps_audio = 2131755650; // 音频
    public static final int ps_audio_empty = 2131755651; // 音频为空
    public static final int ps_audio_error = 2131755652; // 音频错误
    public static final int ps_camera = 2131755653; // 相机
    public static final int ps_camera_roll = 2131755654; // 相机胶卷

    public static final int ps_camera_roll_num = 2131755655; // 相机胶卷数量
    public static final int ps_cancel = 2131755656; // 取消
    public static final int ps_choose_limit_seconds = 2131755657; // 选择限制秒数
    public static final int ps_choose_max_seconds = 2131755658; // 选择最大秒数
    public static final int ps_choose_min_seconds = 2131755659; // 选择最小秒数
    public static final int ps_completed = 2131755660; // 完成
    public static final int ps_confirm = 2131755661; // 确认
    public static final int ps_current_month = 2131755662; // 当前月
    public static final int ps_current_week = 2131755663; // 当前周
    public static final int ps_data_exception = 2131755664; // 数据异常
    public static final int ps_data_null = 2131755665; // 数据为空
    public static final int ps_default_original_image = 2131755666; // 默认原始图片

    // 媒体选择器相关字符串
    public static final int ps_done = 2131755667; // 完成
    public static final int ps_done_front_num = 2131755668; // 完成前数量
    public static final int ps_editor = 2131755669; // 编辑器
    public static final int ps_empty = 2131755670; // 空
    public static final int ps_empty_audio_title = 2131755671; // 空音频标题
    public static final int ps_empty_title = 2131755672; // 空标题
    public static final int ps_error = 2131755673; // 错误
    public static final int ps_gif_tag = 2131755674; // GIF标签
    public static final int ps_go_setting = 2131755675; // 打开设置
    public static final int ps_jurisdiction = 2131755676; // 权限
    public static final int ps_know = 2131755677; // 知道
    public static final int ps_long_chart = 2131755678; // 长图

    /**
     * 2131755679 is one above ps_long_chart (2131755678) because 'l' sorts before 'm'.
     */
    public static final int ps_message_audio_max_num = 2131755679; // 消息音频最大数量
    public static final int ps_message_max_num = 2131755680; // 消息最大数量
    public static final int ps_message_video_max_num = 2131755681; // 消息视频最大数量
    public static final int ps_min_audio_num = 2131755682; // 最小音频数量
    public static final int ps_min_img_num = 2131755683; // 最小图片数量
    public static final int ps_min_video_num = 2131755684; // 最小视频数量
    public static final int ps_not_crop_data = 2131755685; // 未裁剪数据
    public static final int ps_original_image = 2131755686; // 原始图片
    public static final int ps_pause_audio = 2131755687; // 暂停音频
    public static final int ps_photograph = 2131755688; // 拍照
    public static final int ps_play_audio = 2131755689; // 播放音频
    public static final int ps_please = 2131755690; // 请
    public static final int ps_please_select = 2131755691; // 请选择
    public static final int ps_preview = 2131755692; // 预览

    public static final int ps_preview_image_num = 2131755693; // 预览图片数量
    public static final int ps_preview_num = 2131755694; // 预览数量
    public static final int ps_prompt = 2131755695; // 提示
    public static final int ps_prompt_audio_content = 2131755696; // 提示音频内容
    public static final int ps_prompt_image_content = 2131755697; // 提示图片内容
    public static final int ps_prompt_video_content = 2131755698; // 提示视频内容
    public static final int ps_quit_audio = 2131755699; // 退出音频
    public static final int ps_record_video = 2131755700; // 录制视频
    public static final int ps_rule = 2131755701; // 规则
    public static final int ps_save_audio_error = 2131755702; // 保存音频错误

    public static final int ps_save_image_error = 2131755703; // 保存图片错误
    public static final int ps_save_success = 2131755704; // 保存成功
    public static final int ps_save_video_error = 2131755705; // 保存视频错误
    public static final int ps_select = 2131755706; // 选择
    public static final int ps_select_audio_max_second = 2131755707; // 选择音频最大秒数
    public static final int ps_select_audio_min_second = 2131755708; // 选择音频最小秒数
    public static final int ps_select_max_size = 2131755709; // 选择最大大小
    public static final int ps_select_min_size = 2131755710; // 选择最小大小
    public static final int ps_select_no_support = 2131755711; // 选择不支持
    public static final int ps_select_video_max_second = 2131755712; // 选择视频最大秒数
    public static final int ps_select_video_min_second = 2131755713; // 选择视频最小秒数
    public static final int ps_send = 2131755714; // 发送
    public static final int ps_send_num = 2131755715; // 发送数量
    public static final int ps_stop_audio = 2131755716; // 停止音频
    public static final int ps_take_picture = 2131755717; // 拍照
    public static final int ps_tape = 2131755718; // 录音
    public static final int ps_use_camera = 2131755719; // 使用相机
    public static final int ps_use_sound = 2131755720; // 使用声音
    public static final int ps_video_error = 2131755721; // 视频错误
    public static final int ps_video_toast = 2131755722; // 视频提示
    public static final int ps_warning = 2131755723; // 警告
    public static final int ps_webp_tag = 2131755724; // WebP标签
    /**
     * 2131755725 follows ps_webp_tag because "ps" and "pu" first differ at 's' versus 'u'.
     */
    public static final int publish = 2131755725; // 发布
    public static final int pull_to_refresh = 2131755726; // 下拉刷新
    public static final int rank_auth_tip = 2131755727; // 排名认证提示
    public static final int real_person_authentication = 2131755728; // 真人认证
    public static final int reality_show_captcha = 2131755729; // 真人秀验证码
    public static final int receive_benefits = 2131755730; // 领取福利
    /**
     * One above receive_benefits (2131755730): "receive_" and "received" first differ at '_'
     * versus 'd'.
     */
    public static final int received_amount = 2131755731; // 已领取金额
    public static final int recharge_record = 2131755732; // 充值记录
    public static final int recommend = 2131755733; // 推荐
    public static final int redeem_heart_points = 2131755734; // 兑换心点
    public static final int refresh_footer_failed = 2131755735; // 页脚刷新失败
    public static final int refresh_footer_finish = 2131755736; // 页脚刷新完成
    public static final int refresh_footer_loading = 2131755737; // 页脚加载中
    public static final int refresh_footer_nothing = 2131755738; // 页脚无内容
    public static final int refresh_footer_pulling = 2131755739; // 页脚上拉

    /**
     * One above refresh_footer_pulling (2131755739), its prefix. refresh_footer_refreshing follows
     * at 2131755741.
     */
    public static final int refresh_footer_pullings = 2131755740; // 页脚上拉s
    public static final int refresh_footer_refreshing = 2131755741; // 页脚刷新中
    public static final int refresh_footer_release = 2131755742; // 页脚释放

    public static final int refresh_header_failed = 2131755743; // 页眉刷新失败
    public static final int refresh_header_finish = 2131755744; // 页眉刷新完成
    public static final int refresh_header_loading = 2131755745; // 页眉加载中
    public static final int refresh_header_pulling = 2131755746; // 页眉下拉
    public static final int refresh_header_refreshing = 2131755747; // 页眉刷新中
    public static final int refresh_header_release = 2131755748; // 页眉释放
    public static final int refresh_header_update = 2131755749; // 页眉更新
    /**
     * 2131755750 follows the "refresh_header_" names because "ref" and "reg" first differ at 'f'
     * versus 'g'.
     */
    public static final int reg_get_code_again = 2131755750; // 重新获取验证码
    public static final int release_to_refresh = 2131755751; // 松开刷新
    public static final int reload = 2131755752; // 重新加载
    public static final int replace_special_chars = 2131755753; // 替换特殊字符
    public static final int report = 2131755754; // 报告
    public static final int required_points = 2131755755; // 所需积分
    public static final int resim = 2131755756; // 重新拍照
    public static final int return_to_close = 2131755757; // 返回关闭
    public static final int rock = 2131755758; // 摇
    public static final int rock_astral_projection = 2131755759; // 灵魂出窍
    public static final int rock_black_magic = 2131755760; // 黑魔法
    public static final int rock_black_white_film = 2131755761; // 摇黑白片
    public static final int rock_bulge_distortion = 2131755762; // 摇鼓胀扭曲
    public static final int rock_dazzled_color = 2131755763; // 炫彩
    public static final int rock_dizzy_giddy = 2131755764; // 摇头晕
    public static final int rock_dynamic_split = 2131755765; // 摇动态拆分
    public static final int rock_gray_petrifaction = 2131755766; // 摇灰石化
    public static final int rock_light_color = 2131755767; // 光色
    public static final int rock_no = 2131755768; // 摇无
    /**
     * Closes the "rock" run: rock (2131755758) through this name (2131755769), 11 apart, so 12
     * constants.
     */
    public static final int rock_virtual_mirror = 2131755769; // 摇虚拟镜像
    public static final int rule_description = 2131755770; // 规则描述
    public static final int save = 2131755771; // 保存
    public static final int save_picture = 2131755772; // 保存图片
    public static final int say_hello = 2131755773; // 打招呼
    public static final int scan_failed = 2131755774; // 扫描失败
    public static final int search = 2131755775; // 搜索
    public static final int search_fans = 2131755776; // 搜索粉丝
    public static final int search_for_nearby_locations = 2131755777; // 搜索附近位置
    public static final int search_hint = 2131755778; // 搜索提示
    public static final int search_id = 2131755779; // 搜索ID
    public static final int search_menu_title = 2131755780; // 搜索菜单标题
    public static final int search_no_data = 2131755781; // 搜索无数据
    public static final int search_user_name = 2131755782; // 搜索用户名
    public static final int seekbar_add = 2131755783; // 进度条增加
    public static final int seekbar_minus = 2131755784; // 进度条减少
    public static final int select_max_hint = 2131755785; // 选择最大提示
    public static final int select_min_hint = 2131755786; // 选择最小提示
    public static final int send = 2131755787; // 发送
    public static final int send_dynamics = 2131755788; // 发送动态
    public static final int service_and_privacy = 2131755789; // 服务和隐私
    public static final int service_and_privacy_ctc = 2131755790; // 服务和隐私CTC
    public static final int service_name = 2131755791; // 服务名称
    public static final int service_name_ctc = 2131755792; // 服务名称CTC
    public static final int service_statement = 2131755793; // 服务声明
    public static final int set_the_birthday = 2131755794; // 设置出生日期
    /**
     * 2131755795 is one above set_the_birthday (2131755794): "set_" and "sett" first differ at '_'
     * versus 't'.
     */
    public static final int setting = 2131755795; // 设置
    public static final int setting_account_cancellation = 2131755796; // 设置账号注销
    public static final int setting_black_list = 2131755797; // 设置黑名单
    public static final int setting_chat_music = 2131755798; // 设置聊天音乐
    public static final int setting_clear_cache_2 = 2131755799; // 设置清除缓存2
    public static final int setting_exit = 2131755800; // 设置退出
    public static final int setting_version = 2131755801; // 设置版本
    public static final int sex_female = 2131755802; // 女性
    public static final int sex_male = 2131755803; // 男性
    public static final int short_time_ring = 2131755804; // 短时间响铃
    public static final int sign_expired = 2131755805; // 签名过期
    public static final int sign_in = 2131755806; // 签到
    public static final int sign_to_be = 2131755807; // 签到待定
    /**
     * One above sign_to_be (2131755807): "sign_" and "signe" first differ at '_' versus 'e', so
     * all three "sign_" names come first.
     */
    public static final int signed_in = 2131755808; // 已签到
    public static final int skin_blemish_removal = 2131755809; // 皮肤疤痕消除
    public static final int skin_saturation = 2131755810; // 皮肤饱和度
    public static final int skin_tenderness = 2131755811; // 皮肤嫩度
    public static final int skin_whitening = 2131755812; // 皮肤美白
    public static final int sorry = 2131755813; // 对不起
    public static final int spam_call = 2131755814; // 垃圾电话
    public static final int special_chars = 2131755815; // 特殊字符
    public static final int speed_matching_answering = 2131755816; // 速配接听中
    public static final int speed_matching_answerings = 2131755817; // 速配接听s
    /**
     * The "srl_" names run from here (2131755818) to srl_header_update (2131755834), 16 apart, so
     * 17 constants. In each group the footer names come before the header names, since 'f' sorts
     * before 'h'.
     */
    public static final int srl_component_falsify = 2131755818; // SRL组件伪造
    public static final int srl_content_empty = 2131755819; // SRL内容为空
    public static final int srl_footer_failed = 2131755820; // SRL页脚失败
    public static final int srl_footer_finish = 2131755821; // SRL页脚完成
    public static final int srl_footer_loading = 2131755822; // SRL页脚加载中
    public static final int srl_footer_nothing = 2131755823; // SRL页脚无内容
    public static final int srl_footer_pulling = 2131755824; // SRL页脚上拉
    public static final int srl_footer_refreshing = 2131755825; // SRL页脚刷新中
    public static final int srl_footer_release = 2131755826; // SRL页脚释放
    public static final int srl_header_failed = 2131755827; // SRL页眉失败
    public static final int srl_header_finish = 2131755828; // SRL页眉完成
    public static final int srl_header_loading = 2131755829; // SRL页眉加载中
    public static final int srl_header_pulling = 2131755830; // SRL页眉下拉
    public static final int srl_header_refreshing = 2131755831; // SRL页眉刷新中
    public static final int srl_header_release = 2131755832; // SRL页眉释放
    public static final int srl_header_secondary = 2131755833; // SRL页眉二级
    public static final int srl_header_update = 2131755834; // SRL页眉更新

    public static final int status_bar_notification_info_overflow = 2131755835; // 状态栏通知信息溢出
    public static final int sticker = 2131755836; // 贴纸
    public static final int sum_rank = 2131755837; // 总榜
    public static final int sweepstakes_rules = 2131755838; // 抽奖规则
    public static final int system_settings = 2131755839; // 系统设置
    public static final int task_receive = 2131755840; // 任务接收
    public static final int task_to_complete = 2131755841; // 任务待完成
    public static final int teeth_whitening = 2131755842; // 牙齿美白
    public static final int text_greeting_settings = 2131755843; // 文本问候设置
    public static final int the_encounter_fell_in_love_at_first_sight = 2131755844; // 邂逅一见钟情
    public static final int the_verification_code_has_been_sent = 2131755845; // 验证码已发送
    public static final int the_verification_code_has_been_sents = 2131755846; // 验证码已发送s
    public static final int ti_beauty_off = 2131755847; // 美颜关闭
    public static final int ti_beauty_on = 2131755848; // 美颜开启
    public static final int ti_face_trim_off = 2131755849; // 脸部修剪关闭
    public static final int ti_face_trim_on = 2131755850; // 脸部修剪开启
    /**
     * 2131755851 follows ti_face_trim_on (2131755850) because "ti_" and "tim" first differ at '_'
     * versus 'm'.
     */
    public static final int time_hour = 2131755851; // 时间小时
    public static final int time_minute = 2131755852; // 时间分钟
    public static final int time_second = 2131755853; // 时间秒
    public static final int tips = 2131755854; // 提示
    public static final int tips_for_modifying_avatars = 2131755855; // 修改头像提示
    public static final int tips_not_wifi = 2131755856; // 非WiFi提示
    public static final int tips_not_wifi_cancel = 2131755857; // 非WiFi取消
    public static final int tips_not_wifi_confirm = 2131755858; // 非WiFi确认
    /**
     * 2131755859 follows tips_not_wifi_confirm (2131755858): "tip" and "tit" first differ at 'p'
     * versus 't'.
     */
    public static final int title_dialog = 2131755859; // 对话框标题
    public static final int to_authenticate = 2131755860; // 去认证
    /**
     * One above to_authenticate (2131755860), its prefix. The trailing digit only lengthens the
     * name.
     */
    public static final int to_authenticate1 = 2131755861; // 去认证1
    public static final int top_hint = 2131755862; // 顶部提示
    public static final int top_up_now = 2131755863; // 立即充值
    public static final int topping = 2131755864; // 置顶
    /**
     * One above topping (2131755864), its prefix. The next name, ucrop_crop, takes 2131755866.
     */
    public static final int toppings = 2131755865; // 置顶s

    // uCrop相关字符串
    public static final int ucrop_crop = 2131755866; // 裁剪
    public static final int ucrop_error_input_data_is_absent = 2131755867; // 错误输入数据缺失
    public static final int ucrop_gif_tag = 2131755868; // GIF标签
    public static final int ucrop_label_edit_photo = 2131755869; // 标签编辑照片
    public static final int ucrop_label_original = 2131755870; // 标签原始
    public static final int ucrop_menu_crop = 2131755871; // 菜单裁剪
    public static final int ucrop_mutate_exception_hint = 2131755872; // 突变异常提示
    public static final int ucrop_not_crop = 2131755873; // 未裁剪
    public static final int ucrop_rotate = 2131755874; // 旋转
    /**
     * The "ucrop_" names take 2131755866 to 2131755875, ten constants, in letter order from crop
     * to scale.
     */
    public static final int ucrop_scale = 2131755875; // 缩放

    // UMC相关字符串
    public static final int umcsdk_account_login = 2131755876; // UMC账号登录
    public static final int umcsdk_account_name = 2131755877; // UMC账号名称
    public static final int umcsdk_auto_login = 2131755878; // UMC自动登录
    public static final int umcsdk_auto_login_ing = 2131755879; // UMC自动登录中
    public static final int umcsdk_capability = 2131755880; // UMC能力
    public static final int umcsdk_capaids_text = 2131755881; // UMC能力文本

    public static final int umcsdk_cmcc_wap = 2131755883; // UMC中国移动WAP
    public static final int umcsdk_cmcc_wifi = 2131755884; // UMC中国移动WiFi
    public static final int umcsdk_get = 2131755885; // UMC获取
    public static final int umcsdk_get_sms_code = 2131755886; // UMC获取短信验证码
    public static final int umcsdk_getphonenumber_timeout = 2131755887; // UMC获取手机号超时
    public static final int umcsdk_getsmscode_failure = 2131755888; // UMC获取短信验证码失败
    public static final int umcsdk_hint_passwd = 2131755889; // UMC提示密码
    public static final int umcsdk_hint_username = 2131755890; // UMC提示用户名
    public static final int umcsdk_local_mobile = 2131755891; // UMC本地手机

    public static final int umcsdk_login = 2131755892; // UMC登录
    public static final int umcsdk_login_account_info_expire = 2131755893; // UMC登录账号信息过期
    public static final int umcsdk_login_failure = 2131755894; // UMC登录失败
    public static final int umcsdk_login_ing = 2131755895; // UMC登录中
    public static final int umcsdk_login_limit = 2131755896; // UMC登录限制
    public static final int umcsdk_login_other_number = 2131755897; // UMC登录其他号码
    public static final int umcsdk_login_owner_number = 2131755898; // UMC登录所属号码
    public static final int umcsdk_login_success = 2131755899; // UMC登录成功
    public static final int umcsdk_network_error = 2131755900; // UMC网络错误
    public static final int umcsdk_oauth_version_name = 2131755901; // UMC授权版本名称
    public static final int umcsdk_openapi_error = 2131755902; // UMC OpenAPI错误
    public static final int umcsdk_other_wap = 2131755903; // UMC其他WAP
    public static final int umcsdk_other_wifi = 2131755904; // UMC其他WiFi
    public static final int umcsdk_permission = 2131755905; // UMC权限
    public static final int umcsdk_permission_no = 2131755906; // UMC无权限

    public static final int umcsdk_permission_ok = 2131755907; // UMC确定权限
    public static final int umcsdk_permission_tips = 2131755908; // UMC权限提示
    public static final int umcsdk_phonenumber_failure = 2131755909; // UMC手机号失败
    public static final int umcsdk_pref_about = 2131755910; // UMC关于
    public static final int umcsdk_pref_item1 = 2131755911; // UMC关于项1
    public static final int umcsdk_pref_item2 = 2131755912; // UMC关于项2
    public static final int umcsdk_pref_value1 = 2131755913; // UMC关于值1
    public static final int umcsdk_pref_value2 = 2131755914; // UMC关于值2
    public static final int umcsdk_sms_login = 2131755915; // UMC短信登录
    public static final int umcsdk_smscode_error = 2131755916; // UMC短信验证码错误
    public static final int umcsdk_smscode_wait_time = 2131755917; // UMC短信验证码等待时间
    public static final int umcsdk_smslogin_failure = 2131755918; // UMC短信登录失败
    public static final int umcsdk_sure = 2131755919; // UMC确定
    public static final int umcsdk_switch_account = 2131755920; // UMC切换账号
    public static final int umcsdk_verify_identity = 2131755921; // UMC验证身份

    public static final int umcsdk_version_name = 2131755922; // UMC版本名称
    /**
     * 2131755923 follows the "umcsdk_" names because "um" and "up" first differ at 'm' versus 'p'.
     */
    public static final int up_to_heart_points = 2131755923; // 上升心点
    public static final int upload = 2131755924; // 上传
    public static final int upload_fail = 2131755925; // 上传失败
    public static final int upload_give_up = 2131755926; // 上传放弃
    public static final int user_add_remarks = 2131755927; // 用户添加备注
    public static final int user_age = 2131755928; // 用户年龄
    public static final int user_answer_rate = 2131755929; // 用户接听率
    public static final int user_career = 2131755930; // 用户职业
    public static final int user_detail = 2131755931; // 用户详情
    public static final int user_education = 2131755932; // 用户学历

    public static final int user_emotion = 2131755933; // 用户情感
    public static final int user_height = 2131755934; // 用户身高
    public static final int user_home_no_impress = 2131755935; // 用户首页无印象
    public static final int user_home_no_impress_2 = 2131755936; // 用户首页无印象2
    public static final int user_id = 2131755937; // 用户ID
    public static final int user_impress_calc = 2131755938; // 用户印象计算
    public static final int user_location = 2131755939; // 用户位置
    public static final int user_modify_remarks = 2131755940; // 用户修改备注
    public static final int user_monthly_income = 2131755941; // 用户月收入

    public static final int user_nickname = 2131755942; // 用户昵称
    public static final int user_weight = 2131755943; // 用户体重
    /**
     * 2131755944 follows user_weight (2131755943) because "use" and "uss" first differ at 'e'
     * versus 's'.
     */
    public static final int ussd = 2131755944; // USSD
    public static final int version_download_url_error = 2131755945; // 版本下载链接错误
    public static final int version_immediate_use = 2131755946; // 版本立即使用

    // 版本更新相关字符串
    public static final int version_not_update = 2131755947; // 版本不更新
    /**
     * One above version_not_update (2131755947) because 'n' sorts before 'u'. video (2131755949)
     * follows because "ver" sorts before "vid".
     */
    public static final int version_update = 2131755948; // 版本更新
    public static final int video = 2131755949; // 视频
    public static final int video_answering = 2131755950; // 视频接听
    public static final int video_at_friend = 2131755951; // 视频AT朋友
    public static final int video_comment = 2131755952; // 视频评论
    public static final int video_comment_cannot_self = 2131755953; // 视频评论不能自己
    public static final int video_comment_collapsed = 2131755954; // 视频评论折叠
    public static final int video_comment_expand = 2131755955; // 评论展开
    public static final int video_comment_reply = 2131755956; // 评论回复
    public static final int video_comment_reply_2 = 2131755957; // 评论回复2
    public static final int video_comment_voice_tip = 2131755958; // 评论语音提示
    public static final int video_comment_voice_tip_1 = 2131755959; // 评论语音提示1
    public static final int video_cover_img_failed = 2131755960; // 视频封面图片失败
    public static final int video_matching = 2131755961; // 视频匹配
    public static final int video_matching_introduction = 2131755962; // 视频匹配介绍
    public static final int video_matching_tip = 2131755963; // 视频匹配提示
    public static final int video_my_album = 2131755964; // 我的视频相册
    public static final int video_no_album_home_2 = 2131755965; // 无视频相册首页2

    public static final int video_no_comment = 2131755966; // 无评论
    public static final int video_play_error = 2131755967; // 视频播放错误
    public static final int video_pub_ing = 2131755968; // 视频发布中
    public static final int video_pub_ing_submitting = 2131755969; // 视频发布中提交
    public static final int video_report_submit = 2131755970; // 视频举报提交
    public static final int video_report_tip_1 = 2131755971; // 视频举报提示1
    /**
     * Sits between video_report_tip_1 (2131755971) and video_report_tip_2 (2131755973): the text
     * "11" sorts after "1" and before "2".
     */
    public static final int video_report_tip_11 = 2131755972; // 视频举报提示11
    public static final int video_report_tip_2 = 2131755973; // 视频举报提示2
    public static final int video_report_tip_3 = 2131755974; // 视频举报提示3
    public static final int video_report_tip_4 = 2131755975; // 视频举报提示4
    public static final int video_report_tip_5 = 2131755976; // 视频举报提示5
    public static final int video_say_something = 2131755977; // 视频说点什么
    public static final int video_status_reject = 2131755978; // 视频状态拒绝
    public static final int video_status_verify = 2131755979; // 视频状态验证
    public static final int video_watch_charge = 2131755980; // 视频观看充值
    public static final int vip = 2131755981; // VIP
    public static final int vip_center = 2131755982; // VIP中心
    public static final int vip_nearby_love = 2131755983; // VIP附近约爱
    public static final int vip_renew_immediately = 2131755984; // VIP立即续费
    public static final int vip_service_agreement = 2131755985; // VIP服务协议

    public static final int vip_tip_11 = 2131755986; // VIP提示11
    public static final int vip_tip_30 = 2131755987; // VIP提示30
    /**
     * The highest vip_tip value even though 9 is the smallest number: as text, "11" (2131755986) <
     * "30" (2131755987) < "9" (2131755988).
     */
    public static final int vip_tip_9 = 2131755988; // VIP提示9
    public static final int voice = 2131755989; // 语音
    public static final int voice_answering = 2131755990; // 语音接听
    public static final int voice_audition = 2131755991; // 语音试听
    public static final int voice_greeting_settings = 2131755992; // 语音问候设置
    public static final int voice_matching = 2131755993; // 语音匹配
    public static final int voice_matching_introduction = 2131755994; // 语音匹配介绍
    public static final int voice_pause = 2131755995; // 语音暂停
    public static final int voice_private_message_reception = 2131755996; // 语音私信接收
    /**
     * 2131755997 follows voice_private_message_reception because "vo" and "vs" first differ at 'o'
     * versus 's'.
     */
    public static final int vsim = 2131755997; // V SIM
    public static final int waiting_in_the_background = 2131755998; // 后台等待
    public static final int waiting_in_the_close = 2131755999; // 关闭等待
    public static final int wall = 2131756000; // 背景墙
    public static final int wall_add_img = 2131756001; // 背景墙添加图片
    public static final int wall_add_video = 2131756002; // 背景墙添加视频
    public static final int wall_delete_tip = 2131756003; // 背景墙删除提示
    public static final int wall_has_video = 2131756004; // 背景墙有视频
    public static final int wall_img_tip = 2131756005; // 背景墙图像提示
    public static final int wall_replace_img = 2131756006; // 背景墙替换图片
    public static final int wall_replace_video = 2131756007; // 背景墙替换视频
    public static final int wall_tip = 2131756008; // 背景墙提示
    /**
     * 2131756009 comes after the eight "wall_" names (2131756001 to 2131756008) because "wall_"
     * and "walle" first differ at '_' versus 'e'.
     */
    public static final int wallet = 2131756009; // 钱包
    public static final int wallet_balance = 2131756010; // 钱包余额
    public static final int wallet_coin_name = 2131756011; // 钱包币名称
    public static final int wallet_expand = 2131756012; // 钱包展开
    public static final int wallet_income = 2131756013; // 钱包收入
    public static final int wallet_my_charge = 2131756014; // 钱包我的充值
    public static final int wallet_my_detail = 2131756015; // 钱包我的详情
    public static final int wallet_my_profit = 2131756016; // 钱包我的收益
    public static final int wallet_tip_2 = 2131756017; // 钱包提示2
    /**
     * Sits between wallet_tip_2 (2131756017) and wallet_tip_3 (2131756019): "2" is a prefix of
     * "20", and "20" sorts before "3" as text.
     */
    public static final int wallet_tip_20 = 2131756018; // 钱包提示20
    public static final int wallet_tip_3 = 2131756019; // 钱包提示3
    public static final int wallet_tip_5 = 2131756020; // 钱包提示5
    public static final int wallet_tip_6 = 2131756021; // 钱包提示6
    public static final int wap_push_danger_content = 2131756022; // WAP推送危险内容
    public static final int wap_push_message_header = 2131756023; // WAP推送消息头

    // 水印相关字符串
    public static final int watermark = 2131756024; // 水印
    public static final int wbcf_light_get_pic_failed = 2131756025; // WBCF光获取图片失败
    public static final int wbcf_open_camera_permission = 2131756026; // WBCF打开相机权限
    public static final int wbcf_request_fail = 2131756027; // WBCF请求失败
    public static final int week_rank = 2131756028; // 周榜
    public static final int welcome_to = 2131756029; // 欢迎来到
    /**
     * 2131756030 follows welcome_to (2131756029): "welc" and "well" first differ at 'c' versus
     * 'l'.
     */
    public static final int well_send_you_a_text_message_with_a_verification_code = 2131756030; // 我们将向您发送验证码短信
    public static final int withdrawal = 2131756031; // 提现
    public static final int withdrawal_name = 2131756032; // 提现姓名
    public static final int withdrawal_of_points = 2131756033; // 提现积分
    public static final int withdrawal_rules = 2131756034; // 提现规则
    /**
     * withdrawal (2131756031) is a prefix of the four names after it, which run to this one at
     * 2131756035.
     */
    public static final int withdrawal_to = 2131756035; // 提现到
    /**
     * Holds the largest value in the class, 2131756336. Integer.MAX_VALUE is 2147483647, so adding
     * up to 15727311 to it still fits in an int; anything larger would wrap to a negative number.
     */
    public static final int you_withdrew_a_message = 2131756336; // 你撤回了一条消息

    /**
     * As the only constructor, this private one stops code outside the class from writing new
     * R$string(), and final stops subclassing. The fields are therefore reached only through the
     * class name, and the class holds no per-instance state.
     */
    private R$string() {}
}
