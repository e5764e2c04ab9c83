/*
 * A relative layout that shows an introduction text and a horizontal list of recommendations,
 * filled from a MangaDetailIntroViewDescriptor. initViews looks up the child views, hides them and
 * wires the click handlers. shouldRefresh then shows the introduction if it is not blank and the
 * recommendations if the list is not empty, and hands the descriptor's touch and top listeners to
 * the list and the scroll view. Tapping a recommendation replaces the current detail screen with
 * one for the chosen title.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.DetailRecommendAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.safedk.android.utils.Logger;

public class MangaDetailIntroView extends BaseCustomRlView {

	private MDIntroScrollView scrollView;
	private TextView introText;
	private TextView recommendText;
	private HorizontalListView recommendList;
	private View spaceView;
	private MangaDetailIntroViewDescriptor descriptor;

	private DetailRecommendAdapter recommendAdapter;

	public MangaDetailIntroView(Context context) {

		super(context);

	}

	public MangaDetailIntroView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public MangaDetailIntroView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	@Override

	protected int getLayoutId() {

		return R.layout.view_md_tabview1;

	}

	@Override

	protected void initViews(final Context context) {

		scrollView = findViewById(R.id.my_scrollview);

		introText = findViewById(R.id.tv_intro);
		recommendText = findViewById(R.id.tv_recommend);
		recommendList = findViewById(R.id.hlv_manga_arr);
		spaceView = findViewById(R.id.space_view);

		// All four views start hidden; shouldRefresh reveals the intro and recommendation views
		// only when the descriptor has data for them.
		introText.setVisibility(View.GONE);
		recommendText.setVisibility(View.GONE);
		recommendList.setVisibility(View.GONE);
		spaceView.setVisibility(View.GONE);

		introText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag holds whether the text is expanded, and a missing tag counts as
				// collapsed. So the first tap expands it to full multi-line text with no ellipsis,
				// and the next tap returns it to four lines ending in an ellipsis.
				if (introText.getTag() == null) {

					introText.setTag(false);

				}

				if ((boolean) introText.getTag()) {

					introText.setLines(4);

					introText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

					introText.setTag(false);

				} else {

					introText.setSingleLine(false);

					introText.setEllipsize((TextUtils.TruncateAt) null);

					introText.setTag(true);

				}
				ClickRecordUtil.recordIntroClick(context);
			}

		});

		recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// This is the adapter that shouldRefresh creates lazily. Before the first refresh
				// that has recommendations it is null, and the click is ignored.
				AdapterBase mAdapter = (DetailRecommendAdapter) recommendList.getAdapter();

				if (mAdapter == null) {
					return;
				}
				((DetailActivity) context).finish();
				// The context must be a DetailActivity. It has just been finished and is replaced
				// by a new one for the tapped item, whose id is passed as the int extra "mangaId",
				// so following recommendations does not stack up detail screens.
				int mangaId = ((MangaRecommendEntity) mAdapter.getItem(position)).getMangaId();
				Intent intent = new Intent(context, DetailActivity.class);
				intent.putExtra("mangaId", mangaId);
				startContextActivity(context,intent);
				ClickRecordUtil.recordRecommendClick(context);
			}
			// Starts the activity from the given context, and does nothing for a null intent.
			public void startContextActivity(Context ctx, Intent intent) {

				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if (intent == null) {

					return;

				}


				ctx.startActivity(intent);
			}
		});
	}

	@Override

	public boolean shouldRefresh() {

		// When no descriptor has been set, getDescriptor returns a new empty one on every call, so
		// each read in this method then sees unset fields.
		recommendList.setIOnTouchListener(getDescriptor().getTouchListener());
		if (!StringUtils.isBlank(getDescriptor().getIntro())) {

			introText.setVisibility(View.VISIBLE);

			introText.setText(getDescriptor().getIntro());
		}
		if (!StringUtils.isListEmpty(getDescriptor().getRecommendEntities())) {

			recommendText.setVisibility(View.VISIBLE);

			recommendList.setVisibility(View.VISIBLE);

			// The adapter is created and attached only once; later refreshes just swap its items
			// and notify the list.
			if (recommendAdapter == null) {

				recommendAdapter = new DetailRecommendAdapter();

				recommendList.setAdapter(recommendAdapter);

			}

			recommendAdapter.replaceItems(getDescriptor().getRecommendEntities());
			recommendAdapter.notifyDataSetChanged();
		}
		scrollView.setmIOnTopListener(getDescriptor().getTopListener());
		return false;
	}

	@Override

	public MangaDetailIntroViewDescriptor getDescriptor() {

		return descriptor == null ? new MangaDetailIntroViewDescriptor() : descriptor;

	}

	@Override

	public void setDescriptor(BaseDescriptor descriptor) {

		// A descriptor of any other type fails here with a ClassCastException.
		this.descriptor = (MangaDetailIntroViewDescriptor) descriptor;

	}
}
