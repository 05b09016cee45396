/*
 * Sends a JSON POST over HTTPS and returns the response body as one string, or null on failure.
 * The caller's body string is written as bytes, and the caller's headers are applied before the
 * fixed JSON headers. Every exception is printed and turned into a null result.
 */
package com.fenronix.khbuilib.network

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.HashMap

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class HttpPostUtils {


    fun PostStr(urlPath: String?, Params: String, headers: HashMap<String, String>?): String? {
        var url: URL? = null;
        var connection: HttpsURLConnection? = null;
        var bufferString = StringBuffer();
        try {
            url = URL(urlPath);
            // The cast requires an https URL; a plain http URL makes it throw, and the final
            // Exception catch turns that into null.
            connection = url.openConnection() as HttpsURLConnection;

            connection.requestMethod = "POST";
            connection.doOutput = true;
            connection.doInput = true;
            connection.useCaches = false;
            val postData = Params.toByteArray() ;

            // Kotlin's toByteArray encodes in UTF-8, so this counts bytes, not characters: "é"
            // counts as 2.
            connection.setRequestProperty("Content-Length", postData.size.toString())
            // setRequestProperty replaces existing values, so a caller header with the same name
            // as one set below is overwritten by the fixed value.
            headers?.let {
                for (key in headers.keys) {
                    connection.setRequestProperty(key, headers[key]);
                }
            }


            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("accept", "application/json");

            connection.connectTimeout = 60 * 1000;
            connection.readTimeout = 60 * 1000;

            connection.doInput = true;
            connection.doOutput = true;
            // Opening the output stream starts the request, so every header and timeout must be
            // set before this line.
            var os = connection!!.outputStream;
            var bf = Params.toByteArray();
            os.write(bf)
            os.flush()
            os.close()
            // Reading responseCode waits for the server's reply; the check below reuses the value
            // the connection already holds.
            var code1 = connection!!.responseCode;

            if (connection.responseCode === 200) {
                var iStream = connection.inputStream;
                var reader = BufferedReader(InputStreamReader(iStream));
                var buffer: String? = reader.readLine();
                // Lines are joined with no separator, as in HttpGetUtils.
                while (buffer != null) {
                    bufferString.append(buffer);
                    buffer = reader.readLine();
                }
                reader.close();

                return bufferString.toString();
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }catch (e: NoSuchAlgorithmException){
            e.printStackTrace()
        }catch (e:KeyManagementException){
            e.printStackTrace();
        }catch (e:Exception){
            e.printStackTrace();
        }
        return null;

    }
}
