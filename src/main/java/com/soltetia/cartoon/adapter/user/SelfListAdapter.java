/*
 * Binds one SelfListEntity per row onto the item_self_operation layout, choosing which divider
 * lines, icons, badges and texts appear. The adapter's sourceName is fixed at construction and
 * picks one of three layouts. PersonalActivity rows show only a name and the right-hand text.
 * SelfWalletActivity rows drop the icon and left padding. Any other source shows the icon and
 * content text, plus game data and special rows such as the exit entry. Lines, badges and the
 * arrow are reset or set on every bind, so a reused row view does not keep the previous item's
 * state.
 */
package com.soltetia.cartoon.adapter.user;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.PersonalActivity;
import com.soltetia.cartoon.activities.SelfWalletActivity;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.fragments.SelfFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URI;

public class SelfListAdapter extends CommonAdapter<SelfListEntity> {
	
    /**
     * The empty default matches none of the compared class names, so rows get the general layout
     * with space_10 left padding and no bold text.
     */
    private String sourceName="";
    /**
     * Pixel sizes are read once here rather than on every bind; gameIconSize or iconSize is
     * written onto the icon view depending on whether the row is a game.
     */
    private int gameIconSize,iconSize,dimenSpace39,lineMargin;
    private ImageLoader imageLoader;
    /**
     * Each dimension is converted from a float resource value to whole pixels by truncation;
     * iconSize and lineMargin both come from space_20.
     */
    public SelfListAdapter(){
    	gameIconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_50);
    	iconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20);
    	dimenSpace39 = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_39);
    	lineMargin= (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20);
    	// The shared ImageLoader is handed to AdUtil when a game row shows its ad tag.
    	imageLoader=ImageLoader.getInstance();
    }
    /**
     * bindData compares sourceName with the simple class names of SelfFragment, PersonalActivity
     * and SelfWalletActivity, so it must equal one of them exactly to change the layout.
     */
    public SelfListAdapter(String sourceName){
    	this();
        this.sourceName=sourceName;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.item_self_operation;
    }
    @Override
    protected void bindData(ViewHolder helper, SelfListEntity item, int position) {
        RelativeLayout llContent = helper.getViewById(R.id.ll_content);
        View line_all = helper.getViewById(R.id.line_all);
        View line_half = helper.getViewById(R.id.line_half);
        ImageView imgView = (ImageView) helper.getViewById(R.id.iv_icon);
        TextView tvcontent = (TextView) helper.getViewById(R.id.tv_content);
        ImageView imgArrow = (ImageView) helper.getViewById(R.id.iv_arrow);
        TextView tv_red_point = helper.getViewById(R.id.tv_red_point);
        View viRedPoint = helper.getViewById(R.id.vi_red_point);
        TextView tv_centerContent = helper.getViewById(R.id.tv_centerContent);
        TextView tv_context_right = helper.getViewById(R.id.tv_context_right);
        SimpleDraweeView ivHead = helper.getViewById(R.id.iv_head);
        View line_bottom = helper.getViewById(R.id.line_bottom);
        View line_space = helper.getViewById(R.id.line_space);
        TextView tvName = helper.getViewById(R.id.tv_name);
        TextView tvSubContext = helper.getViewById(R.id.tv_sub_content);
        SimpleDraweeView ivGameIcon = helper.getViewById(R.id.iv_game_icon);
        RecycledImageView iv_ad_tag = helper.getViewById(R.id.iv_ad_tag);
        TextView tv_content2 = helper.getViewById(R.id.tv_content2);
        // The ad tag and all four lines start hidden, so only what lineType asks for is shown,
        // even on a view reused from another item.
        iv_ad_tag.setVisibility(View.GONE);
        line_all.setVisibility(View.GONE);
        line_half.setVisibility(View.GONE);
        line_bottom.setVisibility(View.GONE);
        line_space.setVisibility(View.GONE);
        // lineType picks the dividers: 1 shows the half line; 2 shows the half line and spacer; 3
        // shows the spacer only; 4 shows the half line, bottom line and spacer. 0 or any other
        // value leaves them all hidden.
        if (item.getLineType() != 0) {
            if (item.getLineType() == 1) {
                line_half.setVisibility(View.VISIBLE);
            } else if (item.getLineType() == 2) {
                line_half.setVisibility(View.VISIBLE);
                line_space.setVisibility(View.VISIBLE);
            } else if (item.getLineType() == 3) {
                line_space.setVisibility(View.VISIBLE);
            } else if(item.getLineType() == 4){
                line_half.setVisibility(View.VISIBLE);
                line_bottom.setVisibility(View.VISIBLE);
                line_space.setVisibility(View.VISIBLE);
                imgArrow.setVisibility(View.INVISIBLE);
            }
        }
        // The arrow is decided here whatever the block above did. The dark-mode row always shows
        // it, lineType 4 hides it while keeping its space, and every other row shows it.
        if(StringUtils.isEqual(item.getContentId(), R.string.str_self_dark_mode)){
            imgArrow.setVisibility(View.VISIBLE);
        }else if(item.getLineType() == 4){
            imgArrow.setVisibility(View.INVISIBLE);
        }else {
            imgArrow.setVisibility(View.VISIBLE);
        }

        // Bold is only ever switched on, never off. Because sourceName is fixed for the adapter,
        // every row of a SelfFragment list gets it.
        if (sourceName.equals(SelfFragment.class.getSimpleName())) {
            tvcontent.getPaint().setFakeBoldText(true);
        }

        // A positive redCount shows the numeric badge formatted by StringUtils.formatCount, and
        // zero or a negative value hides it. The welfare-hall row uses -1 to ask for the plain dot
        // instead.
        if (item.getRedCount() > 0) {
            tv_red_point.setVisibility(View.VISIBLE);
            tv_red_point.setText(StringUtils.formatCount(item.getRedCount()));
        } else {
            tv_red_point.setVisibility(View.GONE);
        }

        // Wallet, VIP and real-name rows render contentRight as HTML, so markup in it is applied;
        // other rows show it as literal text. A null value is replaced by a non-null string first.
        if (item.getContentId() == R.string.str_self_wallet || item.getContentId() == R.string.str_self_vip || item.getContentId() == R.string.str_self_realname) {
            tv_context_right.setText(Html.fromHtml(StringUtils.nonNullString(item.getContentRight())));
        } else {
            tv_context_right.setText(StringUtils.nonNullString(item.getContentRight()));
        }
        // The plain red dot is hidden by default and turned back on only for the welfare-hall row
        // whose redCount is -1.
        viRedPoint.setVisibility(View.GONE);

        if (item.isShowHead()) {
            ivHead.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getHeadUrl())) {
                // With no head URL, the bundled default avatar is loaded through the resource URI
                // prefix followed by its mipmap id.
                ivHead.setImageURI(Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.mipmap.default_user_other_male));
            } else {
                // If the URI constructor throws on a malformed string, the head view falls back
                // to the bundled default avatar.
                try {
                    // validate the head url before loading it
                    new URI(item.getHeadUrl());
                    ivHead.setImageURI(Uri.parse(item.getHeadUrl()));
                }catch (Exception e){
                    ivHead.setImageURI(Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.mipmap.default_user_other_male));
                }
            }
        } else {
            ivHead.setVisibility(View.GONE);
        }
        // Personal-page rows show the string for contentId as a name, in place of the content
        // text. The icon is made INVISIBLE so it still takes its space. The half line gets a
        // space_10 left margin and the right text a space_12 right margin.
        if (sourceName.equals(PersonalActivity.class.getSimpleName())) {
            imgView.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);
            // contentId must be a real string resource here, because this branch resolves it
            // without the zero check used in the general branch.
            tvName.setText(StringUtils.nonNullString(helper.getContext().getString(item.getContentId())));
            tvcontent.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams vLayoutParams=(RelativeLayout.LayoutParams) line_half.getLayoutParams();
            vLayoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10),0,0,0);
            line_half.setLayoutParams(vLayoutParams);
            ViewGroup.MarginLayoutParams hLayoutParams=(RelativeLayout.LayoutParams) tv_context_right.getLayoutParams();
            hLayoutParams.setMargins(0,0,(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12),0);
            tv_context_right.setLayoutParams(hLayoutParams);
        } else {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageResource(item.getIconId());
            tvName.setVisibility(View.GONE);
            tvcontent.setVisibility(View.VISIBLE);
            // A contentId of 0 clears the text instead of resolving a resource. The welfare-hall
            // row takes its text from content2 rather than from its resource.
            if (item.getContentId() != 0) {
                if (item.getContentId() == R.string.str_welfare_hall) {
                    if(item.getRedCount()==-1){
                        viRedPoint.setVisibility(View.VISIBLE);
                    }
                    tvcontent.setText(StringUtils.nonNullString(item.getContent2()));
                } else {
                    tvcontent.setText(StringUtils.nonNullString(helper.getContext().getString(item.getContentId())));
                }
            } else {
                tvcontent.setText("");
            }

            // Sub content is shown when non-empty, otherwise it is left visible with empty text;
            // non-game rows then hide it again below, so only game rows keep it visible.
            tvSubContext.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(item.getSubContent())) {
                tvSubContext.setVisibility(View.VISIBLE);
                tvSubContext.setText(item.getSubContent());
            } else {
                tvSubContext.setVisibility(View.VISIBLE);
                tvSubContext.setText("");
            }

            if (item.isGameHalfLine()) {
                ViewGroup.MarginLayoutParams layoutParams=(RelativeLayout.LayoutParams) line_half.getLayoutParams();
                layoutParams.setMargins(lineMargin,0,lineMargin,0);
                line_half.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams=(RelativeLayout.LayoutParams) line_half.getLayoutParams();
                layoutParams.setMargins(lineMargin,0,lineMargin,0);
                line_half.setLayoutParams(layoutParams);
            }

            // Game rows show the remote game icon and size the hidden default icon to
            // gameIconSize. Title, description and image come from gameBean, and a missing
            // gameBean blanks all three. Non-game rows restore iconSize, since a reused view may
            // still carry the game size.
            if (item.isGame()) {
                tvSubContext.setVisibility(View.VISIBLE);
                ivGameIcon.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams params=(RelativeLayout.LayoutParams) imgView.getLayoutParams();
                params.height=params.width=gameIconSize;
                imgView.setLayoutParams(params);
                if (item.getGameBean() != null) {
                    tvcontent.setText(StringUtils.nonNullString(item.getGameBean().getTitle()));
                    tvSubContext.setText(StringUtils.nonNullString(item.getGameBean().getDescription()));
                    ivGameIcon.setImageURI(Uri.parse(item.getGameBean().getImageUrl()));
                } else {
                    tvcontent.setText("");
                    tvSubContext.setText("");
                    ivGameIcon.setImageURI(Uri.parse(""));
                }
                if (item.getGameBean() != null) {
                    // The ad tag stays GONE from the reset above unless AdUtil shows it based on
                    // the game's ad-sign flag and URL.
                    AdUtil.showAdImage(iv_ad_tag, item.getGameBean().getIsShowAdSign(), item.getGameBean().getAdSignUrl(), imageLoader);
                }
            } else {
                tvSubContext.setVisibility(View.GONE);
                ivGameIcon.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params=(RelativeLayout.LayoutParams) imgView.getLayoutParams();
                params.height=params.width=iconSize;
                imgView.setLayoutParams(params);
            }

            // Only the VIP row shows the secondary text taken from content2.
            if (item.getContentId() == R.string.str_self_vip) {
                tv_content2.setVisibility(View.VISIBLE);
                tv_content2.setText(StringUtils.nonNullString(item.getContent2()));
            } else {
                tv_content2.setVisibility(View.GONE);
            }

            // The exit row shows its label in the centred view, clears the left text and hides the
            // arrow, overriding the arrow decision made earlier.
            if (item.getContentId() == R.string.str_setting_exit) {
                tv_centerContent.setVisibility(View.VISIBLE);
                imgArrow.setVisibility(View.INVISIBLE);
                tv_centerContent.setText(item.getContentId());
                tvcontent.setText("");
            } else {
                tv_centerContent.setVisibility(View.GONE);
            }

            // Wallet rows drop the icon and all padding. Every other general row gets space_10
            // left padding, set on each bind so reused views match.
            if (sourceName.equals(SelfWalletActivity.class.getSimpleName())) {
                imgView.setVisibility(View.GONE);
                llContent.setPadding(0,0,0,0);
            } else {
                llContent.setPadding((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10),0,0,0);
            }
        }
    }

}
