/*
 * Binds the fragment's presenter field for Moxy: providePresenter asks the fragment to build the
 * presenter, and bind writes the result into the presenter field.
 */
package com.talroza.app_v2.ui.fragments.product_info

import com.talroza.app_v2.mvp.presenters.product_info.ProductInfoPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProductInfoFragment$$PresentersBinder` : moxy.PresenterBinder<ProductInfoFragment>() {
    inner class PresenterBinder : PresenterField<ProductInfoFragment>("presenter", null, ProductInfoPresenter::class.java) {

        override fun bind(target: ProductInfoFragment, presenter: MvpPresenter<*>?) {
            // Throws if the presenter is null or of another type.
            target.presenter = presenter as ProductInfoPresenter
        }

        override fun providePresenter(target: ProductInfoFragment): MvpPresenter<*> =
                target.provideProductInfoPresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ProductInfoFragment>> =
            mutableListOf(PresenterBinder())
}
