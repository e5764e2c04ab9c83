/*
 * A TextView that, on click, opens either a manga detail screen or a club contents screen and then
 * tells an optional listener. setMangaId and setClubId each store an id and switch targetType, so
 * whichever was called last decides the target. Each open step does nothing when its id is unset,
 * but the listener is still told of the click. Screens start through startActivityWithLog, which
 * logs a fixed message first.
 */
package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.safedk.android.utils.Logger;

public class SourceView extends TextView implements View.OnClickListener {
    private static final int TYPE_MANGA = 0;
    private static final int TYPE_CLUB = 1;
    /**
     * Defaults to the manga target with mangaId -1, so a click before any setter opens nothing.
     */
    private int targetType = 0;
    private int mangaId = -1;
    private String clubId;
    private IOnClickListener clickListener;

    public SourceView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public SourceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id of the target not chosen is ignored, even if it was set earlier.
        if (targetType == TYPE_MANGA) {
            openMangaDetail();
        } else if (targetType == TYPE_CLUB) {
            openClubPage();
        }
        if (clickListener != null) {
            clickListener.onSourceClick();
        }
    }

    private void openClubPage() {
        // A club id that StringUtils.isBlank judges blank skips the launch.
        if (StringUtils.isBlank(clubId)) {
            return;
        }
        Intent intent = new Intent(getContext(), CircleContentsActivity.class);
        intent.putExtra("clubId", clubId);
        startActivityWithLog(getContext(), intent);
    }

    private void openMangaDetail() {
        // -1 stands for an unset id, so it cannot be used as a real manga id.
        if (mangaId == -1) {
            return;
        }
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("mangaId", mangaId);
        startActivityWithLog(getContext(), intent);
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
        this.targetType = TYPE_MANGA;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
        this.targetType = TYPE_CLUB;
    }

    public void setOnClick(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public interface IOnClickListener {
        public void onSourceClick();
    }

}
