/*
 * Carries a GUI's values from server to client as integer id and value pairs: the server fills a
 * map, and the client replays each entry.
 */
package fenrerel.craftgui.window;

import java.util.Map;

public interface INetworkedEntityGUI {

    /**
     * Puts the GUI's values, by id, into data for the server to send.
     */
    void addGUINetworkData(Map data);

    /**
     * Takes one value sent by the server.
     */
    void recieveGUINetworkData(int id, int data);
}
