/*
 * A select presenter whose catalog needs no fetch: loadingCatalog shows whatever items were set
 * beforehand through setItems, and each selection goes straight to the view.
 */
package com.talroza.app.mvp.presenters.catalog;

import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.mvp.views.select.ImpSelectView;

public class ImpSelectPresenter extends SelectPresenter<ImpSelectView> {
    
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }
    
    @Override
    public void onItemSelected(SelectItem item) {
        getViewState().catalogItemSelected(item);
    }
    
    @Override
    protected void loadingCatalog() {
        showCatalog();
    }
}
