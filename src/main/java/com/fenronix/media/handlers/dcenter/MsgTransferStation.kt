package com.fenronix.media.handlers.dcenter

interface MsgTransferStation {
}
