/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: only the
 * members that the module calls, plain and synchronous, so each listener runs before the call
 * returns. It fetches and plays no real ads: a load gives an ad of its slot, and a show plays that
 * ad's events at once.
 */
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.os.Bundle

class TTAdConfig private constructor(
    val appId: String,
    val appName: String,
    val debug: Boolean,
    val useMediation: Boolean,
) {
    class Builder {
        private var appId = ""
        private var appName = ""
        private var debug = false
        private var useMediation = false

        fun appId(value: String) = apply { appId = value }
        fun appName(value: String) = apply { appName = value }
        fun debug(value: Boolean) = apply { debug = value }
        fun useMediation(value: Boolean) = apply { useMediation = value }
        fun build() = TTAdConfig(appId, appName, debug, useMediation)
    }
}

object TTAdSdk {
    interface Callback {
        fun success()
        fun fail(code: Int, msg: String)
    }

    private var config: TTAdConfig? = null
    private var ready = false

    fun init(context: Context, config: TTAdConfig) {
        this.config = config
        ready = false
    }

    fun getAdManager(): TTAdManager? = config?.let { TTAdManager() }

    /** Starts when init was given an appId; ready stays false otherwise. */
    fun start(callback: Callback) {
        ready = !config?.appId.isNullOrBlank()
        if (ready) callback.success() else callback.fail(4000, "SDK未初始化或appId为空")
    }

    fun isSdkReady() = ready
}

class TTAdManager {
    fun createAdNative(context: Context) = TTAdNative()
}

enum class TTAdLoadType { LOAD }

class AdSlot private constructor(
    val codeId: String,
    val adLoadType: TTAdLoadType,
    val rewardAmount: Int,
    val rewardName: String,
    val orientation: Int,
) {
    class Builder {
        private var codeId = ""
        private var adLoadType = TTAdLoadType.LOAD
        private var rewardAmount = 1
        private var rewardName = ""
        private var orientation = 1

        fun setCodeId(value: String) = apply { codeId = value }
        fun setAdLoadType(value: TTAdLoadType) = apply { adLoadType = value }
        fun setRewardAmount(value: Int) = apply { rewardAmount = value }
        fun setRewardName(value: String) = apply { rewardName = value }
        fun setOrientation(value: Int) = apply { orientation = value }
        fun build() = AdSlot(codeId, adLoadType, rewardAmount, rewardName, orientation)
    }
}

class TTAdNative {
    interface RewardVideoAdListener {
        fun onError(code: Int, message: String)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)
        fun onRewardVideoCached()
        fun onRewardVideoCached(ad: TTRewardVideoAd)
    }

    /** A slot with no code id fails; any other loads an ad of that slot. */
    fun loadRewardVideoAd(slot: AdSlot, listener: RewardVideoAdListener) {
        if (slot.codeId.isBlank()) return listener.onError(40006, "广告位id为空")
        val ad = TTRewardVideoAd(slot)
        listener.onRewardVideoAdLoad(ad)
        listener.onRewardVideoCached(ad)
    }
}

class TTRewardVideoAd(val slot: AdSlot) {
    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle)
        fun onSkippedVideo()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String)
    }

    private var listener: RewardAdInteractionListener? = null
    private var shown = false

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener) {
        this.listener = listener
    }

    /** An ad shows once, watched to its end; a later show of it is a video error. */
    fun showRewardVideoAd(activity: Activity) {
        val listener = listener ?: return
        if (shown) return listener.onVideoError()
        shown = true
        listener.onAdShow()
        listener.onVideoComplete()
        listener.onRewardArrived(true, 0, Bundle())
        listener.onAdClose()
    }
}
