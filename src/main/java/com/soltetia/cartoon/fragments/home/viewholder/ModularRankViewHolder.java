/*
 * Binds one ranked manga row on the home screen. The constructor looks up the row's views once and
 * gives the cover rounded corners. bindView then fills those views from a ModularRankSectionEntity
 * each time the row is reused. It picks a medal icon from the entity's zero-based position and
 * installs a click listener that opens DetailActivity for that entity's manga id.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.ModularRankSectionEntity;

/**
 * Home排行榜ViewHolder
 */

public class ModularRankViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView mangaCover;
    private TextView mangaName;
    private TextView mangaContent;
    private TextView mangaUpdate;
    private ImageView rank;

    public ModularRankViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        mangaCover = (SimpleDraweeView) itemView
                .findViewById(R.id.iv_manga_conver);
        mangaName = itemView.findViewById(R.id.tv_manga_name);
        mangaContent = itemView.findViewById(R.id.tv_manga_content);
        mangaUpdate = itemView.findViewById(R.id.tv_manga_update);
        rank = itemView.findViewById(R.id.iv_rank);

        // The rounding is set on a newly built drawee hierarchy in the constructor, so it is
        // applied once per holder and stays in place through every later rebind.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(20f);
        GenericDraweeHierarchy roundHierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).build();
        roundHierarchy.setRoundingParams(roundingParams);
        mangaCover.setHierarchy(roundHierarchy);
    }

    /**
     * Must be called on every rebind, because it overwrites the cover, all three texts, the rank
     * icon and the click listener that a recycled row still holds from its earlier item.
     */
    public void bindView(Context context, ModularRankSectionEntity sectionEntity) {
        SystemModeImageViewConfig.applyDefaultImageAlpha(context, mangaCover);
        mangaCover.setImageURI(Uri.parse(StringUtils
                .toStringOrEmpty(sectionEntity.getMangaCoverimageUrl())));
        mangaName.setText(StringUtils.toStringOrEmpty(sectionEntity.getMangaName()));
        mangaContent.setText(StringUtils.toStringOrEmpty(sectionEntity.getMangaIntro()));
        // The update line joins the app-level prefix string and the newest-content value with no
        // separator between them.
        mangaUpdate.setText(ManhuarenApplication.getInstance().getString(R.string.str_update_to)
                + StringUtils.toStringOrEmpty(sectionEntity.getMangaNewestContent()));
        // Positions 0, 1 and 2 map to the first, second and third medal icons; position 5, for
        // example, falls through to the last branch.
        if (sectionEntity.get_position() == 0) {
            rank.setImageResource(R.mipmap.h_icon_rank1);
        } else if (sectionEntity.get_position() == 1) {
            rank.setImageResource(R.mipmap.h_icon_rank2);
        } else if (sectionEntity.get_position() == 2) {
            rank.setImageResource(R.mipmap.h_icon_rank3);
        } else {
            // Resource id 0 leaves the ImageView with no drawable, so a recycled row that earlier
            // showed a medal shows none for ranks beyond third.
            rank.setImageResource(0);
        }
        rank.setVisibility(View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("mangaId", sectionEntity.getMangaId());
                context.startActivity(intent);
            }
        });
    }

}
