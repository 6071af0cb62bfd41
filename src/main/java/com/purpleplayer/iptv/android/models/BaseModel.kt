package com.purpleplayer.iptv.android.models

/**
 * The type of an item in a content row.
 */
open class BaseModel
