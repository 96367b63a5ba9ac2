// Stand-in for the VK SDK's access scopes (the ones the app asks for).
package com.vk.api.sdk.auth;

public enum VKScope {
    EMAIL,
    PHOTOS
}
