/*
 * Callback invoked when an image load begins.
 */
package com.soltetia.cartoon.common.image;

/**
 * 功能描述：
 * 用于回调图片开始加载
 */
public interface IBeginLoadListener {

  void onBeginLoad();

}
