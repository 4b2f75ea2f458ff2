/*
 * Result object with a non-null success flag and message, passed to init callbacks.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AdInitResult(

    // 是否成功
    @JsonNotNull
    open var success: Boolean,

    // 结果消息
    @JsonNotNull
    open var message: String,
) : UTSObject() {}
