/*
 * Declares the operations a presenter can ask of the constructor screen, each annotated with the
 * Moxy strategy that decides whether the call is replayed to a view that attaches later.
 */
package com.talroza.app_v2.constructor.mvp.view;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.reference.Color;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;

import java.util.HashMap;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ConstructorView extends MvpView {
	
	/**
	 * AddToEndSingleStrategy keeps only the latest call of each such method, so a recreated view
	 * receives the newest data, loading flag and screen contents.
	 */
	@StateStrategyType(AddToEndSingleStrategy.class)
	void showData(HashMap<String, ConstructorLayer> data);
	
	/**
	 * showError alone uses OneExecutionStateStrategy, so an error reaches a view once and is not
	 * shown again after recreation.
	 */
	@StateStrategyType(OneExecutionStateStrategy.class)
	void showError(String error);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void setVisibilityLoading(boolean visibility);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void setConstructorProduct(ConstructorProduct constructorProduct);
	
	/**
	 * Both closeConstructorWithError overloads are kept for replay, so a view recreated after a
	 * close request still receives it.
	 */
	@StateStrategyType(AddToEndSingleStrategy.class)
	void closeConstructorWithError(String error);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void closeConstructorWithError();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void restoreIds();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void updateCreatingScreen(DesignerItem designerItem, Color color);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void updateProductScreen(DesignerGroup group, int selectedColor, int selectedSize, String designToken);
}
