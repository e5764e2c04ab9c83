/*
 * Holds the CategoryBean.Category list for a classify view. setCategories stores the reference as
 * given, and getCategories returns null until it is called.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CategoryBean;

import java.util.ArrayList;

public class ScreenClassifyViewDescriptor implements BaseDescriptor
{
    private ArrayList<CategoryBean.Category> categories;
    
    public ArrayList<CategoryBean.Category> getCategories()
    {
        return categories;
    }
    
    public void setCategories(ArrayList<CategoryBean.Category> categories)
    {
        this.categories = categories;
    }
    
}
