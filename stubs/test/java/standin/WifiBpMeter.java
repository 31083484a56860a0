// Stand-in for the Wi-Fi blood-pressure meter (not a real device): waiting to be set up, it listens
// on this machine for the SDK's set-up datagram {"sn","ssid","pwd"} and answers the sender with
// {"sn","result"}: 0 when the SN is its own and the network and password are the ones it can join,
// 1 for its own SN with a wrong network or password. Other SNs get no answer.
package standin;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class WifiBpMeter implements AutoCloseable {

    public final String sn;
    private final String ssid;
    private final String password;
    private final DatagramSocket socket;
    /** the network it joined, once set up */
    public volatile String joined;

    public WifiBpMeter(String sn, String ssid, String password, int port) throws Exception {
        this.sn = sn;
        this.ssid = ssid;
        this.password = password;
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::listen, "wifi-bp-meter");
        t.setDaemon(true);
        t.start();
    }

    private void listen() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                socket.receive(in);
                JSONObject request = new JSONObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                if (!sn.equals(request.optString("sn"))) {
                    continue;
                }
                boolean ok = ssid.equals(request.optString("ssid")) && password.equals(request.optString("pwd"));
                if (ok) {
                    joined = ssid;
                }
                byte[] reply = new JSONObject().put("sn", sn).put("result", ok ? 0 : 1).toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
            } catch (Exception e) {
                // closed, or a datagram that isn't a set-up request
            }
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
