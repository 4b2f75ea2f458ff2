package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.UTSObject

/**
 * 启动广告SDK的选项参数类
 */
open class AdStartOptions(
    var success: ((AdStartResult) -> Unit)? = null,
    var fail: ((error: UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
