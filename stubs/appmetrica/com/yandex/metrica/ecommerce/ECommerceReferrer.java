// Stand-in for AppMetrica's e-commerce referrer: the code only ever passes null for it.
package com.yandex.metrica.ecommerce;

public class ECommerceReferrer {
}
