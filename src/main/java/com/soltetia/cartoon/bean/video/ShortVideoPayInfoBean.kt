/*
 * Carries a short video's price next to its original price.
 */
package com.soltetia.cartoon.bean.video

data class ShortVideoPayInfoBean(
    var price: Int = 0,
    var originalPrice: Int = 0,
) {


}
