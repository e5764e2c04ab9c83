/*
 * Lets the user pick a phone area code from a fixed table and returns it to the caller.
 * getLayoutView builds the title bar and the list in code. initView fills the list from
 * buildAreas. A tap on a row puts the code and the localized area name into the result intent and
 * closes the page. The views are created only in getLayoutView, so it must run before initView and
 * initListener use titleBinding and mAreaLv.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AccountAreaAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.databinding.LayoutTitleBinding;
import com.soltetia.cartoon.databinding.ViewAccountAreaHeadBinding;
import com.soltetia.cartoon.entity.PhoneAreaCodeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 选择手机号所属国家/地区。列表按地区名首字母分组；选中后以结果码 86 返回，
 * 附带 "area_code"（如 "+852"）与 "area_name"。
 */
public class AccountAreaActivity extends BaseActivity {

    /** 返回给调用页的结果码 */
    public static final int RESULT_AREA = 86;

    /**
     * 地区代码与电话区号。地区名称按当前语言由系统给出。
     */
    private static final String[][] AREAS = {
            {"CN", "+86"}, {"HK", "+852"}, {"MO", "+853"}, {"TW", "+886"}, {"US", "+1"}, {"CA", "+1"},
            {"JP", "+81"}, {"KR", "+82"}, {"SG", "+65"}, {"MY", "+60"}, {"TH", "+66"}, {"PH", "+63"},
            {"VN", "+84"}, {"ID", "+62"}, {"IN", "+91"}, {"AU", "+61"}, {"NZ", "+64"}, {"GB", "+44"},
            {"DE", "+49"}, {"FR", "+33"}, {"IT", "+39"}, {"ES", "+34"}, {"NL", "+31"}, {"RU", "+7"},
            {"BR", "+55"}, {"MX", "+52"}, {"AR", "+54"}, {"AE", "+971"}, {"SA", "+966"}, {"TR", "+90"},
            {"EG", "+20"}, {"ZA", "+27"}, {"NG", "+234"}, {"PK", "+92"}, {"BD", "+880"}, {"MM", "+95"},
            {"KH", "+855"}, {"LA", "+856"}, {"MN", "+976"}, {"KZ", "+7"},
    };

    private View layoutView;
    private LayoutTitleBinding titleBinding;
    private ListView mAreaLv;
    private AccountAreaAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // No layout resource; the whole view tree comes from getLayoutView.
        return 0;
    }

    /**
     * 页面由标题栏与地区列表在代码中组成。
     */
    @Override
    protected View getLayoutView() {
        // Built once and cached, so repeated calls return the same root and do not replace
        // titleBinding or mAreaLv.
        if (layoutView == null) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBinding = LayoutTitleBinding.inflate(getLayoutInflater(), root, false);
            root.addView(titleBinding.getRoot());
            mAreaLv = new ListView(this);
            // Height 0 with weight 1 lets the list take whatever height the title bar leaves.
            root.addView(mAreaLv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            layoutView = root;
        }
        return layoutView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        titleBinding.ivLeft.setVisibility(View.VISIBLE);
        titleBinding.ivLeft.setImageResource(R.drawable.icon_goback);
        titleBinding.tvTitle.setVisibility(View.VISIBLE);
        titleBinding.tvTitle.setText(R.string.str_account_area);
        // The header is added before setAdapter and is marked unselectable with null data. It
        // shifts every list position by one and yields no item when clicked.
        mAreaLv.addHeaderView(ViewAccountAreaHeadBinding.inflate(getLayoutInflater(), mAreaLv, false).getRoot(), null, false);
        mAdapter = new AccountAreaAdapter(this, buildAreas());
        mAreaLv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        titleBinding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAreaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads through the parent's adapter, which counts the header, so position maps to
                // the right area. The header row returns null and fails the instanceof check.
                Object item = parent.getAdapter().getItem(position);
                if (!(item instanceof PhoneAreaCodeEntity)) {
                    return;
                }
                PhoneAreaCodeEntity area = (PhoneAreaCodeEntity) item;
                Intent data = new Intent();
                data.putExtra("area_code", area.getAreaCode());
                data.putExtra("area_name", area.getAreaName());
                setResult(RESULT_AREA, data);
                finish();
            }
        });
    }

    /**
     * 生成地区列表，按名称排序，分组标题取名称首字母（非拉丁字母归入 "#"）。
     */
    private List<PhoneAreaCodeEntity> buildAreas() {
        List<PhoneAreaCodeEntity> list = new ArrayList<>();
        for (String[] area : AREAS) {
            // The area name is the country name in the device's current language, e.g. "US" gives
            // United States under an English locale.
            String name = new Locale("", area[0]).getDisplayCountry();
            // Only names starting with A to Z form letter groups. Under a Chinese locale the names
            // begin with a Han character and all fall into "#". An empty name also goes to "#".
            char first = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
            String group = (first >= 'A' && first <= 'Z') ? String.valueOf(first) : "#";
            JSONObject json = new JSONObject();
            json.put("areaName", name);
            json.put("areaCode", area[1]);
            json.put("groupTitle", group);
            // The entity has only getters, so its fields are filled directly.
            list.add(JSON.parseObject(json.toJSONString(), PhoneAreaCodeEntity.class, Feature.SupportNonPublicField));
        }
        // Sorted by group, then by name, both with plain String.compareTo (char codes, not locale
        // collation). "#" sorts before "A" because its code is lower. Areas that share a code,
        // such as +1 for US and CA, stay as separate rows.
        Collections.sort(list, new Comparator<PhoneAreaCodeEntity>() {
            @Override
            public int compare(PhoneAreaCodeEntity a, PhoneAreaCodeEntity b) {
                int byGroup = a.getGroupTitle().compareTo(b.getGroupTitle());
                return byGroup != 0 ? byGroup : a.getAreaName().compareTo(b.getAreaName());
            }
        });
        return list;
    }
}
