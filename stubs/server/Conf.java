// Stand-in for the conference server's conference record and telephone exchange: members dialled show
// "3" (calling) on the next getConfDetail and answer by the one after it ("2" speaking, or "0" if all muted).
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Conf {
	static final long FEN_PER_MEMBER_MINUTE = 10;
	final String id;
	String creater, record, subject, type, begin, status = "0", speak = "1";
	Object recording = JSONObject.NULL;
	boolean live, ended;
	long startMs;
	final List<JSONObject> members = new ArrayList<>();

	Conf(String id) {
		this.id = id;
	}

	void setMembers(JSONArray list, String createrName) throws JSONException {
		members.clear();
		add(createrName, creater);
		for (int i = 0; i < list.length(); i++) {
			JSONObject m = list.getJSONObject(i);
			if (!m.optString("tel").equals(creater)) add(m.optString("name"), m.getString("tel"));
		}
	}

	void add(String name, String tel) throws JSONException {
		JSONObject m = find(null, tel);
		if (m == null) {
			m = new JSONObject().put("id", String.valueOf(members.size() + 1)).put("mobile", tel);
			members.add(m);
		}
		m.put("name", name.isEmpty() ? tel : name).put("status", live ? "3" : "1");
	}

	JSONObject find(String id, String tel) throws JSONException {
		for (JSONObject m : members)
			if (m.getString("id").equals(id) || m.getString("mobile").equals(tel)) return m;
		return null;
	}

	void start() throws JSONException {
		live = true;
		for (JSONObject m : members) m.put("status", "3");
	}

	JSONObject item() throws JSONException {
		return new JSONObject().put("conf_id", id).put("conf_creater", creater).put("conf_record", record)
				.put("conf_subject", subject).put("conf_type", type).put("conf_begintime", begin)
				.put("conf_status", status).put("conf_num", id).put("conf_pnum", String.valueOf(members.size()))
				.put("flowid", id).put("record_file_url", recording);
	}

	void detail(JSONObject r) throws JSONException {
		JSONObject it = item();
		for (String k : new String[] { "conf_status", "conf_pnum", "conf_num", "conf_subject" }) r.put(k, it.get(k));
		r.put("conf_speak", speak).put("member_list", new JSONArray(members.toString()));
		if (!live || ended) return;
		for (JSONObject m : members)
			if (m.getString("status").equals("3")) m.put("status", speak.equals("1") ? "2" : "0");
		if (status.equals("0") && !members.isEmpty()) {
			status = "1";
			startMs = System.currentTimeMillis();
		}
	}

	long end() throws JSONException {
		ended = true;
		status = "2";
		for (JSONObject m : members) m.put("status", "1");
		if (startMs == 0) return 0;
		long minutes = Math.max(1, (System.currentTimeMillis() - startMs + 59999) / 60000);
		return minutes * members.size() * FEN_PER_MEMBER_MINUTE;
	}
}
