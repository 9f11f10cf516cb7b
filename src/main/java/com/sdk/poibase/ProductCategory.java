/*
 * Keeps one process-wide, mutable product category string, starting as DEFAULT, and answers
 * whether it matches a given value.
 */
package com.sdk.poibase;

import android.text.TextUtils;

public class ProductCategory {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ProductCategory instance;

    public static String DEFAULT = "default";
    public static String ALL = "all";

    /**
     * Public and unsynchronized; callers assign it directly, and isCategory compares against
     * whatever was last written.
     */
    public String category;

    private ProductCategory() {
        category = DEFAULT;
    }

    public static ProductCategory getInstance() {
        if (instance == null) {
            synchronized (ProductCategory.class) {
                if (instance == null) {
                    instance = new ProductCategory();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty returns true whenever the current category is not DEFAULT. Any other value,
     * DEFAULT too, has to match exactly.
     */
    public boolean isCategory(String category) {
        // Example: with category "all", isCategory(null) and isCategory("all") return true, while
        // isCategory("default") returns false.
        if (TextUtils.isEmpty(category)) {
            // 不是默认状态
            return !DEFAULT.equals(this.category);
        } else if (DEFAULT.equals(category)) {
            // DEFAULT匹配
            return category.equals(this.category);
        } else {
            return category.equals(this.category);
        }
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
