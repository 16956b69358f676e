/*
 * A LinearLayout whose only setting is centre gravity, so any banner view added to it sits in the
 * middle.
 */
package container;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import listener.SplashListener;

/** A centred container for the splash banner. */
public class AdContainerView extends LinearLayout {

    public AdContainerView(Context context, SplashListener listener) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
