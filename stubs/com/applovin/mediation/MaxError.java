// Stand-in for the AppLovin MAX SDK's MaxError (not served).
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
