/*
 * Hands audio chunks from a producer thread to the speech SDK's pull-stream reader through a
 * one-slot blocking queue, so each putData waits until read has taken the previous chunk.
 */
package com.fenronix.khbuilib.ui.wm

import com.fenronix.media.Logger
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback
import java.util.concurrent.ArrayBlockingQueue

class SoundDataStream : PullAudioInputStreamCallback() {

    private val logger = Logger("SoundDataStream")
    /**
     * Capacity 1 means at most one chunk waits here, and a second putData blocks its thread until
     * read drains the first.
     */
    private val mQueue = ArrayBlockingQueue<ByteArray>(1)


    fun clear(){
        mQueue.clear()
    }

    fun putData(array: ByteArray) {
        logger.debug("putData = " + Thread.currentThread().name)
        mQueue.put(array)
    }


    override fun read(dataBuffer: ByteArray?): Int {
        logger.debug("read = " + Thread.currentThread().name+" mQueueSize = "+mQueue.size)

        // Blocks the SDK's reading thread until a chunk arrives; the value returned is that whole
        // chunk's length.
        val data = mQueue.take()
        data?.let {
            System.arraycopy(data, 0, dataBuffer, 0, it.size)
            return data.size
        }
        return 0
    }


    override fun close() {
        mQueue.clear()
    }
}
