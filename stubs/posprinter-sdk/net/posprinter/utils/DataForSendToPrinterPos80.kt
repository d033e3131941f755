// Stand-in for the POS printer vendor SDK (net.posprinter, a vendor jar not on any registry):
// DataForSendToPrinterPos80, the ESC/POS command bytes for 80 mm receipt printers that the app uses.
package net.posprinter.utils

object DataForSendToPrinterPos80 {
    private const val ESC: Byte = 0x1B
    private const val GS: Byte = 0x1D
    private const val LF: Byte = 0x0A

    /** ESC @ : clears the print buffer and resets the modes. */
    @JvmStatic
    fun initializePrinter(): ByteArray = byteArrayOf(ESC, 0x40)

    /** ESC a n : 0 left, 1 centre, 2 right. */
    @JvmStatic
    fun selectAlignment(n: Int): ByteArray = byteArrayOf(ESC, 0x61, n.toByte())

    /** ESC E n : bold on when the lowest bit of n is 1. */
    @JvmStatic
    fun selectOrCancelBoldModel(n: Int): ByteArray = byteArrayOf(ESC, 0x45, n.toByte())

    /** GS ! n : width multiplier - 1 in the high nibble, height multiplier - 1 in the low nibble. */
    @JvmStatic
    fun selectCharacterSize(n: Int): ByteArray = byteArrayOf(GS, 0x21, n.toByte())

    /** LF : prints the buffer and feeds one line. */
    @JvmStatic
    fun printAndFeedLine(): ByteArray = byteArrayOf(LF)

    /** ESC 3 n : line spacing of n motion units. */
    @JvmStatic
    fun setLineSpaceing(n: Int): ByteArray = byteArrayOf(ESC, 0x33, n.toByte())

    /** GS V m n : cut mode m (0x41/0x42 feed n units first, then cut). */
    @JvmStatic
    fun selectCutPagerModerAndCutPager(m: Int, n: Int): ByteArray =
        byteArrayOf(GS, 0x56, m.toByte(), n.toByte())
}
