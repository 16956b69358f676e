package billing;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The user's name as the phone knows it: the device name, else the model. */
public class UserProfile {
    private final Context ctx;

    public UserProfile(Context ctx) {
        this.ctx = ctx;
    }

    public String getName() {
        String name = Settings.Global.getString(ctx.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null && !name.isEmpty() ? name : Build.MODEL;
    }
}
