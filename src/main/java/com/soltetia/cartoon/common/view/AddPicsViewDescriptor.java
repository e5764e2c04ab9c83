/*
 * Carries the topic's picture list, which may end with an add placeholder bean, and a count
 * TextView supplied by the screen, which AddPicsView shows, hides and fills with the number of
 * real pictures.
 */
package com.soltetia.cartoon.common.view;

import android.widget.TextView;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CAddPicsBean;

import java.util.ArrayList;

/**
 * 发起话题所选图片及数目
 */

public class AddPicsViewDescriptor implements BaseDescriptor {

    private ArrayList<CAddPicsBean> pics = new ArrayList<>();
    private TextView countView;

    public void addPic(CAddPicsBean bean) {
        // Recreates the list if it is null, so adding still works.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        pics.add(bean);
    }

    public ArrayList<CAddPicsBean> getPics() {
        return pics;
    }

    public TextView getCountView() {
        return countView;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

}
