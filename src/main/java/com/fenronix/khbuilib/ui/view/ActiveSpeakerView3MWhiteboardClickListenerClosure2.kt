package com.fenronix.khbuilib.ui.view

internal class ActiveSpeakerView3MWhiteboardClickListenerClosure2(
    private val view: ActiveSpeakerView3
) : () -> WhiteboardClickListener {

    override fun invoke(): WhiteboardClickListener {
        return object : WhiteboardClickListener {
            override fun onWhiteboardLoaded() {
            }


            override fun onWhiteboardClick(type: Int, data: String?) {
                if (type == 1) {
                    return
                }

                if (type == 3) {
                    // 点击了需要区分具体是哪一个文档：云文档还是本地文档
                    when (view.mCurrentShareType) {
                        "cloud-doc", "local-doc" -> {
                            view.mLocalClickListener?.onClick(3)
                        }

                        else ->  {
                            view.mLocalClickListener?.onClick(2)
                        }
                    }
                } else {
                    view.mLocalClickListener?.onClick(null)
                }
            }
        }
    }
}
