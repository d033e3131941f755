/*
 * Builds the dependency graph for the app and starts the dependency container that resolves it.
 * initKoin starts the container once; it runs the caller's configuration first and then loads
 * commonModule together with platformSpecificModules. commonModule binds repositories, network
 * clients and services as shared singletons, mostly under their interface types, and registers
 * every screen's ViewModel. Each get() is resolved by the type of the constructor parameter it
 * fills, so the definitions can appear in any order, but a type nobody defines fails only when it
 * is first resolved.
 */
package com.lanrorex.userapp.shared.di

import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.shared.connectivity.IConnectivityMonitor
import com.lanrorex.userapp.shared.connectivity.createConnectivityMonitor
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.RoomDB
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.OldPrintTaskRepository
import com.lanrorex.userapp.shared.services.IMLService
import com.lanrorex.userapp.shared.services.IMdnsService
import com.lanrorex.userapp.shared.services.IPollPendingTasksService
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.MLService
import com.lanrorex.userapp.shared.services.MdnsService
import com.lanrorex.userapp.shared.services.PollPendingTasksService
import com.lanrorex.userapp.shared.services.UtilityService
import com.lanrorex.userapp.shared.services.appState.AppStateUtilityService
import com.lanrorex.userapp.shared.services.grpc.auth.AuthGrpcService
import com.lanrorex.userapp.shared.services.grpc.auth.IAuthGrpcService
import com.lanrorex.userapp.shared.services.grpc.contact.ContactGrpcGrpcService
import com.lanrorex.userapp.shared.services.grpc.contact.IContactGrpcService
import com.lanrorex.userapp.shared.services.grpc.print.IPrintGrpcService
import com.lanrorex.userapp.shared.services.grpc.print.PrintGrpcService
import com.lanrorex.userapp.shared.services.printer.IPrinterBinderService
import com.lanrorex.userapp.shared.services.printer.IPrinterService
import com.lanrorex.userapp.shared.services.printer.PrinterBinderService
import com.lanrorex.userapp.shared.services.printer.PrinterService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.services.ss.MultiRobotComsClient
import com.lanrorex.userapp.shared.services.ss.websocket.IWebsocketClient
import com.lanrorex.userapp.shared.services.ss.websocket.WebsocketClient
import com.lanrorex.userapp.views.home.onboarding.OnboardingViewModel
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksViewModel
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskViewModel
import com.lanrorex.userapp.views.home.printTasks.PrintTasksViewModel
import com.lanrorex.userapp.views.home.quickActions.QuickActionsViewModel
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupViewModel
import com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems.EditPickupDeliverQuickItemsViewModel
import com.lanrorex.userapp.views.home.robots.RobotsViewModel
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksViewModel
import com.lanrorex.userapp.views.menu.about.AboutViewModel
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsViewModel
import com.lanrorex.userapp.views.menu.settings.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * koinConfig is optional; passing null starts the container with only the modules below and no
 * platform setup.
 */
fun initKoin(koinConfig: (KoinApplication.() -> Unit)? = null) {
    // startKoin registers one global container; calling initKoin a second time in the same process
    // throws instead of replacing it.
    startKoin {
        // Pass platform specific configuration
        koinConfig?.invoke(this)

        // Include common & platform-specific modules
        modules(commonModule, platformSpecificModules)
    }
}

/**
 * Definitions here are resolved lazily, so a bad binding or a dependency cycle surfaces when that
 * type is first requested, not at startup.
 */
val commonModule = module {
    // DataStoreRepository is bound under its concrete class, so consumers must ask for
    // DataStoreRepository itself rather than an interface.
    single { DataStoreRepository(get()) }
    // RoomDB is not declared here, so it must come from platformSpecificModules. Otherwise,
    // resolving this DAO fails on first use.
    single { get<RoomDB>().oldPrintTaskDAO() }

    // Binding with single<Interface> exposes only the interface type; asking for
    // OldPrintTaskRepository by its class name would not resolve.
    single<IOldPrintTaskRepository> { OldPrintTaskRepository(get(), get()) }
    single<IUtilityService> { UtilityService(get(), get()) }

    // The three get() calls must match the constructor's parameter types one to one; adding a
    // constructor parameter means adding a get() here too.
    single<IMultiRobotComsClient> { MultiRobotComsClient(get(), get(), get()) }
    single<IMLService> { MLService() }
    // createConnectivityMonitor is called once, and the monitor it returns is shared by every
    // consumer.
    single<IConnectivityMonitor> { createConnectivityMonitor() }
    single<IPollPendingTasksService> { PollPendingTasksService(get()) }
    single<IMdnsService> { MdnsService() }

    single<IWebsocketClient> { WebsocketClient(get()) }

    // PrintGrpcService is created on first use along with any of its four dependencies not yet
    // built.
    single<IPrintGrpcService> { PrintGrpcService(get(), get(), get(), get()) }

    single<IAuthGrpcService> { AuthGrpcService(get()) }
    single<IContactGrpcService> { ContactGrpcGrpcService(get()) }
    // Like DataStoreRepository, this service is injectable only by its concrete class.
    single { AppStateUtilityService(get()) }
    single<IPrinterBinderService> { PrinterBinderService() }
    // With six dependencies, PrinterService fails to resolve if any one of them is not defined in
    // either module.
    single<IPrinterService> { PrinterService(get(), get(), get(), get(), get(), get()) }

    // Global ViewModels

    viewModel { AppViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // Views
    viewModel { OnboardingViewModel() }

    // Tabs
    viewModel { PendingTasksViewModel(get(), get()) }

    // Unlike single, viewModel gives each owning screen its own instance, which lives as long as
    // that owner's ViewModel scope.
    viewModel { QuickActionsViewModel(get(), get(), get(), get(), get()) }
    viewModel { RobotsViewModel(get()) }
    viewModel { PrintTasksViewModel(get(), get(), get(), get(), get(), get()) }

    //Menu
    viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get()) }
    // Singletons injected here are the same instances that other ViewModels receive, so state they
    // hold is shared across screens.
    viewModel { PrinterSettingsViewModel(get(), get(), get(), get(), get()) }
    viewModel { AboutViewModel() }

    // Lesser ViewModels
    viewModel { PendingTaskViewModel(get(), get(), get(), get(),  get()) }
    viewModel { RobotTasksViewModel(get()) }
    viewModel { EditPickupDeliverQuickItemsViewModel(get()) }
    // Every ViewModel constructor parameter must resolve to a definition above or in
    // platformSpecificModules.
    viewModel { CreatePickupViewModel(get(), get(), get(), get(), get()) }
}
