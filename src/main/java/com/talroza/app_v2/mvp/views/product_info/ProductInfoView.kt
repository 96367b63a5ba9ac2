/*
 * Declares what the product info screen can show; the strategy annotations decide which calls are
 * replayed to a re-attached view.
 */
package com.talroza.app_v2.mvp.views.product_info

import com.talroza.app.entities.store.ExternalAttribute

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ProductInfoView : MvpView {

    @AddToEndSingle
    fun showProductInfo(infoAttributes: List<ExternalAttribute>)

    @OneExecution
    fun showDeliveryInfo()
}
