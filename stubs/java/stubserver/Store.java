/*
 * The project's server stand-in (replacement of the app's own web server): the in-memory store.
 * Seeded from stubs/seed.json (school, classes, staff and parent accounts, roster children; the raw
 * seed stays in `seed` for the sections other areas add), it holds the accounts, the logged-in tokens
 * and session ids, and the app version the server offers.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    /** A roster child: the parent's phone lets registration find it. */
    public static class Child {
        public long id;
        public String name;
        public String parentPhone;
        public String parentName;
        public long classId;
        /** The child's seed entry, for fields other areas read and write. */
        public JSONObject data;
    }

    /** A user: role PARENT logs in with appId 1, TEACHER / SCHOOL / AGENT with appId 2. */
    public static class Account {
        public long id;
        public String phone;
        public String passwordSha1;
        public String name;
        public String role;
        public String cardNo = "";
        public long classId;
        public long childId;
        public String logoUrl = "";

        public int appId() {
            return "PARENT".equals(role) ? 1 : 2;
        }
    }

    public final JSONObject seed;
    public final long schoolId;
    public final String schoolName;
    public final String agentId;
    public final String agentName;
    public final Map<Long, String> classNames = new LinkedHashMap<Long, String>();
    public final List<Child> roster = new ArrayList<Child>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private final Map<String, Account> sessions = new HashMap<String, Account>();
    private final Map<String, String> tokenSessions = new HashMap<String, String>();
    private long nextAccountId = 1;

    /** The version the server offers (api/sys/get-sys-time, api/login); tests may raise it. */
    public volatile int appVer = manifestVersionCode();
    public volatile String appUrl = "http://portal.example/files/parentclub.apk";
    /** api/login's forceUpdate (1 forces the update); null leaves the field out of the reply. */
    public volatile Integer forceUpdate = 0;

    public Store(JSONObject seed) throws Exception {
        this.seed = seed;
        JSONObject school = seed.getJSONObject("school");
        schoolId = school.getLong("id");
        schoolName = school.getString("name");
        agentId = school.optString("agentId");
        agentName = school.optString("agentName");
        JSONArray classes = seed.getJSONArray("classes");
        for (int i = 0; i < classes.length(); i++) {
            classNames.put(classes.getJSONObject(i).getLong("id"), classes.getJSONObject(i).getString("name"));
        }
        addRoster(seed.getJSONArray("roster"));
        JSONArray users = seed.getJSONArray("accounts");
        for (int i = 0; i < users.length(); i++) {
            JSONObject o = users.getJSONObject(i);
            Account a = new Account();
            a.id = o.getLong("id");
            a.phone = o.getString("phone");
            a.passwordSha1 = o.getString("passwordSha1");
            a.name = o.getString("name");
            a.role = o.getString("role");
            a.cardNo = o.optString("cardNo");
            a.childId = o.optLong("childId");
            a.classId = a.childId != 0 ? child(a.childId).classId : o.optLong("classId");
            addAccount(a);
        }
    }

    public synchronized List<Child> childrenOfPhone(String phone) {
        List<Child> list = new ArrayList<Child>();
        for (Child c : roster) {
            if (c.parentPhone.equals(phone)) {
                list.add(c);
            }
        }
        return list;
    }

    public synchronized Child child(long id) {
        for (Child c : roster) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public String className(long classId) {
        String name = classNames.get(classId);
        return name == null ? "" : name;
    }

    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    public synchronized Account accountById(long id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<Account>(accounts.values());
    }

    /** Stores the account; an id of 0 gets the next free one. */
    public synchronized Account addAccount(Account a) {
        if (a.id == 0) {
            a.id = nextAccountId;
        }
        nextAccountId = Math.max(nextAccountId, a.id + 1);
        accounts.put(a.phone, a);
        return a;
    }

    /** Issues a token and a session id for the account: {token, sessionId}. */
    public synchronized String[] login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        sessions.put(sessionId, a);
        tokenSessions.put(token, sessionId);
        return new String[] { token, sessionId };
    }

    /** Ends the token and the session id issued with it; returns its account, or null. */
    public synchronized Account logout(String token) {
        String sessionId = tokenSessions.remove(token);
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
        return tokens.remove(token);
    }

    public synchronized Account accountByToken(String token) {
        return tokens.get(token);
    }

    public synchronized Account accountBySession(String sessionId) {
        return sessions.get(sessionId);
    }

    /** Lowercase hex SHA-1 of the UTF-8 text, the form the app's MySHA1 sends. */
    public static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int manifestVersionCode() {
        try {
            String xml = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(xml);
            return m.find() ? Integer.parseInt(m.group(1)) : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /** Adds roster children from seed entries {id, childName, parentPhone, parentName, classId, ...}. */
    synchronized void addRoster(JSONArray children) throws JSONException {
        for (int i = 0; i < children.length(); i++) {
            JSONObject o = children.getJSONObject(i);
            Child c = new Child();
            c.id = o.getLong("id");
            c.name = o.getString("childName");
            c.parentPhone = o.getString("parentPhone");
            c.parentName = o.optString("parentName", c.name + "家长");
            c.classId = o.getLong("classId");
            c.data = o;
            roster.add(c);
        }
    }
}
