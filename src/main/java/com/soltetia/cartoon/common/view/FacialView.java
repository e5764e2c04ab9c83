/*
 * Builds an emoticon picker from the descriptor's group list. Each group gets a label in the label
 * layout. Each group with items also gets a pager of 12-item grids with page dots, added to one
 * shared content layout. Tapping a label shows that group's pager and hides the other children,
 * and tapping a grid cell hands the chosen FacialBean to the descriptor's IFacialListener. Each
 * shouldRefresh call appends new labels and pagers without removing earlier ones.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.FacialAdapter;
import com.soltetia.cartoon.adapter.MyPageAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.FacialBean;

import java.util.ArrayList;
import java.util.List;

public class FacialView extends BaseCustomRlView {
    private FacialViewDescriptor descriptor;
    private LinearLayout labelLayout;//横向标签布局
    /**
     * Holds one pager view per group that has items; label taps switch which child is visible.
     */
    private RelativeLayout contentLayout;//一个隐藏集合,内容布局
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.view_facial;
    }

    @Override
    protected void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        labelLayout = findViewById(R.id.ll_label);
        contentLayout = findViewById(R.id.rl_content);
    }

    public FacialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FacialView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FacialView(Context context) {
        super(context);
    }

    @Override
    public boolean shouldRefresh() {
        // Builds nothing and returns false until a descriptor with a list is set; returns true
        // after building.
        if (descriptor == null || descriptor.getFacialList() == null) {
            return false;
        }

        context.getResources().getDimensionPixelOffset(R.dimen.space_10);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The dimension is truncated to an int before being multiplied by five; the result becomes
        // the height of each pager and of the content layout.
        params.height = (int) this.getResources().getDimension(R.dimen.space_35) * 5;
        contentParams.gravity = Gravity.CENTER;
        contentParams.height = params.height;

        labelParams.weight = 1;
        labelParams.gravity = Gravity.CENTER;
        for (FacialViewDescriptor.Facial facial : descriptor.getFacialList()) {
            View item = inflater.inflate(R.layout.ll_facial_item, null);
            ((TextView) item.findViewById(R.id.tv_label)).setText(facial.getName());
            // The position field is used as an image resource id here; -1 means the label has no
            // icon.
            if (facial.getPosition() != -1) {
                ImageView v = item.findViewById(R.id.iv_label);
                v.setImageResource(facial.getPosition());
                v.setVisibility(View.VISIBLE);
            }
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is the group's pager view, set once its pages are built; groups
                    // without items never get a tag, so tapping their label does nothing.
                    View view = (View) item.getTag();
                    if (view == null) {
                        return;
                    }
                    for (int i = 0; i < contentLayout.getChildCount(); i++) {
                        View child = contentLayout.getChildAt(i);
                        if (child == null || child.equals(view)) {
                            continue;
                        }
                        child.setVisibility(View.GONE);
                    }
                    view.setVisibility(View.VISIBLE);
                }
            });
            labelLayout.addView(item, labelParams);
            labelLayout.setVisibility(GONE);
            if (facial.getBeans() == null) {
                continue;
            }

            View viewPage = inflater.inflate(R.layout.view_viewpager, null);
            final LinearLayout pageIndicator = viewPage.findViewById(R.id.ll_page);
            MyViewPager pager = viewPage.findViewById(R.id.vp_content);
            pager.setLayoutParams(params);
            // Rounds up to whole pages of 12: 25 items give 25 / 12 = 2, plus one for the
            // remainder, so 3 pages, the last holding only item 24. An empty list gives 0 pages,
            // an empty pager and no dots.
            int pageSize = facial.getBeans().size() % 12 == 0 ? facial.getBeans().size() / 12 : (facial.getBeans().size() / 12) + 1;//页数
            ArrayList<View> viewList = new ArrayList<>();
            for (int j = 0; j < pageSize; j++) {
                GridView gridView = (GridView) inflater.inflate(R.layout.view_gridview, null);
                final FacialAdapter adapter = new FacialAdapter();//初始化适配器
                List<FacialBean> sub;
                // Full pages take exactly 12 items, and the last takes whatever remains, so
                // subList never runs past the end.
                if (j < pageSize - 1) {
                    sub = facial.getBeans().subList(j * 12, (j + 1) * 12);//获得每页需要展示的表情数据
                } else {
                    sub = facial.getBeans().subList(j * 12, facial.getBeans().size());
                }

                adapter.setData(sub);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each page's adapter is given only that page's sublist, so the lookup
                        // uses this page's adapter.
                        if (descriptor.getListener() != null) {
                            descriptor.getListener().onFacialSelected((FacialBean) adapter.getItem(position));
                        }
                    }
                });
                viewList.add(gridView);

                //分页器
                if (pageSize == 1) {
                    pageIndicator.setVisibility(GONE);
                } else {
                    //添加分页器中的点
                    View iv = new View(context);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(18, 8);
                    p.leftMargin = 5;
                    p.rightMargin = 5;
                    iv.setLayoutParams(p);
                    if (j == 0) {
                        //第一个点默认选中
                        iv.setBackgroundResource(R.color.color_9);
                    } else {
                        //表示未选中
                        iv.setBackgroundResource(R.color.color_10);
                    }
                    pageIndicator.addView(iv);
                }
            }
            MyPageAdapter pageAdapter = new MyPageAdapter(viewList);
            pager.setAdapter(pageAdapter);
            item.setTag(viewPage);

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //只有需要页数大于一时需要切换
                    if (pageIndicator.getVisibility() == View.VISIBLE && pageIndicator.getChildCount() > position) {
                        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
                            //表示未选中
                            pageIndicator.getChildAt(i).setBackgroundResource(R.color.color_10);
                        }
                        //将当前选中位置改为选中状态
                        pageIndicator.getChildAt(position).setBackgroundResource(R.color.color_9);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            contentLayout.addView(viewPage);
        }
        return true;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Null is ignored and the earlier descriptor is kept; a descriptor of any other type
        // throws ClassCastException.
        if (descriptor != null) {
            this.descriptor = (FacialViewDescriptor) descriptor;
        }
    }

    @Override
    public FacialViewDescriptor getDescriptor() {
        // Creates and stores an empty descriptor on first access, so later changes to it persist.
        if (descriptor == null) {
            descriptor = new FacialViewDescriptor();
        }
        return descriptor;
    }

    /**
     * Called with the FacialBean from the tapped grid cell.
     */
    public interface IFacialListener {
        void onFacialSelected(FacialBean facialBean);
    }
}
