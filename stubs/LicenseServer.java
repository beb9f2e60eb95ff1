/*
 * A stand-in for the licence server that ApiServiceUtil calls, which can't be had here. Like every
 * stand-in for a licence server it always refuses: appLogin with 403, getAuthCode, fileUpload and
 * getDeviceInfo with 401 (no valid token), each with a JSON body holding BaseResponse's status
 * fields; other paths 404. It hands out no token, auth code, licence file or device data.
 *
 * Start: java stubs/LicenseServer.java PORT   (it listens on 127.0.0.1 only)
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class LicenseServer {
    private static final Map<String, Integer> REFUSALS = Map.of(
            "/api/AppRegister/appLogin", 403,
            "/api/third/algorithmPelnofenArc/getAuthCode", 401,
            "/api/third/algorithmPelnofenArc/fileUpload", 401,
            "/api/third/algorithmPelnofenArc/getDeviceInfo", 401);

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Integer status = REFUSALS.get(path);
            String call = path.substring(path.lastIndexOf('/') + 1);
            String message = status == null ? "no such call"
                    : call + " refused: " + (status == 403 ? "no licence is granted" : "no valid token");
            int code = status == null ? 404 : status;
            byte[] body = ("{\"code\":" + code + ",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("LicenseServer refusing every call on 127.0.0.1:" + port);
    }
}
