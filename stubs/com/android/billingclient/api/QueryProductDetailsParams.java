// Stand-in for Google Play Billing's QueryProductDetailsParams (not served): only its Product; the store stand-in needs only the product id.
package com.android.billingclient.api;

public class QueryProductDetailsParams {
    public static class Product {
        private final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getProductId() {
            return productId;
        }

        public static class Builder {
            private String productId;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product(productId);
            }
        }
    }
}
