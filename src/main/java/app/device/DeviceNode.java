package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One device on the network. The scan writes name, mac and ips; the list and the details screen
 * read the same values under their own names.
 */
public class DeviceNode implements Serializable {
    public String name;
    public String mac;
    public final ArrayList<String> ips = new ArrayList<>();
    public String deviceType;
    public String bestMake;
    public String bestModel;
    public String bestOs;
    /** Epoch seconds, or null when unknown. */
    public Long lastSeen;

    public String getBestName() {
        return name;
    }

    public String getMacAddress() {
        return mac;
    }

    public List<String> getIpAddresses() {
        return ips;
    }
}
