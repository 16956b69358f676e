/*
 * Shows the purchasable plans as a RecyclerView list of cards, one per BillingData entry, and
 * marks which plan the LaunchPolicy flags say the user already owns. onCreateViewHolder inflates
 * each card, and onBindViewHolder first fills its text and image through the holder's bind. It
 * then applies styling in three steps: selection, a click handler, and owned or outranked-plan
 * styling, where later steps override earlier ones. The adapter's only mutable state is
 * selectedPosition, which tap handling writes and getSelectedPosition reads. Taps and selections
 * are reported back through RecyclerViewClickListener as onItemClick and onItemSelected.
 */
package app.billing.ui

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.util.ArrayList
import listeners.RecyclerViewClickListener
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import billing.BillingData
import config.LaunchPolicy
import purchase.PurchaseConstants
import purchase.PurchaseLauncher

class BillingAdapter(
    private val context: Context,
    private val billingList: ArrayList<BillingData>,
    private val recyclerViewClickListener: RecyclerViewClickListener,
) : RecyclerView.Adapter<BillingAdapter.BillingViewHolder>() {

    /**
     * Starts at 0, so the first row is drawn as selected on first bind unless its plan is already
     * owned; only the click handler in onBindViewHolder changes it.
     */
    private var selectedPosition = 0


    // Whether the given plan type is the one the user already owns.
    private fun isPlanActive(planType: String): Boolean = when (planType) {
        "pro" -> LaunchPolicy.pro
        "monthly" -> LaunchPolicy.monthly
        "weekly" -> LaunchPolicy.weekly
        "yearly" -> LaunchPolicy.yearly
        "free" -> LaunchPolicy.hasFreeAccess(context)
        "quarterly" -> LaunchPolicy.quarterly
        "halfYear" -> LaunchPolicy.halfYear

        else -> false
    }

    /**
     * View holder for a single plan item card.
     */
    class BillingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once, when the holder is built; each id must exist in billing_item,
         * since assigning a missing view to these non-null properties throws at construction.
         */
        private val planCheckBox: CheckBox = itemView.findViewById(R.id.planPurchaseChk)
        private val parentLayout: RelativeLayout = itemView.findViewById(R.id.rl_parentPro)
        private val activeButton: Button = itemView.findViewById(R.id.btn_active)
        private val purchasedIcon: ImageView = itemView.findViewById(R.id.iv_purchased_icon)
        private val subsPriceText: TextView = itemView.findViewById(R.id.tv_price_subs)
        private val proPriceText: TextView = itemView.findViewById(R.id.tv_price_pro)
        private val originalPriceText: TextView = itemView.findViewById(R.id.tv_price_exp_original)

        private val proTitleText: TextView = itemView.findViewById(R.id.tv_pro_title)

        /**
         * Html.fromHtml turns markup and entities into plain text, so for example "&amp;" shows as
         * "&".
         */
        private fun String.stripHtml(): String = Html.fromHtml(this).toString()

        /**
         * These accessors let onBindViewHolder restyle the card for selection and ownership, which
         * bind itself leaves alone.
         */
        fun getActiveButton(): Button = activeButton

        fun getPlanCheckBox(): CheckBox = planCheckBox

        fun getParentLayout(): RelativeLayout = parentLayout

        /**
         * Fills only the content of the card (image, prices, trial and offer text); highlight,
         * checkbox and alpha are set afterwards by the adapter.
         */
        fun bind(billing: BillingData) {

            // Picasso loads imageUrl asynchronously, so the icon can appear after bind returns.
            Picasso.get().load(billing.imageUrl).into(purchasedIcon)
            // Markup is stripped before the currency is appended, e.g. product_price "4.99" with
            // currency "USD" shows "4.99 USD".
            proPriceText.text = billing.product_price.stripHtml() + " " + billing.currency
            // A null showOriginalPrice skips this block; the value is compared ignoring case, so
            // "TRUE" also enables it, but originalPriceMode must be exactly "price".
            LaunchPolicy.showOriginalPrice?.let {
                if (it.equals("true", ignoreCase = true)) {
                    val type = LaunchPolicy.originalPriceMode
                    if (type != null && type == "price") {
                        originalPriceText.text = billing.pre_product_price.stripHtml()
                        // Assigning the flag replaces any other paint flags on this view with
                        // strike-through alone.
                        originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }

            // An empty trial description hides the view with GONE, so it takes no space in the
            // card.
            val trialDesc = billing.iap_product_trial_des
            if (trialDesc.isNotEmpty()) {
                subsPriceText.visibility = View.VISIBLE
                subsPriceText.text = trialDesc
            } else {
                subsPriceText.visibility = View.GONE
            }
            // The offer text drives the title view the same way: shown when non-empty, GONE
            // otherwise.
            val offerDesc = billing.product_offer_text
            if (offerDesc.isNotEmpty()) {
                proTitleText.visibility = View.VISIBLE
                proTitleText.text = offerDesc
            } else {
                proTitleText.visibility = View.GONE
            }
        }


    }

    /**
     * Returns the row last tapped through the click handler, or 0 if none has been.
     */
    fun getSelectedPosition(): Int = selectedPosition

    override fun getItemCount() = billingList.size

    /**
     * Binds data to the holder. Handles selection state and purchase status,
     * and dims plans that the user's active plan supersedes.
     */
    override fun onBindViewHolder(holder: BillingViewHolder, position: Int) {
        // position comes from RecyclerView and is always below getItemCount, so the index stays in
        // range.
        val billingData = billingList[position]
        holder.bind(billingData)
        // Holders are recycled, so the checkbox is cleared before this row's state decides whether
        // to check it.
        holder.getPlanCheckBox().isChecked = false

        val planType = billingData.planId
        // The chosen row is highlighted only when its plan is not already owned; onItemSelected is
        // posted with a 100 ms delay on the current thread's Looper, so it runs after this bind
        // pass returns.
        if (position == selectedPosition) {
            if (!isPlanActive(planType)) {
                holder.getPlanCheckBox().isChecked = true
                holder.getParentLayout().setBackgroundResource(R.drawable.selected_background)
                Handler().postDelayed({
                    recyclerViewClickListener.onItemSelected(position)
                }, 100)

            } else {
                // A selected row whose plan is owned is drawn plain here; the plan-specific block
                // below then redraws it as the active plan.
                holder.getPlanCheckBox().isChecked = false
                holder.getParentLayout().setBackgroundResource(R.drawable.default_background)
            }

        } else {
            holder.getPlanCheckBox().isChecked = false
            holder.getParentLayout().setBackgroundResource(R.drawable.default_background)
        }

        // The listener is replaced on every bind and captures this row's position and data. The
        // outer test is false only when yearly is owned, pro is not, and the tapped plan is "pro":
        // that case goes to the else branch, so a yearly owner can choose pro. With pro or yearly
        // owned, any other tap shows the toast.
        holder.getParentLayout().setOnClickListener { view ->

            if (LaunchPolicy.pro || !LaunchPolicy.yearly || !billingData.planId.equals("pro")) {
                if (LaunchPolicy.pro || LaunchPolicy.yearly) {
                    Toast.makeText(
                        context, "You are already a premium member", Toast.LENGTH_SHORT
                    ).show()
                } else if (isPlanActive(planType)) {
                    // Reached only when neither pro nor yearly is owned; tapping the plan already
                    // owned shows the toast, while tapping any other plan continues to selection.
                    Toast.makeText(
                        context, "You are already a premium member", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Logs the tap, stores the new selection and reports it; notifyDataSetChanged
                    // then rebinds every row, which clears the old highlight and draws the new
                    // one.
                    PurchaseLauncher.logEvent(context, PurchaseConstants.planClickEvent())
                    selectedPosition = position
                    recyclerViewClickListener.onItemClick(view, position)
                    this.notifyDataSetChanged()
                }
            } else {
                // Same selection steps as above, taken for a yearly owner moving to pro.
                PurchaseLauncher.logEvent(context, PurchaseConstants.planClickEvent())
                selectedPosition = position
                recyclerViewClickListener.onItemClick(view, position)
                this.notifyDataSetChanged()
            }

        }

        // Runs last, so it overrides the selection styling. An owned plan is highlighted, checked,
        // shows the active button in place of the checkbox and reports onItemSelected at once.
        // Plans rank weekly, monthly, quarterly, halfYear, yearly, pro, and a row is dimmed to
        // half alpha when a higher-ranked plan is owned: with monthly owned, weekly is dimmed but
        // quarterly is not.
        when (planType) {
            "free" -> {
                // A "free" row gets no plan-specific styling here.
                LaunchPolicy.hasFreeAccess(context)
            }

            "weekly" -> {
                if (LaunchPolicy.weekly) {
                    holder.getParentLayout().setBackgroundResource(R.drawable.selected_background)
                    holder.getPlanCheckBox().isChecked = true
                    holder.getPlanCheckBox().visibility = View.GONE
                    holder.getActiveButton().visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if (LaunchPolicy.pro || LaunchPolicy.monthly || LaunchPolicy.quarterly || LaunchPolicy.halfYear || LaunchPolicy.yearly) {
                    holder.getParentLayout().setAlpha(0.5f)
                }
            }

            "monthly" -> {
                if (LaunchPolicy.monthly) {
                    holder.getParentLayout().setBackgroundResource(R.drawable.selected_background)
                    holder.getPlanCheckBox().isChecked = true
                    holder.getPlanCheckBox().visibility = View.GONE
                    holder.getActiveButton().visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if ((LaunchPolicy.pro || LaunchPolicy.quarterly || LaunchPolicy.halfYear || LaunchPolicy.yearly)) {
                    holder.getParentLayout().setAlpha(0.5f)
                }
            }

            "quarterly" -> {
                if (LaunchPolicy.quarterly) {
                    holder.getParentLayout().setBackgroundResource(R.drawable.selected_background)
                    holder.getPlanCheckBox().isChecked = true
                    holder.getPlanCheckBox().visibility = View.GONE
                    holder.getActiveButton().visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if ((LaunchPolicy.pro || LaunchPolicy.halfYear || LaunchPolicy.yearly)) {
                    holder.getParentLayout().setAlpha(0.5f)
                }
            }

            "halfYear" -> {
                if (LaunchPolicy.halfYear) {
                    holder.getParentLayout().setBackgroundResource(R.drawable.selected_background)
                    holder.getPlanCheckBox().isChecked = true
                    holder.getPlanCheckBox().visibility = View.GONE
                    holder.getActiveButton().visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if ((LaunchPolicy.pro || LaunchPolicy.yearly)) {
                    holder.getParentLayout().setAlpha(0.5f)
                }
            }

            "yearly" -> {
                if (LaunchPolicy.yearly) {
                    holder.getParentLayout().setBackgroundResource(R.drawable.selected_background)
                    holder.getPlanCheckBox().isChecked = true
                    holder.getPlanCheckBox().visibility = View.GONE
                    holder.getActiveButton().visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if (LaunchPolicy.pro) {
                    // A yearly row is outranked only by pro.
                    holder.getParentLayout().setAlpha(0.5f)
                }
            }

            "pro" -> {
                // Pro ranks highest, so its row is never dimmed.
                if (LaunchPolicy.pro) {
                    holder.getParentLayout().setBackgroundResource(R.drawable.selected_background)
                    holder.getPlanCheckBox().isChecked = true
                    holder.getPlanCheckBox().visibility = View.GONE
                    holder.getActiveButton().visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                }

            }

            else -> {
                // A plan id outside the known set is shown checked, with its checkbox visible,
                // whatever the selection.
                holder.getPlanCheckBox().isChecked = true
                holder.getPlanCheckBox().visibility = View.VISIBLE
            }
        }

    }

    /**
     * Each holder inflates billing_item and caches its views, which the adapter then reuses across
     * binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BillingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.billing_item, null)
    )
}
