package com.purpleplayer.iptv.android.models

/**
 * A title whose logo PreviewHelper looks up on TMDB; a null tmdb_id means there is nothing to look up.
 */
class MediaInfoModel(var tmdb_id: String? = null)
