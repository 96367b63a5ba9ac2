/*
 * Reports which social sign-in options are offered; Google's availability follows the device's
 * Google services check.
 */
package com.talroza.app_v2.utils

import com.talroza.app.services.ServicesUtils

object SocialNetworkUtils {

    fun isGoogleLoginAvailable(): Boolean = ServicesUtils.areGoogleServicesAvailable()

    // Facebook login is always disabled
    fun isFacebookLoginAvailable(): Boolean = false
}
