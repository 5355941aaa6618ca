/*
 * Scans for nearby Bluetooth LE devices, shows one row per distinct address in a RecyclerView, and
 * lets the user hold one GATT connection at a time. Each resume runs checkLocationServices, which
 * makes sure a location provider and Bluetooth are on and then calls setBLE and findBleDevices to
 * start the scan. leScanCallback appends new addresses to two parallel lists and refreshes
 * myAdapter. Row taps call connectGatt with gattCallback, which updates connectionStatus and
 * connectedDevice and redraws the rows. bluetoothGatt, connectionStatus, connectedDevice and
 * isScanningStarted are shared between these paths, and BatteryDecoder turns advertised
 * manufacturer bytes into a Status.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bleActivities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.Status
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ViewHolders.ViewHolderBleDevices
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityNearBleScannerBinding

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Scanning, the device list and the single GATT connection all live in this activity, so onDestroy
 * stops the scan and closes the client when the screen goes away.
 */
class NearBleScannerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNearBleScannerBinding
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothLeScanner: BluetoothLeScanner? = null
    /**
     * Holds the client for the current or last connection attempt. It is replaced on each connect,
     * and gattCallback ignores events from any other client.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Set only after startScan is called with a non-null scanner, or when a result arrives. It is
     * cleared by onScanFailed, and setBLE checks it before scanning.
     */
    private var isScanningStarted: Boolean = false
    /**
     * Assigned in onCreate, which runs before onResume, so findBleDevices and the callbacks can
     * refresh it.
     */
    lateinit var myAdapter: RecyclerView.Adapter<ViewHolderBleDevices>
    /**
     * Index-parallel with searchedBluetoothDevicesAddressesList: each address is added to both
     * lists together, and both are cleared together in findBleDevices.
     */
    private val searchedBluetoothDevicesList = ArrayList<BLEModelClass>()
    /**
     * Used only for the duplicate check in onScanResult, so each address appears at most once in
     * the list.
     */
    private val searchedBluetoothDevicesAddressesList = ArrayList<String>()
    /**
     * Takes one of the strings Disconnected, Connecting or Connected. The row binding and the tap
     * handler compare it by exact text, so the spelling must match everywhere.
     */
    private var connectionStatus = "Disconnected"
    /**
     * The device whose row shows Disconnect. It is set when a connection is requested and cleared
     * to null on STATE_DISCONNECTED.
     */
    private var connectedDevice: BluetoothDevice? = null

    companion object {
        /**
         * Static handoff to the details screen: it is set to the tapped row's model just before
         * BleDetailsActivity starts.
         */
        var DEVICE_INFO_OBJECT: BLEModelClass? = null
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNearBleScannerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Handles both the system back gesture and btnBack, since the button forwards to the same
        // dispatcher.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // MyInterstitialAd is tried first, then InterstitialManager. finish is called
                    // here only when neither ad is shown.
                    if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                        MyInterstitialAd.showInterstitialAd(this@NearBleScannerActivity, binding.btnBack,  true)
                    }

                    else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                        InterstitialManager.showInterstitialAd(this@NearBleScannerActivity, binding.btnBack,  true)
                    }
                    else {
                        // Each back press without an ad adds one interaction to both counters,
                        // which feeds the isInteractionCompeted checks on a later press.
                        InterstitialManager.addInteraction()
                        MyInterstitialAd.addInteraction()
                        finish()
                    }
                }
            }
        )

        // This is the RecyclerView from the inflated layout; the adapter below reads the same
        // lists that the scan callback fills.
        val rv: RecyclerView = this.findViewById(R.id.rv)

        // Inline adapter over searchedBluetoothDevicesList. A row reads its device by position,
        // and tapping it may start or end a GATT connection.
        myAdapter = object : RecyclerView.Adapter<ViewHolderBleDevices>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBleDevices {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.blueprint_ble_devices, parent, false
                )
                return ViewHolderBleDevices(v)
            }

            override fun onBindViewHolder(holder: ViewHolderBleDevices, position: Int) {
                // The device is captured when the row is bound, and the click listeners below use
                // that captured device together with position.
                val currentBleDevice = searchedBluetoothDevicesList[position].device
                // From Android 12 on, reading the name needs BLUETOOTH_CONNECT. Without it, the
                // name text is left unset here while the address is still shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(
                            this@NearBleScannerActivity,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        holder.textViewName.text = "${currentBleDevice.name}"
                    }
                } else {
                    holder.textViewName.text = "${currentBleDevice.name}"
                }
                holder.textViewAddress.text = "${currentBleDevice.address}"

                // With status Disconnected, a tap connects to this row's device. With Connected,
                // it disconnects, and if this is a different device it switches to it. With
                // Connecting, neither branch matches and the tap does nothing.
                holder.tvConnect.setOnClickListener {
                    if (searchedBluetoothDevicesList[position].isConnectable) {
                        if (connectionStatus == "Disconnected") {
                            connectedDevice = currentBleDevice
                            Toast.makeText(
                                this@NearBleScannerActivity,
                                "Attempting to connect",
                                Toast.LENGTH_LONG
                            ).show()
                            // Passing false for autoConnect asks for a direct connection now. The
                            // result arrives in gattCallback.onConnectionStateChange.
                            bluetoothGatt = searchedBluetoothDevicesList[position].device.connectGatt(
                                this@NearBleScannerActivity,
                                false,
                                gattCallback
                            )
                        } else if (connectionStatus == "Connected") {
                            bluetoothGatt?.disconnect()
                            // Set at once instead of waiting for the callback. For the same
                            // device, onConnectionStateChange sets it again and clears
                            // connectedDevice when the link drops.
                            connectionStatus = "Disconnected"
                            // Reached when another device is connected. Tapping the row of the
                            // device that is already connected only disconnects it.
                            if (connectedDevice?.address != currentBleDevice.address) {
                                // The old client is closed before it is replaced, so its own
                                // disconnect event no longer arrives.
                                bluetoothGatt?.close()
                                connectedDevice = currentBleDevice
                                bluetoothGatt = searchedBluetoothDevicesList[position].device.connectGatt(
                                    this@NearBleScannerActivity,
                                    false,
                                    gattCallback
                                )
                            }
                        }
                    } else {
                        Toast.makeText(
                            this@NearBleScannerActivity,
                            "This device is not connectable",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // The details icon is visible only on the connected device's row. See the
                // visibility block below.
                holder.ivViewDetails.setOnClickListener {
                        val intent = Intent(this@NearBleScannerActivity,BleDetailsActivity::class.java)
                        DEVICE_INFO_OBJECT = searchedBluetoothDevicesList[position]
                        startActivity(intent)
                }

                // Debug log of the match test; it runs only when a device is set, so the forced
                // non-null access is reached only then.
                if (connectedDevice != null) {
                    Log.d("Connection process", "connectionStatus : ${connectionStatus} and connectedDevice = ${connectedDevice} and connectedDevice!!.address.equals(currentBleDevice.address) = ${connectedDevice!!.address.equals(currentBleDevice.address)}")
                }
                // Only the row whose address equals connectedDevice's shows Disconnect and the
                // details icon. Every other row, including rows bound while the status is
                // Connecting, shows Connect.
                if ( connectionStatus == "Connected"  && connectedDevice != null &&  connectedDevice!!.address.equals(currentBleDevice.address)) {
                        holder.ivViewDetails.visibility = View.VISIBLE
                        holder.tvConnect.text = "Disconnect"
                }
                else {
                    holder.ivViewDetails.visibility = View.GONE
                    holder.tvConnect.text = "Connect"
                }

            }
            // The row count follows the device list, which onScanResult grows and findBleDevices
            // empties.
            override fun getItemCount(): Int {
                return searchedBluetoothDevicesList.size
            }
        }
        rv.adapter = myAdapter
    }


    @SuppressLint("MissingPermission")
    public fun getBatteryLevel(pairedDevice: BluetoothDevice?): Int {
        val batteryLevel =
            if (pairedDevice != null) {
                // Calls a method looked up by reflection. A missing method or a failed invoke
                // yields -1, as a null device does.
                try {
                    val m: Method = pairedDevice.javaClass.getMethod("getBatteryLevel")
                    m.invoke(pairedDevice) as Int
                } catch (error: Exception) {
                    -1
                }
            } else {
                -1
            }

        return batteryLevel
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the location settings screen or the
        // Bluetooth enable prompt, so those checks repeat then.
        checkLocationServices()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    this@NearBleScannerActivity,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                bluetoothLeScanner?.stopScan(leScanCallback)
            } else {
                Toast.makeText(
                    this,
                    "You need to grant all permission to start BLE scan",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            bluetoothLeScanner?.stopScan(leScanCallback)
        }
        // Closing the client also drops its link, so no connection outlives the screen.
        bluetoothGatt?.close()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun checkLocationServices() {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        var network_enabled = false
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }
        // The dialog appears only when neither the GPS nor the network provider is on. An
        // exception from isProviderEnabled counts as off.
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder(this)
                .setMessage("Bluetooth requires location services to be enabled, please enable the location services.")
                .setPositiveButton("OK") { _: DialogInterface?, _: Int ->
                    this@NearBleScannerActivity.startActivity(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )
                }
                .setNegativeButton("Exit") { _: DialogInterface?, _: Int ->
                    Toast.makeText(
                        this,
                        "You must enable location services to use this feature",
                        Toast.LENGTH_LONG
                    ).show()
                }
                .show()
        } else {
            // This is a local adapter used only for the enabled check; setBLE fills the field from
            // BluetoothManager separately.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                // Bluetooth is supported on the device
                if (!bluetoothAdapter.isEnabled) {
                    // Bluetooth is not enabled
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From Android 13 on, enable() does nothing, so the prompt is used there.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(
                                this@NearBleScannerActivity,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // enable() starts turning Bluetooth on, and setBLE runs right away. If
                            // the adapter is not on yet, the scanner may be null,
                            // isScanningStarted stays false, and a later resume tries again.
                            bluetoothAdapter.enable()
                            setBLE()
                        } else {
                            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            // After the system prompt closes, onResume runs checkLocationServices
                            // again, so the scan starts then if the user turned Bluetooth on.
                            startActivityForResult(enableBtIntent, 66)
                        }
                    } else {
                        bluetoothAdapter.enable()
                        setBLE()
                    }
                } else {
                    // Bluetooth is already enabled
                    setBLE()
                }
            } else {
                Toast.makeText(this, "Bluetooth not available", Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun setBLE() {
        // Prevents a second startScan with the same callback once a scan is running.
        if (isScanningStarted) {
            return
        }
        val bluetoothManager = getSystemService(BluetoothManager::class.java)
        bluetoothAdapter = bluetoothManager.adapter
        if (bluetoothAdapter == null) {
            // Device doesn't support Bluetooth
            Toast.makeText(this, "Bluetooth Not Supported", Toast.LENGTH_LONG).show()
        } else {
            // The scanner can be null, for example while Bluetooth is off; findBleDevices then
            // calls nothing and leaves the flag false.
            bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
            findBleDevices()
        }
    }

    @SuppressLint("MissingPermission")
    private fun findBleDevices() {
        // A fresh scan drops all previous results and rows, keeping both lists in step.
        if (searchedBluetoothDevicesAddressesList.size > 0) {
            searchedBluetoothDevicesAddressesList.clear()
        }
        if (searchedBluetoothDevicesList.size > 0) {
            searchedBluetoothDevicesList.clear()
        }
        // The refresh is needed after clearing, or the RecyclerView would still show rows for
        // indexes that no longer exist.
        myAdapter.notifyDataSetChanged()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        this@NearBleScannerActivity,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    bluetoothLeScanner?.startScan(leScanCallback)
                    // The flag stays false when the scanner is null, so the next resume can retry.
                    // Example: a null scanner means no scan and a flag of false.
                    isScanningStarted = bluetoothLeScanner != null
                } else {
                    Toast.makeText(
                        this,
                        "You need to grant all permission to start BLE scan",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                bluetoothLeScanner?.startScan(leScanCallback)
                isScanningStarted = bluetoothLeScanner != null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Toast.makeText(this, "Scanning error : ${error.message}", Toast.LENGTH_LONG).show()
        }

    }

    @SuppressLint("MissingPermission")
    private val leScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // The flag is set when the scan starts and again when a result arrives, so setBLE does
            // not restart a running scan on resume. onScanFailed clears the flag again.
            isScanningStarted = true
            // Example: two advertisements from the same address add one row; the second one is
            // ignored entirely, including its logging.
            if (!searchedBluetoothDevicesAddressesList.contains(result.device.address)) {
                searchedBluetoothDevicesAddressesList.add(result.device.address)
                // The model keeps the connectable flag, the device and the full ScanResult. The
                // tap handler reads isConnectable, and the details screen receives the whole
                // model.
                searchedBluetoothDevicesList.add(BLEModelClass(result.isConnectable,result.device,result))
                myAdapter.notifyDataSetChanged()
                Log.d("mylogData", "--------------------------------------------------------")

                Log.d("mylogData", "address: ${result.device.address}")
                Log.d("mylogData", "isConnectable: ${result.isConnectable}")
                // On Android 12 and later the name, bond state, alias, type and uuids need
                // BLUETOOTH_CONNECT, so they are logged only when that permission is granted.
                val canReadDevice = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                    this@NearBleScannerActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                if (canReadDevice) Log.d("mylogData", "name: ${result.device.name}")
                // Manufacturer data is looked up under id 76. Only results that carry it go to
                // BatteryDecoder, which logs the decoded values.
                Log.d("mylogData", "result.scanRecord?.getManufacturerSpecificData(76): ${result.scanRecord?.getManufacturerSpecificData(76)}")
                if (result.scanRecord?.getManufacturerSpecificData(76) != null) {
                    BatteryDecoder.getBatteryLevelFromScanResults(result)
                }
                // This is the reflection-based level from getBatteryLevel; it is -1 when the
                // method is missing or fails.
                val batteryLevel = getBatteryLevel(result.device)
                Log.d("mylogData", "Battery level = ${batteryLevel}")
                if (canReadDevice) {
                    Log.d("mylogData", "bondState: ${result.device.bondState}")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Log.d("mylogData", "alias: ${result.device.alias}")
                    }
                    Log.d("mylogData", "type: ${result.device.type}")
                    Log.d("mylogData", "uuids: ${result.device.uuids}")
                }
                // These fields come from the ScanResult itself and need no connect permission, so
                // they are logged for every new device.
                Log.d("mylogData", "advertisingSid: ${result.advertisingSid}")
                Log.d("mylogData", "dataStatus: ${result.dataStatus}")
                Log.d("mylogData", "isLegacy: ${result.isLegacy}")
                Log.d("mylogData", "txPower: ${result.txPower}")
                Log.d("mylogData", "periodicAdvertisingInterval: ${result.periodicAdvertisingInterval}")
                Log.d("mylogData", "rssi: ${result.rssi}")
                Log.d("mylogData", "timestampNanos: ${result.timestampNanos}")
                Log.d("mylogData", "searchedBluetoothDevicesList size = ${searchedBluetoothDevicesList.size}")
                Log.d("mylogData", "--------------------------------------------------------")

            }

        }

        // Clearing the flag lets setBLE start a new scan on the next resume. The toast is posted
        // to the main thread.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            isScanningStarted = false
            Log.d("mylog", "Scan failed errorCode = " + errorCode)
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(
                    this@NearBleScannerActivity,
                    "Scan failed errorCode = " + errorCode,
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        // Only the base class runs here; batch results are not added to the list.
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
        }
    }

    // Shared with AirpodsActivity: returns the decoded Status, or null when the data is missing or short.
    object BatteryDecoder {
    /**
     * Turns the bytes into an uppercase hex string and reads single nibbles at fixed indexes. Byte
     * n gives characters 2n and 2n+1, so index 10 is the high nibble of byte 5, indexes 12 and 13
     * are byte 6, and 14 and 15 are byte 7.
     */
    fun getBatteryLevelFromScanResults(scanResult: ScanResult): Status? {
        try {
            val bleStatus = Status()
            val  sb =  StringBuilder()
            // If the scan record or the data under id 76 is missing, the forced non-null access
            // throws. The catch below then makes the method return null.
            for (b in scanResult.scanRecord?.getManufacturerSpecificData(76)!!)
                sb.append(String.format("%02X", b))
            val hex = sb.toString()
            // The flip decides whether the high or the low nibble of byte 6 belongs to the left
            // side, and which charging bit belongs to which side.
            val isFlipped = isFlipped(hex)
            // Example: if the data is too short to reach index 13, this throws
            // StringIndexOutOfBounds and the method returns null.
            val l = hex[if (isFlipped) 12 else 13].toString().toInt(16)
            // A nibble maps to a percentage: 10 gives 100, 0 to 9 give value times 10 plus 5 (7
            // gives 75), and 11 to 15 keep the charge the new Status already had.
            bleStatus.left.charge = (if (l == 10) 100 else if (l < 10) l * 10 + 5 else bleStatus.left.charge).toByte()
            // Only a nibble of 15 marks the side as not connected; 11 to 14 count as connected but
            // leave the charge unchanged.
            bleStatus.left.connected = l != 15
            val r: Int = hex[if (isFlipped) 13 else 12].toString().toInt(16)
            bleStatus.right.charge = (if (r == 10) 100 else if (r < 10) r * 10 + 5 else bleStatus.right.charge).toByte()
            bleStatus.right.connected = r != 15
            // The case uses the fixed index 15 whatever the flip, with the same mapping as the two
            // sides.
            val c: Int = hex[15].toString().toInt(16)
            bleStatus.case.charge = (if (c == 10) 100 else if (c < 10) c * 10 + 5 else bleStatus.case.charge).toByte()
            bleStatus.case.connected = c != 15
            // The nibble at index 14 holds three charging bits: 0x01 and 0x02 for the sides,
            // swapped when flipped, and 0x04 for the case.
            val chg: Int = hex[14].toString().toInt(16)
            // Example: with a nibble of 6 (binary 0110), unflipped gives left false, right true
            // and case true; flipped gives left true and right false.
            bleStatus.left.charging = (chg and (if (isFlipped) 0x02 else 0x01)) != 0
            bleStatus.right.charging = (chg and (if (isFlipped) 0x01 else 0x02)) != 0
            bleStatus.case.charging = (chg and 0x04) != 0
            Log.d("mylogData", "hex = ${hex}")
            Log.d("mylogData", "getBatteryLevel: status.left.charging = ${bleStatus.left.charging}  status.right.charging = ${bleStatus.right.charging}   status.case.charging = ${bleStatus.case.charging}")
            Log.d("mylogData", "getBatteryLevel: status.left.charge = ${bleStatus.left.charge}  status.right.charge = ${bleStatus.right.charge}   status.case.charge = ${bleStatus.case.charge}")
            return bleStatus
        }
        catch (error: Exception) {
            // Any parse or index failure ends here and falls through to return null, so callers
            // receive either a complete Status or nothing.
            Log.d("mylogData", "getBatteryLevel: error = ${error.message}")

        }

        return null
    }


    /**
     * Each byte becomes two uppercase hex digits. With pretty, a space follows every byte,
     * including the last: bytes 0x0A and 0xFF give 0AFF, or 0A FF with a trailing space.
     */
    internal fun decodeHex(bytes: ByteArray, pretty: Boolean = false): String {
        val sb =  StringBuilder()
        for (b in bytes)
            sb.append(String.format(if (pretty) "%02X " else "%02X", b))
        return sb.toString()
    }

    /**
     * Reads bit 0x02 of the nibble at index 10. Example: 3 has the bit set, so it is not flipped;
     * 1 lacks it, so it is flipped. A string shorter than 11 characters throws here and is caught
     * by the caller.
     */
    internal fun isFlipped(str: String): Boolean{
        return (str.get(10).toString().toInt(16) and 0x02) == 0
    }
    }


    @SuppressLint("MissingPermission")
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // GATT callbacks arrive on a binder thread, so toasts and adapter refreshes are posted
            // to Dispatchers.Main.
            // A late event from a previous device's client must not change the current state.
            if (gatt != bluetoothGatt) return
            // STATE_DISCONNECTING matches no branch, so the status string keeps its old value, but
            // the rows are still refreshed below.
            when (newState) {
                BluetoothGatt.STATE_CONNECTED -> {
                    connectionStatus = "Connected"
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            this@NearBleScannerActivity, "Connected",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // Service discovery starts only after the link is up; its result arrives in
                    // onServicesDiscovered.
                    bluetoothGatt?.discoverServices()
                }

                BluetoothGatt.STATE_CONNECTING -> {
                    connectionStatus = "Connecting"
                }

                // Clearing connectedDevice makes every row show Connect again, and the next tap on
                // any row takes the fresh-connect path.
                BluetoothGatt.STATE_DISCONNECTED -> {
                    connectionStatus = "Disconnected"
                    connectedDevice = null
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            this@NearBleScannerActivity, "Disconnected",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // The refresh runs for every state from the current client, so the Connect or
            // Disconnect label follows the new status.
            CoroutineScope(Dispatchers.Main).launch {
                myAdapter.notifyDataSetChanged()
            }
            Log.d("characteristicData", "connectionStatus = ${connectionStatus}")
        }

        // On success, walks every service and characteristic and logs their uuids, values,
        // permissions and properties. A non-success status logs only the header lines.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            Log.d("characteristicData","--------------------------------------------------------")
            Log.d("characteristicData","onServicesDiscovered -> gatt = ${gatt.services}")
            Log.d("characteristicData","onServicesDiscovered -> status = ${status}")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (gattService in gatt.services) {
                    Log.d("characteristicData", "onServicesDiscovered -> gattService uuid= ${gattService.uuid}")
                    Log.d("characteristicData", "onServicesDiscovered -> gattService includedServices= ${gattService.includedServices}")
                    Log.d("characteristicData", "onServicesDiscovered -> gattService type= ${gattService.type}")
                    for (characteristic in gattService.characteristics) {
                        Log.d("characteristicData","onServicesDiscovered -> characteristic uuid= ${characteristic.uuid}")
                        Log.d("characteristicData","onServicesDiscovered -> characteristic value= ${characteristic.value}")
                        Log.d("characteristicData","onServicesDiscovered -> characteristic permissions= ${characteristic.permissions}")
                        Log.d("characteristicData","onServicesDiscovered -> characteristic properties= ${characteristic.properties}")
                        try{

                            val descriptors = characteristic.descriptors
                            Log.d("characteristicData", "onServicesDiscovered -> characteristic descriptors= ${descriptors}")
                            // Only characteristics with at least one descriptor reach the first
                            // descriptor. An exception in this block is logged and the loop
                            // continues with the next characteristic.
                            if (descriptors.size > 0){
                                val descriptor = descriptors[0]

                                Log.d("characteristicData", "onServicesDiscovered -> characteristic descriptors[0]= ${descriptors[0]}")

                                // The value is set on the descriptor object and read back as text
                                // for the log line that follows.
                                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                val value = descriptor.value
                                // The notification-enable bytes are decoded as UTF-8 text only to
                                // log them next to the raw array.
                                val strValue = String(value, Charsets.UTF_8)
                                Log.d("characteristicData", "onServicesDiscovered -> characteristic descriptor.value = ${strValue} and raw data = ${descriptor.value}")
                            }

                        }
                        catch (error: java.lang.Exception){
                            error.printStackTrace()
                            Log.d("characteristicData", "error onServicesDiscovered -> error = ${error.message}")
                        }
                    }
                }
            }
        }

        // Only a successful read with a non-empty value is decoded as UTF-8 text.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val value = characteristic.value
                if (value != null && value.isNotEmpty()) {
                    val data = String(value, Charsets.UTF_8)
                }
            }
        }

        // A changed characteristic with a null or empty value is skipped; otherwise its bytes are
        // decoded as UTF-8 text.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            val value = characteristic.value
            if (value != null && value.isNotEmpty()) {
                val data = String(value, Charsets.UTF_8)
            }
        }

    }
}
