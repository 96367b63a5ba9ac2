/*
 * Shows a product's attributes as one text block and opens delivery info on tap. Moxy builds
 * ProductInfoPresenter from the serialized attributes in the fragment arguments. After the layout
 * is inflated, onViewCreated looks up the views and wires the click, which goes to the presenter
 * and comes back as showDeliveryInfo. showProductInfo joins each attribute's title and value into
 * a single string for the TextView.
 */
package com.talroza.app_v2.ui.fragments.product_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talroza.app.R
import com.talroza.app.activities.DeliveryActivity
import com.talroza.app.app.AppWithTitleFragment
import com.talroza.app.entities.store.ExternalAttribute
import com.talroza.app_v2.entities.product_info.ProductInfoAttributes
import com.talroza.app_v2.mvp.presenters.product_info.ProductInfoPresenter
import com.talroza.app_v2.mvp.views.product_info.ProductInfoView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ProductInfoFragment : AppWithTitleFragment(), ProductInfoView {

    @InjectPresenter
    lateinit var presenter: ProductInfoPresenter

    @ProvidePresenter
    fun provideProductInfoPresenter(): ProductInfoPresenter {
        // as? yields null when the key is missing or holds another type, and the presenter then
        // shows nothing.
        val productInfoAttributes = arguments?.getSerializable(PRODUCT_INFO_ATTRIBUTES) as? ProductInfoAttributes
        return ProductInfoPresenter(productInfoAttributes)
    }

    private lateinit var productInfoText: TextView
    private lateinit var deliveryInfoView: ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_product_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initListeners()
    }

    override fun getTitle(): String = getString(R.string.info_title)

    override fun showProductInfo(infoAttributes: List<ExternalAttribute>) {
        productInfoText.text = createTextForProductInfo(infoAttributes)
    }

    override fun showDeliveryInfo() {
        DeliveryActivity.open()
    }

    private fun initViews(view: View) {
        with(view) {
            // The !! makes a layout without these ids fail here instead of later.
            productInfoText = findViewById<TextView>(R.id.product_info_text)!!
            deliveryInfoView = findViewById<ViewGroup>(R.id.delivery_info_view)!!
        }
    }

    private fun initListeners() {
        deliveryInfoView.setOnClickListener {
            presenter.onDeliveryInfoClicked()
        }
    }

    private fun createTextForProductInfo(infoAttributes: List<ExternalAttribute>): String =
        buildString {
            appendInfoAttributesToStringBuilder(infoAttributes, this)
        }

    private fun appendInfoAttributesToStringBuilder(
        infoAttributes: List<ExternalAttribute>,
        stringBuilder: StringBuilder
    ) {
        // For three attributes, indices 0 and 1 go through the linebreaker formats and index 2,
        // the lastIndex, is appended with its raw value.
        infoAttributes.forEachIndexed { index, infoAttribute ->
            val isLastInfoAttribute = index == infoAttributes.lastIndex
            val infoAttributeTitleDescription =
                getString(R.string.title_product_info, infoAttribute.title)
            val infoAttributeDescription = getProductInfoAttributeDescription(
                infoAttribute.value,
                isLastInfoAttribute
            )
            // Title and description are joined by one space, so a blank non-last value still
            // leaves its title and that space.
            stringBuilder.append("$infoAttributeTitleDescription $infoAttributeDescription")
        }
    }

    @Suppress("ComplexCondition")
    private fun getProductInfoAttributeDescription(
        infoAttributeValue: String,
        isLastInfoAttribute: Boolean
    ): String =
        if (isLastInfoAttribute) {
            infoAttributeValue
        } else {
            // Blank covers empty too, so last() below never sees an empty string.
            if (infoAttributeValue.isBlank()) {
                ""
            } else if (infoAttributeValue.last().toString() == "\n") {
                getString(R.string.description_product_info_with_one_linebreaker, infoAttributeValue)
            } else {
                getString(R.string.description_product_info_with_two_linebreakers, infoAttributeValue)
            }
        }

    companion object {

        const val PRODUCT_INFO_ATTRIBUTES = "PRODUCT_INFO_ATTRIBUTES"

        /**
         * The bundle becomes the arguments that provideProductInfoPresenter reads.
         */
        fun instance(args: Bundle) = ProductInfoFragment().apply {
            arguments = args
        }
    }
}
