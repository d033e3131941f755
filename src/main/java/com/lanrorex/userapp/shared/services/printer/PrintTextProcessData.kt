/*
 * Hands the printer library the prepared byte arrays unchanged, right before they are sent.
 */
package com.lanrorex.userapp.shared.services.printer

import net.posprinter.posprinterface.ProcessData

class PrintTextProcessData(private val list: List<ByteArray>) : ProcessData {
    override fun processDataBeforeSend(): List<ByteArray> {
        return this.list
    }
}
