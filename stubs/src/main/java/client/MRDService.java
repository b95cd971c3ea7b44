/*
 * Stand-in for the MRD observation web service, which can't be had here. A small HTTP service
 * that answers MRDClient's requests from a data folder of its own:
 *   accounts.properties   user name = password
 *   devices.properties    device serial number = user name of its owner
 *   files/<serial>.csv    the text file of a device
 * A POST to /mrd with form fields serial, username and password gets the device's text file, or
 * an error status with {"error":"<code>","message":"<text>"}:
 *   DBM-004 accounts cannot be read      ATH-004 unknown user name     ATH-002 wrong password
 *   DBM-005 the user owns no device      ATH-005 serial number unknown, or not the user's device
 *   DBM-020 the device has no text file  DBM-021 its text file cannot be read
 * The client sends no web-services token, so the token codes (ATH-001, DBM-001) never arise.
 *
 * Start: java -cp <classes> client.MRDService <data folder>
 * Settings (system properties): mrdservice.host (default 127.0.0.1), mrdservice.port (default 0,
 * a free port). It prints the URL to give the program as hoboware.webservices.url.
 */
package client;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MRDService implements HttpHandler
{
    public static final String CONTEXT = "/mrd";

    private final File dataFolder;
    private HttpServer server;

    public MRDService(File dataFolder)
    {
        this.dataFolder = dataFolder;
    }

    /** Starts serving on host:port (port 0 takes a free one) and returns the service URL. */
    public String start(String host, int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext(CONTEXT, this);
        server.start();
        return "http://" + host + ":" + server.getAddress().getPort() + CONTEXT;
    }

    public void stop()
    {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length != 1) {
            System.err.println("usage: java client.MRDService <data folder>");
            System.exit(2);
        }
        String host = System.getProperty("mrdservice.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("mrdservice.port", "0"));
        String url = new MRDService(new File(args[0])).start(host, port);
        System.out.println("MRD stand-in service at " + url);
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST only");
                return;
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, form.get("serial"), form.get("username"), form.get("password"));
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String serial, String username, String password) throws IOException
    {
        Properties accounts;
        try {
            accounts = load(new File(dataFolder, "accounts.properties"));
        } catch (IOException e) {
            error(exchange, 500, "DBM-004", "Cannot read the accounts");
            return;
        }
        if (username == null || !accounts.containsKey(username)) {
            error(exchange, 401, "ATH-004", "Unknown user name");
            return;
        }
        if (!accounts.getProperty(username).equals(password)) {
            error(exchange, 401, "ATH-002", "Wrong password");
            return;
        }
        Properties devices;
        try {
            devices = load(new File(dataFolder, "devices.properties"));
        } catch (IOException e) {
            devices = new Properties();
        }
        if (!devices.containsValue(username)) {
            error(exchange, 404, "DBM-005", "The user has no active devices");
            return;
        }
        if (serial == null || !username.equals(devices.getProperty(serial))) {
            error(exchange, 404, "ATH-005", "Invalid device serial number");
            return;
        }
        File textFile = new File(new File(dataFolder, "files"), serial + ".csv");
        if (!textFile.exists()) {
            error(exchange, 404, "DBM-020", "No text files for this device");
            return;
        }
        byte[] text;
        try {
            text = Files.readAllBytes(textFile.toPath());
        } catch (IOException e) {
            error(exchange, 500, "DBM-021", "Cannot read the text file");
            return;
        }
        send(exchange, 200, "text/plain; charset=UTF-8", new String(text, StandardCharsets.UTF_8));
    }

    private static Properties load(File file) throws IOException
    {
        Properties p = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    private static Map<String, String> parseForm(String body) throws IOException
    {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException
    {
        send(exchange, status, "application/json",
                "{\"error\":\"" + code + "\",\"message\":\"" + message + "\"}");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
