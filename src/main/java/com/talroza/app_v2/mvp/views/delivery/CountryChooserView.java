/*
 * Declares a country-picker screen on top of BaseView, adding a call that shows the delivery
 * countries; only the latest list is kept for a view that attaches later.
 */
package com.talroza.app_v2.mvp.views.delivery;

import com.talroza.app.app.BaseView;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CountryChooserView extends BaseView {
	
	@StateStrategyType(AddToEndSingleStrategy.class)
    void showCountries(List<DeliveryCountry> countries);
}
