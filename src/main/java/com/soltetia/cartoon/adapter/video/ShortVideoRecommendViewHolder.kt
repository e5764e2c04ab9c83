/*
 * Keeps the inflated recommendation binding so its views stay reachable with types.
 */
package com.soltetia.cartoon.adapter.video

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.databinding.ShortVideoDetailRecommendBinding

class ShortVideoRecommendViewHolder(val binding: ShortVideoDetailRecommendBinding) :
    BaseViewHolder(
        binding.root

    )
