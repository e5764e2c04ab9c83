/*
 * Binds one card of the reading coupon list from item_user_read: cover image, name, and two count
 * lines built from the same coupon count with different templates. createClickListener makes a
 * listener for the card's item, and one is attached to each of four views. The listener picks its
 * action from the clicked view's id: the use button and the cover open the manga detail or a
 * route, while the detail label and the card root open the coupon detail screen with the item as
 * an extra. Rows are recycled through the ViewHolder kept in the view tag.
 */
package com.soltetia.cartoon.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.user.ReadNotesDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 功能：阅读券
 */
public class ReadingNotesAdapter extends AdapterBase<GetReadingCouponsBean.ReadingCoupons> {
    /**
     * Used for strings and colours and as the context that starts activities from the click
     * listeners.
     */
    private Context context;

    public ReadingNotesAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getItemView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_read, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetReadingCouponsBean.ReadingCoupons item = getItem(i);
        // A null item returns before any binding, so a recycled card keeps its previous content
        // and listeners.
        if (item == null) {
            return convertView;
        }
        ViewHolder.getNameView(holder).setText(StringUtils.toStringOrEmpty(item.getName()));
        // Both count lines format getReadingCouponCount through String.valueOf, each into its own
        // template.
        ViewHolder.getValidityView(holder).setText(String.format(context.getResources().getString(R.string.str_read_use_pay_count), String.valueOf(item.getReadingCouponCount())));

        ViewHolder.getGainValidityView(holder).setText(String.format(context.getResources().getString(R.string.str_read_use_count), String.valueOf(item.getReadingCouponCount())));
        ViewHolder.getCountView(holder).setText(context.getString(R.string.str_read_notes_detail));
        // Listeners are created anew on each bind so a recycled card acts on its current item, not
        // the one it showed before.
        ViewHolder.getCountView(holder).setOnClickListener(createClickListener(item));
        ViewHolder.getRootView(holder).setOnClickListener(createClickListener(item));
        // setOutlineSpotShadowColor exists only from API 28 (P), hence the version check; older
        // devices keep the default shadow colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            ViewHolder.getCardView(holder).setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.color_0f000000));
        }
        // A null cover URL becomes an empty string before Uri.parse, so the image view receives an
        // empty Uri instead of null.
        ViewHolder.getHeadView(holder).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getCoverImageUrl())));
        ViewHolder.getUseView(holder).setOnClickListener(createClickListener(item));
        ViewHolder.getHeadView(holder).setOnClickListener(createClickListener(item));
        return convertView;
    }

    /**
     * The listener reacts only to tv_use, iv_head, tv_count and rl_root; a click from a view with
     * any other id does nothing.
     */
    private View.OnClickListener createClickListener(GetReadingCouponsBean.ReadingCoupons data) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_use || id == R.id.iv_head) {
                    // A manga id of 0 sends the click through RouterUtil with the item's route url
                    // and params; any other id opens DetailActivity for that manga.
                    if (data.getMangaId() == 0) {
                        RouterUtil.openRoute(context, data.getRouteUrl(), data.getRouteParams());
                    } else {
                        DetailActivity.intoActivity(context, data.getMangaId());
                    }
                } else if (id == R.id.tv_count || id == R.id.rl_root) {
                    Intent intent = new Intent();
                    // The whole item travels as an extra under "key_read_notes_detail", the key
                    // the receiving screen has to use to read it back.
                    intent.putExtra("key_read_notes_detail", data);
                    ReadNotesDetailActivity.intoActivity(context, intent);
                }
            }
        };
    }

    /**
     * Callback that receives the clicked view and the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Here tv_validity and tv_count map straight to validityView and countView, and rl_root is
     * held as a plain View, since it only needs a click listener.
     */
    private static class ViewHolder {

        private View rootView;
        private CardView cardView;

        private SimpleDraweeView headView;
        private TextView nameView;
        private TextView countView;
        private TextView validityView;
        private TextView useView;
        private TextView gainValidityView;


        public ViewHolder(View holder) {
            rootView = holder.findViewById(R.id.rl_root);
            cardView = holder.findViewById(R.id.cardView);
            headView = holder.findViewById(R.id.iv_head);
            nameView = holder.findViewById(R.id.tv_name);
            validityView = holder.findViewById(R.id.tv_validity);
            countView = holder.findViewById(R.id.tv_count);
            useView = holder.findViewById(R.id.tv_use);
            gainValidityView = holder.findViewById(R.id.tv_gain_validity);

        }

        static SimpleDraweeView getHeadView(ViewHolder holder) {
            return holder.headView;
        }

        static CardView getCardView(ViewHolder holder) {
            return holder.cardView;
        }

        static TextView getGainValidityView(ViewHolder holder) {
            return holder.gainValidityView;
        }

        static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        static View getRootView(ViewHolder holder) {
            return holder.rootView;
        }

        static TextView getCountView(ViewHolder holder) {
            return holder.countView;
        }

        static TextView getUseView(ViewHolder holder) {
            return holder.useView;
        }

        static TextView getValidityView(ViewHolder holder) {
            return holder.validityView;
        }

    }
}
