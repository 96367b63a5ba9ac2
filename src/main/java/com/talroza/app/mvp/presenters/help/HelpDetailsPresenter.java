/*
 * Shows one help entry and opens contacts with a preset subject. Both setters must run before the
 * view attaches, since the item is shown on first attach and the subject, which may be null, is
 * passed on click.
 */
package com.talroza.app.mvp.presenters.help;

import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app.mvp.views.help.HelpDetailsView;

import moxy.MvpPresenter;

public class HelpDetailsPresenter extends MvpPresenter<HelpDetailsView> {
    
    private HelpItem helpItem;
    private Subject subject;
    
    public void setHelpItem(HelpItem helpItem){
        this.helpItem = helpItem;
    }
    
    public void setSubject(Subject subject){
        this.subject = subject;
    }
    
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showHelpInfo(helpItem);
    }
    
    public void onContactsClick(){
        getViewState().showContacts(subject);
    }
}
