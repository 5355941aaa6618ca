/*
 * Holds ten nullable ad identifier strings in public mutable properties. They are either filled
 * all at once through the ten-argument constructor or created empty and set one by one afterwards.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

class AdIds {


    var appId: String? = null
    var intId: String? = null
    var intId2: String? = null
    var intId3: String? = null
    var intId4: String? = null
    var natId: String? = null
    var banId: String? = null
    var colBanId: String? = null
    var openId: String? = null
    var splashId: String? = null


    constructor(
        appId: String?,
        intId: String?,
        intId2: String?,
        intId3: String?,
        intId4: String?,
        natId: String?,
        banId: String?,
        colBanId: String?,
        openId: String?,
        splashId: String?
    ) {
        this.appId = appId
        this.intId = intId
        this.intId2 = intId2
        this.intId3 = intId3
        this.intId4 = intId4
        this.natId = natId
        this.banId = banId
        this.colBanId = colBanId
        this.openId = openId
        this.splashId = splashId
    }

    /**
     * Leaves every identifier null until a caller assigns it.
     */
    constructor()


}
