package com.solravia.road.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.solravia.road.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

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
        RequestTask task = new RequestTask(null, handler, "https://x/", 7, new LoginResponse(), false);
        task.onPostExecute(JsonParser.parse(reply, LoginResponse.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handler.messages.size());
        return handler.messages.get(0);
    }

    @Test
    public void statusOneIsSuccessWithTheTagAndParsedData() {
        Message message = route("{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"ParkId\":\"15\",\"LoginName\":\"a\"}}");
        assertEquals(ApiHandler.MSG_SUCCESS, message.what);
        assertEquals(7, message.arg1);
        assertEquals("15", ((LoginResponse) message.obj).data.parkId);
    }

    @Test
    public void otherStatusIsAnErrorCarryingTheMessage() {
        Message message = route("{\"status\":\"0\",\"msg\":\"密码错误\"}");
        assertEquals(ApiHandler.MSG_ERROR, message.what);
        assertEquals("密码错误", ((LoginResponse) message.obj).message);
    }

    @Test
    public void unparsableReplyIsATimeout() {
        assertEquals(ApiHandler.MSG_TIMEOUT, route("<html>busy</html>").what);
    }
}
