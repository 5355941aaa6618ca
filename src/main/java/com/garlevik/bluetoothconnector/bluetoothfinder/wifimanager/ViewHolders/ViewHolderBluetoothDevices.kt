/*
 * Holds the single name text view of a Bluetooth device row, looked up once when the holder is
 * built.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ViewHolders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R

class ViewHolderBluetoothDevices(itemView: View)  : RecyclerView.ViewHolder(itemView) {
    var textViewName: TextView = itemView.findViewById(R.id.name)
}
