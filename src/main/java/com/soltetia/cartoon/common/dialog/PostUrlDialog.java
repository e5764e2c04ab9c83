/*
 * Collects a link title, an address and an open mode from a form dialog, and leaves submission to
 * the listener passed to setSubmitListener. Each getter looks up its view again if the field is
 * still null, then normalizes the input before returning it.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class PostUrlDialog extends BaseDialog {
    private EditText urlEdit;
    private EditText titleEdit;
    private Button submitButton;
    private Spinner openSpinner;

    public PostUrlDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int layoutResID) {
        return R.layout.dialog_post_url;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleEdit = findViewById(R.id.et_post_url_title);
        urlEdit = findViewById(R.id.et_post_url);
        submitButton = findViewById(R.id.btn_post_url);
        openSpinner = findViewById(R.id.sp_url_open);

    }

    /**
     * submitButton is assigned in initView, so this must be called after the views are set up.
     */
    public void setSubmitListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }

    public String getOpenType() {
        if(openSpinner == null){
            openSpinner = findViewById(R.id.sp_url_open);
        }
        // Only the first character of the selected item's text is returned, and a blank selection
        // yields an empty string.
        String result = openSpinner.getSelectedItem().toString();
        if(StringUtils.isBlank(result)){
            return "";
        }
        return result.substring(0,1);
    }

    public String getUrlTitle() {
        if (titleEdit == null) {
            titleEdit = findViewById(R.id.et_post_url_title);
        }
        // A blank title falls back to the default title string resource.
        if(StringUtils.isBlank(titleEdit.getText().toString())){
            return context.getResources().getString(R.string.str_url_title_def);
        }
        return titleEdit.getText().toString();
    }

    public String getUrl() {
        if (urlEdit == null) {
            urlEdit = findViewById(R.id.et_post_url);
        }
        if(StringUtils.isBlank(urlEdit.getText().toString())){
            return null;
        }
        String result = urlEdit.getText().toString();
        if(result.startsWith("http://") || result.startsWith("https://")){
            return result;
        }
        if(result.startsWith("ftp://")){
            return null;
        }
        return "http://" + result;
    }
}
