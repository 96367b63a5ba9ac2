/*
 * Submits a product review in two stages. First it uploads the local photo files not yet uploaded
 * and caches the server's Photo for each local path. Then it posts the review body, which
 * references those uploaded photos. A successful post marks the cart item as evaluated through the
 * RateProductsModelProd singleton, and the caller gets success even if that local write fails. The
 * uploadedImages cache lives as long as this instance, so a retry after a failed review post
 * re-sends only photos not cached yet.
 */
package com.talroza.app_v2.mvp.model.product_reviews.prod;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talroza.app.R;
import com.talroza.app.entities.CartItem;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.reviews.create_review.OrderInfo;
import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;
import com.talroza.app_v2.entities.wrapper.reviews.create_review.ProductInfoWrapper;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.product_reviews.ReviewCreatingModel;
import com.talroza.app_v2.network.request_body.RequestBodyGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ReviewCreatingModelProd implements ReviewCreatingModel {

  // key == local image path on device; value == photo returned by the server after upload.
  private Map<String, Photo> uploadedImages = new HashMap<>();

  @Override
  public void getRatingDescription(
      int ratingValue, RatingDescriptionGettingCallback ratingDescriptionGettingCallback) {
    // The description is computed synchronously; the callback is invoked before this method
    // returns.
    String ratingDescription = getRatingDescription(ratingValue);
    ratingDescriptionGettingCallback.onSuccess(ratingDescription);
  }

  @Override
  public void uploadReview(ProductInfo productInfo, SimpleCallback callback) {
    // The review is posted only after every photo is on the server; a photo upload error ends the
    // flow with that error, and no review request is made.
    SimpleCallback photoUploadingCallback =
        new SimpleCallback() {
          @Override
          public void onSuccess() {
            uploadReviewToServer(productInfo, callback);
          }

          @Override
          public void onError(String errorDescription) {
            callback.onError(errorDescription);
          }
        };
    List<Photo> photos = productInfo.getPhotos();
    uploadPhotosToServer(photos, photoUploadingCallback);
  }

  private String getRatingDescription(int ratingValue) {
    // Clamps the rating to 1..5 and then indexes the array from zero: 3 gives index 2, 0 or -3
    // gives index 0, and 7 gives index 4. The rating_description array must hold at least five
    // entries.
    int finalRatingValue = Math.max(1, (Math.min(5, ratingValue)));
    String[] ratingDescriptions =
        ResourcesHelper.getStringArray(R.array.rating_description);
    return ratingDescriptions[finalRatingValue - 1];
  }

  private List<String> gePhotoPathListForUploadToServer(List<Photo> photos) {
    // Paths already in uploadedImages are skipped, so only files not yet sent are uploaded; a path
    // repeated within the list is added once per occurrence.
    List<String> photoPathList = new ArrayList<>(photos.size());
    for (Photo photo : photos) {
      String photoPath = photo.getPath();
      boolean isPhotoUploadedToServer = uploadedImages.containsKey(photoPath);
      if (isPhotoUploadedToServer) {
        continue;
      }
      photoPathList.add(photoPath);
    }
    return photoPathList;
  }

  private void uploadPhotosToServer(List<Photo> photos, SimpleCallback callback) {
    List<String> localPhotoPathList = gePhotoPathListForUploadToServer(photos);
    // True also when the photo list is empty, in which case the review is posted without any
    // upload request.
    boolean isAllPhotosAreAlreadyUploaded = localPhotoPathList.isEmpty();
    if (isAllPhotosAreAlreadyUploaded) {
      callback.onSuccess();
      return;
    }
    ServerAPI.uploadPhotosForReview(localPhotoPathList)
        .subscribe(
            new Action1<List<Photo>>() {
              @Override
              public void call(List<Photo> uploadedPhotos) {
                // The cache is filled before success is reported, because the request body built
                // next looks photos up by path.
                cacheUploadedPhotos(localPhotoPathList, uploadedPhotos);
                callback.onSuccess();
              }
            },
            new RetrofitCallback() {
              @Override
              public void onError(String errorDescription) {
                callback.onError(errorDescription);
              }
            });
  }

  private void uploadReviewToServer(ProductInfo productInfo, SimpleCallback callback) {
    Map<String, Object> requestBody = createCreateReviewRequestBody(productInfo);
    ServerAPI.uploadReview(requestBody)
        .subscribe(
            new Action1<JsonElement>() {
              @Override
              public void call(JsonElement jsonElement) {
                // A response that parses without an error message counts as success, and the cart
                // item is then marked evaluated.
                String errorDescription = getErrorFromCreatingReviewResponse(jsonElement);
                if (errorDescription == null) {
                  onReviewUploadedToServer(productInfo, callback);
                } else {
                  callback.onError(errorDescription);
                }
              }
            },
            new RetrofitCallback() {
              @Override
              public void onError(String errorDescription) {
                callback.onError(errorDescription);
              }
            });
  }

  private void onReviewUploadedToServer(ProductInfo productInfo, SimpleCallback callback) {
    ProductInfoWrapper productInfoWrapper = new ProductInfoWrapper(productInfo);
    int orderId = productInfoWrapper.getOrderId();
    long cartItemId = productInfoWrapper.getCartItemId();
    // The review already exists on the server at this point, so both outcomes of the local status
    // write report success.
    SimpleCallback internalCallback =
        new SimpleCallback() {
          @Override
          public void onSuccess() {
            callback.onSuccess();
          }

          @Override
          public void onError(String errorDescription) {
            // The review is already on the server, so a local status error is not reported.
            callback.onSuccess();
          }
        };
    RateProductsModelProd rateProductsModel = RateProductsModelProd.getInstance();
    rateProductsModel.setEvaluatedStatusForProduct(orderId, cartItemId, internalCallback);
  }

  private Map<String, Object> createCreateReviewRequestBody(ProductInfo productInfo) {
    RequestBodyGenerator requestBodyGenerator = new RequestBodyGenerator();
    // Top-level request body: user contact, product attributes, source order, rating, comment
    // text, and under "files" the server-side Photo objects in the same order as the review's
    // photos.
    return requestBodyGenerator.createBody(
        "user",
        createUserInfoMap(productInfo),
        "offer",
        createProductInfoMap(productInfo),
        "source",
        createOrderInfoMap(productInfo),
        "mark",
        productInfo.getProductRatingValue(),
        "text",
        productInfo.getComment(),
        "files",
        getPhotosForCreatingReview(productInfo));
  }

  private Map<String, Object> createUserInfoMap(ProductInfo productInfo) {
    OrderInfo orderInfo = productInfo.getOrderInfo();
    RequestBodyGenerator requestBodyGenerator = new RequestBodyGenerator();
    return requestBodyGenerator.createBody(
        "id",
        orderInfo.getUserId(),
        "name",
        orderInfo.getUserName(),
        "email",
        orderInfo.getUserEmail(),
        "phone",
        orderInfo.getUserPhone());
  }

  private Map<String, Object> createProductInfoMap(ProductInfo productInfo) {
    RequestBodyGenerator requestBodyGenerator = new RequestBodyGenerator();
    CartItem cartItem = productInfo.getProductCartItemInfo();
    // Color and size are sent as their aliases from the cart item, not the display names filled
    // for the screen.
    Map<String, Object> productAttributeInfo =
        requestBodyGenerator.createBody("color", cartItem.getColor(), "size", cartItem.getSize());
    return requestBodyGenerator.createBody(
        "product",
        cartItem.getProductType(),
        "template",
        cartItem.getDesign(),
        "attributes",
        productAttributeInfo);
  }

  private Map<String, Object> createOrderInfoMap(ProductInfo productInfo) {
    int orderId = productInfo.getOrderInfo().getOrderId();
    RequestBodyGenerator requestBodyGenerator = new RequestBodyGenerator();
    // The source is identified by the literal platform "android" plus the order id.
    return requestBodyGenerator.createBody("platform", "android", "order_id", orderId);
  }

  private List<Photo> getPhotosForCreatingReview(ProductInfo productInfo) {
    // Each review photo is replaced by its cached server Photo; a path missing from the cache adds
    // null at that position.
    List<Photo> result = new ArrayList<>();
    List<Photo> usedPhotos = productInfo.getPhotos();
    for (Photo photo : usedPhotos) {
      String photoPath = photo.getPath();
      Photo uploadedPhoto = uploadedImages.get(photoPath);
      result.add(uploadedPhoto);
    }
    return result;
  }

  /**
   * Pairs results by index, so the i-th returned photo is stored under the i-th requested path.
   * The loop runs over the returned count: if fewer come back, the remaining paths stay uncached
   * and are uploaded again next time, and if more come back, requestedPhotoPaths.get throws
   * IndexOutOfBoundsException.
   */
  private void cacheUploadedPhotos(List<String> requestedPhotoPaths, List<Photo> uploadedPhotos) {
    int uploadedPhotosCount = uploadedPhotos.size();
    for (int i = 0; i < uploadedPhotosCount; i++) {
      String originalPhotoPath = requestedPhotoPaths.get(i);
      Photo uploadedPhoto = uploadedPhotos.get(i);
      uploadedImages.put(originalPhotoPath, uploadedPhoto);
    }
  }

  /**
   * Returns null for success and a message otherwise. {"success":true} gives null,
   * {"success":false,"errors":["Too long"]} gives "Too long", and {"success":false} or an empty
   * errors array also gives null, which the caller treats as success. A response that is not a
   * JSON object makes getAsJsonObject throw IllegalStateException.
   */
  private String getErrorFromCreatingReviewResponse(JsonElement response) {
    JsonElement successValueElement = response.getAsJsonObject().get("success");
    boolean isSuccessValuePrimitive =
        (successValueElement != null) && successValueElement.isJsonPrimitive();
    if (isSuccessValuePrimitive) {
      boolean isSuccess = successValueElement.getAsBoolean();
      if (isSuccess) {
        return null;
      }
    }
    JsonElement errorsElement = response.getAsJsonObject().get("errors");
    boolean isErrorsElementArray = (errorsElement != null) && errorsElement.isJsonArray();
    if (!isErrorsElementArray) {
      return null;
    }
    JsonArray errorArray = errorsElement.getAsJsonArray();
    if (errorArray.size() == 0) {
      return null;
    }
    return errorArray.get(0).getAsString();
  }
}
