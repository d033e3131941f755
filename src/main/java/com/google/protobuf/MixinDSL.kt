package com.google.protobuf

class MixinDSL {
    /**
     * The fully qualified name of the interface which is included.
     */
    var name: String? = null

    /**
     * If non-empty specifies a path under which inherited HTTP paths
     * are rooted.
     */
    var root: String? = null

    /**
     * An unset root becomes empty, which means inherited paths are not rerooted.
     */
    fun build(): Mixin = Mixin(
        name = (name ?: ""),
        root = (root ?: ""),
    )
}
