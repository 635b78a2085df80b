// Stand-in for the DriveBuddy REST API (DriveBuddyNetworkManager.apiURL), written from the SDK's
// calls: POST /driver/, GET /token/, POST /file/ and POST /crash/ on a free port of 127.0.0.1.
// It refuses a request without an SDK key, gives each user name its own driver_id, answers
// /token/ with a SAS for a container that it creates in Azurite (stubs/azurite.sh), and records
// what /file/ and /crash/ receive.
package stubs;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.StorageCredentialsAccountAndKey;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.ListBlobItem;
import com.microsoft.azure.storage.blob.SharedAccessBlobPermissions;
import com.microsoft.azure.storage.blob.SharedAccessBlobPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DriveBuddyApiStub {

    public static final String ACCOUNT_NAME = "devstoreaccount1";
    // Azurite's published development account key.
    private static final String ACCOUNT_KEY =
            "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==";

    /** "METHOD /path/" of every request that carried an SDK key, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    public final List<JSONObject> files = Collections.synchronizedList(new ArrayList<JSONObject>());
    public final List<JSONObject> crashes = Collections.synchronizedList(new ArrayList<JSONObject>());
    public volatile int refused;

    private final Map<String, Integer> driverIds = new HashMap<>();
    private final String containerName = "drives-" + System.currentTimeMillis();
    private final HttpServer server;

    public DriveBuddyApiStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /* The container that /token/ hands out, reached with the account key */
    public CloudBlobContainer container() throws Exception {
        CloudStorageAccount account = new CloudStorageAccount(
                new StorageCredentialsAccountAndKey(ACCOUNT_NAME, ACCOUNT_KEY), true);
        return account.createCloudBlobClient().getContainerReference(containerName);
    }

    public List<String> blobNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (ListBlobItem item : container().listBlobs()) {
            String path = item.getUri().getPath();
            names.add(path.substring(path.lastIndexOf('/') + 1));
        }
        return names;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        String sdkKey = exchange.getRequestHeaders().getFirst("Sdk-Key");
        try {
            if (sdkKey == null || sdkKey.trim().isEmpty()) {
                refused++;
                respond(exchange, 401, new JSONObject().put("detail", "No SDK key."));
                return;
            }
            requests.add(route);
            String text = read(exchange.getRequestBody());
            JSONObject body = new JSONObject(text.isEmpty() ? "{}" : text);
            switch (route) {
                case "POST /driver/":
                    respond(exchange, 201, new JSONObject().put("driver_id", driverId(body.optString("username"))));
                    break;
                case "GET /token/":
                    respond(exchange, 200, token());
                    break;
                case "POST /file/":
                    files.add(body);
                    respond(exchange, 201, new JSONObject());
                    break;
                case "POST /crash/":
                    crashes.add(body);
                    respond(exchange, 201, new JSONObject());
                    break;
                default:
                    respond(exchange, 404, new JSONObject().put("detail", "Not found."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, int status, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized int driverId(String userName) {
        if (!driverIds.containsKey(userName)) {
            driverIds.put(userName, driverIds.size() + 1);
        }
        return driverIds.get(userName);
    }

    private JSONObject token() throws Exception {
        CloudBlobContainer container = container();
        container.createIfNotExists();
        Date expiry = Date.from(Instant.now().plusSeconds(3600));
        SharedAccessBlobPolicy policy = new SharedAccessBlobPolicy();
        policy.setPermissions(EnumSet.of(SharedAccessBlobPermissions.WRITE, SharedAccessBlobPermissions.CREATE));
        policy.setSharedAccessExpiryTime(expiry);
        return new JSONObject()
                .put("sas", container.generateSharedAccessSignature(policy, null))
                .put("expiration_date", expiry.toInstant().toString())
                .put("container_name", containerName)
                .put("account_name", ACCOUNT_NAME)
                .put("fileserver_url", container.getServiceClient().getEndpoint().toString());
    }
}
