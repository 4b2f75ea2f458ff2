/*
 * Builds a UniError whose message is looked up from its numeric code. The subject is always set to
 * the plugin name.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.numberEquals

open class RewardAdFailImpl : UniError {
    override lateinit var errSubject: String
    override lateinit var errCode: Number
    override lateinit var errMsg: String
    
    constructor(errCode: Number, cause: Any?) {
        this.errCode = errCode
        errSubject = "ads-utsplugin"
        errMsg = getErrorMessage(errCode)
    }
    
    /**
     * Uses numberEquals so that any Number type can match. Codes 9010001 to 9010004 map to fixed
     * messages, and any other code gets the unknown-error text.
     */
    private fun getErrorMessage(code: Number): String {
        if (numberEquals(code, 9010001)) {
            return "SDK未初始化或广告管理器为空"
        } else if (numberEquals(code, 9010002)) {
            return "广告加载失败"
        } else if (numberEquals(code, 9010003)) {
            return "广告展示失败"
        } else if (numberEquals(code, 9010004)) {
            return "广告未加载完成"
        } else {
            return "未知错误"
        }
    }
}
