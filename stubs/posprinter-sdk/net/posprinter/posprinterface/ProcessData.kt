// Stand-in for the POS printer vendor SDK (net.posprinter, a vendor jar not on any registry):
// ProcessData, which hands the byte blocks of one send to the binder.
package net.posprinter.posprinterface

interface ProcessData {
    fun processDataBeforeSend(): List<ByteArray>
}
