package com.talroza.app_v2.utils.network.notifications;

/**
 * Keys of the message data map. TITLE and BODY are read only when the notification payload lacks
 * them.
 */
public @interface NotificationDataFieldName {
    /** Поле для заголовка уведомления. Используется если в notification нет заголовка. */
    String TITLE = "title";

    /** Поле для текста уведомления. Используется если в notification нет текста. */
    String BODY = "body";

    /** Ссылка на картинку для отображения в уведомлении. */
    String IMAGE_URL = "image_url";


    /** Ссылка, которую можно обработать в приложении. */
    String DEEP_LINK = "deep_link";
}
