/*
 * Holds a charge byte plus charging and connected flags; createClone returns a separate
 * field-by-field copy made by Object.clone.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses

data class StatusElement(
    var charge: Byte = 0,
    var charging: Boolean = false,
    var connected: Boolean = false
) : Cloneable {

    public override fun clone(): Any {
        return super.clone()
    }

    public fun createClone(): StatusElement {
        return this.clone() as StatusElement
    }
}
