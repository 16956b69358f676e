// Stand-in for the Fing network-scan SDK's scan state (licensed SDK, not served): its progress in percent.
package fing;

public class ScanResponse {
    public int progress;
}
