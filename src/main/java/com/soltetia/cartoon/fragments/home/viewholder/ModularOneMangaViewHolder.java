/*
 * Binds a home row that shows one large vertical comic card, built from the first entry of a
 * ModularMangaEntity's section list. bindView fills the card's descriptor, applies it to the view,
 * and sets a click that routes through HomeSkipUtil according to the module's skip type. Nothing
 * in the holder keeps row data; each bind reads everything from the entity passed in.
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
 * Home单列（一张大图）ViewHolder
 */
public class ModularOneMangaViewHolder extends RecyclerView.ViewHolder {

    private final VerticalMangaView mangaView;

    public ModularOneMangaViewHolder(View itemView) {
        super(itemView);
        // The layout must contain mangaview1, otherwise bindView fails when it calls the view.
        mangaView = itemView.findViewById(R.id.mangaview1);
    }

    /**
     * Shows the first section entry. A null entity or empty list leaves the previous content.
     */
    public void bindView(final Context context, final ModularMangaEntity entity, int width, int height) {
        if (entity == null || StringUtils.isListEmpty(entity.getMangaSectionEntities())) {
            return;
        }
        mangaView.setVisibility(View.VISIBLE);
        mangaView.setCenterCrop();
        VerticalMangaViewDescriptor descriptor = mangaView.getDescriptor();
        // Only the entry at index 0 is read; any further entries are ignored. The manga id is what
        // goes into the descriptor's position.
        descriptor.setPosition(entity.getMangaSectionEntities().get(0).getMangaId());
        descriptor.setTitle(entity.getMangaSectionEntities().get(0).getMangaName());
        descriptor.setCoverUrl(entity.getMangaSectionEntities().get(0).getMangaCoverimageUrl());
        descriptor.setBadgeText(entity.getMangaSectionEntities().get(0).getMangaHotDesc());
        // Skip type 4 uses the entry's content as a label, like the two- and three-column rows.
        if (entity.getSkipType() == 4) {
            descriptor.setLabel(entity.getMangaSectionEntities().get(0).getMangaContent());
        } else {
            descriptor.setTags(entity.getMangaSectionEntities().get(0).getMangaTags());
        }
        // The tag mode always receives the skip type, whichever branch above ran.
        descriptor.setTagMode(entity.getSkipType());
        descriptor.setHeight(height);
        descriptor.setWidth(width);
        descriptor.setBadgeType(entity.getMangaSectionEntities().get(0).getMangaLogoType());
        // The view's own descriptor is changed and then set back; shouldRefresh follows so the
        // view redraws with the new values.
        mangaView.setDescriptor(descriptor);
        mangaView.shouldRefresh();
        mangaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At click time this reads the same first entry's id and name, together with the
                // module's fast-read flag.
                HomeSkipUtil.skipToMangaOrChannel(context, entity.getSkipType(),
                        entity.getMangaSectionEntities().get(0).getMangaId(),
                        entity.getMangaSectionEntities().get(0).getMangaName(), entity.isSupportFastRead());
            }
        });
    }
}
