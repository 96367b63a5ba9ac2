/*
 * Holds an optional list of attributes and is Serializable, so it can travel as an Intent extra.
 */
package com.talroza.app_v2.entities.product_info

import com.talroza.app.entities.store.ExternalAttribute

import java.io.Serializable

data class ProductInfoAttributes(
    val infoAttributes: List<ExternalAttribute>?
) : Serializable {
    private companion object {
        const val serialVersionUID: Long = 0L
    }
}
