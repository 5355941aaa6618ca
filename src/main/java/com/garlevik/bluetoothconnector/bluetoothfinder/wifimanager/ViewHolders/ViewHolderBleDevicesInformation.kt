/*
 * Holds the name and value text views of one row in a device information list, found once per
 * holder.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ViewHolders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R

class ViewHolderBleDevicesInformation(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textViewName: TextView = itemView.findViewById(R.id.name)
    var textViewValue: TextView = itemView.findViewById(R.id.value)
}
