package com.talroza.app_v2.entities.vk;

/**
 * The sizes VK keeps of a photo, by the type letter of the API's "sizes" list. The height is the
 * size's nominal box (the longer side the photo is scaled to), which is what VkPhoto reports as
 * its height, so a size can be picked by it.
 */
public enum VkPhotoSize {
    SIZE_75("s", 75),
    SIZE_130("m", 130),
    SIZE_604("x", 604),
    SIZE_807("y", 807),
    SIZE_1080("z", 1080),
    SIZE_2560("w", 2560);

    private final String type;
    private final int height;

    VkPhotoSize(String type, int height) {
        this.type = type;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Null for a type letter not listed here (such as VK's cropped sizes).
     */
    static VkPhotoSize fromType(String type) {
        for (VkPhotoSize size : values()) {
            if (size.type.equals(type)) {
                return size;
            }
        }
        return null;
    }
}
