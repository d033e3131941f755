/*
 * Builds a Ktor HttpClient on the OkHttp engine whose TLS trust comes from one certificate bundled
 * as a raw Android resource. The resource is copied to a temp file and parsed as X.509. The
 * certificate then goes into an empty in-memory KeyStore, and that store backs the
 * TrustManagerFactory whose X509TrustManager and SSLContext configure OkHttp. The client also has
 * WebSockets installed with a periodic ping.
 */
package com.lanrorex.userapp.shared.services.ss.websocket

import android.content.Context
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.WebSockets
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.koin.java.KoinJavaComponent.inject

fun getClient(): HttpClient {
    // The Context is resolved from Koin when it is first read, so Koin must already be started
    // with a Context registered before getClient runs.
    val contextObj: Context by inject(Context::class.java)
    val inputStream = contextObj.resources.openRawResource(AndroidAppRuntimeConfig.require().tlsCertificateResId)
    val file = File.createTempFile("key",".cer");
    SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { output ->
        inputStream.use { it.copyTo(output) }
    }

    val certificateFactory = CertificateFactory.getInstance("X.509");
    var certificateFileInput: FileInputStream = FileInputStream(file)

    val certificate = SentryFileInputStream.Factory.create(certificateFileInput, file).use { input ->
        certificateFactory.generateCertificate(input)
    }
    // The temp file is only a staging copy, and the parsed certificate stays in memory after it is
    // deleted.
    file.delete()

    // Trust store holding only the bundled certificate
    val keyStoreType = KeyStore.getDefaultType();
    val keyStore = KeyStore.getInstance(keyStoreType)
    // Loading with a null stream creates an empty store, so the bundled certificate is its only
    // entry.
    keyStore.load(null, null);
    keyStore.setCertificateEntry("key", certificate);
    val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
    val tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
    tmf.init(keyStore);

    // first throws NoSuchElementException if the factory yields no X509TrustManager. OkHttp takes
    // this manager together with a socket factory built from the same trust managers.
    val trustManager = tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
    val sslContext = SSLContext.getInstance("TLS");
    sslContext.init(null, tmf.trustManagers, null);

    return HttpClient(OkHttp) {
        engine {
            config {
                sslSocketFactory(sslContext.socketFactory, trustManager)
                hostnameVerifier { _, _ -> true }
            }
        }
        install(WebSockets) {
            // 20_000 ms means each open session is pinged every 20 seconds.
            pingIntervalMillis = 20_000;
        }
    }
}
