// Stand-in for the app's conference server (shared/notes/protocol.md): every endpoint the app posts to,
// with its state in memory. What a carrier would send by SMS or voice call is printed on the console.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer implements HttpHandler {
	static final String CALL_NBR = "010-55500000";
	static final BigDecimal SIGNUP_GIFT = new BigDecimal("10.00"), SHARE_REWARD = new BigDecimal("5.00");
	static final String[][] PACKAGES = { { "1", "20", "5" }, { "2", "50", "15" }, { "3", "100", "40" }, { "4", "200", "100" } };
	// Keys the app reads before it checks errorcode: present on error answers too.
	static final Map<String, String> PRE = Map.of("userLogin", "sessionid conf_id lottery_url",
			"checkAppUpdate", "call_nbr has_event event_id ver ver_des ver_url update_mode", "createConf", "conf_id",
			"getConfGroupList", "cg_total_count cg_list", "alipay/getTradeData", "encodedata", "unionpay/trade", "trade_no");

	public volatile String version = "2.0.1";
	public volatile String hasEvent = "1";
	private HttpServer http;
	private int seq = 1000;
	private final Random random = new Random();
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final Map<String, String> sms = new HashMap<>(), codes = new HashMap<>(), sessions = new HashMap<>();
	private final Map<String, JSONObject> users = new HashMap<>(), groups = new LinkedHashMap<>(), orders = new HashMap<>();
	private final Map<String, Conf> confs = new LinkedHashMap<>();
	private final Map<String, List<JSONObject>> records = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	public final List<JSONObject> devices = new ArrayList<>(), actions = new ArrayList<>(), feedback = new ArrayList<>(),
			shares = new ArrayList<>();

	static final class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	public static StubServer start(int port) throws IOException {
		StubServer s = new StubServer();
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/", s);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The text the last SMS or voice call to this phone would have carried. */
	public synchronized String sms(String phone) {
		return sms.get(phone);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start(Integer.parseInt(args[0]));
		if (args.length > 1) s.version = args[1];
		System.out.println("Server stand-in on http://127.0.0.1:" + args[0] + "/ version " + s.version);
	}

	@Override
	public synchronized void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		byte[] out;
		int code = 200;
		if (path.contains("/files/")) {
			out = files.get(path.substring(path.indexOf("/files/") + 7));
			if (out == null) {
				out = new byte[0];
				code = 404;
			}
			x.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
		} else {
			try {
				out = answer(x, path);
			} catch (JSONException e) {
				throw new IOException(e);
			}
			x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		try (OutputStream os = x.getResponseBody()) {
			os.write(out);
		}
	}

	private byte[] answer(HttpExchange x, String path) throws IOException, JSONException {
		String[] seg = path.replaceAll("\\.xhtml$", "").split("/");
		String name = seg[seg.length - 1];
		if (seg.length > 1 && (seg[seg.length - 2].equals("alipay") || seg[seg.length - 2].equals("unionpay")))
			name = seg[seg.length - 2] + "/" + name;
		byte[][] file = new byte[1][];
		JSONObject q = request(x, file);
		JSONObject r = new JSONObject().put("transactionid", q.optString("transactionid")).put("errorcode", "0")
				.put("errormessage", "");
		try {
			tick();
			call(name, q, r, "http://" + (x.getRequestHeaders().containsKey("Host") ? x.getRequestHeaders().getFirst("Host")
					: "127.0.0.1:" + x.getLocalAddress().getPort()) + "/files/", file[0]);
		} catch (Fail | NumberFormatException | JSONException | ParseException e) {
			r.put("errorcode", "1").put("errormessage", e instanceof Fail ? e.getMessage() : "参数错误");
			for (String k : PRE.getOrDefault(name, "").split(" "))
				if (!k.isEmpty() && !r.has(k)) r.put(k, k.endsWith("_list") ? new JSONArray() : k.endsWith("_count") ? "0" : "");
		}
		return r.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The request's JSON: form field requestparams (urlencoded or multipart), any JSON field, or the raw body. */
	private static JSONObject request(HttpExchange x, byte[][] file) throws IOException {
		byte[] body = x.getRequestBody().readAllBytes();
		String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
		Map<String, String> form = new LinkedHashMap<>();
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (type.startsWith("multipart/") && b.find()) {
			String s = new String(body, StandardCharsets.ISO_8859_1);
			for (String p : s.split(Pattern.quote("--" + b.group(1)))) {
				int h = p.indexOf("\r\n\r\n");
				Matcher n = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(h < 0 ? "" : p.substring(0, h));
				if (!n.find()) continue;
				byte[] v = p.substring(h + 4, p.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
				if (p.substring(0, h).contains("filename=")) file[0] = v;
				else form.put(n.group(1), new String(v, StandardCharsets.UTF_8));
			}
		} else if (type.startsWith("application/x-www-form-urlencoded")) {
			for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		} else {
			form.put("requestparams", new String(body, StandardCharsets.UTF_8));
		}
		List<String> tries = new ArrayList<>(form.values());
		if (form.containsKey("requestparams")) tries.add(0, form.get("requestparams"));
		for (String t : tries) {
			try {
				return new JSONObject(t);
			} catch (JSONException e) {
			}
		}
		return new JSONObject();
	}

	private static void need(boolean ok, String message) {
		if (!ok) throw new Fail(message);
	}

	private String next() {
		return String.valueOf(++seq);
	}

	private String now() {
		return timeFormat.format(new Date());
	}

	private static String md5(String s) throws IOException {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte c : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", c));
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private void send(String phone, String text, boolean voice) {
		sms.put(phone, text);
		System.out.println((voice ? "[VOICE to " : "[SMS to ") + phone + "] " + text);
	}

	private JSONObject user(String phone) throws JSONException {
		JSONObject u = users.get(phone);
		need(u != null, "该号码尚未注册");
		return u;
	}

	/** The phone of the session the request carries, which userLogin issued. */
	private String session(JSONObject q) throws JSONException {
		String phone = sessions.get(q.optString("sessionid"));
		need(phone != null, "请先登录");
		return phone;
	}

	private void credit(String phone, BigDecimal amount, String type, String des) throws JSONException {
		JSONObject u = users.get(phone);
		u.put("balance", new BigDecimal(u.getString("balance")).add(amount).setScale(2).toPlainString());
		records.get(phone).add(0, new JSONObject().put("recharge_id", next()).put("recharge_type", type)
				.put("recharge_time", now()).put("recharge_money", amount.abs().setScale(2).toPlainString()).put("recharge_des", des));
	}

	private static byte[] silence() {
		ByteBuffer wav = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(0);
		return wav.array();
	}

	/** The promotions page: its link carries what the app shares of it (title, page, id, thumbnail) in its query. */
	private String lottery(String base) throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB), "png", png);
		files.put("lottery.png", png.toByteArray());
		String link = base + "lottery.html?p=2&title=" + URLEncoder.encode("随行议抽奖", "UTF-8") + "&url="
				+ URLEncoder.encode(base + "lottery.html", "UTF-8") + "&id=7&img=" + URLEncoder.encode(base + "lottery.png", "UTF-8");
		files.put("lottery.html", ("<html><body><a href=\"" + link + "\">抽奖</a></body></html>").getBytes(StandardCharsets.UTF_8));
		return base + "lottery.html";
	}

	private static JSONArray array(JSONObject q, String key) throws JSONException {
		Object v = q.opt(key);
		return v instanceof JSONArray ? (JSONArray) v : new JSONArray(v == null ? "[]" : v.toString());
	}

	private static JSONArray page(List<JSONObject> all, JSONObject q) throws JSONException {
		int size = Integer.parseInt(q.optString("pagesize", "20")), index = Integer.parseInt(q.optString("pageindex", "1"));
		JSONArray a = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) a.put(all.get(i));
		return a;
	}

	private String online(String phone) throws JSONException {
		for (Conf c : confs.values())
			if (c.creater.equals(phone) && c.live && !c.ended) return c.id;
		return "";
	}

	private Conf conf(JSONObject q, String phone) throws JSONException {
		Conf c = confs.get(q.optString("conf_id"));
		need(c != null && c.creater.equals(phone), "会议不存在");
		return c;
	}

	private JSONObject group(JSONObject q, String phone) throws JSONException {
		JSONObject g = groups.get(q.optString("cg_id"));
		need(g != null && g.getString("owner").equals(phone), "会群不存在");
		return g;
	}

	/** Booked conferences whose time has come are started: the exchange dials their members. */
	private void tick() throws ParseException, JSONException {
		for (Conf c : confs.values())
			if (!c.live && !c.ended && timeFormat.parse(c.begin).getTime() <= System.currentTimeMillis()) c.start();
	}

	private void fillConf(Conf c, JSONObject q, String phone) throws ParseException, JSONException {
		String type = q.optString("conf_type"), begin = q.optString("conf_begintime");
		need(type.equals("1") || type.equals("2"), "会议类型错误");
		need(timeFormat.parse(begin).getTime() > System.currentTimeMillis() || type.equals("1"), "预约时间已过");
		c.creater = phone;
		c.record = q.optString("conf_record", "0");
		c.subject = q.optString("conf_subject");
		c.type = type;
		c.begin = begin;
		String nick = users.get(phone).getString("nickname");
		c.setMembers(array(q, "member_list"), nick);
	}

	private void call(String name, JSONObject q, JSONObject r, String base, byte[] file) throws IOException, ParseException, JSONException {
		String op = q.optString("operate"), phone;
		JSONObject u;
		switch (name) {
		case "getCheckcode":
			need(op.matches("\\d{11}"), "手机号码格式错误");
			need(!users.containsKey(op), "该号码已注册");
			codes.put(op, String.format("%06d", random.nextInt(1000000)));
			send(op, "Your check code is " + codes.get(op), q.optString("checkcodetype").equals("1"));
			break;
		case "userRegister":
			need(!users.containsKey(op), "该号码已注册");
			need(codes.containsKey(op) && codes.get(op).equals(q.optString("checkcode")), "验证码错误");
			need(!q.optString("pwd").isEmpty(), "密码不能为空");
			codes.remove(op);
			users.put(op, new JSONObject().put("pwd", q.getString("pwd")).put("nickname", "").put("gender", "")
					.put("birthdate", "").put("career", "").put("area", "").put("balance", "0.00").put("firstshare", "0")
					.put("head_pic_url", ""));
			records.put(op, new ArrayList<>());
			credit(op, SIGNUP_GIFT, "1", "注册赠送");
			break;
		case "userLogin":
			u = user(op);
			String key = q.optString("key"), pwd = u.getString("pwd"), push = q.optString("pushtime");
			need(key.equalsIgnoreCase(md5(pwd + push + "ICONF")) || key.equalsIgnoreCase(md5(pwd + push + "SIGN_SALT_PLACEHOLDER")),
					"密码错误");
			String sid = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sid, op);
			r.put("sessionid", sid).put("conf_id", online(op)).put("lottery_url", lottery(base));
			break;
		case "getPassword":
			send(op, "Your password is " + user(op).getString("pwd"), false);
			break;
		case "checkAppUpdate":
			String[] mine = version.split("\\D+"), theirs = q.optString("version").split("\\D+");
			String mode = "0";
			for (int i = 0; i < mine.length && mode.equals("0"); i++) {
				int a = i < theirs.length && !theirs[i].isEmpty() ? Integer.parseInt(theirs[i]) : 0, b = Integer.parseInt(mine[i]);
				if (a > b) break;
				if (a < b) mode = i == 0 ? "2" : "1";
			}
			String apk = "sxy-" + version + ".apk";
			if (!files.containsKey(apk)) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
					zip.putNextEntry(new ZipEntry("version.txt"));
					zip.write(version.getBytes(StandardCharsets.UTF_8));
				}
				files.put(apk, bytes.toByteArray());
			}
			r.put("ver", version).put("ver_des", "新版本 " + version).put("ver_url", base + apk).put("update_mode", mode)
					.put("call_nbr", CALL_NBR).put("has_event", hasEvent).put("event_id", "1");
			break;
		case "startupActivation":
			devices.add(q);
			r.put("uac_id", next());
			break;
		case "userActionCollect":
			actions.add(q);
			r.put("uac_id", next());
			break;
		default:
			phone = session(q);
			u = users.get(phone);
			member(name, q, r, base, file, phone, u);
		}
	}

	private void member(String name, JSONObject q, JSONObject r, String base, byte[] file, String phone, JSONObject u)
			throws ParseException, JSONException {
		Conf c;
		JSONObject g;
		JSONArray list;
		List<JSONObject> rows = new ArrayList<>();
		switch (name) {
		case "modifyPassword":
			need(u.getString("pwd").equals(q.optString("oldpwd")), "原密码错误");
			need(!q.optString("newpwd").isEmpty(), "密码不能为空");
			u.put("pwd", q.getString("newpwd"));
			break;
		case "getAccountDetail":
			for (String k : new String[] { "nickname", "gender", "birthdate", "career", "balance", "area", "firstshare", "head_pic_url" })
				r.put(k, u.getString(k));
			r.put("sign_allow", "0").put("sign_day", "0").put("sign_total_money", "0").put("sign_money_list", new JSONArray());
			break;
		case "getBalance":
			r.put("balance", u.getString("balance"));
			break;
		case "userSetting":
			String gender = q.optString("gender"), birthday = q.optString("birthday");
			need(gender.matches("[12]?"), "性别错误");
			need(birthday.matches("(\\d{4}-\\d{2}-\\d{2})?"), "生日格式错误");
			u.put("nickname", q.optString("nickname")).put("gender", gender).put("birthdate", birthday)
					.put("area", q.optString("area")).put("career", q.optString("career"));
			r.put("balance", u.getString("balance")).put("perfect_flag", "0").put("perfect_des", "");
			break;
		case "uploadHeadPic":
			need(file != null && file.length > 0, "头像为空");
			String pic = "head-" + phone + "-" + next() + ".png";
			files.put(pic, file);
			u.put("head_pic_url", base + pic);
			r.put("head_pic_url", base + pic).put("perfect_flag", "0").put("perfect_des", "");
			break;
		case "userFeedback":
			need(!q.optString("content").isEmpty(), "反馈内容为空");
			feedback.add(q);
			break;
		case "shareRecord":
			shares.add(q);
			if (u.getString("firstshare").equals("0")) {
				u.put("firstshare", "1");
				credit(phone, SHARE_REWARD, "1", "首次分享奖励");
				r.put("errormessage", "，获得" + SHARE_REWARD + "元奖励");
			}
			break;
		case "createConf":
			need(q.optString("conf_type").equals("2") || online(phone).isEmpty(), "当前已存在即时会议");
			c = new Conf(next());
			fillConf(c, q, phone);
			confs.put(c.id, c);
			if (c.type.equals("1")) c.start();
			r.put("conf_id", c.id);
			break;
		case "getOnlineConf":
			r.put("conf_id", online(phone));
			break;
		case "getConfDetail":
			conf(q, phone).detail(r);
			break;
		case "operateConf":
			c = conf(q, phone);
			need(c.live && !c.ended, "会议未在进行");
			String cmd = q.optString("cmd");
			need(cmd.matches("[012]"), "操作错误");
			list = array(q, "member_list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject m = c.find(list.getJSONObject(i).optString("id", null), list.getJSONObject(i).optString("tel"));
				need(m != null, "参会人不存在");
				if (cmd.equals("2") && m == c.members.get(0)) {
					long fen = c.end();
					if (c.record.equals("1") && fen > 0) {
						// The exchange's recording of the call: silence, as no voice passes here.
						files.put("record-" + c.id + ".wav", silence());
						c.recording = base + "record-" + c.id + ".wav";
					}
					if (fen > 0) credit(phone, BigDecimal.valueOf(-fen, 2), "2", "会议消费 " + c.subject);
					return;
				}
				m.put("status", cmd.equals("0") ? "0" : cmd.equals("1") ? "2" : "1");
			}
			if (cmd.equals("1")) c.speak = "1";
			if (cmd.equals("0") && !c.members.toString().contains("\"status\":\"2\"")) c.speak = "0";
			break;
		case "addUserToConf":
			c = conf(q, phone);
			need(c.live && !c.ended, "会议未在进行");
			list = array(q, "member_list");
			for (int i = 0; i < list.length(); i++)
				c.add(list.getJSONObject(i).optString("m_name"), list.getJSONObject(i).getString("m_tel"));
			break;
		case "recallUserToConf":
			c = conf(q, phone);
			need(c.live && !c.ended && c.find(null, q.optString("adduserphone")) != null, "参会人不存在");
			c.find(null, q.getString("adduserphone")).put("status", "3");
			break;
		case "getOrderConfList":
		case "getHistoryConfList":
			for (Conf o : confs.values())
				if (o.creater.equals(phone) && (name.equals("getOrderConfList") ? !o.live && !o.ended : o.ended)) rows.add(0, o.item());
			r.put("conf_total_count", String.valueOf(rows.size())).put("conf_list", page(rows, q));
			break;
		case "modifyConf":
			c = conf(q, phone);
			need(!c.live && !c.ended, "会议已开始");
			fillConf(c, q, phone);
			break;
		case "canceOrderConf":
			need(!conf(q, phone).live, "会议已开始");
			confs.remove(q.getString("conf_id"));
			break;
		case "deleteHistoryConf":
			need(conf(q, phone).ended, "会议未结束");
			confs.remove(q.getString("conf_id"));
			break;
		case "getConfGroupList":
			for (JSONObject o : groups.values())
				if (o.getString("owner").equals(phone))
					rows.add(0, new JSONObject().put("cg_id", o.getString("cg_id")).put("cg_name", o.getString("cg_name"))
							.put("cg_cnu", String.valueOf(o.getJSONArray("members").length())));
			r.put("cg_total_count", String.valueOf(rows.size())).put("cg_list", page(rows, q));
			break;
		case "createConfGroup":
			need(!q.optString("cg_name").isEmpty(), "会群名称为空");
			g = new JSONObject().put("cg_id", next()).put("cg_name", q.getString("cg_name")).put("owner", phone)
					.put("members", new JSONArray().put(new JSONObject().put("m_id", next())
							.put("m_name", u.getString("nickname").isEmpty() ? phone : u.getString("nickname")).put("m_tel", phone)));
			groups.put(g.getString("cg_id"), g);
			r.put("cg_id", g.getString("cg_id"));
			break;
		case "modifyConfGroup":
			need(!q.optString("cg_name").isEmpty(), "会群名称为空");
			group(q, phone).put("cg_name", q.getString("cg_name"));
			break;
		case "deleteConfGroup":
			group(q, phone);
			groups.remove(q.getString("cg_id"));
			break;
		case "getConfGroupMemberList":
			g = group(q, phone);
			r.put("cg_name", g.getString("cg_name")).put("member_list", g.getJSONArray("members"));
			break;
		case "addUserToConfGroup":
		case "removeUserFromConfGroup":
			JSONArray members = group(q, phone).getJSONArray("members");
			list = array(q, "member_list");
			for (int i = 0; i < list.length(); i++) {
				String tel = list.getJSONObject(i).getString("m_tel");
				int at = -1;
				for (int j = 0; j < members.length(); j++) if (members.getJSONObject(j).getString("m_tel").equals(tel)) at = j;
				need(!name.startsWith("remove") || at > 0, "不能移除该成员");
				if (name.startsWith("remove")) members.remove(at);
				else if (at < 0) members.put(new JSONObject().put("m_id", next()).put("m_name", list.getJSONObject(i).optString("m_name")).put("m_tel", tel));
			}
			break;
		case "getRechargeTypeList":
			list = new JSONArray();
			for (String[] p : PACKAGES)
				list.put(new JSONObject().put("recharge_type_id", p[0]).put("recharge_type_money", p[1]).put("discount_amt", p[2]));
			r.put("recharge_type_list", list);
			break;
		case "getRechargeRecordList":
			for (JSONObject o : records.get(phone))
				if (o.getString("recharge_type").equals(q.optString("operate_type"))) rows.add(o);
			r.put("recharge_total_count", String.valueOf(rows.size())).put("recharge_list", page(rows, q));
			break;
		case "rechargeSubmit":
			String value = q.optString("recharge_submit_value"), yuan = null;
			for (String[] p : PACKAGES) if (q.optString("recharge_submit_type").equals("1") && p[0].equals(value)) yuan = p[1];
			if (q.optString("recharge_submit_type").equals("2") && value.matches("[1-9]\\d{0,5}")) yuan = value;
			need(yuan != null && q.optString("recharge_channel").matches("[12]"), "充值金额错误");
			orders.put(phone, new JSONObject().put("trade_no", next()).put("yuan", yuan).put("state", "unpaid"));
			break;
		case "alipay/getTradeData":
		case "unionpay/trade":
			JSONObject o = orders.get(phone);
			need(o != null, "订单不存在");
			String tradeNo = o.getString("trade_no");
			if (name.startsWith("alipay"))
				r.put("encodedata", "out_trade_no=\"" + tradeNo + "\"&subject=\"" + q.optString("subject") + "\"&total_fee=\""
						+ o.getString("yuan") + "\"");
			else r.put("trade_no", tradeNo);
			break;
		default:
			throw new Fail("未知接口 " + name);
		}
	}
}
