package com.iflytek.home.sdk.callback

/**
 * The host's side of a registered web view: open a new page for a tag, or close this one.
 */
interface IFlyHomeCallback {
    /**
     * 表示有新页面需要打开显示
     */
    fun openNewPage(tag: String)

    /**
     * 关闭当前页面
     */
    fun closePage()
}
