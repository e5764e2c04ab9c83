/*
 * Shows a dialog for a recharge that did not complete, sized to the screen width minus the
 * space_40 dimension. Its close button only dismisses, while the continue button does whatever
 * listener the caller supplies.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class RechargeUnFinishDialog extends BaseDialog {

   private ImageView closeButton;
   private TextView goOnButton;

   public RechargeUnFinishDialog(Context context) {
      super(context, R.style.dialogStyle);
   }

   @Override
   protected int getLayoutId(int type) {
      return R.layout.dialog_recharge_unfinish;
   }

   @Override
   protected void initView() {
      goOnButton = findViewById(R.id.tv_goon);
      closeButton = findViewById(R.id.iv_close);
      try {
         Window window = this.getWindow();
         WindowManager.LayoutParams lp = window.getAttributes();
         window.setWindowAnimations(R.style.dialogBottomAnimStyle);
         lp.width = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
         getWindow().setAttributes(lp);
      } catch (Exception ignored) {
      }
   }

   @Override
   protected void initData() {
      closeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dismiss();
         }
      });
   }


   /**
    * Works only after initView has found goOnButton; the dialog does not dismiss itself on
    * continue, so the given listener must do so if needed.
    */
   public void setGoOnClickListener(View.OnClickListener listener) {
      goOnButton.setOnClickListener(listener);
   }


}
