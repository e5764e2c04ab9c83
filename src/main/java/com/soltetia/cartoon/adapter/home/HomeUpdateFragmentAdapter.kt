package com.soltetia.cartoon.adapter.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.soltetia.cartoon.base.adapter.BaseFragmentAdapter

/**
 * 首页最近更新子tab页面适配
 */
class HomeUpdateFragmentAdapter(manager: FragmentManager, fragmentList: MutableList<Fragment>) : BaseFragmentAdapter(manager, fragmentList)
