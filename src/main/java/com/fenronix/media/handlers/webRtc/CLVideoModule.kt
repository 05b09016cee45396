package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.utils.VideoConfig
import io.reactivex.Observable
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule
import java.io.File

/**
 * The one PeerConnectionFactory of the app, the local media (camera, screen, microphone) and audio recording.
 */
class CLVideoModule private constructor(context: Context, priorityHardwareEncoder: Boolean) {

    companion object {
        private var instance: CLVideoModule? = null

        fun getInstance(context: Context): CLVideoModule = getInstance(context, true)

        @Synchronized
        fun getInstance(context: Context, priorityHardwareEncoder: Boolean): CLVideoModule =
            instance ?: CLVideoModule(context.applicationContext ?: context, priorityHardwareEncoder).also { instance = it }
    }

    private var samplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback? = null
    var mFactory: PeerConnectionFactory? = null
    private val getUserMediaImpl: GetUserMediaImpl

    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var recordExtension: AudioFileExtension? = null
    private var recordCallback: KHBAudioRecordCallback? = null
    private var recordStart = 0L

    init {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        val eglContext = EglUtil.getRootEglBaseContext()
        val audioDeviceModule = JavaAudioDeviceModule.builder(context)
            .setSamplesReadyCallback { samples -> samplesReadyCallback?.onWebRtcAudioRecordSamplesReady(samples) }
            .createAudioDeviceModule()
        mFactory = PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglContext, true, priorityHardwareEncoder))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglContext))
            .createPeerConnectionFactory()
        getUserMediaImpl = GetUserMediaImpl(this, context)
    }

    /** {"mandatory": {k: v}, "optional": [{k: v}]} to MediaConstraints. */
    fun parseMediaConstraints(constraints: HashMap<*, *>): MediaConstraints {
        val mediaConstraints = MediaConstraints()
        (constraints["mandatory"] as? Map<*, *>)?.forEach { (k, v) ->
            mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair(k.toString(), v.toString()))
        }
        (constraints["optional"] as? List<*>)?.forEach { item ->
            (item as? Map<*, *>)?.forEach { (k, v) -> mediaConstraints.optional.add(MediaConstraints.KeyValuePair(k.toString(), v.toString())) }
        }
        return mediaConstraints
    }

    fun getUserMedia(constraints: Map<String, Any?>): Observable<MediaStream> =
        getUserMediaImpl.getUserMedia(false, null, HashMap(constraints))

    fun getUserScreenMedia(screenIntent: Intent?, constraints: Map<String, Any?>): Observable<MediaStream> =
        getUserMediaImpl.getUserMedia(true, screenIntent, HashMap(constraints))

    fun mediaStreamTrackStop(trackId: String) = getUserMediaImpl.mediaStreamTrackStop(trackId)

    fun mediaStreamTrackEnabled(trackId: String, enabled: Boolean) = getUserMediaImpl.mediaStreamTrackEnabled(trackId, enabled)

    fun mediaStreamTrackSwitchCamera(trackId: String) = getUserMediaImpl.switchCamera(trackId)

    fun changeResolution(videoConfig: VideoConfig) = getUserMediaImpl.changeResolution(videoConfig)

    fun changeScreenResolution(videoConfig: VideoConfig) = getUserMediaImpl.changeScreenResolution(videoConfig)

    fun changeZoom(zoom: Int) = getUserMediaImpl.changeZoom(zoom)

    fun setSamplesReadyCallback(callback: JavaAudioDeviceModule.SamplesReadyCallback?) {
        samplesReadyCallback = callback
    }

    /** Records the microphone into filePath + fileName + extension; false if a recording runs or it can't start. */
    fun startSaveRecordAudio(filePath: String, fileName: String, extension: AudioFileExtension, callback: KHBAudioRecordCallback): Boolean {
        if (recorder != null) return false
        val file = File(filePath, fileName + extension.extension)
        val mediaRecorder = MediaRecorder()
        return try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            recordFile = file
            recordExtension = extension
            recordCallback = callback
            recordStart = System.currentTimeMillis()
            true
        } catch (e: Exception) {
            mediaRecorder.release()
            false
        }
    }

    /** Ends the recording: kept and reported when isSave, deleted otherwise. */
    fun stopSaveRecordAudio(isSave: Boolean) {
        val mediaRecorder = recorder ?: return
        recorder = null
        var stopped = true
        try {
            mediaRecorder.stop()
        } catch (e: Exception) {
            stopped = false
        }
        mediaRecorder.release()
        val file = recordFile ?: return
        if (isSave && stopped) recordCallback?.recordComplete(file.absolutePath, recordExtension!!, System.currentTimeMillis() - recordStart)
        else file.delete()
    }
}
