package com.fenronix.khbuilib.ui.wm

/**
 * 实时语音识别的回调动作监听
 */
interface OnCompletedListener<in T> {
    /**
     * 识别开启成功回调
     *
     * @param taskResult 开启任务成功返回值
     */
    fun onStartCompleted(taskResult: T)

    /**
     * 识别结束回调
     *
     * @param taskResult 结束任务成功返回值
     */
    fun onStopCompleted(taskResult: T)

    /**
     * 识别结果回调
     *
     * @param result 识别的文本内容
     */
    fun onRecognizing(result: String)

    /**
     * 识别结果回调
     *
     * @param result 识别的文本内容
     */
    fun onRecognized(result: String)
}
