/*
 * Stateless BaseModel; the ViewModel tests tell instances apart only by identity.
 */
package com.purpleplayer.iptv.android.models.mode_code

import com.purpleplayer.iptv.android.models.BaseModel

class Show : BaseModel()
