/*
 * Supplies Moxy with a new ProductInfoView$$State on each call, the command queue behind the
 * product info presenter.
 */
package com.talroza.app_v2.mvp.presenters.product_info

import com.talroza.app_v2.mvp.views.product_info.`ProductInfoView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ProductInfoView$$State`()
}
