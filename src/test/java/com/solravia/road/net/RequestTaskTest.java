/*
 * Checks how RequestTask.onPostExecute turns a parsed LoginResponse into one Message for an
 * ApiHandler, and that PlatformTrustManager and PlatformHostnameVerifier refuse a certificate or
 * host other than the expected one. Recorder copies each message with Message.obtain because
 * Android recycles a Message once it has been handled. route runs one reply through the task and
 * returns the single message it produced.
 */
package com.solravia.road.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.solravia.road.model.LoginResponse;

import java.io.File;
import java.lang.reflect.Proxy;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    static class Recorder extends ApiHandler {
        final List<Message> messages = new ArrayList<Message>();

        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    }

    private Message route(String reply) {
        Recorder handler = new Recorder();
        // The 7 given to the task is the request code that comes back as the message's arg1.
        RequestTask task = new RequestTask(null, handler, "https://x/", 7, new LoginResponse(), false);
        task.onPostExecute(JsonParser.parse(reply, LoginResponse.class));
        // The message is posted to the main looper, so the looper is idled before exactly one
        // recorded message is required.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handler.messages.size());
        return handler.messages.get(0);
    }

    @Test
    public void statusOneIsSuccessWithTheTagAndParsedData() {
        // Status "1" gives MSG_SUCCESS, carrying the parsed object with ParkId read into
        // data.parkId.
        Message message = route("{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"ParkId\":\"15\",\"LoginName\":\"a\"}}");
        assertEquals(ApiHandler.MSG_SUCCESS, message.what);
        assertEquals(7, message.arg1);
        assertEquals("15", ((LoginResponse) message.obj).data.parkId);
    }

    @Test
    public void otherStatusIsAnErrorCarryingTheMessage() {
        // Any other status gives MSG_ERROR, with the reply's msg carried in the object's message
        // field.
        Message message = route("{\"status\":\"0\",\"msg\":\"密码错误\"}");
        assertEquals(ApiHandler.MSG_ERROR, message.what);
        assertEquals("密码错误", ((LoginResponse) message.obj).message);
    }

    @Test
    public void certificateOutsideTheTrustStoreOrForAnotherHostIsRefused() throws Exception {
        // Takes the first certificate from the JDK's own cacerts store; the platform trust manager
        // must reject it.
        KeyStore cacerts = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), (char[]) null);
        X509Certificate other = (X509Certificate) cacerts.getCertificate(cacerts.aliases().nextElement());
        assertThrows(CertificateException.class,
                () -> new PlatformTrustManager().checkServerTrusted(new X509Certificate[] {other}, "RSA"));
        KeyStore standIn = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), "stand-in".toCharArray());
        Certificate[] peer = {standIn.getCertificate("stand-in")};
        // A dynamic proxy returns the peer certificate array from every SSLSession method and
        // serves as the session under test.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SSLSession.class}, (proxy, method, args) -> peer);
        // That certificate is accepted for api.service.example and refused for other.example.
        assertTrue(new PlatformHostnameVerifier().verify("api.service.example", session));
        assertFalse(new PlatformHostnameVerifier().verify("other.example", session));
    }

    @Test
    public void unparsableReplyIsATimeout() {
        // A reply that is not JSON is reported as MSG_TIMEOUT, not MSG_ERROR.
        assertEquals(ApiHandler.MSG_TIMEOUT, route("<html>busy</html>").what);
    }
}
