/*
 * Five-star rating dialog. Tapping a star selects it and every star before it, and stores a grade
 * of twice the star count (2 to 10). The right button returns the grade through `IGradeCallback`;
 * the left button discards it. Both buttons clear the star selection and dismiss.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

public class MDGradeDialog extends BaseDialog {

	private ImageView[] stars;
	private TextView leftButton;
	private TextView rightButton;
	/**
	 * Stays 0 until a star is tapped. `clearSelection` does not reset it, so confirming a reopened
	 * dialog without tapping returns the previous grade.
	 */
	private int grade;
	private IGradeCallback gradeCallback;

	public MDGradeDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	@Override
	protected int getLayoutId(int layoutResID) {
		return R.layout.dialog_grade;
	}

	@Override
	protected void initData() {
		// Relies on `initView` having filled `stars` and the buttons.
		stars[0].setOnClickListener(createClickListener());
		stars[1].setOnClickListener(createClickListener());
		stars[2].setOnClickListener(createClickListener());
		stars[3].setOnClickListener(createClickListener());
		stars[4].setOnClickListener(createClickListener());
		leftButton.setOnClickListener(createClickListener());
		rightButton.setOnClickListener(createClickListener());
	}

	@Override
	protected void initView() {
		stars = new ImageView[5];
		stars[0] = (ImageView) findViewById(R.id.iv_star1);
		stars[1] = (ImageView) findViewById(R.id.iv_star2);
		stars[2] = (ImageView) findViewById(R.id.iv_star3);
		stars[3] = (ImageView) findViewById(R.id.iv_star4);
		stars[4] = (ImageView) findViewById(R.id.iv_star5);

		for (int i = 0; i < 5; i++) {
			// The zero-based index is stored as the tag and read back in the click handler.
			stars[i].setTag(i);
		}

		leftButton = findViewById(R.id.tv_left_btn);
		rightButton = findViewById(R.id.tv_right_btn);
	}

	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.iv_star1:
					case R.id.iv_star2:
					case R.id.iv_star3:
					case R.id.iv_star4:
					case R.id.iv_star5:
						if (v.getTag() != null) {
							int index = (Integer) v.getTag();
							// Example: the third star has index 2, so grade = (2 + 1) × 2 = 6.
							grade = (index + 1) * 2;
							if (stars != null && stars.length > index) {
								for (int i = 0; i < stars.length; i++) {
									// Stars 0 through index are selected and the rest are cleared.
									// With index 2, stars 0–2 are lit and stars 3–4 are off.
									if (i <= index) {
										stars[i].setSelected(true);
									} else {
										stars[i].setSelected(false);
									}
								}
							}
						}
						break;
					case R.id.tv_left_btn:
						clearSelection();
						dismiss();
						break;
					case R.id.tv_right_btn:
						clearSelection();
						dismiss();
						if (gradeCallback != null) {
							// Called after `dismiss()`, with the grade last set by a star tap.
							gradeCallback.onGradeSelected(grade);
						}
						break;
				}
			}
		};
	}

	private void clearSelection() {
		if (stars != null) {
			for (ImageView star : stars) {
				star.setSelected(false);
			}
		}
	}


	public interface IGradeCallback {
		void onGradeSelected(int grade);
	}

	public void setGradeCallback(IGradeCallback gradeCallback) {
		this.gradeCallback = gradeCallback;
	}
}
