/*
 * Receives the outcome of TTAdSdk's start call, records it in the shared sdkStarted flag, and
 * passes it to the caller's AdStartOptions callbacks.
 */
package uts.sdk.modules.adsUtsplugin

import com.bytedance.sdk.openadsdk.TTAdSdk
import io.dcloud.uts.console

open class AdStartCallback(
    private var options: AdStartOptions
) : TTAdSdk.Callback {
    
    override fun success() {
        console.log("SDK启动成功:", TTAdSdk.isSdkReady())
        sdkStarted = true
        val result = AdStartResult(true, "SDK启动成功")
        options.success?.invoke(result)
        options.complete?.invoke(result)
    }
    
    /**
     * Callers get AdInitFailImpl(9010005) rather than the SDK's own code, and complete receives
     * that same error object.
     */
    override fun fail(code: Int, msg: String) {
        console.error("SDK启动失败:", code, msg)
        sdkStarted = false
        val error = AdInitFailImpl(9010005, null)
        options.fail?.invoke(error)
        options.complete?.invoke(error)
    }
}
