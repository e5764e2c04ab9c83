/*
 * Callback that tells a listener which position automatic reading has reached.
 */
package com.soltetia.cartoon.common.impl;

public interface IAutomaticReadListener {

    void onAutomaticRead(int position);
}
