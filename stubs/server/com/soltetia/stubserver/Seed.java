/*
 * Stand-in for the vendor's backend (replacement server, test side): makes the server's content
 * at first start, by rules from a seeded Random (setting server.seed): mangas with chapters and
 * page counts, novels with chapters and text, short-video series with episodes, clubs, the theme /
 * area / novel-category lists. Covers and pages are not stored: Images draws them on request.
 */
package com.soltetia.stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Seed {
    static final String[] THEMES = {"Action", "Romance", "Comedy", "Fantasy", "Mystery", "Sports", "School", "Horror",
            "Sci-Fi", "Daily Life", "History", "Martial Arts"};
    static final String[] AREAS = {"Mainland", "Japan", "Korea", "Europe & America"};
    static final String[] BOOK_CATEGORIES = {"Urban", "Xianxia", "Romance", "Suspense", "History", "Games", "Sci-Fi", "Campus"};
    private static final String[] ADJ = {"Crimson", "Silent", "Golden", "Hidden", "Broken", "Endless", "Frozen", "Burning",
            "Wandering", "Last", "Silver", "Midnight", "Scarlet", "Azure", "Fallen", "Rising", "Lost", "Eternal", "Wild", "Hollow"};
    private static final String[] NOUN = {"Blade", "Garden", "Empire", "Moon", "Academy", "Dragon", "Harbor", "Kingdom",
            "Chronicle", "Tower", "River", "Spirit", "Station", "Festival", "Oath", "Forest", "Detective", "Sky", "Legend", "Melody"};
    private static final String[] FIRST = {"Lin", "Mei", "Aki", "Hana", "Jun", "Yue", "Kai", "Rin", "Sora", "Tao", "Min", "Ren"};
    private static final String[] LAST = {"Chen", "Wang", "Sato", "Park", "Li", "Zhou", "Tanaka", "Kim", "Zhao", "Mori"};
    private static final String[] PLACES = {"the old harbor", "the mountain gate", "the night market", "the library tower",
            "the northern wall", "the river bridge", "the empty station", "the palace garden"};
    private static final String[] ACTS = {"waited for", "argued with", "followed", "remembered", "searched for", "trained with",
            "wrote a letter to", "ran away from"};
    private static final String[] MOODS = {"The wind carried the smell of rain.", "Nobody spoke for a long time.",
            "Somewhere a bell rang twice.", "The lanterns flickered and went out.", "It was colder than anyone expected.",
            "A strange calm settled over the crowd.", "The answer had been there all along.", "Footsteps echoed behind the door."};

    private final Random r;
    private final long seed;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    Seed(long seed) {
        this.seed = seed;
        this.r = new Random(seed);
    }

    JSONObject build() {
        JSONObject c = new JSONObject(true);
        c.put("seed", seed);
        c.put("themes", named(THEMES, 1));
        c.put("areas", named(AREAS, 1));
        c.put("bookCategories", named(BOOK_CATEGORIES, 1));
        LocalDateTime base = LocalDateTime.of(2026, 12, 1, 8, 0);
        List<String> used = new ArrayList<>();
        JSONArray mangas = new JSONArray();
        for (int i = 0; i < 48; i++) mangas.add(manga(1001 + i, base, used));
        c.put("mangas", mangas);
        JSONArray books = new JSONArray();
        for (int i = 0; i < 24; i++) books.add(book(5001 + i, base, used));
        c.put("books", books);
        JSONArray videos = new JSONArray();
        for (int i = 0; i < 16; i++) videos.add(video(9001 + i, used));
        c.put("videos", videos);
        JSONArray clubs = new JSONArray();
        for (int i = 0; i < 8; i++) {
            JSONObject m = mangas.getJSONObject(i * 3);
            JSONObject club = new JSONObject(true);
            club.put("clubId", 301 + i);
            club.put("clubName", m.getString("mangaName") + " Club");
            club.put("mangaId", m.getIntValue("mangaId"));
            club.put("clubIntro", "Readers of " + m.getString("mangaName") + " meet here.");
            clubs.add(club);
        }
        c.put("clubs", clubs);
        return c;
    }

    private static JSONArray named(String[] names, int firstId) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject o = new JSONObject(true);
            o.put("id", firstId + i);
            o.put("name", names[i]);
            a.add(o);
        }
        return a;
    }

    private String title(List<String> used) {
        String t;
        do {
            t = ADJ[r.nextInt(ADJ.length)] + " " + NOUN[r.nextInt(NOUN.length)];
        } while (used.contains(t));
        used.add(t);
        return t;
    }

    private String person() {
        return FIRST[r.nextInt(FIRST.length)] + " " + LAST[r.nextInt(LAST.length)];
    }

    private JSONObject manga(int id, LocalDateTime base, List<String> used) {
        JSONObject m = new JSONObject(true);
        String name = title(used);
        m.put("mangaId", id);
        m.put("mangaName", name);
        m.put("mangaAuthor", person());
        int t1 = r.nextInt(THEMES.length), t2 = (t1 + 1 + r.nextInt(THEMES.length - 1)) % THEMES.length;
        m.put("themeIds", new int[]{t1 + 1, t2 + 1});
        m.put("mangaTheme", THEMES[t1] + " " + THEMES[t2]);
        m.put("areaId", 1 + r.nextInt(AREAS.length));
        m.put("mangaIntro", "In " + PLACES[r.nextInt(PLACES.length)] + ", " + person() + " " + ACTS[r.nextInt(ACTS.length)]
                + " " + person() + ". " + MOODS[r.nextInt(MOODS.length)]);
        boolean paid = r.nextInt(100) < 40;
        boolean vip = !paid && r.nextInt(100) < 15;
        int count = 8 + r.nextInt(28);
        m.put("mangaIsOver", r.nextInt(100) < 30 ? 1 : 0);
        m.put("mangaHot", 1000 + r.nextInt(99000));
        m.put("mangaReads", 5000 + r.nextInt(900000));
        m.put("gradeSum", 0);
        m.put("gradeCount", 0);
        m.put("baseGrade", 6.0 + r.nextInt(40) / 10.0);
        m.put("mangaIsVip", vip ? 1 : 0);
        m.put("isMustPay", paid ? 1 : 0);
        m.put("price", paid ? 10 + 5 * r.nextInt(5) : 0);
        int free = paid ? 3 + r.nextInt(4) : count;
        m.put("freeCount", free);
        m.put("mangaIsVulgar", id % 16 == 0 ? 1 : 0);
        LocalDateTime created = base.minusDays(60 + r.nextInt(300));
        m.put("mangaCreateTime", created.format(TIME));
        JSONArray secs = new JSONArray();
        LocalDateTime t = created;
        for (int i = 1; i <= count; i++) {
            t = t.plusDays(3 + r.nextInt(5));
            if (t.isAfter(base)) t = base.minusHours(count - i);
            JSONObject s = new JSONObject(true);
            s.put("sectionId", id * 1000 + i);
            s.put("sectionSort", i);
            s.put("sectionName", "Chapter " + i);
            s.put("sectionTitle", ADJ[r.nextInt(ADJ.length)] + " " + NOUN[r.nextInt(NOUN.length)]);
            s.put("sectionType", 0);
            s.put("pages", 6 + r.nextInt(10));
            s.put("releaseTime", t.format(TIME));
            s.put("isPay", i > free ? 1 : 0);
            secs.add(s);
        }
        m.put("sections", secs);
        m.put("mangaNewestTime", t.format(TIME));
        return m;
    }

    private JSONObject book(int id, LocalDateTime base, List<String> used) {
        JSONObject b = new JSONObject(true);
        b.put("bookId", id);
        b.put("bookName", title(used));
        b.put("bookAuthor", person());
        int cat = r.nextInt(BOOK_CATEGORIES.length);
        b.put("categoryId", cat + 1);
        b.put("bookTheme", BOOK_CATEGORIES[cat]);
        b.put("channel", 1 + r.nextInt(2));
        String hero = person(), other = person();
        b.put("bookIntro", hero + " " + ACTS[r.nextInt(ACTS.length)] + " " + other + " at " + PLACES[r.nextInt(PLACES.length)] + ".");
        b.put("bookIsOver", r.nextInt(100) < 35 ? 1 : 0);
        b.put("bookHot", 500 + r.nextInt(50000));
        b.put("bookReads", 3000 + r.nextInt(500000));
        b.put("bookGrade", String.format("%.1f", 6.0 + r.nextInt(40) / 10.0));
        boolean paid = r.nextInt(100) < 45;
        int count = 10 + r.nextInt(20);
        int free = paid ? 5 + r.nextInt(5) : count;
        b.put("isMustPay", paid ? 1 : 0);
        b.put("price", paid ? 5 + r.nextInt(4) * 5 : 0);
        b.put("freeCount", free);
        JSONArray secs = new JSONArray();
        LocalDateTime t = base.minusDays(count * 2L + r.nextInt(100));
        int words = 0;
        for (int i = 1; i <= count; i++) {
            t = t.plusDays(1 + r.nextInt(2));
            JSONObject s = new JSONObject(true);
            s.put("sectionId", id * 1000 + i);
            s.put("sectionSort", i);
            s.put("sectionName", "Chapter " + i + " " + ADJ[r.nextInt(ADJ.length)] + " " + NOUN[r.nextInt(NOUN.length)]);
            StringBuilder text = new StringBuilder();
            int paras = 8 + r.nextInt(8);
            for (int p = 0; p < paras; p++) {
                String who = r.nextBoolean() ? hero : other;
                text.append("    ").append(who).append(' ').append(ACTS[r.nextInt(ACTS.length)]).append(' ')
                        .append(r.nextBoolean() ? other : person()).append(" near ").append(PLACES[r.nextInt(PLACES.length)])
                        .append(". ").append(MOODS[r.nextInt(MOODS.length)]).append(' ').append(MOODS[r.nextInt(MOODS.length)])
                        .append('\n');
            }
            s.put("text", text.toString());
            s.put("words", text.length());
            words += text.length();
            s.put("releaseTime", t.format(TIME));
            s.put("isPay", i > free ? 1 : 0);
            secs.add(s);
        }
        b.put("bookAllWords", words);
        b.put("sections", secs);
        b.put("bookNewestTime", t.format(TIME));
        return b;
    }

    private JSONObject video(int id, List<String> used) {
        JSONObject v = new JSONObject(true);
        v.put("videoId", id);
        v.put("videoName", title(used));
        v.put("videoDesc", person() + " " + ACTS[r.nextInt(ACTS.length)] + " " + person() + ". " + MOODS[r.nextInt(MOODS.length)]);
        v.put("videoIsOver", r.nextInt(100) < 50 ? 1 : 0);
        v.put("videoHot", 100 + r.nextInt(90000));
        int count = 10 + r.nextInt(30);
        int free = 3 + r.nextInt(5);
        v.put("price", 5 + 5 * r.nextInt(3));
        v.put("freeCount", free);
        JSONArray ps = new JSONArray();
        for (int i = 1; i <= count; i++) {
            JSONObject p = new JSONObject(true);
            p.put("programId", id * 1000 + i);
            p.put("programName", "Episode " + i);
            p.put("programShortName", String.valueOf(i));
            p.put("programDuration", 60 + r.nextInt(120));
            p.put("isPay", i > free ? 1 : 0);
            ps.add(p);
        }
        v.put("programs", ps);
        return v;
    }
}
