/*
 * Receives reward-video load events from the ad SDK and passes them to loadCallback as a
 * RewardAdLoadResult. Success is reported as soon as the ad's basic data arrives, not when its
 * media has finished caching.
 */
package uts.sdk.modules.adsUtsplugin

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import io.dcloud.uts.console

open class RewardAdLoadListener : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String) {
        console.error("激励广告加载失败:", code, message)
        loadCallback?.invoke(RewardAdLoadResult(false, "广告加载失败: " + message))
    }
    
    /**
     * The ad is stored and adLoaded is set before the callback runs, so code reacting to the
     * callback already finds the ad in place.
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        console.log("激励广告基础信息加载完成")
        currentRewardAd = ad
        adLoaded = true
        // 广告基础信息加载完成，素材缓存完成时另有回调
        loadCallback?.invoke(RewardAdLoadResult(true, "广告加载成功"))
    }
    
    @Suppress("DEPRECATION")
    override fun onRewardVideoCached(ad: TTRewardVideoAd) {
        console.log("激励广告素材缓存完成")
    }
    
    @Suppress("DEPRECATION")
    override fun onRewardVideoCached() {
        console.log("激励广告素材缓存完成")
    }
}
