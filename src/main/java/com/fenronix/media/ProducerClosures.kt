package com.fenronix.media

// Names Producer uses for the steps of replaceTrack(), setMaxSpatialLayerAsync() and resume().
typealias ProducerReplaceTrackClosure = ReplaceTrackMapper

typealias ProducerReplaceTrackClosure2 = ReplaceTrackSetupMapper

typealias ProducerSetMaxSpatialLayerAsyncClosure = SetSpatialLayerMapper

typealias ProducerSetMaxSpatialLayerAsyncClosure2 = SetSpatialLayerApplyMapper

typealias ProducerResumeClosure1x1 = ResumeSuccessConsumer

typealias ProducerResumeClosure1x2 = ResumeErrorConsumer

typealias ReplaceTrackSuccessConsumer = Producer.ReplaceTrackSuccessNoOp
