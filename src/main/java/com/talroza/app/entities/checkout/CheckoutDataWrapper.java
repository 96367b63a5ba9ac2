/*
 * Turns a CheckoutData into the OrderCreateData sent to create an order. createOrderParams first
 * builds partner and client analytics from the current link, the app version and the AppsFlyer and
 * AppMetrica device ids. createOrderRequestParams then adds the user, promo code, cart items,
 * certificates, delivery and payment aliases, pickup point and receiver. A pickup point overrides
 * the delivery alias and writes its address into the shared Address before the receiver copies
 * that address.
 */
package com.talroza.app.entities.checkout;

import com.talroza.app.analytics.AppMetricaEvents;
import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.entities.order.Analytics;
import com.talroza.app.entities.order.Client;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Meta;
import com.talroza.app.entities.order.OrderCreateData;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.entities.order.Partner;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.helpers.links.LinkHelper;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.realm.Link;
import com.talroza.app_v2.entities.advertising.AdvertisingId;

import java.util.Collections;
import java.util.List;

public class CheckoutDataWrapper {

    private CheckoutData checkoutData;

    public CheckoutDataWrapper(CheckoutData checkoutData) {
        this.checkoutData = checkoutData;
    }

    /**
     * Builds a new request on each call and rereads the link, version and device ids each time;
     * with a pickup point, each call also rewrites the checkout's Address.
     */
    public OrderCreateData getOrderRequestParams() {
        return createOrderRequestParams();
    }

    /**
     * Throws if the checkout was built with a null cart.
     */
    public String getCartId() {
        return checkoutData.getCart().getId();
    }

    private OrderCreateData createOrderRequestParams() {
        OrderCreateData data = createOrderParams();
        data.setUserId(checkoutData.getUserId());
        data.setPromoCode(getPromoCode());
        data.setCart(checkoutData.getCart().getItemsInCart());

        // Certificates stay unset for a null or empty string; for example "" sends no certificates
        // field.
        String certificates = checkoutData.getGiftCertificate();
        if (certificates != null && !certificates.isEmpty())
            data.setCertificates(getCertificates());

        String deliveryAlias = getDeliveryAlias();
        String paymentAlias = getPaymentAlias();

        // A pickup point wins over the chosen delivery: if the delivery alias is "A" and the
        // point's alias is "B", "B" is sent. The checkout's Address must be non-null here.
        PickupPoint pickupPoint = checkoutData.getPickupPoint();
        if (pickupPoint != null) {
            data.setPickup_point_id(pickupPoint.getId());
            deliveryAlias = pickupPoint.getDelivery_alias();
            // Must run before receiver.setAddress below, so that the receiver carries the pickup
            // point's address rather than the typed one.
            checkoutData.getAddress().setAddress(pickupPoint.getAddress());
        }

        data.setDelivery(deliveryAlias);
        data.setPaymentAlias(paymentAlias);

        OrderReceiver receiver = new OrderReceiver();
        receiver.setEmail(this.getEmail());
        receiver.setFirstName(checkoutData.getFirstName());
        receiver.setLastName(checkoutData.getLastName());
        receiver.setMiddleName(checkoutData.getMiddleName());
        receiver.setPhone(checkoutData.getPhone());
        receiver.setAddress(checkoutData.getAddress());
        receiver.setComment(checkoutData.getCommentToOrder());
        data.setReceiver(receiver);

        return data;
    }

    /**
     * Removes only plain space characters, so " a b " becomes "ab"; tabs and other whitespace
     * stay, and null stays null.
     */
    private String getEmail() {
        String email = checkoutData.getEmail();
        if (email == null)
            return null;
        return email.replace(" ", "");
    }

    private List<String> getCertificates() {
        String certificate = checkoutData.getGiftCertificate();
        return Collections.singletonList(certificate);
    }

    /**
     * LinkHelper.getActualLink may return null; then the partner is null and Analytics is built
     * with its no-argument constructor.
     */
    private OrderCreateData createOrderParams() {
        OrderCreateData data = new OrderCreateData();
        Link link = LinkHelper.getActualLink();
        Partner partner = createPartner(link);
        data.setPartner(partner);
        Analytics analytics = createAnalytics(link);
        Meta meta = new Meta();
        meta.setAnalytics(analytics);
        meta.setAppSource(getAdvertisingId());
        Client client = new Client();
        client.setMeta(meta);
        data.setClient(client);
        return data;
    }


    /**
     * With a link, the UTM fields, subref and Admitad uid are copied in constructor order. The
     * site version is always set, for example version name "2.1" gives "Andapp_2.1".
     */
    private Analytics createAnalytics(Link link) {
        Analytics analytics;
        if (link == null) analytics = new Analytics();
        else
            analytics = new Analytics(
                    link.getUtmSource(), link.getUtmMedium(),
                    link.getUtmCampaign(), link.getUtmContent(),
                    link.getUtmTerm(), link.getSubref(),
                    link.getAdmitadUid()
            );
        String versionName = ABTestModelProd.getInstance().getVersionName();
        analytics.setSiteVersion(String.format("Andapp_%s", versionName));
        analytics.setAppsFlyerId(AppsFlyerEvents.getAppsFlyerId());
        analytics.setAppMetricaDeviceId(AppMetricaEvents.getAppMetricaDeviceId());
        return analytics;
    }

    /**
     * Returns null for a null link. utm_manager takes precedence over ref, and if both are null an
     * empty Partner with no type or id is returned.
     */
    private Partner createPartner(Link link) {
        if (link == null) return null;
        Partner partner = new Partner();
        if (link.getUtmManager() != null) {
            partner.setType(Partner.TYPE_UTM);
            partner.setId(link.getUtmManager());
        } else if (link.getRef() != null) {
            partner.setType(Partner.TYPE_REF);
            partner.setId(link.getRef());
        }
        return partner;
    }


    /**
     * Null when no delivery was chosen, which the pickup point alias may then replace.
     */
    private String getDeliveryAlias() {
        Delivery delivery = checkoutData.getDelivery();
        if (delivery != null)
            return delivery.getAlias();
        return null;
    }

    private String getPaymentAlias() {
        Payment payment = checkoutData.getPayment();
        if (payment != null)
            return payment.getAlias();
        return null;
    }

    /**
     * Sends the code only when it is applied and is not a gift code; the cart's Promocode must be
     * non-null or this throws.
     */
    private String getPromoCode() {
        Promocode promocode = checkoutData.getCart().getPromocode();
        if (promocode.isApplied() && !promocode.isGiftCode())
            return promocode.getValue();
        return null;
    }

    private String getAdvertisingId() {
        AdvertisingId id = checkoutData.getAid();
        return id != null ? id.getId() : null;
    }


}
