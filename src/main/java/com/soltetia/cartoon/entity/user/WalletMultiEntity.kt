/*
 * Holds wallet figures as integers, a float rate and a vip flag, all zero or false by default.
 */
package com.soltetia.cartoon.entity.user

class WalletMultiEntity(
        var balance: Int = 0,
        var coins: Int = 0,
        var rate: Float = 0f,
        var points: Int = 0,
        var bonus: Int = 0,
        var vip: Boolean = false
)
