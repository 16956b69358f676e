// Stand-in for Google Play Billing's Purchase (not served): the products one purchase bought.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {
    private final ArrayList<String> products;

    public Purchase(ArrayList<String> products) {
        this.products = products;
    }

    public ArrayList<String> getProducts() {
        return products;
    }
}
