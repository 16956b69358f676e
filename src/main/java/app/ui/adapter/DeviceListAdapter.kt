/*
 * Shows DeviceNode entries, one row each, with a name, a type icon and a MAC address, and opens
 * details when a row is tapped. onBindViewHolder passes the context and the device at the position
 * to DeviceViewHolder.bind. bind clears the row first and then fills it. The device is stored in
 * the container's tag so that the holder, which acts as the click listener, can read it back in
 * onClick.
 */
package app.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.device.DeviceNode
import app.ui.binding.AdapterScannerFingBinding
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.DeviceDetailsActivity

class DeviceListAdapter(
    private val context: Context,
    private val devices: List<DeviceNode?>?
) :
    RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    private var binding: AdapterScannerFingBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding =
            AdapterScannerFingBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        this.binding = binding
        return DeviceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return (devices?.size ?: 0)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(context, devices?.get(position))
    }

    class DeviceViewHolder(
        private val binding: AdapterScannerFingBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        /**
         * Rows are recycled, so every field is cleared before filling; otherwise a null device
         * would keep the previous device's name, icon and click handler.
         */
        fun bind(ctx: Context, device: DeviceNode?) {
            binding.nameText.text = ""
            binding.icon.setImageDrawable(null)
            binding.macText.text = ""
            binding.container.tag = null
            binding.container.setOnClickListener(null)

            if (device == null) {
                return
            }


            // A null bestName leaves the name blank; an empty one shows the unknown label.
            if (device.bestName != null) {
                if (device.bestName.isEmpty()) {
                    binding.nameText.text = ctx.getString(R.string.unknown)
                } else {
                    binding.nameText.text = device.bestName
                }
            }

            Log.d("MyViewHolder", "updateData A14 : " + device.deviceType)

            with(binding.icon) {
                context?.let {
                    // deviceType must match exactly: "ROUTER" gives the router icon, while
                    // "router", an unknown type or null falls through to the generic icon.
                    val img = when (device.deviceType) {
                        "MOBILE" -> R.drawable.ic_fing_mobile
                        "LAPTOP" -> R.drawable.ic_fing_laptop
                        "COMPUTER" -> R.drawable.ic_fing_desktop
                        "ROUTER" -> R.drawable.ic_fing_router
                        "PRINTER" -> R.drawable.ic_fing_printer
                        else -> R.drawable.ic_fing_generic
                    }

                    setImageDrawable(ContextCompat.getDrawable(it, img))
                }
            }

            // A null MAC shows blank.
            binding.macText.text = device.macAddress ?: ""
            // The tag carries the device to onClick, because one listener, the holder itself,
            // serves whatever item is bound to it.
            binding.container.tag = device
            binding.container.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val tag = v.tag
            // The type check ignores views whose tag does not hold a device.
            if (tag is DeviceNode) {
                DeviceDetailsActivity.start(v.context, tag)
            }
        }
    }

}
