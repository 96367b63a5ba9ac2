/*
 * Base presenter for a selectable catalog: on first attach loadCatalog shows the spinner, hides
 * content, then hands off to the subclass's loadingCatalog. Displaying goes through showCatalog,
 * reached directly or via saveAndShow, which stores the list first.
 */
package com.talroza.app.mvp.presenters.catalog;

import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.mvp.views.select.SelectView;

import java.util.List;

import moxy.MvpPresenter;

public abstract class SelectPresenter<MvpCatalogView extends SelectView> extends MvpPresenter<MvpCatalogView> {
    
    private List<SelectItem> items;
    
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadCatalog();
    }
    
    public void loadCatalog() {
        getViewState().setVisibilityLoading(true);
        getViewState().setVisibilityContent(false);
        loadingCatalog();
    }
    
    protected abstract void loadingCatalog();
    
    protected void saveAndShow(List<SelectItem> items) {
        setItems(items);
        showCatalog();
    }
    
    public void setItems(List<SelectItem> items) {
        this.items = items;
    }
    
    protected void showCatalog() {
        getViewState().setVisibilityLoading(false);
        // A null or empty list only clears the spinner, so content stays hidden from loadCatalog
        // and the view shows neither spinner nor data.
        if (items != null && !items.isEmpty()) {
    
            getViewState().setVisibilityContent(true);
    
            getViewState().showData(items);
        }
    }
    
    public abstract void onItemSelected(SelectItem item);
    
}
