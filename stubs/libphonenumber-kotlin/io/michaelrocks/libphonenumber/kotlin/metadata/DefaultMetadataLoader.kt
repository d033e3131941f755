// Stand-in for io.github.dravetra:libphonenumber-kotlin's metadata.defaultMetadataLoader() (not served):
// reads the metadata files that Google's libphonenumber jar carries on the class path.
package io.michaelrocks.libphonenumber.kotlin.metadata

import io.michaelrocks.libphonenumber.kotlin.MetadataLoader

fun defaultMetadataLoader(): MetadataLoader = MetadataLoader { metadataFileName ->
    com.google.i18n.phonenumbers.PhoneNumberUtil::class.java.getResourceAsStream(metadataFileName)
}
