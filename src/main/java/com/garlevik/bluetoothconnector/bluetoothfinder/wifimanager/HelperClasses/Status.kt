package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses

/**
 * The pods' state decoded from one Apple advertisement: left pod, right pod and case.
 */
class Status(
    val left: StatusElement = StatusElement(),
    val right: StatusElement = StatusElement(),
    val case: StatusElement = StatusElement()
)
