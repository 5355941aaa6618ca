/*
 * A plain mutable holder for ten nullable String properties, each null by default and settable by
 * name or position when constructed.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

class Test (var appId: String? = null,
            var intId: String? = null,
            var intId2: String? = null,
            var intId3: String? = null,
            var intId4: String? = null,
            var natId: String? = null,
            var banId: String? = null,
            var colBanId: String? = null,
            var openId: String? = null,
            var splashId: String? = null

)
