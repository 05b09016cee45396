/*
 * Sends a GET request and returns the response body as one string, or null on failure. Each
 * request URL and each response body is logged.
 */
package com.fenronix.khbuilib.network

import android.util.Log

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class HttpGetUtils {
    fun getStr(urlPath: String): String? {

        var url: URL? = null;
        var connection: HttpURLConnection? = null;
        var bufferString = StringBuffer();

        try {
            Log.e("", "查看请求地址是否错误" + urlPath);
            url = URL(urlPath);
            connection = url.openConnection() as HttpURLConnection;
            connection.requestMethod = "GET";
            connection.connectTimeout = 60 * 1000;
            connection.readTimeout = 60 * 1000;
            connection.doInput = true;

            // Only a 200 status reads the body; any other status falls through to return null.
            if (connection.responseCode === 200) {
                var iStream = connection.inputStream;
                var reader = BufferedReader(InputStreamReader(iStream));
                var buffer: String? = reader.readLine();
                // readLine drops line terminators and the lines are appended with no separator, so
                // a body of "a\nb" comes back as "ab".
                while (buffer != null) {
                    bufferString.append(buffer);
                    buffer = reader.readLine();
                }
                // The reader is closed only on this path, so an exception while reading skips it.
                reader.close();
                Log.e("", "查看返回值" + bufferString.toString())

                return bufferString.toString();
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached on a non-200 status or after a caught MalformedURLException or IOException.
        return null;

    }
}
