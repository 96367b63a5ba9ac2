/*
 * Sits between the constructor and the album screens: open starts it for a result from the
 * fragment, and each network button starts that network's album screen for a result.
 * onActivityResult passes an OK answer with data back unchanged and closes, so the constructor
 * receives the same intent. A cancelled or empty answer leaves this screen open for another
 * choice. The constructor version read from the intent goes into every analytics event here.
 */
package com.talroza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.analytics.screens.ConstructorScreenAnalytics;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app_v2.utils.SocialNetworkUtils;

/**
 * The choice of the social network (VK, Facebook) whose photo goes into the constructor. The
 * network's album screen, and through it the photo screen, answers with the picked photo's URL
 * as the result data; it is handed back to the constructor under request code 303.
 */
public class SocialListActivity extends AppBaseActivity {

    private static final String EXTRA_CONSTRUCTOR_VERSION = "constructorVersion";
    private static final int REQUEST_CODE_CONSTRUCTOR = 303;
    /**
     * Both album screens share this code, so onActivityResult does not need to know which network
     * answered.
     */
    private static final int REQUEST_CODE_ALBUMS = 7777;

    private int constructorVersion;

    public static void open(Fragment fragment, int constructorVersion) {
        Intent intent = new Intent(fragment.getContext(), SocialListActivity.class);
        intent.putExtra(EXTRA_CONSTRUCTOR_VERSION, constructorVersion);
        fragment.startActivityForResult(intent, REQUEST_CODE_CONSTRUCTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_list);
        initToolbar(true);
        setTitle(R.string.social_list_title);

        // Defaults to 0 when the caller put no version in the extra.
        constructorVersion = getIntent().getIntExtra(EXTRA_CONSTRUCTOR_VERSION, 0);

        findViewById(R.id.vk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstructorScreenAnalytics.onSocialNetworkVkClick(constructorVersion);
                startActivityForResult(new Intent(SocialListActivity.this, VKPhotoAlbumsActivity.class), REQUEST_CODE_ALBUMS);
            }
        });

        View fbView = findViewById(R.id.fb);
        // The Facebook row is hidden when SocialNetworkUtils reports that Facebook login is
        // unavailable; its listener is still set but cannot be tapped while hidden.
        fbView.setVisibility(SocialNetworkUtils.INSTANCE.isFacebookLoginAvailable() ? View.VISIBLE : View.GONE);
        fbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstructorScreenAnalytics.onSocialNetworkFbClick(constructorVersion);
                startActivityForResult(new Intent(SocialListActivity.this, FBPhotoAlbumsActivity.class), REQUEST_CODE_ALBUMS);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including the return from an album screen that was cancelled.
        ConstructorScreenAnalytics.onSocialNetworkShowScreen(constructorVersion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK answer without data is ignored, so the constructor never gets a result lacking the
        // photo URL.
        if (requestCode == REQUEST_CODE_ALBUMS && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
