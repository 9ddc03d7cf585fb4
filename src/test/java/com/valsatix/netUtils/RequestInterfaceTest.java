/*
 * Builds the Login and signUp requests without sending them, and checks that u_email travels in
 * the query string while the password travels only in a form body.
 */
package com.valsatix.netUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.Request;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestInterfaceTest {

    @Test
    public void loginAndSignUpSendThePasswordInTheBodyNotTheAddress() throws Exception {
        RequestInterface service = RetrofitClient.getClient().create(RequestInterface.class);
        // request() gives the OkHttp request Retrofit would send; nothing is executed, so no
        // server is needed.
        Request[] requests = {
                service.LoginUser("asha@example.com", "Open Sesame", "3567", "token").request(),
                service.signUp("Asha Patel", "asha@example.com", "Open Sesame", "9876543210", "12 Ring Road",
                        "380001", "3567", "token").request()};
        for (Request request : requests) {
            assertEquals("asha@example.com", request.url().queryParameter("u_email"));
            assertNull(request.url().queryParameter("u_password"));
            Buffer body = new Buffer();
            request.body().writeTo(body);
            // The space is sent as %20, and the exact match proves the password is the only body
            // field.
            assertEquals("u_password=Open%20Sesame", body.readUtf8());
        }
    }
}
