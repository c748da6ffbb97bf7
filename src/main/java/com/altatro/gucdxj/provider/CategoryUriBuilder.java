/*
 * Builds the category table's content uri and the uri of a single category.
 */
package com.altatro.gucdxj.provider;

import android.net.Uri;

public final class CategoryUriBuilder {

    public static final Uri CONTENT_URI = ProviderAuthority.BASE_URI.buildUpon().appendPath("categories").build();

    private CategoryUriBuilder() {
    }

    public static Uri categoryUri(String categoryId) {
        // For example, "7" gives .../categories/7, which the provider matches with category_id =
        // ?.
        return CONTENT_URI.buildUpon().appendPath(categoryId).build();
    }

    public static Uri buildCategoryUri(String categoryId) {
        return categoryUri(categoryId);
    }
}
