/*
 * Fills a ListView-style ranking list, through AdapterBase.getItemView, with three row kinds
 * chosen by each GetRankEntity's getType: a normal manga row, an ad row and a reward row. On first
 * use getItemView inflates the layout for the row kind and stores a holder in the view's tag; on
 * reuse it reads the tag back. The rankType given to the constructor is fixed for the adapter's
 * life. It picks the popularity icon, whether the count is shown and the ad title. Closing an ad
 * removes that entry from the item list and redraws the whole list.
 */
package com.soltetia.cartoon.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.reward.MangaRewardBean;
import com.soltetia.cartoon.bean.reward.RankingInfo;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.adview.RankAdView;
import com.soltetia.cartoon.common.view.adview.RankAdViewDescriptor;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.GetRankEntity;

import java.util.List;

public class RankingAdapter extends AdapterBase<GetRankEntity> {
    /**
     * Row kinds, matched against GetRankEntity.getType(); each must stay below getViewTypeCount().
     */
    public static final int VIEW_TYPE_NORMAL = 0;

    public static final int VIEW_TYPE_AD = 1;

    public static final int VIEW_TYPE_REWARD = 2;

    /**
     * Ranking category from the constructor. The code checks -1 and 0 to 4; any other value sets
     * no icon and shows the count.
     */
    private final int rankType;

    public RankingAdapter(int type) {
        rankType = type;
    }

    /**
     * Holds a normal row's views so findViewById runs once per inflated view; the static getters
     * take the holder as their argument.
     */
    private static class ViewHolder {
        private ImageView rankIcon;
        private TextView rankText;
        private SimpleDraweeView cover;  //封面
        private TextView name;           //漫画名称
        private TextView author;         //作者
        private TextView content;
        private TextView update;         //最后更新
        private TextView niceCount;      //人气数
        private ImageView niceIcon;      //人气icon

        public ViewHolder(View itemView) {
            rankText = itemView.findViewById(R.id.tv_rank);
            rankIcon = itemView.findViewById(R.id.iv_rank);
            cover = itemView.findViewById(R.id.iv_cartoon_conver);
            name = itemView.findViewById(R.id.tv_cartoon_name);
            author = itemView.findViewById(R.id.tv_cartoon_author);
            content = itemView.findViewById(R.id.tv_cartoon_content);
            update = itemView.findViewById(R.id.tv_cartoon_update);
            niceCount = itemView.findViewById(R.id.tv_nice_count);
            niceIcon = itemView.findViewById(R.id.iv_nice);
        }

        static ImageView getRankIcon(ViewHolder holder) {
            return holder.rankIcon;
        }

        static TextView getRankText(ViewHolder holder) {
            return holder.rankText;
        }

        static SimpleDraweeView getCover(ViewHolder holder) {
            return holder.cover;
        }

        static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        static TextView getAuthor(ViewHolder holder) {
            return holder.author;
        }

        static TextView getContent(ViewHolder holder) {
            return holder.content;
        }

        static TextView getUpdate(ViewHolder holder) {
            return holder.update;
        }

        static TextView getNiceCount(ViewHolder holder) {
            return holder.niceCount;
        }

        static ImageView getNiceIcon(ViewHolder holder) {
            return holder.niceIcon;
        }
    }

    /**
     * Holds a reward row's views: cover, name, tags, weekly coin total, rank image and rank text.
     * It also holds three image slots (cover1 to cover3, each inside num1Layout to num3Layout)
     * filled from the week ranking list.
     */
    private static class RewardViewHolder {

        private SimpleDraweeView cover;  //封面
        private TextView name;           //漫画名称
        private TextView label;          //标签
        private TextView rewardCount;
        private ImageView rankNumIcon;
        private TextView rankNumText;

        private SimpleDraweeView cover1, cover2, cover3;
        private RelativeLayout num1Layout, num2Layout, num3Layout;

        public RewardViewHolder(View view) {
            cover = view.findViewById(R.id.iv_manga_cover);
            name = view.findViewById(R.id.tv_manga_name);
            label = view.findViewById(R.id.tv_manga_label);
            rewardCount = view.findViewById(R.id.tv_manga_reward_count);
            rankNumIcon = view.findViewById(R.id.iv_rank_num);
            rankNumText = view.findViewById(R.id.tv_rank_num);
            cover1 = view.findViewById(R.id.sdv_cover_1);
            cover2 = view.findViewById(R.id.sdv_cover_2);
            cover3 = view.findViewById(R.id.sdv_cover_3);
            num1Layout = view.findViewById(R.id.rl_num_1);
            num2Layout = view.findViewById(R.id.rl_num_2);
            num3Layout = view.findViewById(R.id.rl_num_3);
        }

        static SimpleDraweeView getCover(RewardViewHolder holder) {
            return holder.cover;
        }

        static SimpleDraweeView getCover1(RewardViewHolder holder) {
            return holder.cover1;
        }

        static SimpleDraweeView getCover2(RewardViewHolder holder) {
            return holder.cover2;
        }

        static SimpleDraweeView getCover3(RewardViewHolder holder) {
            return holder.cover3;
        }

        static RelativeLayout getNum1Layout(RewardViewHolder holder) {
            return holder.num1Layout;
        }

        static RelativeLayout getNum2Layout(RewardViewHolder holder) {
            return holder.num2Layout;
        }

        static RelativeLayout getNum3Layout(RewardViewHolder holder) {
            return holder.num3Layout;
        }

        static ImageView getRankNumIcon(RewardViewHolder holder) {
            return holder.rankNumIcon;
        }

        static TextView getRankNumText(RewardViewHolder holder) {
            return holder.rankNumText;
        }

        static TextView getName(RewardViewHolder holder) {
            return holder.name;
        }

        static TextView getLabel(RewardViewHolder holder) {
            return holder.label;
        }

        static TextView getRewardCount(RewardViewHolder holder) {
            return holder.rewardCount;
        }
    }

    /**
     * 广告holder
     */
    private static class AdViewHolder {

        private RankAdView adView;

        public AdViewHolder(View itemView) {
            adView = itemView.findViewById(R.id.rank_ad);
        }

        static RankAdView getAdView(AdViewHolder holder) {
            return holder.adView;
        }
    }

    /**
     * Only normal rows load through here, and the url passes through StringUtils.toStringOrEmpty
     * before Uri.parse. Reward rows instead call setImageURI with the raw string.
     */
    private void loadCover(String url, SimpleDraweeView holder) {
        String picPath = StringUtils.toStringOrEmpty(url);
        holder.setImageURI(Uri.parse(picPath));
    }

    /**
     * Inflating with a null root, the reason for the InflateParams suppression, drops the layout
     * root's own layout params, so the list gives the row default ones.
     */
    @Override
    @SuppressLint("InflateParams")
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        AdViewHolder adViewHolder = null;
        RewardViewHolder rewardViewHolder = null;
        // The type is read once and steers both the holder lookup and the binding branch, so for
        // the three defined types exactly one holder is non-null below.
        int viewType = getItemViewType(position);

        if (convertView == null) {
            if (viewType == VIEW_TYPE_NORMAL) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_normal, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else if (viewType == VIEW_TYPE_AD) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rank_aditem, null);
                adViewHolder = new AdViewHolder(convertView);
                convertView.setTag(adViewHolder);
            } else if (viewType == VIEW_TYPE_REWARD) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rank_reward, null);
                rewardViewHolder = new RewardViewHolder(convertView);
                convertView.setTag(rewardViewHolder);
            }
        } else {
            // On reuse the tag is cast by type. ListView only passes back a convertView created
            // for the same getItemViewType value, so the cast matches the holder stored at
            // inflation.
            if (viewType == VIEW_TYPE_NORMAL) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else if (viewType == VIEW_TYPE_AD) {
                adViewHolder = (AdViewHolder) convertView.getTag();
            }else if (viewType == VIEW_TYPE_REWARD) {
                rewardViewHolder = (RewardViewHolder) convertView.getTag();
            }
        }
        final GetRankEntity item = getItem(position);
        if (viewType == VIEW_TYPE_NORMAL) {
            // Alpha is applied again on every bind because the cover view may come from a recycled
            // row.
            SystemModeImageViewConfig.applyViewAlpha(parent.getContext(), viewHolder.getCover(viewHolder));
            loadCover(item.getMangaPicimageUrl(), viewHolder.getCover(viewHolder));
            // The icon is shown and the text hidden by default, and only ranks past the top three
            // flip them. Every branch therefore leaves both in a known state for reused rows.
            viewHolder.getRankIcon(viewHolder).setVisibility(View.VISIBLE);
            viewHolder.getRankText(viewHolder).setVisibility(View.GONE);

            // The rank comes from the entity's 0-based getPosition, not from the list position.
            if (item.getPosition() == 0) {//前三名使用图标显示，其余使用数字显示
                viewHolder.getRankIcon(viewHolder).setImageResource(R.drawable.icon_rank_top1);
            } else if (item.getPosition() == 1) {
                viewHolder.getRankIcon(viewHolder).setImageResource(R.drawable.icon_rank_top2);
            } else if (item.getPosition() == 2) {
                viewHolder.getRankIcon(viewHolder).setImageResource(R.drawable.icon_rank_top3);
            } else {
                viewHolder.getRankIcon(viewHolder).setVisibility(View.GONE);
                viewHolder.getRankText(viewHolder).setVisibility(View.VISIBLE);
                // The addition runs before the concatenation because + is evaluated left to right,
                // giving a 1-based rank. Ranks below ten are padded: getPosition 3 gives "04", 8
                // gives "09" and 9 gives "10".
                String rank = item.getPosition() + 1 + "";
                if(item.getPosition() < 9){
                    rank = "0" + rank;
                }
                viewHolder.getRankText(viewHolder).setText(rank);
            }

            // mangaChange values 1, 2 and 3 put a trend icon to the right of the name. setBounds
            // is needed because setCompoundDrawables draws with the drawable's existing bounds.
            // Any other value clears the drawables so a reused row loses its earlier icon.
            if (item.getMangaChange() == 1) {
                Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_up, parent.getContext().getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.getName(viewHolder).setCompoundDrawables(null, null, drawable, null);
            } else if (item.getMangaChange() == 2) {
                Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_flat, parent.getContext().getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.getName(viewHolder).setCompoundDrawables(null, null, drawable, null);
            } else if (item.getMangaChange() == 3) {
                Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_down, parent.getContext().getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.getName(viewHolder).setCompoundDrawables(null, null, drawable, null);
            } else {
                viewHolder.getName(viewHolder).setCompoundDrawables(null, null, null, null);
            }

            viewHolder.getName(viewHolder).setText(StringUtils.toStringOrEmpty(item.getMangaName()));
            viewHolder.getAuthor(viewHolder).setText(item.getMangaAuthor());
            viewHolder.getUpdate(viewHolder).setText(ManhuarenApplication.getInstance().getString(R.string.str_update_to) + StringUtils.toStringOrEmpty(item.getMangaNewestContent()));
            viewHolder.getContent(viewHolder).setText(item.getMangaTags());

            // rankType 0 to 4 each set their own icon. Any other value leaves the icon from the
            // layout or from the row's previous bind.
            if (rankType == 0) {//热门
                viewHolder.getNiceIcon(viewHolder).setImageResource(R.mipmap.icon_classify_hot);
            } else if (rankType == 1) {//新漫
                viewHolder.getNiceIcon(viewHolder).setImageResource(R.mipmap.icon_h_nice);
            } else if (rankType == 2) {//收藏
                viewHolder.getNiceIcon(viewHolder).setImageResource(R.mipmap.icon_rank_collect);
            } else if (rankType == 3) {//评论
                viewHolder.getNiceIcon(viewHolder).setImageResource(R.mipmap.icon_rank_comment);
            } else if (rankType == 4) {
                viewHolder.getNiceIcon(viewHolder).setImageResource(R.mipmap.icon_rank_up);
            }

            // INVISIBLE rather than GONE keeps the space the icon and count take up. Of the
            // checked values only 4 reaches the else branch and shows getMangaHot, formatted by
            // formatScoreWan; unchecked values do as well.
            if (rankType == -1 || rankType == 0 || rankType == 2 || rankType == 1 || rankType == 3) {//这些类型不显示人气
                viewHolder.getNiceIcon(viewHolder).setVisibility(View.INVISIBLE);
                viewHolder.getNiceCount(viewHolder).setVisibility(View.INVISIBLE);
            } else {
                viewHolder.getNiceIcon(viewHolder).setVisibility(View.VISIBLE);
                viewHolder.getNiceCount(viewHolder).setVisibility(View.VISIBLE);
                viewHolder.getNiceCount(viewHolder).setText(StringUtils.formatScoreWan(item.getMangaHot()));
            }
        } else if (viewType == VIEW_TYPE_AD) {
            // The ad view's own descriptor is updated in place with this row's position and ads,
            // set back, and then redrawn by refreshView.
            RankAdViewDescriptor descriptor = adViewHolder.getAdView(adViewHolder).getDescriptor();
            descriptor.setPosition(position);
            descriptor.setAds(item.getAd().getAds());
            // Titles exist only for rankType 0 to 3; other values keep whatever title the
            // descriptor already had.
            if (rankType == 0) {//热门
                descriptor.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_rank_top30));
            } else if (rankType == 1) {//新漫
                descriptor.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_rank_new));
            } else if (rankType == 2) {//收藏
                descriptor.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_rank_collect));
            } else if (rankType == 3) {//评论
                descriptor.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_rank_comment));
            }
            adViewHolder.getAdView(adViewHolder).setDescriptor(descriptor);
            adViewHolder.getAdView(adViewHolder).refreshView();
            // Each bind replaces the callback. The callback ignores its two arguments, removes the
            // entry at the position captured when this row was bound, and then redraws the whole
            // list.
            adViewHolder.getAdView(adViewHolder).setCloseAdCallback(new RankAdView.CloseAd() {
                @Override
                public void onCloseAd(int filePosition, int rankAdItemPosition) {
                    getItems().remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if (viewType == VIEW_TYPE_REWARD){
            // Reward rows take their rank from the list position, not from the entity. Positions 0
            // to 2 get the top1 to top3 images with empty text.
            if(position == 0){
                rewardViewHolder.getRankNumIcon(rewardViewHolder).setImageResource(R.mipmap.top1);
                rewardViewHolder.getRankNumText(rewardViewHolder).setText("");
            } else if(position == 1){
                rewardViewHolder.getRankNumIcon(rewardViewHolder).setImageResource(R.mipmap.top2);
                rewardViewHolder.getRankNumText(rewardViewHolder).setText("");
            } else if(position == 2){
                rewardViewHolder.getRankNumIcon(rewardViewHolder).setImageResource(R.mipmap.top3);
                rewardViewHolder.getRankNumText(rewardViewHolder).setText("");
            } else {
                // Later ranks clear the image with resource 0 and show a padded 1-based number:
                // position 3 gives "04" and position 12 gives "13".
                String pos = "";
                if(position < 9){
                    pos = "0";
                }
                pos += (position + 1);
                rewardViewHolder.getRankNumIcon(rewardViewHolder).setImageResource(0);
                rewardViewHolder.getRankNumText(rewardViewHolder).setText(pos);
            }
            MangaRewardBean mangaRewardBean = item.getMangaRewardBean();
            rewardViewHolder.getCover(rewardViewHolder).setImageURI(mangaRewardBean.getMangaPicimageUrl());
            rewardViewHolder.getName(rewardViewHolder).setText(StringUtils.toStringOrEmpty(mangaRewardBean.getMangaName()));
            rewardViewHolder.getLabel(rewardViewHolder).setText(StringUtils.toStringOrEmpty(mangaRewardBean.getMangaTags()));
            // Totals of 10000 or more are shown in units of ten thousand with two decimals, so
            // 25000 becomes 2.5 and prints as 本周2.50W, while 9999 prints as 本周9999. String.format
            // uses the default locale, so the decimal separator follows the device.
            if(mangaRewardBean.getWeekTotalMangaCoinAmount() >= 10000){
                rewardViewHolder.getRewardCount(rewardViewHolder).setText(String.format("本周%.2fW", mangaRewardBean.getWeekTotalMangaCoinAmount() * 0.0001f));
            } else {
                rewardViewHolder.getRewardCount(rewardViewHolder).setText("本周" + mangaRewardBean.getWeekTotalMangaCoinAmount());
            }
            // The shown slots match the ranking size. One entry shows slot 1, two show slots 1 and
            // 2, and three or more show all three but use only the first three entries. An empty
            // list hides every slot.
            if(!StringUtils.isListEmpty(mangaRewardBean.getWeekRanking())){
                List<RankingInfo> rankList = mangaRewardBean.getWeekRanking();
                if(rankList.size() == 1){//只有一条
                    rewardViewHolder.getNum1Layout(rewardViewHolder).setVisibility(View.VISIBLE);
                    rewardViewHolder.getNum2Layout(rewardViewHolder).setVisibility(View.GONE);
                    rewardViewHolder.getNum3Layout(rewardViewHolder).setVisibility(View.GONE);
                    rewardViewHolder.getCover1(rewardViewHolder).setImageURI(rankList.get(0).getHeaderImgUrl());
                } else if(rankList.size() == 2){//2条
                    rewardViewHolder.getNum1Layout(rewardViewHolder).setVisibility(View.VISIBLE);
                    rewardViewHolder.getNum2Layout(rewardViewHolder).setVisibility(View.VISIBLE);
                    rewardViewHolder.getNum3Layout(rewardViewHolder).setVisibility(View.GONE);
                    rewardViewHolder.getCover1(rewardViewHolder).setImageURI(rankList.get(0).getHeaderImgUrl());
                    rewardViewHolder.getCover2(rewardViewHolder).setImageURI(rankList.get(1).getHeaderImgUrl());
                } else {//3条
                    rewardViewHolder.getNum1Layout(rewardViewHolder).setVisibility(View.VISIBLE);
                    rewardViewHolder.getNum2Layout(rewardViewHolder).setVisibility(View.VISIBLE);
                    rewardViewHolder.getNum3Layout(rewardViewHolder).setVisibility(View.VISIBLE);
                    rewardViewHolder.getCover1(rewardViewHolder).setImageURI(rankList.get(0).getHeaderImgUrl());
                    rewardViewHolder.getCover2(rewardViewHolder).setImageURI(rankList.get(1).getHeaderImgUrl());
                    rewardViewHolder.getCover3(rewardViewHolder).setImageURI(rankList.get(2).getHeaderImgUrl());
                }
            } else {
                rewardViewHolder.getNum1Layout(rewardViewHolder).setVisibility(View.GONE);
                rewardViewHolder.getNum2Layout(rewardViewHolder).setVisibility(View.GONE);
                rewardViewHolder.getNum3Layout(rewardViewHolder).setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is treated as a normal row; otherwise the entity's own type value decides.
        if (getItem(position) == null) {
            return VIEW_TYPE_NORMAL;
        } else return getItem(position).getType();

    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every getItemViewType result to lie between 0 and this count minus one;
        // the three defined types use 0 to 2.
        return 10; // ListView初始化时会根据View类型创建Pool
    }
}
