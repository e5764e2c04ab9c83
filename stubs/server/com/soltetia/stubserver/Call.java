/*
 * Stand-in for the vendor's backend (replacement server, test side): one API call as a handler
 * sees it. Parameters are the query string (GET, and the URL params of a POST) merged with the
 * JSON body of a POST; the token comes from "Authorization: <scheme> <parameter>".
 */
package com.soltetia.stubserver;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

final class Call {
    final String method;
    /** host type prefix: api, wallet, pay, video, ads, java, club */
    final String host;
    /** path after the host prefix, e.g. v1/manga/getDetail */
    final String path;
    final JSONObject p;
    final Headers headers;
    final Store st;
    final Keys keys;
    /** origin the app used to reach us, e.g. http://host:port/ (from the Host header) */
    final String origin;

    Call(String method, String host, String path, JSONObject p, Headers headers, Store st, Keys keys, String origin) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.p = p;
        this.headers = headers;
        this.st = st;
        this.keys = keys;
        this.origin = origin;
    }

    boolean has(String k) {
        Object v = p.get(k);
        return v != null && !(v instanceof String && ((String) v).isEmpty());
    }

    String str(String k) { return str(k, null); }

    String str(String k, String def) {
        Object v = p.get(k);
        if (v == null) return def;
        if (v instanceof JSONArray && ((JSONArray) v).size() == 1) v = ((JSONArray) v).get(0);
        String s = v.toString();
        return s.isEmpty() ? def : s;
    }

    int i(String k, int def) {
        String s = str(k);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(String k, long def) {
        String s = str(k);
        if (s == null) return def;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int need(String k) {
        int v = i(k, Integer.MIN_VALUE);
        if (v == Integer.MIN_VALUE) throw ApiError.bad("parameter " + k + " is required");
        return v;
    }

    /** A list parameter: JSON array body value, "[1,2]" text, repeated query key or "1,2,3". */
    JSONArray arr(String k) {
        Object v = p.get(k);
        if (v == null) return new JSONArray();
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            if (a.size() == 1 && a.get(0) instanceof String) return arr1((String) a.get(0));
            return a;
        }
        if (v instanceof JSONObject) {
            JSONArray a = new JSONArray();
            a.add(v);
            return a;
        }
        return arr1(v.toString());
    }

    private static JSONArray arr1(String s) {
        s = s.trim();
        if (s.isEmpty()) return new JSONArray();
        if (s.startsWith("[")) {
            try {
                return JSON.parseArray(s);
            } catch (Exception ignored) {
                s = s.substring(1, s.endsWith("]") ? s.length() - 1 : s.length());
            }
        }
        JSONArray a = new JSONArray();
        for (String part : s.split(",")) if (!part.trim().isEmpty()) a.add(part.trim());
        return a;
    }

    List<Integer> ints(String k) {
        List<Integer> out = new ArrayList<>();
        for (Object o : arr(k)) {
            try {
                out.add((int) Double.parseDouble(o.toString().trim()));
            } catch (NumberFormatException ignored) {
                // not a number: skipped
            }
        }
        return out;
    }

    /** An RSA-encrypted field (DESHelper/RsaHelper in the app); a value that is not a ciphertext is taken as plain text. */
    String dec(String k) {
        String v = str(k);
        if (v == null) return null;
        String d = keys.decrypt(v);
        return d != null ? d : v;
    }

    String token() {
        String a = headers.getFirst("Authorization");
        if (a != null && !a.isBlank()) {
            a = a.trim();
            int sp = a.indexOf(' ');
            return sp > 0 ? a.substring(sp + 1).trim() : a;
        }
        String gat = str("gat", str("token"));
        if (gat != null && gat.indexOf(' ') > 0) gat = gat.substring(gat.indexOf(' ') + 1).trim();
        return gat;
    }

    /** Remembers the device key the app sends as the common param gdi (public/rgt checks it). */
    void rememberDevice(JSONObject u) {
        String gdi = str("gdi");
        if (gdi == null) return;
        JSONArray devs = u.getJSONArray("devices");
        if (devs == null) {
            devs = new JSONArray();
            u.put("devices", devs);
        }
        if (!devs.contains(gdi)) devs.add(gdi);
        st.changed();
    }

    /** The signed-in user (anonymous or registered); token faults answer 40009..40012. */
    JSONObject me() {
        String tok = token();
        if (tok == null || tok.isEmpty()) throw ApiError.tokenMissing();
        JSONObject t = st.tokens().getJSONObject(tok);
        if (t == null) throw ApiError.tokenUnknown();
        if (t.getBooleanValue("revoked")) throw ApiError.tokenRevoked();
        if (t.getLongValue("expires") < System.currentTimeMillis()) throw ApiError.tokenExpired();
        JSONObject u = st.user(t.getIntValue("userId"));
        if (u == null) throw ApiError.tokenUnknown();
        String gui = str("gui");
        if (gui != null && gui.matches("\\d+") && Integer.parseInt(gui) > 0 && Integer.parseInt(gui) != u.getIntValue("userId")
                && Integer.parseInt(gui) != u.getIntValue("anonyUserId")) {
            throw ApiError.tokenUserMismatch();
        }
        return u;
    }

    /** The user when a valid token came with the call, else null (public content calls). */
    JSONObject meOpt() {
        try {
            String tok = token();
            return tok == null || tok.isEmpty() ? null : me();
        } catch (ApiError e) {
            return null;
        }
    }

    /** A registered (not anonymous) user; purchases, comments and the like need one. */
    JSONObject member() {
        JSONObject u = me();
        if (u.getIntValue("userType") != 1) throw ApiError.needLogin();
        return u;
    }

    int start() {
        int pi = i("pageIndex", -1);
        if (pi >= 0 && !has("start")) return Math.max(0, pi - 1) * limit();
        return Math.max(0, i("start", 0));
    }

    int limit() { return Math.max(1, Math.min(100, i("limit", i("pageSize", 20)))); }

    String img(String rel) { return origin + "img/" + rel; }
}
