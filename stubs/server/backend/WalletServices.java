// Stand-in for the backend's wallet services: coins, points (votes), recharge and VIP orders, VIP,
// withdrawals and exchanges, payout accounts, coin records and daily sign-in.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.BackendServer.ok;
import static backend.BackendServer.one;
import static backend.BackendServer.str;

/**
 * A user's coins are the user's "coin", points its "votes"; both change only here: a paid recharge
 * order adds its coins, a VIP bought with coins takes its price, a withdrawal takes points, an
 * exchange turns points into coins, a sign-in adds its day's reward. Every change is a coin record.
 * Orders are paid only by {@link #billingPaid}, the billing stand-in's notice a test sends.
 */
public final class WalletServices {
    public static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** Coin packages: id, coin, give, money. */
    static final String[][] RULES = {{"1", "60", "0", "6"}, {"2", "300", "30", "30"}, {"3", "980", "120", "98"}};
    /** VIP plans: id, name, coin price, money, days, recommended. */
    static final String[][] VIPS = {{"1", "1个月", "300", "30", "30", "0"}, {"2", "3个月", "800", "80", "90", "1"}};
    /** Withdrawal amounts: integral, money, service charge, arrival, VIP only. */
    static final String[][] CASH = {{"100", "10", "1", "9", "0"}, {"1000", "100", "5", "95", "1"}};
    /** Exchanges: integral, coins. */
    static final String[][] EXCHANGE = {{"100", "10"}, {"500", "55"}};
    /** Lottery fields: id, name, coins won (field 1 wins nothing). */
    static final String[][] PRIZES = {{"1", "谢谢参与", "0"}, {"2", "5金币", "5"}, {"3", "20金币", "20"}, {"4", "100金币", "100"}};
    /** Coins one lottery spin costs. */
    public static final int SPIN_COST = 10;
    /** Sign-in rewards in coins for days 1..7 of a streak. */
    static final int[] SIGN_REWARDS = {5, 5, 10, 10, 15, 15, 30};

    private static final Map<BackendServer, WalletServices> BY_SERVER = new WeakHashMap<>();

    private final BackendServer s;
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();         // orderid -> order
    private final Map<String, List<JSONObject>> records = new HashMap<>();       // uid -> coin records
    private final Map<String, List<JSONObject>> accounts = new HashMap<>();      // uid -> payout accounts
    private final Map<String, String> cashCodes = new HashMap<>();               // uid -> withdrawal code
    private final Map<String, long[]> signIns = new HashMap<>();                 // uid -> {last day, streak}
    private int nextOrder = 1, nextAccount = 1;

    private WalletServices(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        WalletServices w = new WalletServices(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, w);
        }
        s.on("Charge.getBalance", false, p -> ok("", one(w.balance(str(p, "uid")))));
        s.on("Charge.getAliOrder", false, p -> w.order(p, "coin", "ali"));
        s.on("Charge.getWxOrder", false, p -> w.order(p, "coin", "wx"));
        s.on("Vip.GetAliOrder", false, p -> w.order(p, "vip", "ali"));
        s.on("Vip.GetWxOrder", false, p -> w.order(p, "vip", "wx"));
        s.on("Vip.GetMyVip", false, p -> ok("", one(w.myVip(str(p, "uid")))));
        s.on("Vip.BuyVipWithCoin", false, w::buyVipWithCoin);
        s.on("User.GetCoinRecord", false, w::coinRecord);
        s.on("Cash.GetProfit", false, p -> ok("", one(w.profit(str(p, "uid")))));
        s.on("Cash.GetYzh", false, p -> ok("", one(w.yzh(str(p, "uid")))));
        s.on("Cash.GetWithdrawalCode", false, w::withdrawalCode);
        s.on("Cash.SetCash", false, w::setCash);
        s.on("Cash.ExchangeCoin", false, w::exchange);
        s.on("User.GetUserAccountList", false, p -> ok("", new JSONArray(new ArrayList<Object>(w.accounts(str(p, "uid"))))));
        s.on("User.SetUserAccount", false, w::addAccount);
        s.on("User.DelUserAccount", false, w::deleteAccount);
        s.on("SignIn.GoSignIn", false, w::signIn);
        s.on("Lottery.GoLottery", false, w::lottery);
        s.on("User.getTask", false, p -> w.tasks(str(p, "uid")));
        s.on("Agent.GetAgent", false, p -> ok("", one(w.agent(str(p, "uid")))));
        s.on("Agent.GetAgentList", false, w::agentList);
        s.on("Agent.setAgent", false, w::setAgent);
    }

    /** The billing stand-in's notice that the order was paid: applies it once. For tests only. */
    public static void billingPaid(BackendServer server, String orderId) {
        WalletServices w;
        synchronized (BY_SERVER) {
            w = BY_SERVER.get(server);
        }
        synchronized (server) {
            w.applyPaid(orderId);
        }
    }

    // ---- balance and orders ----

    private JSONObject balance(String uid) {
        JSONObject o = new JSONObject(true);
        o.put("coin", s.users.get(uid).getString("coin"));
        o.put("wx_appid", "");
        JSONArray rules = new JSONArray();
        for (String[] r : RULES) {
            JSONObject rule = new JSONObject(true);
            rule.put("id", r[0]);
            rule.put("name", r[1] + "金币");
            rule.put("coin", r[1]);
            rule.put("give", r[2]);
            rule.put("money", r[3]);
            rules.add(rule);
        }
        o.put("rules", rules);
        o.put("paylist", payList());
        return o;
    }

    private static JSONArray payList() {
        JSONArray list = new JSONArray();
        String[][] types = {{"ali", "支付宝"}, {"wx", "微信支付"}};
        for (String[] t : types) {
            JSONObject pay = new JSONObject(true);
            pay.put("id", t[0]);
            pay.put("name", t[1]);
            pay.put("thumb", "");
            list.add(pay);
        }
        return list;
    }

    /** An unpaid order for a coin package (changeid) or a VIP plan (vipid). */
    private JSONObject order(Map<String, String> p, String kind, String payType) throws BackendServer.Reply {
        String item = "coin".equals(kind) ? str(p, "changeid") : str(p, "vipid");
        String[] row = find("coin".equals(kind) ? RULES : VIPS, item);
        if (row == null) throw new BackendServer.Reply(1001, "coin".equals(kind) ? "充值选项不存在" : "VIP选项不存在");
        String id = "O" + (nextOrder++);
        JSONObject order = new JSONObject(true);
        order.put("uid", str(p, "uid"));
        order.put("kind", kind);
        order.put("item", item);
        order.put("paid", false);
        orders.put(id, order);
        s.addLog("order " + id + " " + kind + " " + item + " by " + payType + " for " + str(p, "uid"));
        JSONObject info = new JSONObject(true);
        info.put("orderid", id);
        return ok("", one(info));
    }

    private void applyPaid(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null || order.getBooleanValue("paid")) return;
        order.put("paid", true);
        String uid = order.getString("uid");
        if ("coin".equals(order.getString("kind"))) {
            String[] r = find(RULES, order.getString("item"));
            int coins = Integer.parseInt(r[1]) + Integer.parseInt(r[2]);
            addCoin(uid, coins, "充值");
        } else {
            vipOn(uid, find(VIPS, order.getString("item")));
        }
        s.addLog("order " + orderId + " paid");
    }

    // ---- VIP ----

    private JSONObject myVip(String uid) {
        JSONObject u = s.users.get(uid);
        JSONObject o = new JSONObject(true);
        o.put("isvip", u.getIntValue("isvip"));
        o.put("endtime", u.getIntValue("isvip") == 1 ? u.getString("vip_endtime") : "未开通");
        JSONArray list = new JSONArray();
        for (String[] v : VIPS) {
            JSONObject plan = new JSONObject(true);
            plan.put("id", v[0]);
            plan.put("name", v[1]);
            plan.put("coin", v[2]);
            plan.put("coin_money", v[3]);
            plan.put("is_recommend", "1".equals(v[5]));
            list.add(plan);
        }
        o.put("list", list);
        o.put("paylist", payList());
        JSONArray privileges = new JSONArray();
        String[][] texts = {{"尊贵标识", "专属VIP标识"}, {"免费私信", "私信不限次数"}};
        for (String[] t : texts) {
            JSONObject pr = new JSONObject(true);
            pr.put("icon", "");
            pr.put("text1", t[0]);
            pr.put("text2", t[1]);
            privileges.add(pr);
        }
        o.put("privilege_list", privileges);
        o.put("wx_appid", "");
        return o;
    }

    private JSONObject buyVipWithCoin(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid");
        String[] plan = find(VIPS, str(p, "vipid"));
        if (plan == null) throw new BackendServer.Reply(1001, "VIP选项不存在");
        int price = Integer.parseInt(plan[2]);
        if (coin(uid) < price) throw new BackendServer.Reply(1002, "余额不足");
        addCoin(uid, -price, "购买VIP");
        vipOn(uid, plan);
        return ok("购买成功", one(myVip(uid)));
    }

    private void vipOn(String uid, String[] plan) {
        JSONObject u = s.users.get(uid);
        long from = Math.max(s.now(), u.getLongValue("vip_end_ms"));
        long end = from + Long.parseLong(plan[4]) * DAY_MS;
        u.put("isvip", 1);
        u.put("vip_end_ms", end);
        u.put("vip_endtime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(end)));
        s.addLog("vip " + uid + " until " + u.getString("vip_endtime"));
    }

    // ---- points ----

    private JSONObject profit(String uid) {
        JSONObject u = s.users.get(uid);
        int vip = u.getIntValue("isvip");
        JSONObject o = new JSONObject(true);
        o.put("votes", String.valueOf(votes(uid)));
        o.put("tips", "每次提现收取手续费，1-3个工作日到账");
        JSONArray cash = new JSONArray();
        for (String[] c : CASH) {
            JSONObject item = new JSONObject(true);
            item.put("integral", Integer.parseInt(c[0]));
            item.put("coin", c[1]);
            item.put("serviceCharge", c[2]);
            item.put("daozhang", c[3]);
            item.put("is_vip", Integer.parseInt(c[4]));
            item.put("uid_is_vip", vip);
            cash.add(item);
        }
        o.put("integral_list", cash);
        JSONArray exchange = new JSONArray();
        for (String[] e : EXCHANGE) {
            JSONObject item = new JSONObject(true);
            item.put("integral", Integer.parseInt(e[0]));
            item.put("coin", e[1]);
            item.put("is_vip", 0);
            item.put("uid_is_vip", vip);
            exchange.add(item);
        }
        o.put("exchange_list", exchange);
        return o;
    }

    private JSONObject yzh(String uid) {
        JSONObject o = new JSONObject(true);
        o.put("is_signing", s.users.get(uid).getIntValue("is_signing"));
        o.put("wxchat_openid", "");
        o.put("signing_agreement_url", "/html/agreement.html");
        o.put("signing_agreement_title", "《灵活用工合作协议》");
        return o;
    }

    private JSONObject withdrawalCode(Map<String, String> p) {
        String uid = str(p, "uid");
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        cashCodes.put(uid, code);
        s.addLog("SMS to " + s.users.get(uid).getString("mobile") + ": " + code);
        return ok("验证码已发送", new JSONArray());
    }

    private JSONObject setCash(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid");
        JSONObject u = s.users.get(uid);
        String[] c = find(CASH, integral(p));
        if (c == null) throw new BackendServer.Reply(1001, "提现金额不存在");
        if ("1".equals(c[4]) && u.getIntValue("isvip") != 1) throw new BackendServer.Reply(1002, "该金额只限定VIP用户提现");
        int integral = Integer.parseInt(c[0]);
        if (votes(uid) < integral) throw new BackendServer.Reply(1003, "积分余额不足");
        JSONObject account = null;
        for (JSONObject a : accounts(uid)) {
            if (a.getString("id").equals(str(p, "accountid"))) account = a;
        }
        if (account == null) throw new BackendServer.Reply(1004, "请选择提现账户");
        if (u.getIntValue("is_signing") != 1) {
            if (str(p, "real_name").isEmpty()) throw new BackendServer.Reply(1005, "请输入真实姓名");
            if (!str(p, "id_number").matches("\\d{17}[\\dXx]")) throw new BackendServer.Reply(1006, "身份证号码错误");
            u.put("is_signing", 1);
        }
        u.put("votes", String.valueOf(votes(uid) - integral));
        s.addLog("cash " + uid + " " + integral + " points -> " + c[3] + " to account " + account.getString("id"));
        return ok("提现申请已提交", new JSONArray());
    }

    private JSONObject exchange(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid");
        String[] e = find(EXCHANGE, integral(p));
        if (e == null) throw new BackendServer.Reply(1001, "兑换选项不存在");
        int integral = Integer.parseInt(e[0]);
        if (votes(uid) < integral) throw new BackendServer.Reply(1003, "积分余额不足");
        s.users.get(uid).put("votes", String.valueOf(votes(uid) - integral));
        addCoin(uid, Integer.parseInt(e[1]), "积分兑换");
        return ok("兑换成功", new JSONArray());
    }

    // ---- payout accounts ----

    private List<JSONObject> accounts(String uid) {
        List<JSONObject> list = accounts.get(uid);
        if (list == null) accounts.put(uid, list = new ArrayList<>());
        return list;
    }

    /** type 1 Alipay, 2 WeChat, 3 bank (which also needs the bank's name). */
    private JSONObject addAccount(Map<String, String> p) throws BackendServer.Reply {
        String type = str(p, "type"), account = str(p, "account"), name = str(p, "name"), bank = str(p, "account_bank");
        if (!type.matches("[123]")) throw new BackendServer.Reply(1001, "账户类型错误");
        if (account.isEmpty()) throw new BackendServer.Reply(1002, "请输入账号");
        if (name.isEmpty()) throw new BackendServer.Reply(1003, "请输入姓名");
        if ("3".equals(type) && bank.isEmpty()) throw new BackendServer.Reply(1004, "请输入银行名称");
        JSONObject a = new JSONObject(true);
        a.put("id", String.valueOf(nextAccount++));
        a.put("uid", str(p, "uid"));
        a.put("type", Integer.parseInt(type));
        a.put("account_bank", bank);
        a.put("name", name);
        a.put("account", account);
        accounts(str(p, "uid")).add(a);
        return ok("添加成功", one(a.clone()));
    }

    private JSONObject deleteAccount(Map<String, String> p) throws BackendServer.Reply {
        if (!accounts(str(p, "uid")).removeIf(a -> a.getString("id").equals(str(p, "id")))) {
            throw new BackendServer.Reply(1001, "账户不存在");
        }
        return ok("删除成功", new JSONArray());
    }

    // ---- records and sign-in ----

    /** type 0: spending, 1: income; newest first, one page. */
    private JSONObject coinRecord(Map<String, String> p) {
        boolean income = "1".equals(str(p, "type"));
        List<JSONObject> all = new ArrayList<>();
        List<JSONObject> mine = records.get(str(p, "uid"));
        if (mine != null) {
            for (JSONObject r : mine) {
                if (r.getString("total").startsWith("+") == income) all.add(r);
            }
        }
        java.util.Collections.reverse(all);
        int page = str(p, "p").isEmpty() ? 1 : Math.max(1, Integer.parseInt(str(p, "p")));
        JSONArray info = new JSONArray();
        for (int i = (page - 1) * BackendServer.PAGE_SIZE; i < Math.min(all.size(), page * BackendServer.PAGE_SIZE); i++) {
            info.add(all.get(i).clone());
        }
        return ok("", info);
    }

    /** Once a calendar day (server clock); the streak's day picks the reward. */
    private JSONObject signIn(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid");
        long today = s.now() / DAY_MS;
        long[] last = signIns.get(uid);
        if (last != null && last[0] == today) throw new BackendServer.Reply(1001, "今天已签到");
        long streak = last != null && last[0] == today - 1 ? last[1] % SIGN_REWARDS.length + 1 : 1;
        signIns.put(uid, new long[]{today, streak});
        int reward = SIGN_REWARDS[(int) streak - 1];
        addCoin(uid, reward, "签到");
        return ok("签到成功，获得" + reward + "金币", new JSONArray());
    }

    /** num spins (1 or 10), each costing SPIN_COST coins and winning one field's coins; pr_id is the last field won. */
    private JSONObject lottery(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid"), num = str(p, "num");
        if (!num.equals("1") && !num.equals("10")) throw new BackendServer.Reply(1001, "抽奖次数错误");
        int spins = Integer.parseInt(num);
        if (coin(uid) < spins * SPIN_COST) throw new BackendServer.Reply(1002, "余额不足");
        addCoin(uid, -spins * SPIN_COST, "抽奖");
        JSONArray prize = new JSONArray();
        String last = "";
        for (int i = 0; i < spins; i++) {
            String[] won = PRIZES[(int) (Math.random() * PRIZES.length)];
            last = won[0];
            JSONObject item = new JSONObject(true);
            item.put("type", Integer.parseInt(won[0]));
            item.put("text", won[1]);
            prize.add(item);
            if (!"0".equals(won[2])) addCoin(uid, Integer.parseInt(won[2]), "抽奖奖励");
        }
        JSONObject o = new JSONObject(true);
        o.put("pr_id", last);
        o.put("prize", prize);
        return ok("", one(o));
    }

    /** Two groups: new-user tasks (done from the profile) and daily tasks (not tracked here: never done). */
    private JSONObject tasks(String uid) {
        JSONObject u = s.users.get(uid);
        JSONArray groups = new JSONArray();
        String[][][] rows = {
                {{"head", "上传头像", "奖励20积分", u.getString("avatar").isEmpty() ? "0" : "1"},
                        {"auth", "完善个人信息", "奖励20积分", u.getIntValue("isauth") == 1 ? "1" : "0"},
                        {"follow", "关注一位用户", "奖励10积分", u.getIntValue("follows") > 0 ? "1" : "0"}},
                {{"release_dynamic", "发布一条动态", "奖励10积分", "0"}, {"list_dynamic", "浏览动态", "奖励5积分", "0"},
                        {"video", "接听视频通话", "奖励30积分", "0"}, {"voice", "接听语音通话", "奖励20积分", "0"}}};
        String[] tips = {"新手任务", "每日任务"};
        for (int g = 0; g < rows.length; g++) {
            JSONObject group = new JSONObject(true);
            group.put("tip", tips[g]);
            group.put("isauth", u.getIntValue("isauth"));
            JSONArray list = new JSONArray();
            for (String[] t : rows[g]) {
                JSONObject task = new JSONObject(true);
                task.put("icon", "");
                task.put("name", t[1]);
                task.put("reward_text", t[2]);
                task.put("status", "1".equals(t[3]));
                task.put("path", t[0]);
                list.add(task);
            }
            group.put("list", list);
            groups.add(group);
        }
        return ok("", groups);
    }

    // ---- invites: a user's invitation code is its uid; an invitee's "invite_code" is its inviter's ----

    private List<JSONObject> invitees(String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : s.users.values()) {
            if (uid.equals(u.getString("invite_code"))) list.add(u);
        }
        return list;
    }

    private JSONObject agent(String uid) {
        JSONObject o = new JSONObject(true);
        o.put("code", uid);
        o.put("linkUrl", "/html/invite.html?code=" + uid);
        o.put("rewardRules", "好友充值，你得<b>10%</b>积分");
        o.put("ruleDescription", "1. 好友填写你的邀请码|2. 好友充值后奖励到账");
        o.put("accumulatedIncome", "0");
        o.put("numberOfPeopleInvited", String.valueOf(invitees(uid).size()));
        JSONArray ranking = new JSONArray();
        for (JSONObject u : s.users.values()) {
            int n = invitees(u.getString("id")).size();
            if (n == 0) continue;
            JSONObject row = new JSONObject(true);
            row.put("icon", u.getString("avatar"));
            row.put("detail", u.getString("user_nickname") + " 邀请了" + n + "人");
            ranking.add(row);
        }
        o.put("profitArr", ranking);
        return o;
    }

    private JSONObject agentList(Map<String, String> p) {
        List<JSONObject> all = invitees(str(p, "uid"));
        int page = str(p, "p").isEmpty() ? 1 : Math.max(1, Integer.parseInt(str(p, "p")));
        JSONArray info = new JSONArray();
        for (int i = (page - 1) * BackendServer.PAGE_SIZE; i < Math.min(all.size(), page * BackendServer.PAGE_SIZE); i++) {
            info.add(BackendServer.publicUser(all.get(i)));
        }
        return ok("", info);
    }

    private JSONObject setAgent(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid"), code = str(p, "code");
        JSONObject u = s.users.get(uid);
        if (!u.getString("invite_code").isEmpty()) throw new BackendServer.Reply(1001, "已绑定邀请人");
        if (code.equals(uid) || !s.users.containsKey(code)) throw new BackendServer.Reply(1002, "邀请码错误");
        u.put("invite_code", code);
        s.addLog("agent " + uid + " -> " + code);
        return ok("绑定成功", new JSONArray());
    }

    // ---- helpers ----

    private int coin(String uid) {
        return Integer.parseInt(s.users.get(uid).getString("coin"));
    }

    private int votes(String uid) {
        String v = s.users.get(uid).getString("votes");
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private void addCoin(String uid, int change, String action) {
        s.users.get(uid).put("coin", String.valueOf(coin(uid) + change));
        JSONObject r = new JSONObject(true);
        r.put("action", action);
        r.put("total", (change > 0 ? "+" : "") + change);
        r.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(s.now())));
        List<JSONObject> list = records.get(uid);
        if (list == null) records.put(uid, list = new ArrayList<>());
        list.add(r);
        s.addLog("coin " + uid + " " + r.getString("total") + " " + action);
    }

    /** The integral parameter as a whole number ("100.0" is 100), or "" if it is none. */
    private static String integral(Map<String, String> p) {
        try {
            return String.valueOf((int) Double.parseDouble(str(p, "integral")));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static String[] find(String[][] rows, String id) {
        for (String[] r : rows) {
            if (r[0].equals(id)) return r;
        }
        return null;
    }
}
