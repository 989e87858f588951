@file:JvmName("AppKoinModules")

package de.braletix.app

import appmodule.AppModule
import app.deeplink3.DeepLinkNormalizer
import auth.AuthKeys
import app.auth.AuthStatusChecker
import app.analytics5.ItemBinder
import app.call.CallModule
import app.call.StreamCallEndedUseCase
import app.analytics6.ContentModuleKt
import de.braletix.app.core.connectivity.ConnectivityObserver
import deeplink.DeepLinkHandler
import deeplink.DeepLinkModule
import expert.ExpertModule
import app.di7.StreamExpertNotificationsCountUseCase
import shoppinglist.StreamUncheckedItemsCount
import items.UncheckedItemsModule
import notification.NotificationChannelReporter
import notification.NotificationModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.permission4.PermissionDeepLinkResolver
import app.permission4.resolverType
import app.di15.ServiceKeys
import app.shortcut2.ShortcutPublisher
import app.shortcut2.ShortcutsModuleKt
import app.di5.SavedStoreIdUseCase
import store.SavedStoreModule
import app.tracking3.TrackingModule
import trackinginit.CaldalinInitializer
import app.encoding.UriCodec

/**
 * Listed first in the modules passed to startKoin in CustomerObiApp.
 */
val module: Module =
    module {
        // A viewModel definition creates one CustomerMainViewModel per ViewModelStore owner. Every
        // lookup below runs at that moment, so a missing definition fails when the screen's view
        // model is first requested.
        viewModel {
            // Each lookup needs a definition of exactly that type under exactly that qualifier. A
            // type match under another qualifier does not satisfy it.
            val uriCodec = get<UriCodec>(ServiceKeys.diagnosticsQualifier)
            val authStatusChecker = get<AuthStatusChecker>(AuthKeys.cacheStoreKey)
            val deepLinkNormalizerWrapper = get<DeepLinkNormalizer>(AppModule.wrapperKey)
            // Also resolved eagerly in CustomerObiApp.onCreate. With a single definition, the view
            // model gets that same instance.
            val resolver =
                get<PermissionDeepLinkResolver>(resolverType)
            val deepLinkHandler = get<DeepLinkHandler>(DeepLinkModule.deepLinkHandlerQualifier())
            val shortcutPublisher = get<ShortcutPublisher>(ShortcutsModuleKt.shortcutPublisherQualifier())
            val streamCallEndedUseCase =
                get<StreamCallEndedUseCase>(CallModule.streamCallEndedUseCaseQualifier())
            val connectivityObserver =
                get<ConnectivityObserver>(ServiceKeys.connectivityObserverQualifier())
            val streamExpertNotificationsCountUseCase =
                get<StreamExpertNotificationsCountUseCase>(
                    ExpertModule.streamExpertNotificationsCountUseCaseQualifier()
                )
            val savedStoreIdUseCase =
                get<SavedStoreIdUseCase>(SavedStoreModule.savedStoreIdUseCaseQualifier())
            val streamUncheckedItemsCount =
                get<StreamUncheckedItemsCount>(UncheckedItemsModule.streamUncheckedItemsCountQualifier())
            val itemBinder = get<ItemBinder>(TrackingModule.itemBinderQualifier())
            val notificationChannelReporter =
                get<NotificationChannelReporter>(NotificationModule.notificationChannelReporterQualifier())
            val caldalinInitializer =
                get<CaldalinInitializer>(ContentModuleKt.caldalinInitializerQualifier())
            // Named arguments make the list order independent of the constructor's parameter
            // order, but each name must match a constructor parameter.
            CustomerMainViewModel(
                uriWrapper = uriCodec,
                authStatusChecker = authStatusChecker,
                deepLinkNormalizerWrapper = deepLinkNormalizerWrapper,
                permissionDeepLinkResolver = resolver,
                deepLinkHandler = deepLinkHandler,
                streamCallEndedUseCase = streamCallEndedUseCase,
                connectivityObserver = connectivityObserver,
                streamExpertNotificationsCountUseCase = streamExpertNotificationsCountUseCase,
                savedStoreIdUseCase = savedStoreIdUseCase,
                streamUncheckedItemsCount = streamUncheckedItemsCount,
                itemBinder = itemBinder,
                notificationChannelReporter = notificationChannelReporter,
                shortcutPublisher = shortcutPublisher,
                caldalinInitializer = caldalinInitializer,
            )
        }
    }
