/*
 * Checks the module's init, start, load, show and destroy functions against the synchronous ad SDK
 * classes, whose listeners run before each call returns. Each callback appends to one shared event
 * list. take() renders that list as short strings and clears it, so each assertion sees only the
 * events since the last take. The module keeps its state in top-level variables, so setUp resets
 * that state and hands over a fresh Activity before every test.
 */
package uts.sdk.modules.adsUtsplugin

import android.app.Activity
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndexTest {
    /**
     * An ordered log of callback name and argument, shared by the Kotlin and JS callbacks.
     */
    private val events = mutableListOf<Pair<String, Any?>>()

    @Before
    fun setUp() {
        // These values outlive a test in the same JVM, so without this reset an SDK initialized in
        // one test would change the outcome of the next.
        sdkInitialized = false
        sdkStarted = false
        adNative = null
        currentRewardAd = null
        adLoaded = false
        loadCallback = null
        showCallback = null
        UTSAndroid.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun <T> on(name: String): (T) -> Unit = { events += name to it }

    private fun js(name: String) = object : UTSCallback() {
        // single() throws if a callback gets zero arguments or more than one, which fails the
        // test.
        override fun invoke(vararg args: Any?): Any? = events.add(name to args.single())
    }

    /** The events so far, each as "callback fields", then forgets them. */
    private fun take(): List<String> = events.map { (name, value) ->
        name + " " + when (value) {
            is UniError -> "${value.errCode}"
            is AdInitResult -> "${value.success} ${value.message}"
            is AdStartResult -> "${value.success} ${value.message}"
            is RewardAdLoadResult -> "${value.success} ${value.message}"
            is RewardAdShowResult -> "${value.success} ${value.message} ${value.rewardVerify}"
            else -> "$value"
        }
    }.also { events.clear() }

    /**
     * The default appId is non-blank, so a later start succeeds; a blank one lets init pass but
     * start fail.
     */
    private fun init(appId: String = "5001") =
        adInit(AdInitOptions(appId, "Demo", false, on("success"), on("fail"), on("complete")))

    private fun start() = adStart(AdStartOptions(on("success"), on("fail"), on("complete")))

    /**
     * A non-blank mediaId loads an ad; an empty one makes the SDK report an error.
     */
    private fun load(mediaId: String = "9001") = rewardAdLoad(
        RewardAdLoadOptions(mediaId, rewardName = "金币", rewardAmount = 10,
            success = on("success"), fail = on("fail"), complete = on("complete")))

    private fun show() = rewardAdShow(RewardAdShowOptions(on("success"), on("fail"), on("complete")))

    /**
     * Clears the setup events so that the next assertion sees only the show.
     */
    private fun ready() {
        init(); start(); load(); take()
    }

    @Test
    fun initSucceedsOnceThenReportsInitialized() {
        init()
        assertEquals(listOf("success true SDK初始化成功", "complete true SDK初始化成功"), take())
        init()
        // A second init still reports success, with a different message, rather than failing.
        assertEquals(listOf("success true SDK已初始化", "complete true SDK已初始化"), take())
    }

    @Test
    fun initWithoutActivityFails() {
        UTSAndroid.activity = null
        init()
        // When the module refuses, both fail and complete receive the UniError.
        assertEquals(listOf("fail 9010001", "complete 9010001"), take())
        assertEquals(false, adInitSync("5001", "Demo", null).success)
    }

    @Test
    fun initSyncInitializesForLoad() {
        // initSync alone is enough for a load to succeed; start is not needed.
        assertEquals(true, adInitSync("5001", "Demo", true).success)
        load()
        assertEquals(listOf("success true 广告加载成功", "complete true 广告加载成功"), take())
    }

    @Test
    fun startSucceedsOnceThenReportsStarted() {
        init(); take()
        start()
        assertEquals(listOf("success true SDK启动成功", "complete true SDK启动成功"), take())
        start()
        assertEquals(listOf("success true SDK已启动", "complete true SDK已启动"), take())
    }

    @Test
    fun startFailsBeforeInitAndWhenTheSdkRefuses() {
        start()
        assertEquals(listOf("fail 9010001", "complete 9010001"), take())
        // Init accepts a blank appId, but start is then refused with its own code, and sdkStarted
        // stays false.
        init(appId = " "); take()
        start()
        assertEquals(listOf("fail 9010005", "complete 9010005"), take())
        assertEquals(false, sdkStarted)
    }

    @Test
    fun loadSucceeds() {
        init(); start(); take()
        load()
        assertEquals(listOf("success true 广告加载成功", "complete true 广告加载成功"), take())
    }

    @Test
    fun loadFailsBeforeInitAndOnTheSdkError() {
        load()
        assertEquals(listOf("fail 9010001", "complete 9010001"), take())
        init(); take()
        load(mediaId = "")
        // On an SDK load error, complete gets a failed load result carrying the SDK's message
        // rather than the UniError.
        assertEquals(listOf("fail 9010002", "complete false 广告加载失败: 广告位id为空"), take())
    }

    @Test
    fun showReportsTheRewardOnceThoughTheAdThenCloses() {
        ready()
        // Show plays complete, reward and close in one go, yet each callback fires exactly once.
        show()
        assertEquals(listOf("success true 奖励发放成功 true", "complete true 奖励发放成功 true"), take())
    }

    @Test
    fun showFailsWithNothingLoadedAndOnASecondShow() {
        show()
        assertEquals(listOf("fail 9010004", "complete 9010004"), take())
        ready()
        show(); take()
        // A second show of the same ad triggers a video error: complete gets a failed show result
        // whose rewardVerify is null.
        show()
        assertEquals(listOf("fail 9010003", "complete false 视频播放出错 null"), take())
    }

    @Test
    fun destroyDropsTheLoadedAd() {
        ready()
        // After destroy, show fails with the same code as when nothing was loaded.
        rewardAdDestroy()
        show()
        assertEquals(listOf("fail 9010004", "complete 9010004"), take())
    }

    @Test
    fun jsBridgeRunsEveryJob() {
        adInitByJs(AdInitOptionsJSONObject().apply {
            appId = "5001"; appName = "Demo"; success = js("success"); complete = js("complete")
        })
        // Callbacks that are left unset are skipped, so each later call adds just its success
        // event.
        adStartByJs(AdStartOptionsJSONObject().apply { success = js("success") })
        rewardAdLoadByJs(RewardAdLoadOptionsJSONObject().apply { mediaId = "9001"; success = js("success") })
        rewardAdShowByJs(RewardAdShowOptionsJSONObject().apply { success = js("success") })
        assertEquals(listOf(
            "success true SDK初始化成功", "complete true SDK初始化成功", "success true SDK启动成功",
            "success true 广告加载成功", "success true 奖励发放成功 true"), take())
        // The sync entry point also succeeds after an earlier init.
        assertEquals(true, adInitSyncByJs("5001", "Demo", null).success)
        rewardAdDestroyByJs()
        rewardAdShowByJs(RewardAdShowOptionsJSONObject().apply { fail = js("fail") })
        assertEquals(listOf("fail 9010004"), take())
    }
}
