/*
 * Reads system properties into option values, then runs a comma-separated list of steps in order.
 * For each step it calls either the typed function, with Kotlin lambdas, or its ByJs twin, with a
 * JSON options object and UTSCallback wrappers. Every callback prints one line tagged with its
 * step and callback name.
 */
package uts.sdk.modules.adsUtsplugin

import android.app.Activity
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The host's part, to start the module by hand: no test, it asserts nothing, and its name keeps it
 * out of the plain test run. It hands UTSAndroid a Robolectric Activity, then runs the steps that
 * the system properties name (see the README) and prints each callback and returned value.
 */
@RunWith(RobolectricTestRunner::class)
class AdsExample {
    /**
     * An empty property counts as unset, so -Dsteps= falls back to the default step list.
     */
    private fun prop(name: String) = System.getProperty(name)?.takeIf { it.isNotEmpty() }

    /**
     * UniError gets its three fields spelled out; any other value goes through toString, which for
     * UTSObject subclasses lists their declared fields.
     */
    private fun print(step: String, callback: String, value: Any?) = println("[$step] $callback: " +
        if (value is UniError) "{errSubject: ${value.errSubject}, errCode: ${value.errCode}, errMsg: ${value.errMsg}}"
        else "$value")

    /**
     * Builds the Kotlin callbacks for the typed options; T is fixed by the option field it is
     * assigned to.
     */
    private fun <T> on(step: String, callback: String): (T) -> Unit = { print(step, callback, it) }

    private fun js(step: String, callback: String) = object : UTSCallback() {
        // Prints only the first argument that the JS callback receives.
        override fun invoke(vararg args: Any?): Any? = print(step, callback, args.firstOrNull())
    }

    @Test
    fun run() {
        // This must come before any step, because init reports a failure when no Activity has been
        // handed over.
        UTSAndroid.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A missing appId, appName or mediaId is passed on as an empty string, not null.
        val appId = prop("appId") ?: ""
        val appName = prop("appName") ?: ""
        // The Boolean and Int options stay null when unset; a value that is not a number makes
        // toInt throw and stops the whole run.
        val debug = prop("debug")?.toBoolean()
        val mediaId = prop("mediaId") ?: ""
        val orientation = prop("orientation")?.toInt()
        val rewardType = prop("rewardType")?.toInt()
        val rewardName = prop("rewardName")
        val rewardAmount = prop("rewardAmount")?.toInt()
        // Only the exact string "true" selects the JS path.
        val byJs = prop("js") == "true"
        // "init, load" becomes ["init", "load"]. Steps run in the given order without checks, so a
        // load before init reports that failure. A trailing comma yields an empty step, which is
        // reported as unknown.
        for (step in (prop("steps") ?: "init,start,load,show,destroy").split(",").map { it.trim() }) {
            when (step) {
                "init" -> if (byJs) adInitByJs(AdInitOptionsJSONObject().also {
                    it.appId = appId; it.appName = appName; it.debug = debug
                    // The fail and complete callbacks are attached too, so every outcome is
                    // printed.
                    it.success = js(step, "success"); it.fail = js(step, "fail"); it.complete = js(step, "complete")
                }) else adInit(AdInitOptions(appId, appName, debug,
                    on(step, "success"), on(step, "fail"), on(step, "complete")))
                "initSync" -> print(step, "returned",
                    if (byJs) adInitSyncByJs(appId, appName, debug) else adInitSync(appId, appName, debug))
                "start" -> if (byJs) adStartByJs(AdStartOptionsJSONObject().also {
                    it.success = js(step, "success"); it.fail = js(step, "fail"); it.complete = js(step, "complete")
                }) else adStart(AdStartOptions(on(step, "success"), on(step, "fail"), on(step, "complete")))
                "load" -> if (byJs) rewardAdLoadByJs(RewardAdLoadOptionsJSONObject().also {
                    it.mediaId = mediaId; it.orientation = orientation; it.rewardType = rewardType
                    it.rewardName = rewardName; it.rewardAmount = rewardAmount
                    it.success = js(step, "success"); it.fail = js(step, "fail"); it.complete = js(step, "complete")
                }) else rewardAdLoad(RewardAdLoadOptions(mediaId, orientation, rewardType, rewardName, rewardAmount,
                    on(step, "success"), on(step, "fail"), on(step, "complete")))
                "show" -> if (byJs) rewardAdShowByJs(RewardAdShowOptionsJSONObject().also {
                    it.success = js(step, "success"); it.fail = js(step, "fail"); it.complete = js(step, "complete")
                }) else rewardAdShow(RewardAdShowOptions(on(step, "success"), on(step, "fail"), on(step, "complete")))
                "destroy" -> {
                    // Destroy returns nothing and takes no callbacks, so the step prints a fixed
                    // line to show that it ran.
                    if (byJs) rewardAdDestroyByJs() else rewardAdDestroy()
                    print(step, "returned", "done")
                }
                else -> println("[$step] unknown step; known: init, initSync, start, load, show, destroy")
            }
        }
    }
}
