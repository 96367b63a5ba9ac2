/*
 * Loads designer template groups from ConstructorModel and tracks one expanded group at a time.
 * Groups load when a view attaches, unless a non-empty list is already held. Selecting a group
 * toggles it, collapses every other group, and tells the view the group's position and items.
 * setConstructorModel must be called before the first attach, and groups must be loaded before
 * groupSelected, which iterates them.
 */
package com.talroza.app.mvp.presenters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.mvp.models.ConstructorModel;
import com.talroza.app.mvp.views.DesignerTemplateGroupsView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class DesignerTemplateGroupsPresenter extends MvpPresenter<DesignerTemplateGroupsView> {

    @Nullable
    private List<DesignerGroup> groups;

    @Nullable
    private DesignerGroup group;

    // models

    @Nullable
    private ConstructorModel constructorModel;

    /**
     * Runs on every attach, not only the first, so a view that comes back after a failed or empty
     * load retries.
     */
    @Override
    public void attachView(DesignerTemplateGroupsView view) {
        super.attachView(view);
        getGroups();
    }

    private void getGroups() {
        // A loaded, non-empty list is reused; a null or empty list triggers a new request.
        if (groups == null || groups.isEmpty()) {
            loadingGroups();
        }
    }

    public void loadingGroups() {

        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);
        // Loading stays visible on error; only the error text is forwarded to the view.
        constructorModel.getGroups(new ConstructorModel.GetGroupsCallback() {
            @Override
            public void onSuccess(@NotNull List<DesignerGroup> groups) {
                DesignerTemplateGroupsPresenter.this.groups = groups;
                showGroups();
            }

            @Override
            public void onError(@NotNull String error) {
                getViewState().showNetworkError(error);
            }
        });
    }

    private void showGroups() {
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);
        getViewState().showData(groups);
    }

    public void productSelected(DesignerItem designerItem) {
        // Needs a selected group; the item index is its place in that group's items, and -1 when
        // it is absent.
        getViewState().productSelected(getGroupPosition(), group.getDesignerItems().indexOf(designerItem));
    }

    public void groupSelected(@NonNull DesignerGroup designerGroup) {
        // The new state is taken before unselectedGroup runs, because that loop also resets this
        // group if it is expanded. For example, an open group reads true, becomes false, and ends
        // collapsed.
        boolean groupState = !designerGroup.isState();
        unselectedGroup();
        group = designerGroup;
        group.setState(groupState);

        // Stays null when the click collapsed the group, so the view knows nothing is expanded.
        Integer position = null;

        if (group.isState()) {
            position = getGroupPosition();
        }

        getViewState().groupSelected(position, designerGroup.getDesignerItems());
        getViewState().groupSelected(position);

    }

    private void unselectedGroup() {
        for (int i = 0; i < groups.size(); i++) {
            DesignerGroup group = groups.get(i);
            if (group.isState()) {
                group.setState(false);
                // Only groups that were expanded are redrawn, by index.
                getViewState().updateGroup(i);
            }
        }
    }

    private int getGroupPosition() {
        if (groups != null && group != null) {
            return groups.indexOf(group);
        }
        // Returns 0 when nothing is loaded or selected, the same value as the first group's
        // position.
        return 0;
    }

    /* setter */

    public void setConstructorModel(@Nullable ConstructorModel constructorModel) {
        this.constructorModel = constructorModel;
    }

}
