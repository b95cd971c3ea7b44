/*
 * Stand-in for the client of the MRD observation web service, which is not part of this project.
 * It makes a real HTTP request: a form POST of the serial number, user name and password to the
 * URL it is given, and gives back the text the service answers. The stand-in service MRDService
 * (same package) answers such requests on this machine.
 */
package client;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MRDClient
{
    private final String url;

    public MRDClient(String url)
    {
        this.url = url;
    }

    /**
     * Asks the service for the text file of device serial. Returns the text on HTTP 200. On any
     * other status it throws an Exception whose message is the service's answer, which names its
     * error code (for example {"error":"ATH-002", ...}); a bad URL or an unreachable service
     * throws the I/O exception of the attempt.
     */
    public String extractTextFile(String serial, String user, String pass) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        String form = "serial=" + URLEncoder.encode(serial, "UTF-8")
                + "&username=" + URLEncoder.encode(user, "UTF-8")
                + "&password=" + URLEncoder.encode(pass, "UTF-8");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();

            int status = connection.getResponseCode();
            InputStream in = (status < 400) ? connection.getInputStream() : connection.getErrorStream();
            String text = (in == null) ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception(text.length() > 0 ? text : "HTTP " + status);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }
}
