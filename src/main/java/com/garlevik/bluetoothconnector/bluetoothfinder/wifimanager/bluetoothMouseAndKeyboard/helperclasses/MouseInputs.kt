package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses

import android.content.Context
import kotlin.math.roundToInt

/**
 * Turns button and movement changes into mouse reports for the connected host, one report per
 * change: [buttons, x, y, wheel].
 */
class MouseInputs(private val handler: BluetoothHandler, context: Context) {
    private var buttons = 0

    // Starts from a report with every button released.
    fun start() {
        buttons = 0
        send(0, 0, 0)
    }

    fun setLeftButton(pressed: Boolean) = setButton(1, pressed)

    fun setRightButton(pressed: Boolean) = setButton(2, pressed)

    fun setMiddleButton(pressed: Boolean) = setButton(4, pressed)

    fun changeXPosition(x: Float) = send(x.roundToInt(), 0, 0)

    fun changeYPosition(y: Float) = send(0, y.roundToInt(), 0)

    fun changeWheelPosition(wheel: Int) = send(0, 0, wheel)

    private fun setButton(bit: Int, pressed: Boolean) {
        buttons = if (pressed) buttons or bit else buttons and bit.inv()
        send(0, 0, 0)
    }

    private fun send(x: Int, y: Int, wheel: Int) {
        handler.host?.sendReport(
            byteArrayOf(buttons.toByte(), x.coerceIn(-127, 127).toByte(), y.coerceIn(-127, 127).toByte(), wheel.coerceIn(-127, 127).toByte())
        )
    }
}
