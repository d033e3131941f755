// Stand-in for the POS printer vendor SDK (net.posprinter, a vendor jar not on any registry):
// IMyBinder, the interface of the Binder that PosprinterService returns from onBind.
package net.posprinter.posprinterface

import android.content.Context

interface IMyBinder {
    fun ConnectUsbPort(context: Context, usbPathName: String, callback: TaskCallback)

    fun ConnectBtPort(bluetoothAddress: String, callback: TaskCallback)

    fun DisconnectCurrentPort(callback: TaskCallback)

    fun WriteSendData(callback: TaskCallback, processData: ProcessData)
}
