package purchase

import app.network.ServerClient

/** Event names of the plan page. */
class PurchaseConstants {
    /** The prefix of the upgrade event: the app's server, the sku follows. */
    object BaseUrl {
        val prefix: String get() = ServerClient.baseUrl()
    }

    companion object {
        @JvmField
        val baseUrl = BaseUrl

        fun planClickEvent() = "INAPP_PAGE_PLAN_CLICK"
    }
}
