package uts.sdk.modules.adsUtsplugin

import android.os.Bundle

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

import io.dcloud.uts.console

open class MyRewardAdInteractionListener : TTRewardVideoAd.RewardAdInteractionListener {
	override fun onAdShow() {
		console.log("激励广告开始展示")
	}

	override fun onAdVideoBarClick() {
		console.log("激励广告被点击")
	}

	override fun onAdClose() {
		console.log("激励广告关闭")
		showCallback?.invoke(RewardAdShowResult(true, "广告展示完成"))
	}

	override fun onVideoComplete() {
		console.log("激励视频播放完成")
	}

	override fun onVideoError() {
		console.error("激励视频播放出错")
		showCallback?.invoke(RewardAdShowResult(false, "视频播放出错"))
	}

	/**
	 * Reports success only for a valid reward, with a fixed name "奖励" and amount 1, not the values
	 * requested at load. It is the show's one result, as the handler then clears itself.
	 */
	override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
		console.log("奖励到达:", isRewardValid, rewardType)

		showCallback?.invoke(
			RewardAdShowResult(
				isRewardValid,
				if (isRewardValid) "奖励发放成功" else "奖励无效",
				isRewardValid,
				rewardType,
				"奖励",
				1,
				"观看完整视频获得奖励"
			)
		)
	}

	override fun onSkippedVideo() {
		console.log("用户跳过激励视频")
	}

	/**
	 * Deliberately empty. Reward results come only from onRewardArrived.
	 */
	override fun onRewardVerify(
		rewardVerify: Boolean,
		rewardAmount: Int,
		rewardName: String,
		errorCode: Int,
		errorMsg: String
	) {
		// 奖励结果在 onRewardArrived 中回调
	}
}
