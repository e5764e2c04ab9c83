package com.soltetia.cartoon.entity.user

/**
 * Which VIP-centre dialog to show: the gift-coin claim (GITF, and its success and failure), the
 * reading-coupon claim (READ, its failure, and "already used"), or the recharge prompt.
 */
enum class UserVipEnum {
    GITF,
    GITF_SUC,
    GITF_FAIL,
    READ,
    READ_FAIL,
    READ_USE,
    RECHARGE
}
