/*
 * Shows one photo post as a card: an image, a date, the post text with links stripped, and a buy
 * button that appears only when the text contains a link. The image is sized from the given width,
 * loaded with Picasso, and given rounded top corners unless the card spans the full row. Tapping
 * buy extracts a link from the post text again. It then opens the product screen with a design id,
 * type and color taken from that link by regular expressions.
 */
package com.talroza.app.view_holder;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.core.App;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.entities.vk.VkPhotoPost;
import com.talroza.app_v2.entities.vk.VkPhotoSize;
import com.talroza.app_v2.entities.wrapper.vk.VkPhotoPostWrapper;
import com.talroza.app_v2.utils.TextUtils;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class OurClientViewHolder extends RecyclerView.ViewHolder {

    private final TextView dateView;
    private final TextView textView;
    private final ImageView imageView;
    private final View buy;

    public OurClientViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        super(ViewHelper.createView(inflater, viewGroup, viewType));
        dateView = (TextView) itemView.findViewById(R.id.date);
        textView = (TextView) itemView.findViewById(R.id.text);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        buy = itemView.findViewById(R.id.buy);
    }
    
    /**
     * width sets the image height, at 60 percent of it. imageWidth minus two margins sets the
     * decoded width. isSpan selects the full-row layout.
     */
    public void bind(final VkPhotoPost post, int width, int imageWidth, boolean isSpan) {
        setImage(getUrl(post), width, imageWidth, isSpan);

        String date = getDate(post.getDate());
        String text = post.getText();
        String url = getUrl(text);

        text = TextUtils.removeUrls(text);
        textView.setText(text);
        dateView.setText(date);

        // The link is found in the raw text before removeUrls runs, so the button still reflects
        // links that are not displayed.
        boolean isHidePrice = url == null || url.isEmpty();
        buy.setVisibility(isHidePrice ? View.GONE : View.VISIBLE);

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProduct(post.getText());
            }
        });
    }

    private void setImage(String url, int width, int imageWidth, boolean isSpan) {
        Resources resources = App.getContext().getResources();

        int margin = resources.getDimensionPixelSize(R.dimen.material_margin_4);
        int radius = resources.getDimensionPixelSize(R.dimen.material_margin_16);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Example: width 1000 gives a height of 600. With margin m, Picasso decodes the image at
        // (imageWidth - 2m) by 600 before the center crop.
        int height = (int) (width * 0.6f);
        layoutParams.height = height;

        // Full-row cards get the radius dimension as left, right and top margins instead of
        // rounded corners; other cards keep the margins set by the layout.
        if (isSpan) {
            layoutParams.leftMargin = radius;
            layoutParams.rightMargin = radius;
            layoutParams.topMargin = radius;
        }
        imageView.setLayoutParams(layoutParams);

        RequestCreator creator = Picasso.get()
                .load(url)
                .resize(imageWidth - margin * 2, height)
                .centerCrop();

        if (!isSpan) {
            Transformation transformation = getTransformation(resources);
            creator.transform(transformation);
        }
        creator.into(imageView);
    }

    private Transformation getTransformation(Resources resources) {
        int radius = resources.getDimensionPixelSize(R.dimen.card_radius);
        int margin = 0;

        return new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.TOP);
    }

    /**
     * Passes the sizes in the order 604, 807, 130, which the LinkedHashSet preserves.
     */
    public String getUrl(VkPhotoPost post) {
        VkPhotoPostWrapper wrapper = new VkPhotoPostWrapper(post);
        LinkedHashSet<VkPhotoSize> sizes = new LinkedHashSet<>();

        sizes.add(VkPhotoSize.SIZE_604);
        sizes.add(VkPhotoSize.SIZE_807);
        sizes.add(VkPhotoSize.SIZE_130);

        return wrapper.getUrlForOneOfSizes(sizes);
    }

    public String getUrl(String text) {
        // Returns the first http or https link in the text, or null when there is none.
        return getFind("(http(s)?:\\/\\/([-\\w\\.]+)+(:\\d+)?(\\/([\\w\\/_\\.]*(\\?\\S+)?)?)?)", text);
    }

    /**
     * Takes the first run of digits in the text. Applied to a link, that is the first number
     * anywhere in it, including any in the host or port.
     */
    public String getDesignId(String text) {
        return getFind("(\\d+)", text);
    }

    public String getColor(String text) {
        return getFind("color=(\\w+)", text);
    }

    public String getType(String text) {
        return getFind("product\\/(\\w+)\\/", text);
    }

    /**
     * Compiles the pattern on every call and returns group 1 of the first match, or null if there
     * is no match. The text must be non-null.
     */
    public String getFind(String regExp, String text) {
        Pattern p = Pattern.compile(regExp);
        Matcher matcher = p.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    public String getDate(long time) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The post time is in seconds, hence ×1000; the hour is on the 24-hour clock.
        calendar.setTimeInMillis(time * 1000L);
        return DateFormat.format("dd MMMM HH:mm", calendar).toString();
    }

    private void openProduct(String text) {
        String url = getUrl(text);
        if (url != null && !url.isEmpty()) {
            ProductActivity.openStoreSettings(getDesignId(url) + "_" + getType(url), 0, getColor(url));
        }
    }
}
