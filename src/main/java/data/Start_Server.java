/*
 * Makes sure a Derby network server answers on the configured host before queries run. If one
 * already responds it returns; otherwise it starts one in this JVM and polls until it answers.
 */
package data;

import conf.Application;

import java.net.InetAddress;

import org.apache.derby.drda.NetworkServerControl;

/**
 * Starts Derby's network server inside this JVM on Application.HOST, on Derby's default port, 1527.
 */
public class Start_Server {

    public static void connect() {
        try {
            NetworkServerControl server = new NetworkServerControl(InetAddress.getByName(Application.HOST),
                    NetworkServerControl.DEFAULT_PORTNUMBER);
            if (answers(server))
                return;
            server.start(null);
            // Polls at most 50 times, 100 ms apart, so it waits about five seconds. If the server
            // never answers, it returns without an error.
            for (int i = 0; i < 50 && !answers(server); i++)
                Thread.sleep(100);
        } catch (Exception e) {
            System.out.println("Derby network server: " + e.getMessage());
        }
    }

    /**
     * ping throws when nothing answers, and that becomes false.
     */
    private static boolean answers(NetworkServerControl server) {
        try {
            server.ping();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
