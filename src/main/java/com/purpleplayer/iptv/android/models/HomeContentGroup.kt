package com.purpleplayer.iptv.android.models

import app.ui.MediaKind

/**
 * One content row of the browse screen: its kind, its title and its items.
 */
class HomeContentGroup(
    val type: MediaKind,
    val name: String,
    val items: List<BaseModel>
)
