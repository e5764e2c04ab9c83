/*
 * Gives typed access to the views of the activity_c_publish_topic layout. The layout holds an
 * EditText, frames, a FacialView, an AddPicsView, share-row image views, several TextViews and two
 * included layouts. inflate creates the tree from the layout resource and passes the root to bind.
 * bind then resolves all nineteen children one by one, in the order the fields are declared. The
 * first missing id aborts the whole binding with a NullPointerException, so a caller either gets
 * every reference non-null or no binding at all. The two includes, ic_title and view_add_manga,
 * are exposed as nested binding objects rather than as plain views.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.AddPicsView;
import com.soltetia.cartoon.common.view.FacialView;

public final class ActivityCPublishTopicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etContext;

    @NonNull
    public final FrameLayout flHideLayout;

    @NonNull
    public final FrameLayout flPic;

    @NonNull
    public final FacialView fvFacial;

    /**
     * Nested binding for the title include; its child views are reached through this object, not
     * through fields on this class.
     */
    @NonNull
    public final LayoutTitleBinding icTitle;

    @NonNull
    public final ImageView ivMoments;

    @NonNull
    public final ImageView ivQzone;

    @NonNull
    public final ImageView ivSina;

    /**
     * Typed only as View, so any widget type in the layout under line1 is accepted without a cast.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final TextView tvAt;

    @NonNull
    public final TextView tvExpression;

    @NonNull
    public final TextView tvManga;

    @NonNull
    public final TextView tvPic;

    @NonNull
    public final TextView tvPicCount;

    @NonNull
    public final TextView tvUrl;

    /**
     * Nested binding for the view_add_manga include, built from the include's root in bind.
     */
    @NonNull
    public final ViewCRelevanceMangaBinding viewAddManga;

    @NonNull
    public final AddPicsView viewAddpic;

    /**
     * Takes the root plus nineteen children in the same order as the lookups in bind. bind passes
     * them positionally, so reordering parameters of one type, such as the six TextViews, would
     * compile yet bind views to the wrong fields.
     */
    private ActivityCPublishTopicBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etContext, @NonNull FrameLayout flHideLayout,
            @NonNull FrameLayout flPic, @NonNull FacialView fvFacial,
            @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivMoments,
            @NonNull ImageView ivQzone, @NonNull ImageView ivSina, @NonNull View line1,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout rlBottom, @NonNull TextView tvAt,
            @NonNull TextView tvExpression, @NonNull TextView tvManga, @NonNull TextView tvPic,
            @NonNull TextView tvPicCount, @NonNull TextView tvUrl,
            @NonNull ViewCRelevanceMangaBinding viewAddManga, @NonNull AddPicsView viewAddpic) {
        this.rootView = rootView;
        this.etContext = etContext;
        this.flHideLayout = flHideLayout;
        this.flPic = flPic;
        this.fvFacial = fvFacial;
        this.icTitle = icTitle;
        this.ivMoments = ivMoments;
        this.ivQzone = ivQzone;
        this.ivSina = ivSina;
        this.line1 = line1;
        this.llBottom = llBottom;
        this.rlBottom = rlBottom;
        this.tvAt = tvAt;
        this.tvExpression = tvExpression;
        this.tvManga = tvManga;
        this.tvPic = tvPic;
        this.tvPicCount = tvPicCount;
        this.tvUrl = tvUrl;
        this.viewAddManga = viewAddManga;
        this.viewAddpic = viewAddpic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCPublishTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCPublishTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attaching; the manual addView below is what
        // attaches, and it requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_c_publish_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCPublishTopicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup so that, on any failure, it names exactly the
            // view that was not found.
            id = R.id.et_context;
            EditText etContext = ViewBindings.findChildViewById(rootView, id);
            if (etContext == null) {
                break missingId;
            }

            id = R.id.fl_hide_layout;
            FrameLayout flHideLayout = ViewBindings.findChildViewById(rootView, id);
            if (flHideLayout == null) {
                break missingId;
            }

            id = R.id.fl_pic;
            FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
            if (flPic == null) {
                break missingId;
            }

            id = R.id.fv_facial;
            // The FacialView type comes from the assignment, so a different view type under
            // fv_facial throws ClassCastException instead of breaking out.
            FacialView fvFacial = ViewBindings.findChildViewById(rootView, id);
            if (fvFacial == null) {
                break missingId;
            }

            id = R.id.ic_title;
            View icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }
            // The title include is only bound after its root was found, so LayoutTitleBinding.bind
            // never receives null from this call.
            LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

            id = R.id.iv_moments;
            ImageView ivMoments = ViewBindings.findChildViewById(rootView, id);
            if (ivMoments == null) {
                break missingId;
            }

            id = R.id.iv_qzone;
            ImageView ivQzone = ViewBindings.findChildViewById(rootView, id);
            if (ivQzone == null) {
                break missingId;
            }

            id = R.id.iv_sina;
            ImageView ivSina = ViewBindings.findChildViewById(rootView, id);
            if (ivSina == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            // ll_bottom and rl_bottom are both looked up as LinearLayout; a layout that makes
            // either one another kind of view fails here with ClassCastException.
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.tv_at;
            TextView tvAt = ViewBindings.findChildViewById(rootView, id);
            if (tvAt == null) {
                break missingId;
            }

            id = R.id.tv_expression;
            TextView tvExpression = ViewBindings.findChildViewById(rootView, id);
            if (tvExpression == null) {
                break missingId;
            }

            id = R.id.tv_manga;
            TextView tvManga = ViewBindings.findChildViewById(rootView, id);
            if (tvManga == null) {
                break missingId;
            }

            id = R.id.tv_pic;
            TextView tvPic = ViewBindings.findChildViewById(rootView, id);
            if (tvPic == null) {
                break missingId;
            }

            id = R.id.tv_pic_count;
            TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPicCount == null) {
                break missingId;
            }

            id = R.id.tv_url;
            TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvUrl == null) {
                break missingId;
            }

            // Second include, handled the same way as ic_title: the found root is turned into a
            // ViewCRelevanceMangaBinding before moving on.
            id = R.id.view_add_manga;
            View viewAddManga = ViewBindings.findChildViewById(rootView, id);
            if (viewAddManga == null) {
                break missingId;
            }
            ViewCRelevanceMangaBinding binding_viewAddManga =
                    ViewCRelevanceMangaBinding.bind(viewAddManga);

            // Last lookup, so reaching the return means all nineteen children were found.
            id = R.id.view_addpic;
            AddPicsView viewAddpic = ViewBindings.findChildViewById(rootView, id);
            if (viewAddpic == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout, and the arguments follow the constructor's
            // parameter order exactly.
            return new ActivityCPublishTopicBinding((RelativeLayout) rootView, etContext,
                    flHideLayout, flPic, fvFacial, binding_icTitle, ivMoments, ivQzone, ivSina,
                    line1, llBottom, rlBottom, tvAt, tvExpression, tvManga, tvPic, tvPicCount, tvUrl,
                    binding_viewAddManga, viewAddpic);
        }
        // Example: if every view up to tv_pic_count exists but tv_url does not, id still holds
        // R.id.tv_url, and the message ends in a name of the form package:id/tv_url.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
