/*
 * Wraps a nullable list of AccountStateBean entries, null by default.
 */
package com.soltetia.cartoon.bean.user

data class AccountStateResultBean(
  var statusIndexs: List<AccountStateBean>? = null
)
