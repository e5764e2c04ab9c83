/*
 * Cycles a list of strings through a TextSwitcher, one line at a time, and reports taps with the
 * index of the string on screen. The view is its own ViewFactory, building single-line centred
 * TextViews from the current size, padding and colour. A Handler built in setTextStillTime drives
 * the cycle: each MSG_NEXT bumps currentIndex, shows the string at currentIndex modulo the list
 * size and posts the next MSG_NEXT. Nothing posts the first MSG_NEXT until restartTimer runs.
 * stopTimer ends the loop by having MSG_STOP drop the queued step.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Handler handler;
    private static final int MSG_NEXT = 0; // 下一个消息
    private static final int MSG_STOP = 1; // 停止
    /**
     * These defaults come from the application resources. The attribute constructor may override
     * size and colour, and setTextStyle may override size and padding.
     */
    private float textSize = ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_12);
    private int padding = ScreenUtils.dpToPx(3);
    private int textColor = ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2);
    private Context context;
    private ArrayList<String> textList;
    /**
     * Only grows while cycling; positions come from it modulo the list size, and setTextList
     * resets it to 0.
     */
    private int currentIndex = 0;
    private OnItemClickListener itemClickListener;

    /**
     * Two empty lists count as different. The result is false whenever StringUtils.isListEmpty
     * reports either list empty, on a size mismatch, or at the first pair of strings that are not
     * equal.
     */
    public boolean isSameList(ArrayList<String> tempList) {
        if (StringUtils.isListEmpty(tempList)) {
            return false;
        }
        if (StringUtils.isListEmpty(textList)) {
            return false;
        }
        if (tempList.size() != textList.size()) {
            return false;
        }
        for (int i = 0; i < tempList.size(); i++) {
            if (!tempList.get(i).equals(textList.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only affects views that makeView builds afterwards; setFactory in the constructor has
     * already built the switcher's two TextViews.
     */
    public void setTextStyle(float textSize, int padding) {
        this.textSize = textSize;
        this.padding = padding;
    }


    public void restartTimer() {
        // Clearing both kinds first keeps a single step pending, so repeated calls do not speed up
        // the cycle. The first step comes 3 s later; after that the setTextStillTime interval
        // applies.
        handler.removeMessages(MSG_STOP);
        handler.removeMessages(MSG_NEXT);
        handler.sendEmptyMessageDelayed(MSG_NEXT, 3000);
    }

    public void stopTimer() {
        // Sent without delay; the queued MSG_NEXT is removed only when this message is handled.
        handler.sendEmptyMessage(MSG_STOP);
    }

    @Override
    public View makeView() {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setMaxLines(1);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setClickable(true);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The size check avoids a modulo by zero. Example: with three strings and
                    // currentIndex 7, position 1 is reported, which is the string setText last
                    // showed.
                    if (textList.size() > 0 && currentIndex != -1) {
                        itemClickListener.onItemClick(currentIndex % textList.size());
                    }
                }
            }
        });
        return text;
    }

    public VerticalTextView(Context context) {
        super(context);
        this.context = context;
        textList = new ArrayList<String>();
        setFactory(this);
        // Builds the handler with a 3 s interval but does not start it.
        setTextStillTime(3000);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
        // Reads colour and size from attribute indexes 0 and 1 of R.styleable.VerticalTextView,
        // falling back to the same resources as the field defaults.
        textColor = ta.getColor(0, ManhuarenApplication.getInstance().getResources()
                .getColor(R.color.color_front2));
        textSize = ta.getDimension(1, ManhuarenApplication.getInstance().getResources()
                .getDimension(R.dimen.text_size_12));
        ta.recycle();
        textList = new ArrayList<String>();
        setFactory(this);
        setTextStillTime(3000);
    }

    /**
     * 设置view的动画效果
     */
    public void setAnimTime(long animDuration) {
        // One number sets both the slide distance in pixels and the duration in milliseconds. With
        // 300, the new line moves up 300 px from below over 300 ms while the old one leaves 300 px
        // upward.
        Animation in = new TranslateAnimation(0, 0, animDuration, 0);
        in.setDuration(animDuration);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -animDuration);
        out.setDuration(animDuration);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 条目点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setTextList(ArrayList<String> list) {
        // The caller's list is copied, so later changes to it have no effect here; a null list
        // makes addAll throw.
        textList.clear();
        textList.addAll(list);
        currentIndex = 0;
        if (textList.size() > 0) {
            setText(textList.get(currentIndex % textList.size()));
        }
        // Slide animations are installed only for two or more strings; animations set by an
        // earlier list stay in place.
        if (textList.size() > 1) {
            setAnimTime(300);
        }
    }

    public void setTextStillTime(final long time) {
        // Calling this again replaces the handler; messages already queued on the old one still
        // run and then post onto the new one.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_NEXT:
                        if (textList.size() > 0) {
                            currentIndex++;
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // Reposts even while the list is empty, so the loop keeps running until
                        // MSG_STOP removes the pending step.
                        handler.sendEmptyMessageDelayed(MSG_NEXT, time);
                        break;
                    case MSG_STOP:
                        handler.removeMessages(MSG_NEXT);
                        break;
                }
            }
        };
    }
}
