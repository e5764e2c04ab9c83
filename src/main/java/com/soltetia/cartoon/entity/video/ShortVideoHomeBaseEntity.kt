package com.soltetia.cartoon.entity.video

/**
 * Base of the short-video home list rows. itemType picks the row's provider in the home adapters;
 * subclasses that pass nothing start at 0 and get their type set later.
 */
open class ShortVideoHomeBaseEntity @JvmOverloads constructor(var itemType: Int = 0)
