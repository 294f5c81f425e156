/*
 * Callbacks for one interstitial's display failure, successful display and closing.
 */
package com.ad.maxlibrary;

import com.applovin.mediation.MaxAd;

public interface MaxListener {
    void onFail(MaxAd ad);//显示广告失败

    void onShowSuccess(MaxAd ad);//展示成功

    void onHidden();//关闭
}
