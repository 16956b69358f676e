package model;

/** One entry of a LaunchPolicy slot list: the provider to ask and its unit id. */
public class AdSlot {
    public final String providerName;
    public final String adUnitId;
    public final String inhouseSource;
    public final String inhouseLink;

    public AdSlot(String providerName, String adUnitId, String inhouseSource, String inhouseLink) {
        this.providerName = providerName;
        this.adUnitId = adUnitId;
        this.inhouseSource = inhouseSource;
        this.inhouseLink = inhouseLink;
    }
}
