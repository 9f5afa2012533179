/*
 * Checks the JSON that Gson makes from an authorization request built for a device, and the key
 * under which the push token is sent.
 */
package com.veldavio.android.data.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veldavio.android.data.Device;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationRequestTest {

    @Test
    public void bodyCarriesTheDeviceAndSendsThePushTokenAsToken() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric lets the test write ANDROID_ID, so Device.getHardwareId returns this known
        // value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        AuthorizationRequest request = new AuthorizationRequest.Builder().create(new Device(context));
        Gson gson = new Gson();

        // The request is serialized and parsed back into a tree so the test can check key names
        // and values.
        JsonObject body = gson.fromJson(gson.toJson(request), JsonObject.class);
        assertEquals(35, body.get("projectId").getAsInt());
        assertEquals(7, body.get("deviceType").getAsInt());
        assertEquals("", body.get("lang").getAsString());
        assertEquals(TimeZone.getDefault().getID(), body.get("timeZone").getAsString());
        assertEquals("a1b2c3d4", body.get("hardwareId").getAsString());
        assertEquals(64, body.get("codeVersion").getAsInt());
        assertEquals("4.0.23", body.get("versionName").getAsString());
        // Before a push token is set there is no "token" key, since a default Gson leaves null
        // fields out.
        assertFalse(body.has("token"));

        request.setPushToken("push-1");
        body = gson.fromJson(gson.toJson(request), JsonObject.class);
        assertEquals("push-1", body.get("token").getAsString());
        // The token set through setPushToken goes out under "token", and no "pushToken" key is
        // written.
        assertFalse(body.has("pushToken"));
    }
}
