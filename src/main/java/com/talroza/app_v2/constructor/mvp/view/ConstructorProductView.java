/*
 * Declares the view calls added on top of ProductView of DesignerItem, each annotated with the
 * strategy its command uses in ConstructorProductView$$State.
 */
package com.talroza.app_v2.constructor.mvp.view;

import com.talroza.app.entities.designer.DesignerItem;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ConstructorProductView extends ProductView<DesignerItem>{

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startGenerationLayers();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPreviews(ArrayList previews);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void endImageGeneration();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showImagesLowQuality(int count);

    /**
     * The only one-shot call declared here: it is delivered once and never replayed to a view that
     * attaches later.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addToCartWithImagesLowQuality();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setAddToCartWaitingVisibility(boolean visibility);


    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOtherDesigns(List<DesignerItem> designerItems);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityLoadingPreviews(boolean visibility);

}
