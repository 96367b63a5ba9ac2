/*
 * Loads help content through HelpsModel, which must be set before first attach, and shows it as
 * one flat list where each group's name precedes its items. The loaded data is kept so a clicked
 * item can be matched back to its group; repeatContentLoading reruns the same load, for example
 * after an error.
 */
package com.talroza.app.mvp.presenters.help;

import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app.entities.help.HelpsData;
import com.talroza.app.entities.help.HelpsGroup;
import com.talroza.app.mvp.models.HelpsModel;
import com.talroza.app.mvp.views.help.HelpsView;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class HelpsPresenter extends MvpPresenter<HelpsView> {
    
    private HelpsModel helpsModel;
    
    private HelpsData helpsData;
    
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getHelps();
    }
    
    public void repeatContentLoading() {
        getHelps();
    }
    
    private void getHelps() {
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);
        helpsModel.getHelps(new HelpsModel.GetHelpsCallback() {
            @Override
            public void onSuccess(HelpsData helpsData) {
                savedAndShowHelps(helpsData);
            }
            
            @Override
            public void onError(ErrorInfo error) {
                // Only the spinner is cleared; content stays hidden from the start of getHelps
                // while the error is shown.
                getViewState().setVisibilityLoading(false);
                getViewState().showContentLoadingError(error);
            }
        });
    }
    
    private void savedAndShowHelps(HelpsData helpsData) {
        this.helpsData = helpsData;
        getViewState().showHelps(helpsProcessing(helpsData));
        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);
    }
    
    /**
     * Example: group A with items a1, a2 and group B with b1 become [A, a1, a2, B, b1], names as
     * Strings and items as HelpItems in one Object list.
     */
    private List<Object> helpsProcessing(HelpsData data){
        List<Object> list = new ArrayList<>();
        for(HelpsGroup group : data.getHelpsGroups()){
            list.add(group.getName());
            list.addAll(group.getHelps());
        }
        return list;
    }
    
    public void setHelpsModel(HelpsModel helpsModel) {
        this.helpsModel = helpsModel;
    }
    
    public void onHelpItemClick(HelpItem item){
        // Subject stays null unless the clicked item's question text equals one in the group whose
        // name matches this literal ignoring case; break leaves only the inner loop, so later
        // groups are still scanned.
        Subject subject = null;
        for(HelpsGroup group : helpsData.getHelpsGroups()){
            if(group.getName().equalsIgnoreCase("Обмен и возврат товаров")){
                for(HelpItem groupItem : group.getHelps()){
                    if(isEquals(groupItem, item)){
                        subject = new Subject("exchange_and_return_of_goods", "Обмен и возврат товаров");
                        break;
                    }
                }
            }
        }
        getViewState().showHelpInfo(item, subject);
    }
    
    private boolean isEquals(HelpItem item, HelpItem other){
        return item.getQuestion().equals(other.getQuestion());
    }
}
