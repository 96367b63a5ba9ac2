/*
 * Each sort constant maps to a lowercase string through getName; POPULAR returns sell, not
 * popular.
 */
package com.talroza.app_v2.ui.data.constants;

public enum SortMethod {
    NEW {
        @Override
        public String getName() {
            return "new";
        }
    },
    POPULAR {
        @Override
        public String getName() {
            return "sell";
        }
    };

    public abstract String getName();
}
