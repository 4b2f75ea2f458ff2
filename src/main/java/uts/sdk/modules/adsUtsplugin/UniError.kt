/*
 * Declares the subject, numeric code and message that an error object must provide.
 */
package uts.sdk.modules.adsUtsplugin

interface UniError {
    var errSubject: String

    var errCode: Number

    var errMsg: String
}
