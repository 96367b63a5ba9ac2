/*
 * Hosts ProductInfoFragment as its first screen and passes the launch extras straight through as
 * the fragment's arguments.
 */
package com.talroza.app_v2.ui.activities.product_info

import android.content.Intent

import androidx.fragment.app.Fragment

import com.talroza.app.core.App
import com.talroza.app_v2.entities.product_info.ProductInfoAttributes
import com.talroza.app_v2.ui.activities.BaseActivity
import com.talroza.app_v2.ui.fragments.product_info.ProductInfoFragment

import kotlin.jvm.JvmStatic

class ProductInfoActivity : BaseActivity() {

    /**
     * Throws if the activity was started without extras; openProductInfo puts the attributes under
     * the key the fragment reads.
     */
    override fun createFirstScreenFragment(): Fragment = ProductInfoFragment.instance(intent.extras!!)

    companion object {

        @JvmStatic
        fun openProductInfo(productInfoAttributes: ProductInfoAttributes) {
            val context = App.getContext()
            val intent = Intent(context, ProductInfoActivity::class.java).apply {
                putExtra(ProductInfoFragment.PRODUCT_INFO_ATTRIBUTES, productInfoAttributes)
                // The new-task flag lets startActivity run from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
