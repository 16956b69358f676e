package app.device;

import java.io.Serializable;
import java.util.ArrayList;

/** One device on the network, as the scan found it. */
public class DeviceNode implements Serializable {
    public String bestName;
    public String macAddress;
    public final ArrayList<String> ipAddresses = new ArrayList<>();
    public String deviceType;
    public String bestMake;
    public String bestModel;
    public String bestOs;
    /** Epoch seconds, or null when unknown. */
    public Long lastSeen;
}
