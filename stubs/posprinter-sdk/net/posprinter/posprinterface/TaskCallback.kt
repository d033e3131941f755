// Stand-in for the POS printer vendor SDK (net.posprinter, a vendor jar not on any registry):
// the TaskCallback interface through which every binder call reports its outcome.
package net.posprinter.posprinterface

interface TaskCallback {
    fun OnSucceed()

    fun OnFailed()
}
