/*
 * Wraps the TTAdSdk reward-video ad API for uni-app as init, start, load, show and destroy calls
 * that report through success, fail and complete callbacks. Module-level variables hold the state
 * these calls share: readiness flags, the ad factory, the loaded ad and the pending load and show
 * handlers that the SDK listeners invoke later. Calls are meant to run in order: adInit or
 * adInitSync, then adStart, rewardAdLoad and rewardAdShow, with rewardAdDestroy resetting the ad
 * state. The ByJs functions copy JSON option objects into typed options and delegate.
 */
package uts.sdk.modules.adsUtsplugin

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

// 常量与全局状态
val VERTICAL = 1
/**
 * Once true, both init functions report success without initializing the SDK again.
 */
var sdkInitialized = false
/**
 * Every fresh init resets this to false, so adStart must follow each init, and adStart returns
 * early while it is true.
 */
var sdkStarted = false
/**
 * Stays null if the SDK returns no ad manager, and rewardAdLoad then fails with 9010001.
 */
var adNative: TTAdNative? = null
var currentRewardAd: TTRewardVideoAd? = null
/**
 * rewardAdShow needs both this flag and currentRewardAd, and rewardAdDestroy clears both.
 */
var adLoaded = false
var loadCallback: ((RewardAdLoadResult) -> Unit)? =
	null  // Callback invoked when the reward ad finishes loading. Receives a `RewardAdLoadResult` so callers can observe load success/failure.
var showCallback: ((RewardAdShowResult) -> Unit)? =
	null  // Callback invoked when the reward ad is shown. Receives a `RewardAdShowResult` for the result of the presentation.

// 公共API函数
fun adInit(options: AdInitOptions): Unit {
	try {
		// A repeated init is reported as success through both success and complete, not as an
		// error.
		if (sdkInitialized) {
			val result = AdInitResult(true, "SDK已初始化")
			options.success?.invoke(result)
			options.complete?.invoke(result)
			return
		}

		console.log("开始初始化穿山甲SDK:", options.appId, options.appName)

		// With no current activity the !! throws, and the catch below reports code 9010001.
		val context = UTSAndroid.getUniActivity()!!  // 使用getUniActivity() 获取当前Activity实例
		val config = TTAdConfig.Builder()
			.appId(options.appId)
			.appName(options.appName)
			.debug(options.debug == true)
			.useMediation(true)
			.build()

		TTAdSdk.init(context, config)

		sdkInitialized = true
		sdkStarted = false

		// 创建广告请求对象
		val adManager: TTAdManager? = TTAdSdk.getAdManager()
		if (adManager != null) {
			adNative = adManager.createAdNative(context)
		}

		val result = AdInitResult(true, "SDK初始化成功")
		options.success?.invoke(result)
		options.complete?.invoke(result)

	} catch (error: Throwable) {
		console.error("SDK初始化失败:", error)
		// Every init failure uses code 9010001 and goes to fail, then to complete.
		val initFailError = AdInitFailImpl(9010001, null)
		options.fail?.invoke(initFailError)
		options.complete?.invoke(initFailError)
	}
}

/**
 * Runs the same steps as adInit but returns the result instead of calling back; a thrown error
 * becomes a false result rather than escaping.
 */
fun adInitSync(appId: String, appName: String, debug: Boolean?): AdInitResult {
	try {
		if (sdkInitialized) {
			return AdInitResult(true, "SDK已初始化")
		}

		console.log("开始同步初始化穿山甲SDK:", appId, appName)

		val context = UTSAndroid.getUniActivity()!!
		val config = TTAdConfig.Builder()
			.appId(appId)
			.appName(appName)
			.debug(debug == true)
			.useMediation(true)
			.build()

		TTAdSdk.init(context, config)

		sdkInitialized = true
		sdkStarted = false

		// 创建广告请求对象
		val adManager: TTAdManager? = TTAdSdk.getAdManager()
		if (adManager != null) {
			adNative = adManager.createAdNative(context)
		}

		return AdInitResult(true, "SDK已初始化")

	} catch (error: Throwable) {
		console.error("SDK同步初始化失败:", error)
		return AdInitResult(false, "SDK同步初始化失败:")
	}
}

fun adStart(options: AdStartOptions): Unit {
	try {
		// Starting before init reports the init code 9010001, not the start failure code 9010005.
		if (!sdkInitialized) {
			val initFailError = AdInitFailImpl(9010001, null)
			options.fail?.invoke(initFailError)
			options.complete?.invoke(initFailError)
			return
		}

		if (sdkStarted) {
			val result = AdStartResult(true, "SDK已启动")
			options.success?.invoke(result)
			options.complete?.invoke(result)
			return
		}

		console.log("开始启动穿山甲SDK")

		// The result arrives later through AdStartCallback, which holds these options; this call
		// returns before the start finishes.
		TTAdSdk.start(AdStartCallback(options))

	} catch (error: Throwable) {
		console.error("启动SDK失败:", error)
		val initFailError = AdInitFailImpl(9010005, null)
		options.fail?.invoke(initFailError)
		options.complete?.invoke(initFailError)
	}
}

fun rewardAdLoad(options: RewardAdLoadOptions): Unit {
	try {
		if (!sdkInitialized) {
			val rewardAdFailError = RewardAdFailImpl(9010001, null)
			options.fail?.invoke(rewardAdFailError)
			options.complete?.invoke(rewardAdFailError)
			return
		}

		if (adNative == null) {
			val rewardAdFailError = RewardAdFailImpl(9010001, null)
			options.fail?.invoke(rewardAdFailError)
			options.complete?.invoke(rewardAdFailError)
			return
		}

		console.log("options==:", options.mediaId, options.orientation, options.rewardAmount, options.rewardName)
		// Missing values default to orientation VERTICAL (1), name "奖励" and amount 1.
		val orientation = options.orientation?.toInt() ?: VERTICAL
		val rewardName = options.rewardName ?: "奖励"
		val rewardAmount = options.rewardAmount?.toInt() ?: 1

		console.error("开始加载激励广告 ", orientation, rewardName, rewardAmount)

		val adSlot = AdSlot
			.Builder().setCodeId(options.mediaId)
			.setAdLoadType(TTAdLoadType.LOAD)
			.setRewardAmount(rewardAmount)
			.setRewardName(rewardName)
			.setOrientation(orientation)
			.build()

		// The handler is kept in a global rather than passed with the request, so a second load
		// before the first resolves replaces it and the first caller never hears back. On failure,
		// fail gets a new 9010002 error, while complete gets the listener's own result.
		loadCallback = { result ->
			if (result.success) {
				options.success?.invoke(result)
			} else {
				if (options.fail != null) {
					options.fail?.invoke(RewardAdFailImpl(9010002, null))
				}
			}
			options.complete?.invoke(result)
		}

		// adNative was checked for null above; an exception thrown here is reported as 9010002.
		adNative!!.loadRewardVideoAd(adSlot, RewardAdLoadListener())

	} catch (error: Throwable) {
		console.error("加载激励广告失败:", error)
		val rewardAdFailError = RewardAdFailImpl(9010002, null)
		options.fail?.invoke(rewardAdFailError)
		options.complete?.invoke(rewardAdFailError)
	}
}

fun rewardAdShow(options: RewardAdShowOptions): Unit {
	try {
		// The ad must be both marked loaded and held; if either is missing, the call fails with
		// 9010004.
		if (!adLoaded) {
			val rewardAdFailError = RewardAdFailImpl(9010004, null)
			options.fail?.invoke(rewardAdFailError)
			options.complete?.invoke(rewardAdFailError)
			return
		}

		if (currentRewardAd == null) {
			val rewardAdFailError = RewardAdFailImpl(9010004, null)
			options.fail?.invoke(rewardAdFailError)
			options.complete?.invoke(rewardAdFailError)
			return
		}

		console.log("开始展示激励广告")

		// 获取当前Activity上下文
		val context = UTSAndroid.getUniActivity()!!

		// Replaces any earlier show handler. Only the first listener event that reports a result
		// reaches this call's options: the handler clears itself, so a close after the reward is dropped.
		showCallback = { result ->
			showCallback = null
			if (result.success) {
				options.success?.invoke(result)
			} else {
				if (options.fail != null) {
					// fail receives a new 9010003 error, while complete receives the listener's
					// result unchanged.
					options.fail?.invoke(RewardAdFailImpl(9010003, null))
				}
			}
			options.complete?.invoke(result)
		}

		// 设置广告交互监听器
		currentRewardAd!!.setRewardAdInteractionListener(MyRewardAdInteractionListener())

		// 展示广告
		currentRewardAd!!.showRewardVideoAd(context)

	} catch (error: Throwable) {
		console.error("展示激励广告失败:", error)
		val rewardAdFailError = RewardAdFailImpl(9010003, null)
		options.fail?.invoke(rewardAdFailError)
		options.complete?.invoke(rewardAdFailError)
	}
}

/**
 * Only the ad reference and the handlers are dropped; adNative and the init and start flags stay,
 * so a new load can follow without another init. Show events that arrive afterwards find no
 * handler and are ignored.
 */
fun rewardAdDestroy(): Unit {
	console.log("销毁激励广告")

	if (currentRewardAd != null) {
		// 清理广告资源
		currentRewardAd = null
	}

	adLoaded = false
	loadCallback = null
	showCallback = null
}

// UniJsBridge 包装函数
fun adInitByJs(options: AdInitOptionsJSONObject): Unit {
	// Each JSON callback is wrapped in a lambda that forwards the same value unchanged.
	adInit(AdInitOptions(
		appId = options.appId,
		appName = options.appName,
		debug = options.debug,
		success = { result ->

			options.success?.invoke(result)
		},
		fail = { error ->

			options.fail?.invoke(error)
		},
		complete = { value ->

			options.complete?.invoke(value)
		}
	))
}

fun adInitSyncByJs(appId: String, appName: String, debug: Boolean?): AdInitResult {
	return adInitSync(appId, appName, debug)
}

fun adStartByJs(options: AdStartOptionsJSONObject): Unit {
	adStart(AdStartOptions(
		success = { result ->

			options.success?.invoke(result)
		},
		fail = { error ->

			options.fail?.invoke(error)
		},
		complete = { value ->

			options.complete?.invoke(value)
		}
	))
}

fun rewardAdLoadByJs(options: RewardAdLoadOptionsJSONObject): Unit {
	// rewardType is passed through, but rewardAdLoad does not put it in the ad slot.
	rewardAdLoad(RewardAdLoadOptions(
		mediaId = options.mediaId,
		orientation = options.orientation,
		rewardType = options.rewardType,
		rewardName = options.rewardName,
		rewardAmount = options.rewardAmount,
		success = { result ->

			options.success?.invoke(result)
		},
		fail = { error ->

			options.fail?.invoke(error)
		},
		complete = { value ->

			options.complete?.invoke(value)
		}
	))
}

fun rewardAdShowByJs(options: RewardAdShowOptionsJSONObject): Unit {
	rewardAdShow(RewardAdShowOptions(
		success = { result ->

			options.success?.invoke(result)
		},
		fail = { error ->

			options.fail?.invoke(error)
		},
		complete = { value ->

			options.complete?.invoke(value)
		}
	))
}

fun rewardAdDestroyByJs(): Unit {
	return rewardAdDestroy()
}
