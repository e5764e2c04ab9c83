// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.campaign.db.CampaignDatabase: the local zm_campaign table of cached ads.
package com.vallania.sdk.base.common.campaign.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallania.sdk.base.network.AdResponse;

import java.util.ArrayList;
import java.util.List;

public class CampaignDatabase {
    public final SQLiteOpenHelper dbHelper;

    public CampaignDatabase(Context context) {
        dbHelper = new SQLiteOpenHelper(context, "vallania_campaign.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS zm_campaign (id TEXT PRIMARY KEY, unit_id TEXT,"
                        + " campaign_status INTEGER, create_time INTEGER, expire INTEGER, price REAL,"
                        + " campaign_data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The unit's ads with status 1 that have not expired, highest price first, leaving out
     * excludedIds, at most limit rows.
     */
    public ArrayList queryAds(String unitId, ArrayList excludedIds, int limit) {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT campaign_data FROM zm_campaign WHERE unit_id = ?"
                + " AND campaign_status = 1 AND (create_time + expire) > CAST(? AS INTEGER)");
        args.add(unitId);
        args.add(String.valueOf(System.currentTimeMillis()));
        if (excludedIds != null && !excludedIds.isEmpty()) {
            sql.append(" AND id NOT IN (");
            for (int i = 0; i < excludedIds.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(excludedIds.get(i)));
            }
            sql.append(")");
        }
        sql.append(" ORDER BY price DESC LIMIT CAST(? AS INTEGER)");
        args.add(String.valueOf(limit));
        ArrayList<AdResponse> ads = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                AdResponse ad = AdResponse.toSimpleAdResponse(cursor.getString(0));
                if (ad != null) {
                    ads.add(ad);
                }
            }
        }
        return ads;
    }
}
