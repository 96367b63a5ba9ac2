/*
 * Presents product info: on the first view attach it pushes the attribute list to the view state,
 * and it forwards delivery-info clicks to the view as a one-shot command.
 */
package com.talroza.app_v2.mvp.presenters.product_info

import com.talroza.app_v2.entities.product_info.ProductInfoAttributes
import com.talroza.app_v2.mvp.views.product_info.ProductInfoView

import moxy.MvpPresenter

class ProductInfoPresenter(private val productInfoAttributes: ProductInfoAttributes?) : MvpPresenter<ProductInfoView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showProductInfo()
    }

    fun onDeliveryInfoClicked() {
        viewState.showDeliveryInfo()
    }

    private fun showProductInfo() {
        // A null holder or a null list shows nothing.
        productInfoAttributes?.infoAttributes?.let {
            viewState.showProductInfo(it)
        }
    }
}
