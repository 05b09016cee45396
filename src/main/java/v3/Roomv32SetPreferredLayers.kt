/*
 * Asks the server to change a consumer's preferred layers. The first argument is sent as the
 * spatial layer, together with the consumer id and a fixed temporalLayer of 2, in a
 * setConsumerPreferedLayers request. The response is only logged at debug level, and an error
 * reaches a handler that does nothing.
 */
package v3

import com.fenronix.media.Consumer
import com.fenronix.media.v3.MediasoupRequest
import java.util.HashMap

//请求服务器切换该消费者的首选空间层
internal class Roomv32SetPreferredLayers(private val room : Roomv32,private val consumer : Consumer) : (Array<Any?>) -> Unit {
    override fun invoke(p1: Array<Any?>) {
        // p1[0] must be an Int. For example, passing 1 sends spatialLayer 1 with temporalLayer 2.
        val data = p1[0] as Int
        val c = HashMap<String,Any>()
        c.put("consumerId",consumer.id)
        c.put("spatialLayer",data)
        c.put("temporalLayer",2)
        val request = MediasoupRequest("setConsumerPreferedLayers")
        request.data = c
        // Nothing waits on this subscription; invoke returns before the server answers.
        room._sendRequest(request).subscribe(
            io.reactivex.functions.Consumer {
                room.logger.debug("setConsumerPreferedLayers response is : $it")
            },
            io.reactivex.functions.Consumer {

            }
        )
    }


}
