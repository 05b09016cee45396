/*
 * Declares no fields or members, so it holds no response data.
 */
package com.fenronix.media

class CreateProducerResponse {
}
