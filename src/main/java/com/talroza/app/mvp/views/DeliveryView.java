/*
 * Declares the calls a presenter makes on the delivery screen, on top of those inherited from
 * AppView, and sets for each how the view state keeps it. Shown data and visibility use
 * AddToEndSingleStrategy, so their newest value is replayed after recreation. Errors, save results
 * and the pick-point request use OneExecutionStateStrategy and run once.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.ProductionTime;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DeliveryView extends AppView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCountry(String country);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCity(String city);

    /**
     * The state class stores the second flag under the name animate.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityEnterCity(boolean visibility, boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCities(List<Address> items);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPreviousCity(String previousCity);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityEmptyCities(boolean visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(Throwable error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void saveSuccess();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPickPoints(int idDelivery);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDeliveries(List<Delivery> deliveries, ProductionTime productionTime);
}
