/*
 * Reports events from the product constructor screen. Nearly every method passes the product id to
 * ConstructorScreenAppMetrica. Screen view, camera, gallery and social-network entry also send
 * Google Analytics events through GAEvents, using the fixed Russian strings below, without the
 * product id. Adding to the cart also reports the cart item to Firebase and to CartAnalytics. One
 * warning event is limited to a single send per process.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.features.CartAnalytics;
import com.talroza.app.analytics.screens.app_metrica.ConstructorScreenAppMetrica;
import com.talroza.app.analytics.screens.firebase.ConstructorScreenFirebase;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class ConstructorScreenAnalytics {

	/**
	 * Screen name given to GAEvents.showScreen when the constructor opens.
	 */
	private static final String ANALYTICS_SCREEN_NAME = "Экран: Конструктор";

	/**
	 * One action string is shared by all three Google Analytics events. They differ only by the
	 * category constants that follow.
	 */
	private static final String ANALYTICS_EVENT_CLICK = "Нажатие на кнопку";
	private static final String ANALYTICS_EVENT_CATEGORY_CAMERA = "Конструктор - фотокамера";
	private static final String ANALYTICS_EVENT_CATEGORY_GALLERY = "Конструктор - галерея";
	private static final String ANALYTICS_EVENT_CATEGORY_SOCIAL = "Конструктор - соц.сети";

	/**
	 * Static one-shot flag for imageLowQuality. Once set, it stays set for the process, whatever
	 * the product.
	 */
	private static boolean sendLowQuality;

	public static void onShowScreen(int productId) {
        GAEvents.getInstance().showScreen(ANALYTICS_SCREEN_NAME);
        ConstructorScreenAppMetrica.onShowScreen(productId);
	}

    public static void onArrowBackClick(int productId) {
        ConstructorScreenAppMetrica.onArrowBackClick(productId);
    }

    public static void onBuyClick(int productId) {
        ConstructorScreenAppMetrica.onBuyClick(productId);
    }

    public static void onColorClick(int productId) {
        ConstructorScreenAppMetrica.onColorClick(productId);
    }

    public static void onTurnGoodsClick(int productId) {
        ConstructorScreenAppMetrica.onTurnGoodsClick(productId);
    }

    /**
     * The Google Analytics event carries only action and category. The product id reaches
     * AppMetrica alone.
     */
    public static void onCameraClick(int productId) {
        GAEvents.getInstance().sendEvent(ANALYTICS_EVENT_CLICK, ANALYTICS_EVENT_CATEGORY_CAMERA);
        ConstructorScreenAppMetrica.onCameraClick(productId);
    }

    public static void onGalleryClick(int productId) {
        GAEvents.getInstance().sendEvent(ANALYTICS_EVENT_CLICK, ANALYTICS_EVENT_CATEGORY_GALLERY);
        ConstructorScreenAppMetrica.onGalleryClick(productId);
    }

    /**
     * Despite the name, GAEvents records a button click in the social-network category, the same
     * kind of event as the camera and gallery methods.
     */
    public static void onSocialNetworkShowScreen(int productId) {
        GAEvents.getInstance().sendEvent(ANALYTICS_EVENT_CLICK, ANALYTICS_EVENT_CATEGORY_SOCIAL);
        ConstructorScreenAppMetrica.onSocialNetworkShowScreen(productId);
	}

    public static void onSocialNetworkFbClick(int productId) {
        ConstructorScreenAppMetrica.onSocialNetworkFbClick(productId);
	}

    public static void onSocialNetworkVkClick(int productId) {
        ConstructorScreenAppMetrica.onSocialNetworkVkClick(productId);
	}

    public static void onSocialNetworkGplusClick(int productId) {
        ConstructorScreenAppMetrica.onSocialNetworkGplusClick(productId);
    }

    public static void onSwipe(int productId) {
        ConstructorScreenAppMetrica.onSwipe(productId);
    }

    public static void onDesignerConstructorCollageClick(int productId) {
        ConstructorScreenAppMetrica.onDesignerConstructorCollageClick(productId);
    }

    public static void onDesignerConstructorFilterClick(int productId) {
        ConstructorScreenAppMetrica.onDesignerConstructorFilterClick(productId);
    }

    public static void onDesignerConstructorFrameClick(int productId) {
        ConstructorScreenAppMetrica.onDesignerConstructorFrameClick(productId);
    }

    public static void onDesignerConstructorPictureClick(int productId) {
        ConstructorScreenAppMetrica.onDesignerConstructorPictureClick(productId);
    }

    public static void onDesignerConstructorTextClick(int productId) {
        ConstructorScreenAppMetrica.onDesignerConstructorTextClick(productId);
    }

    /**
     * Only the first call in a process is reported: imageLowQuality(5) then imageLowQuality(7)
     * sends only product 5.
     */
    public static void imageLowQuality(int productId) {
        if (sendLowQuality)
            return;

        sendLowQuality = true;
        ConstructorScreenAppMetrica.imageLowQuality(productId);
    }

    /**
     * Not gated by the flag, so every call is sent.
     */
    public static void addToCartWithImagesLowQuality(int productId) {
        ConstructorScreenAppMetrica.addToCartWithImagesLowQuality(productId);
    }

    /**
     * Firebase and CartAnalytics receive the cart item. AppMetrica receives only the product id.
     */
    public static void onAddProductToCart(CartItemRealm cartItem, int productId) {
        ConstructorScreenFirebase.addToCard(cartItem);
        ConstructorScreenAppMetrica.onAddProductToCart(productId);
        CartAnalytics.sendAddToCartEvent(cartItem);
    }

    public static void onGoToProductPreview(int productId) {
        ConstructorScreenAppMetrica.onGoToProductPreview(productId);
    }
}
