/*
 * Date-picking dialog built on AlertDialog, with a custom layout that holds a DatePicker and two
 * text buttons. The constructor inflates the layout, starts the picker on the given date with this
 * dialog as its change listener, caps the latest selectable date and recolors the spinner dividers
 * by reflection. Confirm passes the picked year, month (0-11) and day to OnDateSetListener and
 * then dismisses; cancel only dismisses, with no callback. The picked date survives instance-state
 * saving under three bundle keys.
 */
package com.soltetia.cartoon.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.lang.reflect.Field;

public class DatePickerDialog extends AlertDialog implements DatePicker.OnDateChangedListener {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState. The month stored is
     * the picker's 0-11 value.
     */
    private static final String KEY_YEAR = "start_year";
    private static final String KEY_MONTH = "start_month";
    private static final String KEY_DAY = "start_day";

    private final DatePicker datePicker;
    private final OnDateSetListener dateSetListener;

    private TextView cancelButton;
    private TextView confirmButton;

    public interface OnDateSetListener {

        /**
         * @param view        The view associated with this listener.
         * @param year        The year that was set.
         * @param monthOfYear The month that was set (0-11) for compatibility with
         *                    {@link java.util.Calendar}.
         * @param dayOfMonth  The day of the month that was set.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // Theme 0 lets AlertDialog resolve its default dialog theme from the context.
        this(context, 0, callBack, year, monthOfYear, dayOfMonth);
    }

    public DatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        this(context, theme, callBack, year, monthOfYear, dayOfMonth, true);
    }

    public DatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                            int dayOfMonth, boolean inflateView) {
        super(context, theme);
        dateSetListener = callBack;
        // The dialog's own context carries the resolved theme, so the inflated layout picks up
        // that theme rather than the caller's.
        final Context themeContext = getContext();
        setIcon(0);
        final LayoutInflater inflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_date_picker, null);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        setView(view);
        datePicker = view.findViewById(R.id.date_picker_start);
        // Registers this dialog as the change listener, so every spinner change reaches
        // onDateChanged.
        datePicker.init(year, monthOfYear, dayOfMonth, this);
        datePicker.setMaxDate(SyncTimeUtil.getSyncedNowMillis());//只能选择当前时间之前的日期
        setDividerColor(datePicker);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDateSet();
                DatePickerDialog.this.dismiss();
            }
        });

    }

    private void hideDaySpinner(DatePicker datePicker) {
        Field[] dayParent = datePicker.getClass().getDeclaredFields();
        for (Field daySpinner : dayParent) {
            if ("mDaySpinner".equals(daySpinner.getName())) {
                daySpinner.setAccessible(true);
                Object dayPicker = new Object();
                try {
                    dayPicker = daySpinner.get(datePicker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ((View) dayPicker).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Assumes the spinner-mode view tree: DatePicker, then a LinearLayout, then a LinearLayout
     * whose children are NumberPickers. A child that is not a NumberPicker leaves picker null and
     * is skipped. For each picker, NumberPicker's private mSelectionDivider field is located and
     * replaced with a fixed ColorDrawable, and the field search stops once that name is found.
     */
    private void setDividerColor(DatePicker datePicker) {
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = null;
            try {
                picker = (NumberPicker) mSpinners.getChildAt(i);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    if (picker != null) {
                        try {
                            pf.set(picker, new ColorDrawable(Color.parseColor("#CCCCCC")));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }

    private void notifyDateSet() {
        if (dateSetListener != null) {
            // Clearing focus first makes a spinner commit any text still being edited, so getYear,
            // getMonth and getDayOfMonth read the final values. With no listener set, nothing is
            // read.
            datePicker.clearFocus();
            dateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth());
        }
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * Decor padding is zeroed so the given width and height become the window's full size,
     * centered on screen. The values are pixels or LayoutParams constants such as MATCH_PARENT.
     */
    public void setDialogSize(int width, int height) {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.width = width;
        p.height = height;
        p.gravity = Gravity.CENTER;
        getWindow().setAttributes(p);
    }

    public void setDate(int year, int month, int day) {
        // updateDate notifies onDateChanged when the date actually changes; an identical date
        // triggers nothing.
        datePicker.updateDate(year, month, day);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        if (view.getId() == R.id.date_picker_start) {
            datePicker.init(year, month, day, this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 for a missing key, so a bundle without these keys restores zeros for
        // year, month and day.
        final int year = savedInstanceState.getInt(KEY_YEAR);
        final int month = savedInstanceState.getInt(KEY_MONTH);
        final int day = savedInstanceState.getInt(KEY_DAY);
        datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        // Adds the current picker date to the base dialog state so that onRestoreInstanceState can
        // put the picker back on it.
        Bundle state = super.onSaveInstanceState();
        state.putInt(KEY_YEAR, datePicker.getYear());
        state.putInt(KEY_MONTH, datePicker.getMonth());
        state.putInt(KEY_DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
