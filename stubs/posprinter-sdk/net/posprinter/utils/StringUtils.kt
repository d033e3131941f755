// Stand-in for the POS printer vendor SDK (net.posprinter, a vendor jar not on any registry):
// StringUtils.strTobytes, the text bytes sent to the printer.
// Receipt printers of this kind print text in the GBK code page (ASCII stays single-byte, Chinese
// takes two bytes); characters GBK lacks come out as '?'.
package net.posprinter.utils

import java.nio.charset.Charset

object StringUtils {
    private val printerCharset: Charset =
        runCatching { Charset.forName("GBK") }.getOrDefault(Charsets.UTF_8)

    @JvmStatic
    fun strTobytes(str: String): ByteArray = str.toByteArray(printerCharset)
}
