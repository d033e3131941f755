/*
 * Registers the Android Koin bindings: a DataStore, a Room database on the bundled SQLite driver,
 * the Bluetooth, USB and printer-binder services wired by constructor lookup, an update checker,
 * and two view models. getDatabaseBuilder places the database file in the application's database
 * directory.
 */
package com.lanrorex.userapp.shared.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import com.lanrorex.userapp.MainActivityViewModel
import com.lanrorex.userapp.shared.datastore.createDataStore
import com.lanrorex.userapp.shared.db.RoomDB
import com.lanrorex.userapp.shared.services.BluetoothPrinterService
import com.lanrorex.userapp.shared.services.IBluetoothPrinterService
import com.lanrorex.userapp.shared.services.IUSBService
import com.lanrorex.userapp.shared.services.USBService
import com.lanrorex.userapp.shared.services.printer.AndroidPrinterBinderService
import com.lanrorex.userapp.shared.utility.IUpdateChecker
import com.lanrorex.userapp.shared.utility.UpdateChecker
import com.lanrorex.userapp.views.menu.about.UpdateViewModel
import android.app.Activity
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Each single builds once on first lookup and is then shared; the Activity is a factory, so each
 * lookup reads the one current now.
 */
val platformSpecificModules: Module = module {
    // Provide the currently active Activity statically
    factory<Activity?> { ActivityHolder.currentActivity }

    // androidContext() only resolves if Koin was started with an Android context; otherwise this
    // lookup fails.
    single { createDataStore(androidContext()) }

    // build() runs inside the single, so every consumer shares one RoomDB instance.
    single<RoomDB> { getDatabaseBuilder(androidContext()).build() }
    single<IBluetoothPrinterService> { BluetoothPrinterService(get()) }
    // get() fills the constructor argument from this graph by its type.
    single<IUSBService> { USBService(get()) }

    // Each named argument is resolved by its declared parameter type.
    single {
        AndroidPrinterBinderService(
            context = get(),
            usbService = get(),
            bluetoothPrinterService = get()
        )
    }

    single<IUpdateChecker> {
        UpdateChecker(context = androidContext())
    }

    viewModelOf(::MainActivityViewModel)

    viewModelOf(::UpdateViewModel)
}


/**
 * Using the application context keeps the builder from holding an Activity, and the absolute path
 * puts DB.db in the app's standard databases directory.
 */
private fun getDatabaseBuilder(ctx: Context): RoomDatabase.Builder<RoomDB> {
    val appContext = ctx.applicationContext
    val dbFile = appContext.getDatabasePath("DB.db")
    return Room.databaseBuilder<RoomDB>(
        context = appContext,
        name = dbFile.absolutePath
    )
        .setDriver(BundledSQLiteDriver())
}
