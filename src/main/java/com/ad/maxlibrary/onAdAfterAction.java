/*
 * Single callback run when showing ends: closed, failed, or nothing cached.
 */
package com.ad.maxlibrary;

public interface onAdAfterAction {

    void onAction();//广告关闭、展示失败或没有缓存时回调
}
