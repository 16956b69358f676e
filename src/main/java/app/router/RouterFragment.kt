/*
 * Shows a searchable list of router default credentials (brand, type, username, password), loaded
 * either from a saved JSON file or from the server. onViewCreated picks the source. When the
 * stored fetch time is more than one day old, or the saved file is blank, fetchDataFromServer
 * parses the response on an IO coroutine, replaces both lists on the main thread, rewrites the
 * file and stores a new fetch time. originalRouters keeps the full set and displayedRouters the
 * rows on screen; routerFilter reads a copy of the first and rewrites the second. Tapping a row
 * opens WebViewActivity only when a router IP address is stored.
 */
package app.router

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Toast
import androidx.fragment.app.Fragment
import ads.AdManager
import app.callback.ResponseCallback
import app.device.AppPreferences
import app.device.TimeConverter
import app.device.hideView
import app.device.readTextFile
import app.device.showView
import app.device.toJsonString
import app.device.writeTextFile
import app.network.ServerClient
import config.LaunchPolicy
import app.ui.adapter.BindingAdapter
import app.ui.binding.FragmentRouterBinding
import app.ui.binding.RouterItemListBinding
import com.google.gson.Gson
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.WebViewActivity
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.retrofit.responce.RouterData
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.retrofit.responce.Routerlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class RouterFragment : Fragment() {
    private var binding: FragmentRouterBinding? = null
    private var adapter: BindingAdapter<Routerlist>? = null
    private var prefs: AppPreferences? = null

    /**
     * Rows the adapter shows; each load and each filter result replaces their contents.
     */
    private val displayedRouters = ArrayList<Routerlist>()
    /**
     * The full unfiltered set, so every search starts from all rows rather than from the previous
     * result.
     */
    private val originalRouters = ArrayList<Routerlist>()

    /**
     * Case-insensitive substring search: performFiltering builds the result off the main thread,
     * and publishResults copies it into displayedRouters and refreshes the adapter.
     */
    private val routerFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filteredList = ArrayList<Routerlist>()
            // This runs on the filter's thread: it reads a copy taken under the fetch's lock.
            val routers = synchronized(originalRouters) { ArrayList(originalRouters) }
            when {
                // An empty query restores every row.
                constraint.isEmpty() -> {
                    filteredList.addAll(routers)
                }

                else -> {
                    // The query is lowercased and trimmed, so " Net " becomes "net" and matches a
                    // brand "Netgear".
                    val filterPattern = constraint.toString().lowercase(Locale.ROOT).trim()
                    // A router matches when any of brand, type, passwrod or username contains the
                    // pattern; a null field never matches.
                    routers.forEach { router ->
                        if (router.brand?.lowercase(Locale.ROOT)?.contains(filterPattern) == true ||
                            router.type?.lowercase(Locale.ROOT)?.contains(filterPattern) == true ||
                            router.passwrod?.lowercase(Locale.ROOT)?.contains(filterPattern) == true ||
                            router.username?.lowercase(Locale.ROOT)?.contains(filterPattern) == true
                        ) {
                            filteredList.add(router)
                        }
                    }
                }
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Results without values leave the shown rows as they are.
            if (results.values != null) {
                displayedRouters.clear()
                displayedRouters.addAll(results.values as List<Routerlist>)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRouterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preferences object is created once and reused when the view is recreated, because
        // the field outlives the view.
        if (prefs == null) {
            prefs = AppPreferences(requireContext())
        }

        when {
            // Premium users get the promo group hidden, though the goPremium listener still shows
            // an interstitial if it is tapped.
            LaunchPolicy.isPremiumUser(context) -> {

                binding?.premiumGroup?.hideView()
                binding?.goPremium?.setOnClickListener {
                    onWifiButtonClick(it)
                }
            }

            // Other users see the promo group, with the same interstitial on tap, only when
            // showPremiumFlag equals "1"; otherwise the group stays hidden.
            LaunchPolicy.showPremiumFlag.equals("1") -> {
                binding?.premiumGroup?.showView()
                binding?.goPremium?.setOnClickListener {
                    onRetryButtonClick(it)
                }

            }

            else -> {
                binding?.premiumGroup?.hideView()
            }
        }


        // A fetch runs when more than one day has passed since the saved fetch time, so a value of
        // 2 fetches and 1 reads the cache. checkNotNull throws IllegalStateException when no fetch
        // time is available.
        if (TimeConverter.daysSince(checkNotNull(prefs?.lastFetchTime)) > 1) {
            fetchDataFromServer()
        } else {
            // This first read only tests for blank content; the parse below reads the file a
            // second time.
            val fileText = context?.readTextFile()
            if (!fileText.isNullOrBlank()) {

                val savedData = context?.readTextFile()?.let { text ->
                    Gson().fromJson(text, RouterData::class.java)
                }

                // The shown list is cleared even when the file has no routerlist, which leaves an
                // empty screen and originalRouters unchanged.
                displayedRouters.clear()
                savedData?.routerlist?.let { routerList ->
                    displayedRouters.addAll(routerList)
                    originalRouters.clear()
                    originalRouters.addAll(routerList)
                }
            } else {
                // With no cached content, the list comes from the network instead.
                fetchDataFromServer()
            }
        }

        setupAdapter()
    }

    /**
     * The loader stays visible until onSuccess finishes its main-thread step or onError runs.
     */
    private fun fetchDataFromServer() {
        binding?.loaderGroup?.showView()
        ServerClient.fetch(context ?: requireContext(), object : ResponseCallback {
            override fun <T> onSuccess(code: Int, data: T) {
                // Reading the body and parsing run on IO so the main thread is not blocked.
                CoroutineScope(Dispatchers.IO).launch {
                    var routerData: RouterData? = null
                    // Data that is not a ResponseBody is ignored; the loader is still hidden
                    // below.
                    if (data is ResponseBody) try {
                        var routerlist = JSONObject(data.string()).opt("routerlist")
                        // Only a JSON array under "routerlist" is parsed. Any other shape leaves
                        // routerData null, so lists, file and fetch time stay unchanged.
                        if (routerlist is JSONArray) {
                            for (i in 0 until routerlist.length()) {
                                var routerJson = routerlist.optJSONObject(i)
                                // getString throws when brand, passwrod or type is missing; the
                                // catch below then drops the whole response.
                                var brand = routerJson.getString("brand")
                                var password = routerJson.getString("passwrod")
                                var type = routerJson.getString("type")
                                var usernameValue = routerJson.opt("username")
                                // A username given as a JSON array becomes an empty string, and a
                                // missing one also yields "" through optString.
                                var username = if (usernameValue is JSONArray) {
                                    ""
                                } else {
                                    routerJson.optString("username")
                                }
                                // The holder is created on the first entry only, so an empty array
                                // keeps routerData null and nothing is saved.
                                if (routerData == null)
                                    routerData = RouterData("", arrayListOf(), "")

                                routerData.routerlist
                                    ?.add(Routerlist(brand, password, type, username))
                            }

                        }
                    } catch (e: JSONException) {
                        // A body that is not JSON, or an entry without a required field, leaves
                        // lists, file and fetch time unchanged, like any other shape.
                        routerData = null
                    }

                    routerData?.let { parsedData ->
                        // The lists the adapter and the filter read change on the main thread only.
                        withContext(Dispatchers.Main) {
                            displayedRouters.clear()
                            displayedRouters.addAll(parsedData.routerlist!!)

                            synchronized(originalRouters) {
                                originalRouters.clear()
                                originalRouters.addAll(displayedRouters)
                            }
                        }
                        // Save to JSON file
                        context?.writeTextFile(toJsonString(parsedData))

                        // Because the time is stored after the file is written, any view within
                        // the next day reads this file.
                        prefs?.lastFetchTime = TimeConverter.currentDate().time
                    }

                    // Runs after every successful response, whether or not it parsed, so the
                    // loader is always hidden.
                    withContext(Dispatchers.Main) {
                        binding?.loaderGroup?.hideView()
                        adapter?.notifyDataSetChanged()
                    }


                    Log.d("RouterActivity", "onSuccess: $data")
                }
            }

            // On error the lists, the file and the fetch time stay as they were.
            override fun <T> onError(code: Int, data: T) {
                Log.d("RouterActivity", "onError: $data")
                binding?.loaderGroup?.hideView()
            }
        })
    }

    /**
     * The adapter is built once, then attached again to the current view's RecyclerView on each
     * onViewCreated.
     */
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = BindingAdapter()
        }
        binding?.run {
            // The adapter reads displayedRouters, which the filter and the fetch change before
            // they call notifyDataSetChanged.
            adapter?.items = displayedRouters
            // The label shows the count the adapter reports after the total_passwords text, for
            // example that text followed by 12.
            adapter?.itemCountListener = {
                totalPasswordCount.text = "${getString(R.string.total_passwords)} $it"
            }
            adapter?.filterFactory = {
                routerFilter
            }

            adapter?.bindingFactory = { viewGroup ->
                RouterItemListBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            }

            // Each row shows the four fields, and a tap on it opens the router page.
            adapter?.bindExpression = { data, position, layoutRouterBinding ->
                (layoutRouterBinding as RouterItemListBinding).run {
                    this.brandName.apply {
                        text = data.brand
                    }
                    this.typeIpName.apply {
                        text = data.type
                    }
                    this.defaultUserName.apply {
                        text = data.username
                    }
                    this.defaultPasswordValue.apply {
                        text = data.passwrod
                    }
                    root.setOnClickListener {
                        openRouterWebView()
                    }
                }
            }


            routerRecyclerView.adapter = adapter
        }
    }

    private fun onWifiButtonClick(view: View) {
        AdManager.getInstance().showInterstitial(context, "RouterFragment")
    }

    private fun onRetryButtonClick(view: View) {
        AdManager.getInstance().showInterstitial(context, "RouterFragment")
    }

    /**
     * Preferences are read at tap time so the current routeIpAddress is used; when it is null, a
     * toast asks the user to connect to Wi-Fi.
     */
    private fun openRouterWebView() {
        var appPreferences = AppPreferences(requireContext())

        if (appPreferences.routeIpAddress != null) {
            val intent = Intent(context, WebViewActivity::class.java)
            startActivity(intent)
        } else {
            Toast.makeText(
                context, "Please connect to wifi ", Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Search entry point: the query goes to the adapter's filter, and setupAdapter gives the
     * adapter routerFilter through filterFactory.
     */
    fun filterRouters(query: String) {
        adapter?.filter?.filter(query)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
