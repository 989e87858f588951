/*
 * Registers with Koin how to build CustomerMainViewModel. The viewModel factory pulls fourteen
 * collaborators from the container, each looked up by type plus a qualifier, and passes them to
 * the constructor by parameter name. Because this is a factory, the lookups run whenever a new
 * view model is created, not when the module is loaded. A missing or mistyped binding therefore
 * fails only at that point. The application class loads this module first in its module list, and
 * JvmName gives Java callers the class name AppKoinModules.
 */
@file:JvmName("AppKoinModules")

package de.braletix.app

import appmodule.AppModule
import app.deeplink3.DeepLinkNormalizer
import auth.AuthKeys
import app.auth.AuthStatusChecker
import app.analytics5.ScreenEventTracker
import app.call.streamCallEndedUseCaseQualifier
import app.call.StreamCallEndedUseCase
import app.analytics6.caldalinInitializerQualifier
import de.braletix.app.core.connectivity.ConnectivityObserver
import deeplink.DeepLinkHandler
import deeplink.deepLinkHandlerKey
import app.di7.streamExpertNotificationsCountUseCaseQualifier
import app.di7.StreamExpertNotificationsCountUseCase
import shoppinglist.StreamUncheckedItemsCount
import shoppinglist.countKey
import notification.NotificationChannelReporter
import notification.channelReporterDescriptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.permission4.PermissionDeepLinkResolver
import app.permission4.resolverType
import app.di15.ServiceKeys
import app.shortcut2.ShortcutPublisher
import app.shortcut2.shortcutQualifier
import app.di5.SavedStoreIdUseCase
import app.di5.savedStoreIdKey
import app.tracking3.trackerQualifier
import app.caldalin.CaldalinInitializer
import app.encoding.UriCodec

/**
 * A top-level val, so the module is built once, when the file's class is first used; the viewModel
 * lambda is only stored here, not run.
 */
val module: Module =
    module {
        // Each ViewModelStoreOwner that requests CustomerMainViewModel runs this block once and
        // keeps that instance for its lifetime; another owner runs the block again.
        viewModel {
            // Every get throws if no definition matches both the type and the qualifier, and the
            // qualifiers come from many packages, so a renamed or moved key surfaces only when the
            // view model is first requested.
            val uriCodec = get<UriCodec>(ServiceKeys.uriCodecQualifier)
            val authStatusChecker = get<AuthStatusChecker>(AuthKeys.authStatusCheckerKey)
            // Several local names differ from the constructor parameters they feed (mapDeepLink,
            // saveClaimIdFromDeepLink, shortcutProvider), and the named arguments below are what
            // pair them.
            val deepLinkNormalizerWrapper = get<DeepLinkNormalizer>(AppModule.deepLinkNormalizerKey)
            val resolver =
                get<PermissionDeepLinkResolver>(resolverType)
            val deepLinkHandler = get<DeepLinkHandler>(deepLinkHandlerKey)
            val shortcutPublisher = get<ShortcutPublisher>(shortcutQualifier)
            val streamCallEndedUseCase =
                get<StreamCallEndedUseCase>(streamCallEndedUseCaseQualifier)
            val connectivityObserver =
                get<ConnectivityObserver>(ServiceKeys.connectivityObserverQualifier())
            val streamExpertNotificationsCountUseCase =
                get<StreamExpertNotificationsCountUseCase>(
                    streamExpertNotificationsCountUseCaseQualifier
                )
            val savedStoreIdUseCase =
                get<SavedStoreIdUseCase>(savedStoreIdKey)
            val streamUncheckedItemsCount =
                get<StreamUncheckedItemsCount>(countKey)
            val tracker = get<ScreenEventTracker>(trackerQualifier)
            val notificationChannelReporter =
                get<NotificationChannelReporter>(channelReporterDescriptor)
            val caldalinInitializer =
                get<CaldalinInitializer>(caldalinInitializerQualifier)
            // Arguments are named, so their order need not follow the constructor's parameter
            // order.
            CustomerMainViewModel(
                encoding = uriCodec,
                isAuthorized = authStatusChecker,
                mapDeepLink = deepLinkNormalizerWrapper,
                permissionDeepLinkResolver = resolver,
                saveClaimIdFromDeepLink = deepLinkHandler,
                streamCallEnded = streamCallEndedUseCase,
                streamConnectivity = connectivityObserver,
                streamExpertNotificationsCount = streamExpertNotificationsCountUseCase,
                streamStoreId = savedStoreIdUseCase,
                streamUncheckedCount = streamUncheckedItemsCount,
                tracker = tracker,
                trackNotificationsActivation = notificationChannelReporter,
                shortcutProvider = shortcutPublisher,
                caldalinInitializer = caldalinInitializer,
            )
        }
    }
