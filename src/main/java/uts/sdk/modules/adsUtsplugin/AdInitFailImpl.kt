/*
 * Builds a UniError from a numeric code, fixing the subject to "ads-utsplugin" and deriving errMsg
 * from that code.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.numberEquals

open class AdInitFailImpl(errCode: Number, cause: Any?) : UniError {
    override lateinit var errSubject: String
    
    override lateinit var errCode: Number
    
    override lateinit var errMsg: String
    
    init {
        this.errCode = errCode
        this.errSubject = "ads-utsplugin"
        this.errMsg = getErrorMessage(errCode)
    }
    
    /**
     * Codes 9010001 to 9010004 each map to their own message; any other code, such as 9010005,
     * falls to the else text.
     */
    private fun getErrorMessage(code: Number): String {
        return when {
            numberEquals(code, 9010001) -> "SDK初始化失败"
            numberEquals(code, 9010002) -> "广告加载失败"
            numberEquals(code, 9010003) -> "广告展示失败"
            numberEquals(code, 9010004) -> "广告未加载完成"
            else -> "未知错误"
        }
    }
}
