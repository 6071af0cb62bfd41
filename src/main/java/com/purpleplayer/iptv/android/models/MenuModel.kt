/*
 * Stateless BaseModel; the ViewModel test fills its Favorite Menus rows with these.
 */
package com.purpleplayer.iptv.android.models

class MenuModel : BaseModel()
