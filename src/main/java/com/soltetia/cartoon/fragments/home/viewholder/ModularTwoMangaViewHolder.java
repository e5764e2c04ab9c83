/*
 * Binds a home row of up to two manga cards, using the same flow as the three-card row. Each
 * card's descriptor is filled from one entry of the entity's manga list, written back and
 * refreshed, and the card is given a click listener that jumps through HomeSkipUtil. Cards also
 * switch to center crop here, and entries after the second are never read.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.entity.ModularMangaEntity;

/**
 * Home双列ViewHolder
 */
public class ModularTwoMangaViewHolder extends RecyclerView.ViewHolder {

    private VerticalMangaView mangaView1;
    private VerticalMangaView mangaView2;

    public ModularTwoMangaViewHolder(View itemView) {
        super(itemView);
        mangaView1 = itemView.findViewById(R.id.mangaview1);
        mangaView2 = itemView.findViewById(R.id.mangaview2);
    }

    /**
     * Both cards receive the same width and height, taken as they are from the caller.
     */
    public void bindView(Context context, ModularMangaEntity entity, int width, int height) {

        // A null entity or an empty list returns early and leaves both cards as a previous bind
        // set them.
        if (entity == null || StringUtils.isListEmpty(entity.getMangaSectionEntities())) {
            return;
        }
        mangaView1.setVisibility(View.VISIBLE);
        // Center crop is set on each bind before the descriptor is filled; the second card gets it
        // only once it is known to be needed.
        mangaView1.setCenterCrop();
        VerticalMangaViewDescriptor descriptor1 = mangaView1.getDescriptor();
        descriptor1.setPosition(entity.getMangaSectionEntities().get(0).getMangaId());
        descriptor1.setTitle(entity.getMangaSectionEntities().get(0).getMangaName());
        descriptor1.setCoverUrl(entity.getMangaSectionEntities().get(0)
                .getMangaCoverimageUrl());
        descriptor1.setBadgeText(entity.getMangaSectionEntities().get(0).getMangaHotDesc());
        // Skip type 4 selects the entry's content as a label, and any other type uses its tags;
        // the type is also stored as the tag mode.
        if (entity.getSkipType() == 4){
            descriptor1.setLabel(entity.getMangaSectionEntities().get(0).getMangaContent());
        }else{
            descriptor1.setTags(entity.getMangaSectionEntities().get(0).getMangaTags());
        }
        descriptor1.setTagMode(entity.getSkipType());
        descriptor1.setHeight(height);
        descriptor1.setWidth(width);
        descriptor1.setBadgeType(entity.getMangaSectionEntities().get(0).getMangaLogoType());
        mangaView1.setDescriptor(descriptor1);
        // shouldRefresh is called only after the edited descriptor has been handed back.
        mangaView1.shouldRefresh();

        mangaView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes the skip type, the first entry's id and name, and the entity's
                // fast-read flag.
                HomeSkipUtil.skipToMangaOrChannel(context, entity.getSkipType(),
                        entity.getMangaSectionEntities().get(0).getMangaId(),
                        entity.getMangaSectionEntities().get(0).getMangaName(), entity.isSupportFastRead());
            }
        });
        // A single entry hides the second card as INVISIBLE, which keeps its space in the row.
        if (entity.getMangaSectionEntities().size() == 1) {
            mangaView2.setVisibility(View.INVISIBLE);
            return;
        }
        mangaView2.setCenterCrop();
        // The second card is made visible again because a recycled row may have hidden it after a
        // one-entry bind.
        mangaView2.setVisibility(View.VISIBLE);
        VerticalMangaViewDescriptor descriptor2 = mangaView2.getDescriptor();
        descriptor2.setPosition(entity.getMangaSectionEntities().get(1).getMangaId());
        descriptor2.setTitle(entity.getMangaSectionEntities().get(1).getMangaName());
        descriptor2.setCoverUrl(entity.getMangaSectionEntities().get(1)
                .getMangaCoverimageUrl());
        if (entity.getSkipType() == 4){
            descriptor2.setLabel(entity.getMangaSectionEntities().get(1).getMangaContent());
        }else{
            descriptor2.setTags(entity.getMangaSectionEntities().get(1).getMangaTags());
        }
        descriptor2.setTagMode(entity.getSkipType());
        descriptor2.setBadgeText(entity.getMangaSectionEntities().get(1).getMangaHotDesc());
        descriptor2.setHeight(height);
        descriptor2.setWidth(width);
        descriptor2.setBadgeType(entity.getMangaSectionEntities().get(1).getMangaLogoType());
        mangaView2.setDescriptor(descriptor2);
        mangaView2.shouldRefresh();
        mangaView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSkipUtil.skipToMangaOrChannel(context, entity.getSkipType(),
                        entity.getMangaSectionEntities().get(1).getMangaId(),
                        entity.getMangaSectionEntities().get(1).getMangaName(), entity.isSupportFastRead());
            }
        });


    }

}
