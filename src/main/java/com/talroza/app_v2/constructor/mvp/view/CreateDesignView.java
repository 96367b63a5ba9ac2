/*
 * Declares the design-editing operations a presenter can issue to the create-design screen, on top
 * of AppView's DesignerItem-typed methods, and chooses per method whether Moxy replays the call to
 * a view that attaches later.
 */
package com.talroza.app_v2.constructor.mvp.view;

import com.talroza.app.app.AppView;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CreateDesignView extends AppView<DesignerItem> {

	/**
	 * AddToEndSingleStrategy keeps the latest call of each setup method, so a recreated view
	 * rebuilds its side, canvas, print field and pattern from the last values.
	 */
	@StateStrategyType(AddToEndSingleStrategy.class)
	void switchSide(int side, int countSide);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void createLayouts(ConstructorLayer layer, int countSide, int canvasSize);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void iniCanvasSize();
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void setVisibilityColorsOrder(boolean visibility);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void setProductColorControlParams(int isFullPrint, int hasBaseColor);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void createPrintField(int canvasSize, float x, float y, float width, float height);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void setVisibilityLoadingPattern(boolean visibility);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void showPattern(String path, boolean state, int x, int y, int width, int height);
	
	@StateStrategyType(AddToEndSingleStrategy.class)
	void setPattern(Pattern item);
	
	/**
	 * Both image operations use OneExecutionStateStrategy, so each clear and each added path
	 * reaches a view once and is never replayed.
	 */
	@StateStrategyType(OneExecutionStateStrategy.class)
	void clearImagesForQuickAdding();
	
	@StateStrategyType(OneExecutionStateStrategy.class)
	void addImageElement(String path);
}
