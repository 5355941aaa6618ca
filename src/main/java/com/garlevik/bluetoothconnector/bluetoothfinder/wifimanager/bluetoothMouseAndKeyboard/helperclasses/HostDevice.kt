/*
 * Holds a host's nullable address and a private nullable name.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses

class HostDevice(val address: String?, private val name: String?)
