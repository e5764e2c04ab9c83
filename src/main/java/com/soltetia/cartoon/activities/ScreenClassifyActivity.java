/*
 * Lets the user pick subcategories across several categories, then opens a manga list filtered by
 * them. The category list arrives as an intent extra and is handed to the filter view. That view's
 * select callback records each category's chosen subcategories in a shared insertion-ordered map,
 * then redraws the summary text and the confirm button's state. The confirm click turns the map
 * into a JSON list of category entities and passes it to the list screen.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.ScreenClassifyView;
import com.soltetia.cartoon.common.view.ScreenClassifyViewDescriptor;
import com.soltetia.cartoon.entity.CategoryEntity;
import com.brinotor.http.util.FastJsonTools;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ScreenClassifyActivity extends BaseActivity {

	private ScreenClassifyView classifyView;
	
	/**
	 * Key is the category id reported by the filter view and value is that category's Subcategory
	 * array. Insertion order sets the order of both the summary text and the JSON list.
	 * Re-selecting a category keeps its first position.
	 */
	private LinkedHashMap<Integer, Object> selectClassify; //用来存放筛选集合
	
	private ImageView mLeftIv;
	
	private TextView mTitleTv;
	
	private TextView mSelectScreenTv;
	
	private Button mConfirmBtn;
	/**
	 * Read straight from the launching intent, so it is null if the extra was absent. It is passed
	 * to the view descriptor unchanged.
	 */
	private ArrayList<CategoryBean.Category> categories;

	/**
	 * Wraps one category id and its subcategory ids for JSON serialisation.
	 */
	public CategoryEntity getCategoryEntity(int category, ArrayList<Integer> subcategoryList) {
		CategoryEntity entity = new CategoryEntity();
		entity.setType(category);
		entity.setSubcategory(subcategoryList);
		return entity;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		selectClassify = new LinkedHashMap<Integer, Object>();
		categories = (ArrayList<CategoryBean.Category>) getIntent().getSerializableExtra("classify_to_screen");
	}

	@NonNull
	private View.OnClickListener getOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = view.getId();
				if (id == R.id.iv_left) {
					finish();
					return;
				}
				if (id == R.id.btn_confirm) {
					// With nothing selected, confirm does nothing.
					if (selectClassify.size() != 0) {
						String selectClassifiesString;
						ArrayList<CategoryEntity> classifyEntities = new ArrayList<CategoryEntity>();
						for(int i : selectClassify.keySet()){
							Object object = selectClassify.get(i);
							if(object == null){
								continue;
							}
							SubcategoryBean.Subcategory[] subcategories = (SubcategoryBean.Subcategory[]) object;
							// The entity's type comes from the first subcategory that has a skip
							// param, not from the map key. If none has one, the type stays -1 with
							// an empty id list. Example: A with skip (3, 7) and B with skip (3, 9)
							// give type 3 and subcategories [7, 9].
							int category = -1;
							ArrayList<Integer> subcategoryList = new ArrayList<Integer>();
							for(SubcategoryBean.Subcategory subcategory : subcategories){
								if(subcategory.getSkipParam() != null){
									subcategoryList.add(subcategory.getSkipParam().getSubcategory());
									if(category == -1){
										category = subcategory.getSkipParam().getCategory();
									}
								}
							}
							classifyEntities.add(getCategoryEntity(category, subcategoryList));
						}
						selectClassifiesString = FastJsonTools.toJsonString(classifyEntities);

						Intent intent = new Intent(ScreenClassifyActivity.this, MangaListActivity.class);
				    	intent.putExtra("mangaListTitle", "漫画");
				    	// The whole filter travels to the list screen as one JSON array string of
				    	// the entities built above.
				    	intent.putExtra("screenMangaList",selectClassifiesString);
				    	Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				    	startActivity(intent);
					}
				}
			}
		};
	}

	@NonNull
	private ScreenClassifyView.ScreenSelectListener getScreenClassifyListener() {
		return new ScreenClassifyView.ScreenSelectListener() {
			@Override
			public void onSelect(int category, SubcategoryBean.Subcategory... subcategories) {
				// A null array from the view clears that category. Any other array replaces the
				// category's previous selection as a whole.
				if (subcategories == null) {
					selectClassify.remove(category);
				} else {
					selectClassify.put(category, subcategories);
				}

				if(selectClassify.size() > 0){
					mConfirmBtn.setClickable(true);
					mSelectScreenTv.setVisibility(View.VISIBLE);
					mConfirmBtn.setBackgroundResource(R.drawable.btn_confirm_drawable);
					// The summary is rebuilt from scratch each time so removed choices disappear.
					// Names are quoted and joined with " + ", giving "A" + "B".
					mSelectScreenTv.setText("");
					for(int i : selectClassify.keySet()){
						for(SubcategoryBean.Subcategory subcategory : (SubcategoryBean.Subcategory[]) selectClassify.get(i)){
							// Empty text marks the first name, which gets no leading separator.
							if(StringUtils.isBlankObject(mSelectScreenTv.getText())){
								mSelectScreenTv.setText("\""+subcategory.getSubcategoryName()+"\"");
							}else{
								mSelectScreenTv.setText(mSelectScreenTv.getText()+" + \""+subcategory.getSubcategoryName()+"\"");
							}
						}
					}
				}else{
					// Matches the disabled look that initListener sets at start.
					mConfirmBtn.setClickable(false);
					mConfirmBtn.setBackgroundResource(R.drawable.btn_confirm_select);
					mSelectScreenTv.setVisibility(View.GONE);
				}
			}
		};
	}

	@Override
	protected void initView() {
		mLeftIv = findViewById(R.id.iv_left);
		mTitleTv = findViewById(R.id.tv_title);
		mSelectScreenTv = findViewById(R.id.tv_select_screen);
		mConfirmBtn = findViewById(R.id.btn_confirm);
		classifyView = findViewById(R.id.scv_screen);
		mTitleTv.setText(R.string.str_screen_classify);
		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setImageResource(R.drawable.icon_goback);
		ScreenClassifyViewDescriptor descriptor = (ScreenClassifyViewDescriptor) classifyView
				.getDescriptor();
		// Categories go into the descriptor before it is reapplied and the view refreshed, so the
		// refresh can draw them.
		descriptor.setCategories(categories);
		classifyView.setDescriptor(descriptor);
		classifyView.setScreenClassifyListener(getScreenClassifyListener());
		classifyView.shouldRefresh();
	}

	@Override
	protected void initListener() {
		// 确定按钮默认为不可点击
		mConfirmBtn.setClickable(false);
		mConfirmBtn.setBackgroundResource(R.drawable.btn_confirm_select);
		// Both views get the same kind of handler, which branches on the clicked view's id.
		mLeftIv.setOnClickListener(getOnClickListener());
		mConfirmBtn.setOnClickListener(getOnClickListener());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_screen_classify;
	}


}
