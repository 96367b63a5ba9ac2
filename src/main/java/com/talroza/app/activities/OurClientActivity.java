/*
 * Shows one client photo post, passed in the intent under VK_PHOTO, on its own screen, and reports
 * the screen view to analytics each time it resumes.
 */
package com.talroza.app.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.analytics.screens.OurClientsScreenAnalytics;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.view_holder.OurClientViewHolder;
import com.talroza.app_v2.entities.vk.VkPhotoPost;

public class OurClientActivity extends AppBaseActivity {

    public static final String VK_PHOTO = "vk_photo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View
        setContentView(R.layout.activity_our_client);

        initToolbar(true);

        // The holder's view is added to the content container by hand, so the single post is laid
        // out like a list item without a RecyclerView.
        LinearLayout layout = (LinearLayout) findViewById(R.id.content);

        OurClientViewHolder itemHolder =
                new OurClientViewHolder(getLayoutInflater(), layout, R.layout.view_out_client);

        layout.addView(itemHolder.itemView);

        // The extra must hold a VkPhotoPost, since the cast fails on any other Serializable; the
        // window width is given for both size arguments.
        itemHolder.bind(
                (VkPhotoPost) getIntent().getSerializableExtra(VK_PHOTO),
                Utils.getWindowWidth(this),
                Utils.getWindowWidth(this),
                true
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        OurClientsScreenAnalytics.showPhotoScreen();
    }
}
