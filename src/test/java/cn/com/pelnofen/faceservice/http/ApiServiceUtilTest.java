/*
 * Starts the stub licence server as a child JVM on a free loopback port and points ApiServiceUtil
 * at it through the license.url system property. It then checks that login leaves the token
 * content empty and that each of the three calls is refused with 401 and the stub's message. Once
 * the server has stopped, one more call is expected to report response code 15.
 */
package cn.com.pelnofen.faceservice.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;

import cn.com.pelnofen.faceservice.bean.AuthCodeRequest;
import cn.com.pelnofen.faceservice.bean.BaseResponse;
import cn.com.pelnofen.faceservice.bean.DeviceInfoRequest;
import cn.com.pelnofen.faceservice.bean.FileUploadRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceUtilTest {

    @Test
    public void licenceServerRefusesEveryCallAndAStoppedOneGives15() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port, and the socket is closed again so the child
        // server can bind that number.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // Started the way the README starts it.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/LicenseServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        try {
            // This blocks until the server prints its startup line, which comes after
            // server.start(), so no request is sent before it listens.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("license.url", "http://127.0.0.1:" + port + "/");
            ApiServiceUtil api = ApiServiceUtil.getInstance();

            api.appLogin();
            assertEquals("", api.getTokenContent());
            BaseResponse[] responses = {api.getAuthCode(new AuthCodeRequest()),
                    api.fileUpload(new FileUploadRequest()), api.getDeviceInfo(new DeviceInfoRequest())};
            // The stub builds each message from the last path segment, so these names must stay in
            // the same order as the responses array.
            String[] calls = {"getAuthCode", "fileUpload", "getDeviceInfo"};
            for (int i = 0; i < calls.length; i++) {
                assertEquals(401, responses[i].getResponseCode());
                assertEquals(401, responses[i].getCode());
                assertEquals(calls[i] + " refused: no valid token", responses[i].getMessage());
            }
        } finally {
            // Waiting for the process to exit makes sure the port is closed before the last call,
            // which must find no server.
            server.destroy();
            server.waitFor();
        }
        assertEquals(15, ApiServiceUtil.getInstance().getDeviceInfo(new DeviceInfoRequest()).getResponseCode());
    }
}
