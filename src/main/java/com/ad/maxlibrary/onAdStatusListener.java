package com.ad.maxlibrary;

/**
 * Receives one of the MaxManager type_ constants, values 0 to 4.
 */
public interface onAdStatusListener {

    /*
     *广告没有缓存
     * 广告有缓存
     * 广告展示成功
     * 广告展示失败
     * 广告关闭
     * */
    void onAdStatus(int adStatus);

}
