/*
 * Moxy view state for ProductInfoView: each call wraps its arguments in a command, records it in
 * the queue by its strategy, then applies it to every attached view. With no view attached the
 * method returns after recording, and the queued command is replayed when a view attaches.
 */
package com.talroza.app_v2.mvp.views.product_info

import com.talroza.app.entities.store.ExternalAttribute

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProductInfoView$$State` : MvpViewState<ProductInfoView>(), ProductInfoView {

    override fun showProductInfo(infoAttributes: List<ExternalAttribute>) {
        val command = ShowProductInfoCommand(infoAttributes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProductInfo(infoAttributes) }

        viewCommands.afterApply(command)
    }

    override fun showDeliveryInfo() {
        val command = ShowDeliveryInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDeliveryInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the latest attribute list in the queue, so a re-attached view gets
     * it again.
     */
    inner class ShowProductInfoCommand internal constructor(@JvmField val infoAttributes: List<ExternalAttribute>) : ViewCommand<ProductInfoView>("showProductInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductInfoView) {
            view.showProductInfo(infoAttributes)
        }
    }

    /**
     * OneExecution drops the command after it runs, so delivery info does not reopen on re-attach.
     */
    inner class ShowDeliveryInfoCommand internal constructor() : ViewCommand<ProductInfoView>("showDeliveryInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductInfoView) {
            view.showDeliveryInfo()
        }
    }
}
