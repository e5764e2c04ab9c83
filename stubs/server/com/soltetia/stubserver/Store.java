/*
 * Stand-in for the vendor's backend (replacement server, test side): what the server holds and
 * how it is kept. Two JSON files in the data folder: catalog.json (made by Seed at first start:
 * mangas, novels, short videos, clubs, categories) and state.json (users, tokens, comments, posts,
 * codes, counters; every change is written back at the end of the request that made it).
 */
package com.soltetia.stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

final class Store {
    final Path dir;
    final JSONObject catalog;
    final JSONObject state;
    private boolean dirty;

    private final Map<Integer, JSONObject> mangas = new HashMap<>();
    private final Map<Integer, JSONObject> books = new HashMap<>();
    private final Map<Integer, JSONObject> videos = new HashMap<>();

    Store(Path dir) throws IOException {
        this.dir = dir;
        Files.createDirectories(dir);
        Files.createDirectories(dir.resolve("uploads"));
        Path cat = dir.resolve("catalog.json");
        if (!Files.exists(cat)) {
            JSONObject c = new Seed(Long.getLong("server.seed", 20261216L)).build();
            write(cat, c);
        }
        catalog = JSON.parseObject(Files.readString(cat, StandardCharsets.UTF_8));
        Path st = dir.resolve("state.json");
        state = Files.exists(st) ? JSON.parseObject(Files.readString(st, StandardCharsets.UTF_8)) : new JSONObject();
        for (String k : new String[]{"users", "tokens", "codes", "comments", "posts", "replies", "opinions", "hotQueries",
                "barrages", "campaigns"}) {
            if (!state.containsKey(k)) {
                state.put(k, k.equals("users") || k.equals("tokens") || k.equals("codes") || k.equals("hotQueries")
                        || k.equals("campaigns") ? new JSONObject() : new JSONArray());
            }
        }
        if (!state.containsKey("seq")) state.put("seq", new JSONObject());
        for (Object o : catalog.getJSONArray("mangas")) mangas.put(((JSONObject) o).getIntValue("mangaId"), (JSONObject) o);
        for (Object o : catalog.getJSONArray("books")) books.put(((JSONObject) o).getIntValue("bookId"), (JSONObject) o);
        for (Object o : catalog.getJSONArray("videos")) videos.put(((JSONObject) o).getIntValue("videoId"), (JSONObject) o);
        dirty = true;
        flush();
    }

    JSONObject manga(int id) { return mangas.get(id); }
    JSONObject book(int id) { return books.get(id); }
    JSONObject video(int id) { return videos.get(id); }
    JSONArray mangas() { return catalog.getJSONArray("mangas"); }
    JSONArray books() { return catalog.getJSONArray("books"); }
    JSONArray videos() { return catalog.getJSONArray("videos"); }

    JSONObject users() { return state.getJSONObject("users"); }
    JSONObject user(int id) { return users().getJSONObject(String.valueOf(id)); }
    JSONObject tokens() { return state.getJSONObject("tokens"); }
    JSONObject codes() { return state.getJSONObject("codes"); }
    JSONArray list(String name) { return state.getJSONArray(name); }
    JSONObject map(String name) { return state.getJSONObject(name); }

    /** Next id of a counter; first ids start at the given base. */
    int next(String counter, int base) {
        JSONObject seq = state.getJSONObject("seq");
        int v = seq.containsKey(counter) ? seq.getIntValue(counter) + 1 : base;
        seq.put(counter, v);
        dirty = true;
        return v;
    }

    void changed() { dirty = true; }

    synchronized void flush() throws IOException {
        if (!dirty) return;
        write(dir.resolve("state.json"), state);
        dirty = false;
    }

    private static void write(Path p, Object o) throws IOException {
        Path tmp = p.resolveSibling(p.getFileName() + ".tmp");
        Files.writeString(tmp, JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect), StandardCharsets.UTF_8);
        Files.move(tmp, p, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
