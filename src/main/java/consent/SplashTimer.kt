package consent

import android.os.Handler
import android.os.Looper
import listener.SplashListener

/** Starts the splash at once and ends it after SPLASH_MS; then runs onDone. */
class SplashTimer(listener: SplashListener, onDone: () -> Unit) {
    init {
        listener.onSplashStart()
        Handler(Looper.getMainLooper()).postDelayed({
            listener.onSplashEnd()
            onDone()
        }, SPLASH_MS)
    }

    private companion object {
        const val SPLASH_MS = 2000L
    }
}
