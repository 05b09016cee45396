/*
 * Runs continuous cloud speech recognition on audio pulled from a caller-supplied stream callback,
 * and sends partial and final text to one listener. A lazy process-wide singleton holds the
 * recognizer. setMicrophoneStream must be called before start, because init reads that callback
 * when it builds the AudioConfig. start stops any running session, then rebuilds the config,
 * recognizer and handlers. It waits on the SDK's start future on a pooled thread, and stop waits
 * on the stop future the same way.
 */
package com.fenronix.khbuilib.ui.wm

import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback
import com.microsoft.cognitiveservices.speech.util.EventHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SpeechManager private constructor() {
    private val SpeechSubscriptionKey: String = "YOUR_SPEECH_SUBSCRIPTION_KEY"
    private val SpeechRegion = "eastasia"

    private var reco: SpeechRecognizer? = null
    private var audioInput: AudioConfig? = null
    private var mPullAudioInputStreamCallback: PullAudioInputStreamCallback? =  null
    public  var speechRecognitionLanguage:String = ""
    /**
     * Pool threads write this and callers read it, hence volatile; start sets it true as its wait
     * begins, before the session has finished starting.
     */
    @Volatile
    public  var isRunning: Boolean = false


    companion object {
        /**
         * The pool threads exist only to block on SDK futures, so start and stop return to their
         * callers at once.
         */
        private var s_executorService: ExecutorService = Executors.newCachedThreadPool()
        @JvmStatic fun getInstance(): SpeechManager = instance
        @get:JvmName("instanceValue")
        val instance: SpeechManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SpeechManager()

        }
    }
    /**
     * Builds a new recognizer on every call. If creating the config throws, the message is printed
     * and any earlier recognizer and audio config stay in place.
     */
    private fun init(language:String){
        var config:SpeechConfig?= null
        try {
            // Creates an instance of a speech config with specified
            // subscription key and service region.
            config = SpeechConfig.fromSubscription(SpeechSubscriptionKey,
                    SpeechRegion)
            speechRecognitionLanguage = language
            config!!.setSpeechRecognitionLanguage(language)
        } catch (ex: Exception) {
            println(ex.message)
            return
        }
        // The SDK pulls audio by calling read on the stored callback, for example
        // SoundDataStream.read.
        audioInput = AudioConfig.fromStreamInput(createMicrophoneStream())
        reco = SpeechRecognizer(config, audioInput)
        // Partial hypotheses go to onRecognizing while speech continues; final text for each
        // utterance goes to onRecognized.
        reco?.recognizing?.addEventListener(object: EventHandler<SpeechRecognitionEventArgs>{
            override fun onEvent(sender: Any?, e: SpeechRecognitionEventArgs) {
                var r= e.getResult()
                var text=r.getText()
                mOnCompletedListener?.onRecognizing(text)
            }

        })
        reco?.recognized?.addEventListener(object:EventHandler<SpeechRecognitionEventArgs>{
            override fun onEvent(sender: Any?, e: SpeechRecognitionEventArgs) {
                val r = e.getResult()
                var text = r.getText()
                mOnCompletedListener?.onRecognized(text)
            }

        })
    }

    fun start(completedListener:OnCompletedListener<Void>, language:String){
        if(isRunning){
            stop()
        }
        mOnCompletedListener = completedListener
        init(language)
        // reco is null only if init has never succeeded, and then nothing starts and no callback
        // fires.
        val task: Future<Void>? = reco?.startContinuousRecognitionAsync()
        if(task != null){
            s_executorService.submit {
                isRunning = true
                // get blocks this pool thread, not the caller, until the SDK reports that
                // recognition has started.
                val v = task.get()
                mOnCompletedListener?.onStartCompleted(v)
            }
        }
    }

    fun setMicrophoneStream(pullAudioInputStreamCallback:PullAudioInputStreamCallback){
        mPullAudioInputStreamCallback = pullAudioInputStreamCallback
    }

    /**
     * Replaced on each start, so stop reports to whichever listener the latest start supplied.
     */
    private var mOnCompletedListener: OnCompletedListener<Void> ? = null

    fun stop(){
        val task: Future<Void>? = reco?.stopContinuousRecognitionAsync()
        if(task != null && mOnCompletedListener != null){
            s_executorService.submit {
                isRunning = false
                val v = task.get()
                mOnCompletedListener?.onStopCompleted(v)
            }
        }
    }

    private fun createMicrophoneStream(): PullAudioInputStreamCallback? {
        return mPullAudioInputStreamCallback
    }
}
