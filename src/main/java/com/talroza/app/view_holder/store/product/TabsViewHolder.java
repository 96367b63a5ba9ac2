/*
 * Wraps a TabLayout that is itself the item view, selecting a given tab on bind and reporting
 * later selections by index to a TabsListener.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class TabsViewHolder extends BaseViewHolder
{
	private TabLayout tabLayout;

	public TabsViewHolder(View itemView)
	{ super(itemView);tabLayout = (TabLayout) itemView;}

	public TabsViewHolder(LayoutInflater inflater, ViewGroup parent)
	{super(ViewHelper.createView(inflater, parent, R.layout.item_tabs)); setFullSpan(); tabLayout = (TabLayout) itemView;}

	public void bind(int tabPosition, final TabsListener listener)
	{
		// Listeners are cleared before the tab is selected and the new one is added after, so the
		// selection made here never calls back; only later user selections reach onTabClick.
		tabLayout.clearOnTabSelectedListeners();

		setTabSelected(tabPosition);
		if (listener == null) {return;}

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override public void onTabSelected(TabLayout.Tab tab) { listener.onTabClick(tab.getPosition());}
			@Override public void onTabUnselected(TabLayout.Tab tab) {}
			@Override public void onTabReselected(TabLayout.Tab tab) {}
		});

	}

	private void setTabSelected(int tabPosition)
	{
		// Positions past the last tab are skipped, and getTabAt returns null for negative ones, so
		// nothing is selected then.
		if (tabPosition<tabLayout.getTabCount())
		{
			TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
			if (tab!=null) { tab.select();}
		}
	}

	public void setVisible(int visibility)
	{tabLayout.setVisibility(visibility);}

	public interface TabsListener
	{
		void onTabClick(int tabIndex);

	}
}
