/*
 * Process-wide holder of the latest scanned device list. Both accessors lock the same instance,
 * and the getter returns a copy, so readers never see a half-replaced list and cannot change the
 * cache.
 */
package fing;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceNode;

/** The devices of the last scan result, kept for the dashboard. */
public class FingDeviceCache {
    private static final FingDeviceCache INSTANCE = new FingDeviceCache();
    private final List<DeviceNode> nodes = new ArrayList<>();

    public static FingDeviceCache getInstance() {
        return INSTANCE;
    }

    public synchronized List<DeviceNode> getFingNodes() {
        return new ArrayList<>(nodes);
    }

    public synchronized void setFingNodes(List<DeviceNode> list) {
        nodes.clear();
        nodes.addAll(list);
    }
}
