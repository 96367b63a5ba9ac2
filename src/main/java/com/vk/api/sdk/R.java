package com.vk.api.sdk;

public final class R {
    private R() {}

    public static final class bool {
        public static final int com_vk_sdk_init_provider_enabled = 2131034114;

        private bool() {}
    }

    public static final class id {
        public static final int progress = 2131296979;
        public static final int webView = 2131297263;

        private id() {}
    }

    public static final class layout {
        public static final int vk_webview_auth_dialog = 2131493242;

        private layout() {}
    }

    public static final class string {
        public static final int vk_captcha_hint = 2131821230;
        public static final int vk_confirm = 2131821231;
        public static final int vk_message_login_error = 2131821232;
        public static final int vk_retry = 2131821233;

        private string() {}
    }

    public static final class style {
        public static final int VK_Transparent = 2131887076;

        private style() {}
    }
}
