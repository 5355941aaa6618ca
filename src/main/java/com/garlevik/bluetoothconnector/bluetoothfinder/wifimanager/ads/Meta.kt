/*
 * Holds four integer settings, all zero when built with the empty constructor.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

class Meta(
    var count: Int,
    var version: Int,
    var adLimit: Int,
    var interatLimit: Int
) {

    constructor() : this(0, 0,0,0)
}
