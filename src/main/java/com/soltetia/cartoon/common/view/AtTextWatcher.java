/*
 * Watches an EditText and, when an edit adds text ending in an at sign, opens MembersActivity so
 * the user can pick a member, then removes that at sign from the field. The length is taken before
 * each change and compared after it, so deletions are ignored.
 */
package com.soltetia.cartoon.common.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.activities.MembersActivity;
import com.soltetia.cartoon.common.utils.StringUtils;

public class AtTextWatcher implements TextWatcher {

    private int lastLength;
    private int currentLength;
    private EditText editText;
    private Activity activity;

    public AtTextWatcher(@NonNull EditText editText, @NonNull Activity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = editText.getText().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        currentLength = editText.getText().length();
        // 只对editText增加的文本监听
        if (currentLength > lastLength) {
            // Only the last character of the whole text is checked, so an @ typed in the middle
            // does not trigger. The picker opens with request code 0 and fansAttentionMember set
            // to 4. Deleting the @ shortens the text, so the afterTextChanged call that follows
            // sees no growth and does not open the picker again.
            String txt = editText.getText().toString();
            if (!StringUtils.isBlank(txt)&&txt.substring(txt.length() - 1, txt.length()).toString().equals("@")) {
                Intent intent = new Intent(activity, MembersActivity.class);
                intent.putExtra("fansAttentionMember", 4);
                activity.startActivityForResult(intent,0);
                if (!StringUtils.isBlank(editText.getText().toString()))
                    editText.getText().delete(editText.getText().toString().length() - 1, editText.getText().toString().length());
            }
        }
    }


}
