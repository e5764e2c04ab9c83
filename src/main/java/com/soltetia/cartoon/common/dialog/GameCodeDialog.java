/*
 * Shows a game activation code and its expiry date. When the button is pressed, it copies the code
 * to the system clipboard, shows a confirmation toast and closes. Callers fill the dialog through
 * showGameCode. The button reads the text back from the field, so the copied value is what
 * showGameCode last put there.
 */
package com.soltetia.cartoon.common.dialog;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.GameCodeEntity;

public class GameCodeDialog extends BaseDialog {
	private final String clipLabel = "text";
	private EditText codeEditText;
	private TextView timeText;
	private Button doleButton;

	private Context context2;

	public GameCodeDialog(Context context) {
		super(context, R.style.dialogStyle);

		this.context2 = context;

		setCanceledOnTouchOutside(true);
	}

	@Override
	protected int getLayoutId(int i) {
		return R.layout.dialog_game_code;
	}

	@Override
	protected void initView() {
		codeEditText = findViewById(R.id.et_game_activation_code);
		timeText = findViewById(R.id.tv_game_activation_time);
		doleButton = findViewById(R.id.btn_game_activation_dole);
	}

	@Override
	protected void initData() {
		doleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the field at click time rather than keeping the entity, so the copied text
				// matches what is shown.
				copyCode(StringUtils.toStringOrEmpty(codeEditText.getText().toString()));
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copyToClipboard(String code) {
		ClipboardManager clipboard = (ClipboardManager) context2.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(clipLabel, code);
		clipboard.setPrimaryClip(clip);
	}

	/**
	 * Callers may also pass any code here directly; it always dismisses the dialog afterwards.
	 */
	public void copyCode(String code) {
		copyToClipboard(code);
		ToastUtils.showAppToast(context2.getString(R.string.str_g_copy_ok));
		this.dismiss();
	}

	/**
	 * Must run after initView, since it uses the views without null checks; a null entity leaves
	 * the dialog unchanged. Disabling the field stops the shown code from being edited before it
	 * is copied.
	 */
	public void showGameCode(GameCodeEntity gameCodeEntity) {
		if(gameCodeEntity==null) return;
		codeEditText.setText(StringUtils.toStringOrEmpty(gameCodeEntity.getGameCode()));
		codeEditText.setEnabled(false);
		// The text is the localized label, a colon, then the time value as the entity returns it.
		timeText.setText(context2.getString(R.string.str_g_expiry_date) + ":" + gameCodeEntity.getGameCodeTime());
	}

}
