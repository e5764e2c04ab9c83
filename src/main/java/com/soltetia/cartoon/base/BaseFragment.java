/*
 * Base fragment that drives subclass hooks from the fragment lifecycle and logs each callback at
 * debug level. onCreate calls init and then caches the host activity. onCreateView inflates
 * getLayoutId once and reuses that view later. onViewCreated runs initView, initListeners and then
 * the event subscription. A subclass that returns a non-empty key from onRegisterEvent receives
 * LiveEventBus messages for that key in onReceiveEvent. onResume and onPause report page start and
 * page end to StatisticsUtil under the class's simple name.
 */
package com.soltetia.cartoon.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soltetia.cartoon.common.third.StatisticsUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity activity;
    /**
     * Set on the first call to onScreenFirstVisiable, which returns its previous value.
     */
    private boolean isCallonScreenFirstVisiable = false;
    /**
     * Starts true and changes only through onScreenHide.
     */
    private boolean isHide = true;
    /**
     * Stops initEvent from adding a second observer when the view is recreated for the same
     * instance; onDestroy resets it.
     */
    private boolean isEventRegistered = false;
    /**
     * Inflated once and kept across view destruction, so a returning fragment shows the same
     * widgets.
     */
    protected View view;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initListeners();

    protected abstract void initView(View viewRoot);

    public void onScreenEveryVisiable() {

    }

    /**
     * Returns false on the first call and true on every later call. For example, the first call
     * returns false and the second returns true, which lets subclasses run one-time loading.
     */
    public boolean onScreenFirstVisiable() {
        if (isCallonScreenFirstVisiable) {
            return true;
        }
        isCallonScreenFirstVisiable = true;
        return false;
    }

    public void onScreenHide(boolean hide) {
        this.isHide = hide;
    }

    public boolean isHide() {
        return this.isHide;
    }

    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        Logger.debug(getClass().getSimpleName() + " onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        // init runs before the activity field is assigned, so it cannot use activity. The cast
        // throws ClassCastException if the host is not a BaseActivity.
        init();
        activity = (BaseActivity) getActivity();
        Logger.debug(getClass().getSimpleName() + " onCreate");
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the cached view is reused, onViewCreated runs initView and initListeners again
        // on the same widgets each time the view is recreated.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        Logger.debug(getClass().getSimpleName() + " onCreateView");
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event observer ends with this lifecycle, so a re-added instance registers again.
        isEventRegistered = false;
        Logger.debug(getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        // A view that still has a parent cannot be added to another container. Detaching it here
        // lets onCreateView return the cached view again.
        if (BaseFragment.this.getView() != null && BaseFragment.this.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) BaseFragment.this.getView().getParent()).removeView(BaseFragment.this.getView());
        }
        super.onDestroyView();
        Logger.debug(getClass().getSimpleName() + " onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(getClass().getSimpleName() + " onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(getClass().getSimpleName() + " onPause");
        // Paired with onPageStart in onResume, so each visible period is reported under the
        // fragment's simple class name.
        StatisticsUtil.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(getClass().getSimpleName() + " onResume");
        StatisticsUtil.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(getClass().getSimpleName() + " onStart");
    }


    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(getClass().getSimpleName() + " onStop");
    }

    @Override
    public void onViewCreated(@NotNull View viewRoot, Bundle savedInstanceState) {
        super.onViewCreated(viewRoot, savedInstanceState);
        Logger.debug(getClass().getSimpleName() + " onViewCreated");
        initView(viewRoot);
        initListeners();
        /*LiveEventBus 监听事件*/
        initEvent();
    }

    /**
     * Narrows the return type; it throws ClassCastException if the root view is not a ViewGroup.
     */
    @Override
    public ViewGroup getView() {
        return (ViewGroup) super.getView();
    }

    private void initEvent() {
        // onRegisterEvent is called twice, so it must return the same key both times. Null or
        // empty means no subscription.
        if (!isEventRegistered && !TextUtils.isEmpty(onRegisterEvent())) {
            isEventRegistered = true;
            // The observer is bound to the fragment lifecycle, not the view lifecycle. Exceptions
            // from onReceiveEvent are printed and swallowed so they do not escape the LiveData
            // dispatch.
            LiveEventBus.get(onRegisterEvent()).observe(this, o -> {
                try {
                    onReceiveEvent(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 监听事件
     */
    protected String onRegisterEvent() {
        // The default null disables the event subscription; override it to return a bus key.
        return null;
    }

    /**
     * 接收到广播
     */
    protected void onReceiveEvent(Object o) {

    }

}
