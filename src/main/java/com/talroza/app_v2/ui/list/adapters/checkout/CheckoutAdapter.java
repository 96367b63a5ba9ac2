/*
 * Drives the checkout form as one RecyclerView list of mixed items: ListItem rows, a Promocode and
 * a ProductionTime. getItemViewType turns each item into an int view type, from the ListItem id
 * string or from the item's class. That type picks the holder in onCreateViewHolder and the cast
 * and listener in onBindViewHolder. Whole lists go through setItems, which diffs with
 * CheckoutAdapterDiffUtils. The change*Block methods instead remove a run of view types and add
 * new rows through the BaseSequenceAdapter helpers. The six listener fields are set by the caller
 * and handed to holders each time they are bound.
 */
package com.talroza.app_v2.ui.list.adapters.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.list.adapters.base.BaseSequenceAdapter;
import com.talroza.app_v2.ui.list.adapters.diff_utils.checkout.CheckoutAdapterDiffUtils;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.AddressInputViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.BlockTitleViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.CertificateInputViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.CheckoutBlockLastInputFieldViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.CitySelectionViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.CountrySelectionViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.DeliveryViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.PaymentMethodViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.PhoneInputViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.PickupPointDeliveryViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.ProductionTimeViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.PromoCodeViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.SelectedDeliveryAddressInputViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.SelectionFieldViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.TermsOfUseViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.TextInputViewHolder;

import java.util.List;

public class CheckoutAdapter extends BaseSequenceAdapter<Object, BaseViewHolder> {

    /**
     * View type ids, 0 to 25, each used once. Their numeric order does not follow the on-screen
     * order, which getTypeSequence gives separately.
     */
    private static final int USER_DATA_TITLE = 0;
    private static final int PHONE_NUMBER_INPUT = 1;
    private static final int EMAIL_INPUT = 2;
    private static final int FIRST_NAME_INPUT = 23;
    private static final int LAST_NAME_INPUT = 24;
    private static final int MIDDLE_NAME_INPUT = 25;
    private static final int DELIVERY_ADDRESS_TITLE = 3;
    private static final int COUNTRY_SELECTION = 4;
    private static final int CITY_SELECTION = 5;
    private static final int REGION_INPUT = 7;
    private static final int CITY_INPUT = 6;
    private static final int POST_CODE_INPUT = 8;
    private static final int DELIVERY_ADDRESS_INPUT = 16;
    private static final int SELECTED_DELIVERY_ADDRESS_INPUT = 17;
    private static final int DELIVERY_METHOD_TITLE = 9;
    private static final int PICKUP_POINT = 10;
    private static final int DELIVERY = 11;
    private static final int PAYMENT_METHOD_TITLE = 13;
    private static final int PAYMENT_METHOD = 14;
    private static final int PRODUCTION_TIME = 12;
    private static final int ADDITIONAL_INFO_TITLE = 19;
    private static final int COMMENT_TO_ORDER_INPUT = 20;
    private static final int PROMO_CODE = 18;
    private static final int GIFT_CERTIFICATE_TITLE = 21;
    private static final int GIFT_CERTIFICATE = 22;
    private static final int TERMS_OF_USE = 15;

    /**
     * Listeners are passed to holders at bind time only; a listener set after a row is bound
     * reaches that row only when it is bound again.
     */
    private TextInputViewHolder.TextInputEventListener textInputEventListener;
    private PhoneInputViewHolder.PhoneInputEventListener phoneInputEventListener;
    private SelectionFieldViewHolder.SelectionFieldEventListener selectionFieldEventListener;
    private DeliveryViewHolder.DeliveryEventListener deliveryEventListener;
    private PaymentMethodViewHolder.PaymentMethodEventListener paymentMethodEventListener;
    private CertificateInputViewHolder.CertificateViewHolderListener certificateListener;

    public CheckoutAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * View types in top-to-bottom form order, as handed to the base sequence adapter. This is not
     * numeric order: FIRST_NAME_INPUT (23) follows EMAIL_INPUT (2), and
     * SELECTED_DELIVERY_ADDRESS_INPUT (17) follows DELIVERY (11).
     */
    @Override
    protected int[] getTypeSequence() {
        return new int[]{USER_DATA_TITLE,
                PHONE_NUMBER_INPUT,
                EMAIL_INPUT,
                FIRST_NAME_INPUT,
                LAST_NAME_INPUT,
                MIDDLE_NAME_INPUT,
                DELIVERY_ADDRESS_TITLE,
                COUNTRY_SELECTION,
                CITY_SELECTION,
                REGION_INPUT,
                CITY_INPUT,
                POST_CODE_INPUT,
                DELIVERY_ADDRESS_INPUT,
                DELIVERY_METHOD_TITLE,
                PICKUP_POINT,
                DELIVERY,
                SELECTED_DELIVERY_ADDRESS_INPUT,
                PRODUCTION_TIME,
                PAYMENT_METHOD_TITLE,
                PAYMENT_METHOD,
                ADDITIONAL_INFO_TITLE,
                COMMENT_TO_ORDER_INPUT,
                PROMO_CODE,
                GIFT_CERTIFICATE_TITLE,
                GIFT_CERTIFICATE,
                TERMS_OF_USE
        };
    }

    /**
     * Several view types share one holder class. The class chosen here must be castable to the
     * type onBindViewHolder casts it to. For example, MIDDLE_NAME_INPUT gets
     * CheckoutBlockLastInputFieldViewHolder but is bound as TextInputViewHolder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case GIFT_CERTIFICATE_TITLE:
            case PAYMENT_METHOD_TITLE:
            case ADDITIONAL_INFO_TITLE:
            case DELIVERY_METHOD_TITLE:
            case DELIVERY_ADDRESS_TITLE:
            case USER_DATA_TITLE:
                return new BlockTitleViewHolder(getInflater(), parent);
            case PHONE_NUMBER_INPUT:
                return new PhoneInputViewHolder(getInflater(), parent);
            case FIRST_NAME_INPUT:
            case LAST_NAME_INPUT:
            case EMAIL_INPUT:
            case POST_CODE_INPUT:
            case REGION_INPUT:
            case CITY_INPUT:
                return new TextInputViewHolder(getInflater(), parent);
            case COUNTRY_SELECTION:
                return new CountrySelectionViewHolder(getInflater(), parent);
            case CITY_SELECTION:
                return new CitySelectionViewHolder(getInflater(), parent);
            case MIDDLE_NAME_INPUT:
            case COMMENT_TO_ORDER_INPUT:
                return new CheckoutBlockLastInputFieldViewHolder(getInflater(), parent);
            case DELIVERY_ADDRESS_INPUT:
                return new AddressInputViewHolder(getInflater(), parent);
            case PAYMENT_METHOD:
                return new PaymentMethodViewHolder(getInflater(), parent);
            case DELIVERY:
                return new DeliveryViewHolder(getInflater(), parent);
            case PRODUCTION_TIME:
                return new ProductionTimeViewHolder(getInflater(), parent);
            case PICKUP_POINT:
                return new PickupPointDeliveryViewHolder(getInflater(), parent);
            case SELECTED_DELIVERY_ADDRESS_INPUT:
                return new SelectedDeliveryAddressInputViewHolder(getInflater(), parent);
            case PROMO_CODE:
                return new PromoCodeViewHolder(getInflater(), parent);
            case GIFT_CERTIFICATE:
                return new CertificateInputViewHolder(getInflater(), parent);
            case TERMS_OF_USE:
                return new TermsOfUseViewHolder(getInflater(), parent);
            // This also catches the -1 that getItemViewType returns for an item it cannot
            // classify, so such an item fails when its holder is created.
            default:
                throw getUnknownViewHolderTypeException();
        }
    }

    /**
     * Each branch casts the item to the type its view type implies: ListItem for rows classified
     * by id, ProductionTime and Promocode for the two rows classified by class. TERMS_OF_USE has
     * no case, so its holder gets no data or listener from the adapter.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = getItem(position);
        switch (holder.getItemViewType()) {
            case USER_DATA_TITLE:
            case DELIVERY_ADDRESS_TITLE:
            case DELIVERY_METHOD_TITLE:
            case PAYMENT_METHOD_TITLE:
            case ADDITIONAL_INFO_TITLE:
            case GIFT_CERTIFICATE_TITLE:
                ((BlockTitleViewHolder) holder).bind((ListItem) item);
                break;
            case PHONE_NUMBER_INPUT:
                ((PhoneInputViewHolder) holder).bind((ListItem) item, phoneInputEventListener);
                break;
            case FIRST_NAME_INPUT:
            case LAST_NAME_INPUT:
            case MIDDLE_NAME_INPUT:
            case EMAIL_INPUT:
            case POST_CODE_INPUT:
            case REGION_INPUT:
            case CITY_INPUT:
            case DELIVERY_ADDRESS_INPUT:
            // Address inputs and the comment field share the text listener. Their holders come
            // from different classes in onCreateViewHolder but are all bound through the
            // TextInputViewHolder cast.
            case SELECTED_DELIVERY_ADDRESS_INPUT:
            case COMMENT_TO_ORDER_INPUT:
                ((TextInputViewHolder) holder).bind((ListItem) item, textInputEventListener);
                break;
            case COUNTRY_SELECTION:
            case CITY_SELECTION:
                ((SelectionFieldViewHolder) holder).bind((ListItem) item, selectionFieldEventListener);
                break;
            case PICKUP_POINT:
                ((PickupPointDeliveryViewHolder) holder).bind((ListItem) item, deliveryEventListener);
                break;
            case DELIVERY:
                ((DeliveryViewHolder) holder).bind((ListItem) item, deliveryEventListener);
                break;
            case PRODUCTION_TIME:
                ((ProductionTimeViewHolder) holder).bind((ProductionTime) item);
                break;
            case PAYMENT_METHOD:
                ((PaymentMethodViewHolder) holder).bind((ListItem) item, paymentMethodEventListener);
                break;
            case PROMO_CODE:
                ((PromoCodeViewHolder) holder).bind((Promocode) item);
                break;
            case GIFT_CERTIFICATE:
                ((CertificateInputViewHolder) holder).bind((ListItem) item, certificateListener);
                break;
        }
    }

    /**
     * Only the phone row uses a payload. The first payload is taken as the new ListItem, the
     * holder is bound to it, and then updateValue is called with it. Every other view type, and
     * any call with no payloads, falls back to a full bind from the stored item.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder.getItemViewType() == PHONE_NUMBER_INPUT) {
                // Only payloads.get(0) is read; any further payloads are ignored. It must be a
                // ListItem or the cast throws.
                ListItem listItem = (ListItem) payloads.get(0);
                ((PhoneInputViewHolder) holder).bind(listItem, phoneInputEventListener);
                ((PhoneInputViewHolder) holder).updateValue(listItem);
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * ListItem rows are classified by their id string. For example, a ListItem with id
     * "PHONE_INPUT" becomes PHONE_NUMBER_INPUT (1), while a Promocode instance becomes PROMO_CODE
     * (18) whatever its contents.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ListItem) {
            return getItemViewType((ListItem) item);
        } else if (item instanceof Promocode) {
            return PROMO_CODE;
        } else if (item instanceof ProductionTime) {
            return PRODUCTION_TIME;
        } else {
            return -1;
        }
    }

    /**
     * The diff must be computed before the backing list is cleared, because it needs the old
     * contents. Once the list is refilled, dispatchUpdatesTo sends the item-level change
     * notifications. This relies on getItems() returning the adapter's own mutable list.
     */
    @Override
    public void setItems(List<?> items) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CheckoutAdapterDiffUtils(getItems(), items));
        getItems().clear();
        getItems().addAll(items);
        result.dispatchUpdatesTo(this);
    }

    /**
     * Maps a ListItem id to its view type, then finds the first position holding that type. The
     * result is null if the id is not known (-1) or no row of that type is present. For example,
     * "ADDRESS_INPUT" maps to DELIVERY_ADDRESS_INPUT (16), then to its first position.
     */
    public Integer getListItemPosition(String listItemId) {
        int viewType = getItemViewTypeByListItemId(listItemId);
        if (viewType == -1) return null;
        else {
            int position = getFirstItemPosition(viewType);
            return position == -1 ? null : position;
        }
    }

    /**
     * Returns null instead of -1 when no CITY_INPUT row is present.
     */
    public Integer getCityInputPosition() {
        int position = getFirstItemPosition(CITY_INPUT);
        return position == -1 ? null : position;
    }

    /**
     * Clears everything from the address title through the payment method, then adds the new rows.
     * Removing first keeps the old rows from sitting beside the new ones. The removal covers the
     * delivery and payment blocks because they depend on the address.
     */
    public void changeDeliveryAddressBlock(List<ListItem> addressFormItems) {
        removeItems(DELIVERY_ADDRESS_TITLE,
                COUNTRY_SELECTION,
                CITY_SELECTION,
                REGION_INPUT,
                CITY_INPUT,
                POST_CODE_INPUT,
                DELIVERY_METHOD_TITLE,
                PICKUP_POINT,
                DELIVERY,
                DELIVERY_ADDRESS_INPUT,
                SELECTED_DELIVERY_ADDRESS_INPUT,
                PRODUCTION_TIME,
                PAYMENT_METHOD_TITLE,
                PAYMENT_METHOD);
        // DELIVERY_ADDRESS_TITLE is the view type passed to the base addItems together with the
        // new rows.
        addItems(addressFormItems, DELIVERY_ADDRESS_TITLE);
    }

    /**
     * Removes both city variants and everything from delivery method down. Country, region, post
     * code and the address input stay. Then one row goes in under the view type taken from the
     * field's own id, so a field with id "CITY_INPUT" is set as CITY_INPUT (6).
     */
    public void changeListItemForCity(ListItem field) {
        removeItems(CITY_SELECTION,
                CITY_INPUT,
                DELIVERY_METHOD_TITLE,
                PICKUP_POINT,
                SELECTED_DELIVERY_ADDRESS_INPUT,
                DELIVERY,
                PRODUCTION_TIME,
                PAYMENT_METHOD_TITLE,
                PAYMENT_METHOD);
        setItem(field, getItemViewType(field));
    }

    /**
     * Replaces the delivery method block. Production time and the payment block are removed with
     * it, so they must come back in items if they should stay on screen.
     */
    public void changeDeliveryMethodBlock(List<?> items) {
        removeItems(DELIVERY_METHOD_TITLE,
                PICKUP_POINT,
                SELECTED_DELIVERY_ADDRESS_INPUT,
                DELIVERY,
                PRODUCTION_TIME,
                PAYMENT_METHOD_TITLE,
                PAYMENT_METHOD);
        addItems(items, DELIVERY_METHOD_TITLE);
    }

    /**
     * Replaces only the payment title and method rows; every other block is left as it is.
     */
    public void changePaymentMethodBlock(List<ListItem> items) {
        removeItems(PAYMENT_METHOD_TITLE,
                PAYMENT_METHOD);
        addItems(items, PAYMENT_METHOD_TITLE);
    }

    public void setTextInputEventListener(TextInputViewHolder.TextInputEventListener textInputEventListener) {
        this.textInputEventListener = textInputEventListener;
    }

    public void setPhoneInputEventListener(PhoneInputViewHolder.PhoneInputEventListener phoneInputEventListener) {
        this.phoneInputEventListener = phoneInputEventListener;
    }

    public void setSelectionFieldEventListener(SelectionFieldViewHolder.SelectionFieldEventListener selectionFieldEventListener) {
        this.selectionFieldEventListener = selectionFieldEventListener;
    }

    public void setDeliveryEventListener(DeliveryViewHolder.DeliveryEventListener deliveryEventListener) {
        this.deliveryEventListener = deliveryEventListener;
    }

    public void setPaymentMethodEventListener(PaymentMethodViewHolder.PaymentMethodEventListener paymentMethodEventListener) {
        this.paymentMethodEventListener = paymentMethodEventListener;
    }

    public void setCertificateListener(CertificateInputViewHolder.CertificateViewHolderListener certificateListener) {
        this.certificateListener = certificateListener;
    }

    /**
     * Each removal is followed by a full notifyDataSetChanged. So every change*Block call
     * refreshes the whole list rather than issuing item-range notifications for the removed rows.
     */
    @Override
    protected void removeItems(Integer... viewTypes) {
        super.removeItems(viewTypes);
        notifyDataSetChanged();
    }

    private int getItemViewType(ListItem listItem) {
        return getItemViewTypeByListItemId(listItem.getId());
    }

    /**
     * Translates the ListItem id strings into view types, returning -1 for any id not listed. A
     * few ids differ from the constant names: "ADDRESS_INPUT", "PICKUP_POINT_DELIVERY",
     * "PHONE_INPUT", "CERTIFICATE". PROMO_CODE and PRODUCTION_TIME have no id here because those
     * items are classified by class. A null id throws NullPointerException, as switch on a null
     * String does.
     */
    private int getItemViewTypeByListItemId(String listItemId) {
        switch (listItemId) {
            case "FIRST_NAME_INPUT":
                return FIRST_NAME_INPUT;
            case "LAST_NAME_INPUT":
                return LAST_NAME_INPUT;
            case "MIDDLE_NAME_INPUT":
                return MIDDLE_NAME_INPUT;
            case "DELIVERY_ADDRESS_TITLE":
                return DELIVERY_ADDRESS_TITLE;
            case "COUNTRY_SELECTION":
                return COUNTRY_SELECTION;
            case "CITY_SELECTION":
                return CITY_SELECTION;
            case "REGION_INPUT":
                return REGION_INPUT;
            case "CITY_INPUT":
                return CITY_INPUT;
            case "POST_CODE_INPUT":
                return POST_CODE_INPUT;
            case "ADDRESS_INPUT":
                return DELIVERY_ADDRESS_INPUT;
            case "SELECTED_DELIVERY_ADDRESS_INPUT":
                return SELECTED_DELIVERY_ADDRESS_INPUT;
            case "DELIVERY_METHOD_TITLE":
                return DELIVERY_METHOD_TITLE;
            case "PICKUP_POINT_DELIVERY":
                return PICKUP_POINT;
            case "DELIVERY":
                return DELIVERY;
            case "PAYMENT_METHOD_TITLE":
                return PAYMENT_METHOD_TITLE;
            case "PAYMENT_METHOD":
                return PAYMENT_METHOD;
            case "USER_DATA_TITLE":
                return USER_DATA_TITLE;
            case "PHONE_INPUT":
                return PHONE_NUMBER_INPUT;
            case "EMAIL_INPUT":
                return EMAIL_INPUT;
            case "ADDITIONAL_INFO_TITLE":
                return ADDITIONAL_INFO_TITLE;
            case "COMMENT_TO_ORDER_INPUT":
                return COMMENT_TO_ORDER_INPUT;
            case "CERTIFICATE":
                return GIFT_CERTIFICATE;
            case "CERTIFICATE_TITLE":
                return GIFT_CERTIFICATE_TITLE;
            case "TERMS_OF_USE":
                return TERMS_OF_USE;
            default:
                return -1;
        }
    }
}
