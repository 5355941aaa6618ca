/*
 * Caches the four views of one BLE device row: the name, the address, the connect label and the
 * details icon. Each is looked up once when the holder is created, so binding can reuse them.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ViewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R

class ViewHolderBleDevices(itemView: View)  : RecyclerView.ViewHolder(itemView) {
    var textViewName: TextView = itemView.findViewById(R.id.name)
    var textViewAddress: TextView = itemView.findViewById(R.id.address)
    var tvConnect: TextView = itemView.findViewById(R.id.connect)
    var ivViewDetails: ImageView = itemView.findViewById(R.id.view_details)
}
