/*
 * Shows a static tutorial layout for the router screen; it keeps no state and loads no data.
 */
package app.router

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R

class TutorialFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment out of the options menu, so onCreateOptionsMenu is not called for
        // it.
        setHasOptionsMenu(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it, as fragments require.
        return inflater.inflate(R.layout.fragment_router_tutorial, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
