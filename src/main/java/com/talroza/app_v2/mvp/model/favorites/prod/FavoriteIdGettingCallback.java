/*
 * Callback reporting a favorite id string on success or an error message.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app_v2.mvp.model.base.BaseCallback;

interface FavoriteIdGettingCallback extends BaseCallback<String> {

}
