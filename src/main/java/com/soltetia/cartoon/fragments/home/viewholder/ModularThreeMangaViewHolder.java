/*
 * Binds a home row of up to three manga cards. bindView fills each card by reading its descriptor,
 * setting fields from the matching entry of the entity's manga list, writing it back and asking
 * the card to refresh. It then attaches a click listener that jumps through HomeSkipUtil. Cards
 * are filled in order, and the method returns as soon as the list runs out, hiding the unused
 * cards; entries beyond the third are never read.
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
 * Home三列ViewHolder
 */
public class ModularThreeMangaViewHolder extends RecyclerView.ViewHolder {

    private VerticalMangaView mangaView1;
    private VerticalMangaView mangaView2;
    private VerticalMangaView mangaView3;

    public ModularThreeMangaViewHolder(View itemView) {
        super(itemView);
        mangaView1 = itemView.findViewById(R.id.mangaview1);
        mangaView2 = itemView.findViewById(R.id.mangaview2);
        mangaView3 = itemView.findViewById(R.id.mangaview3);
    }

    /**
     * width and height are copied unchanged into every card's descriptor, so all shown cards get
     * the same size.
     */
    public void bindView(Context context, ModularMangaEntity entity, int width, int height) {
        // A null entity or an empty list returns before any view is touched, so the cards keep
        // whatever an earlier bind set on them.
        if (entity == null || StringUtils.isListEmpty(entity.getMangaSectionEntities())) {
            return;
        }

        mangaView1.setVisibility(View.VISIBLE);
        VerticalMangaViewDescriptor descriptor1 = mangaView1.getDescriptor();
        // The manga id, not the list index, is stored as the descriptor's position.
        descriptor1.setPosition(entity.getMangaSectionEntities().get(0).getMangaId());
        descriptor1.setTitle(entity.getMangaSectionEntities().get(0).getMangaName());
        descriptor1.setCoverUrl(entity.getMangaSectionEntities().get(0)
                .getMangaCoverimageUrl());
        // Skip type 4 shows the entry's content as a label, and any other type shows its tags
        // instead; the type itself is then passed on as the tag mode.
        if (entity.getSkipType() == 4){
            descriptor1.setLabel(entity.getMangaSectionEntities().get(0).getMangaContent());
        }else{
            descriptor1.setTags(entity.getMangaSectionEntities().get(0).getMangaTags());
        }
        descriptor1.setTagMode(entity.getSkipType());
        descriptor1.setBadgeText(entity.getMangaSectionEntities().get(0).getMangaHotDesc());
        descriptor1.setHeight(height);
        descriptor1.setWidth(width);
        descriptor1.setBadgeType(entity.getMangaSectionEntities().get(0).getMangaLogoType());
        // The edited descriptor is handed back first, so the card is told to refresh only after
        // every field is set.
        mangaView1.setDescriptor(descriptor1);
        mangaView1.shouldRefresh();
        mangaView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the entity captured at bind time, so a tap opens the entry
                // this card showed at its last bind.
                HomeSkipUtil.skipToMangaOrChannel(context, entity.getSkipType(),
                        entity.getMangaSectionEntities().get(0).getMangaId(),
                        entity.getMangaSectionEntities().get(0).getMangaName(), entity.isSupportFastRead());
            }
        });

        // With one entry the other two cards become INVISIBLE rather than GONE, so they keep their
        // layout space in the row.
        if (entity.getMangaSectionEntities().size() == 1) {
            mangaView2.setVisibility(View.INVISIBLE);
            mangaView3.setVisibility(View.INVISIBLE);
            return;
        }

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

        // With two entries only the third card is hidden; a list of five, for example, still fills
        // just three cards.
        if (entity.getMangaSectionEntities().size() == 2) {
            mangaView3.setVisibility(View.INVISIBLE);
            return;
        }

        // The third card is made visible again here because a recycled row may have hidden it in
        // an earlier bind with a shorter list.
        mangaView3.setVisibility(View.VISIBLE);
        VerticalMangaViewDescriptor descriptor3 = mangaView3.getDescriptor();
        descriptor3.setPosition(entity.getMangaSectionEntities().get(2).getMangaId());
        descriptor3.setTitle(entity.getMangaSectionEntities().get(2).getMangaName());
        descriptor3.setCoverUrl(entity.getMangaSectionEntities().get(2)
                .getMangaCoverimageUrl());
        if (entity.getSkipType() == 4){
            descriptor3.setLabel(entity.getMangaSectionEntities().get(2).getMangaContent());
        }else{
            descriptor3.setTags(entity.getMangaSectionEntities().get(2).getMangaTags());
        }
        descriptor3.setTagMode(entity.getSkipType());
        descriptor3.setBadgeText(entity.getMangaSectionEntities().get(2).getMangaHotDesc());
        descriptor3.setHeight(height);
        descriptor3.setWidth(width);
        descriptor3.setBadgeType(entity.getMangaSectionEntities().get(2).getMangaLogoType());
        mangaView3.setDescriptor(descriptor3);
        mangaView3.shouldRefresh();
        mangaView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSkipUtil.skipToMangaOrChannel(context, entity.getSkipType(),
                        entity.getMangaSectionEntities().get(2).getMangaId(),
                        entity.getMangaSectionEntities().get(2).getMangaName(), entity.isSupportFastRead());
            }
        });



    }

}
