/*
 * Builds analytics events from the session, device and app values held by ConfigManager and sends
 * them through one in-memory FIFO queue. sendEvent snapshots those values into a DTO and launches
 * enqueueAndSend, which appends under the mutex and starts drainQueue when sending is possible and
 * the network state is 1. The sending flag lets one drain loop run at a time. Events queued while
 * offline wait until a later event arrives while connected.
 */
package com.solvivo.paymentlinks.utils

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.network.data.dto.request.AnalyticEventRequestDTO
import com.solvivo.paymentlinks.network.collectIn
import com.solvivo.paymentlinks.usecase.PostAnalyticsUseCase
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object AnalyticHandler {
    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the others, and request
     * collection also runs in this scope.
     */
    val instance: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val queue = ArrayDeque<AnalyticEventRequestDTO>()
    private val mutex = Mutex()
    /**
     * True while a drainQueue loop owns the queue; only drainQueue changes it.
     */
    private val sending = AtomicBoolean(false)

    fun sendEvent(event: SdkAnalyticsEvent, duration: Int?) {
        // Every field is read on the caller's thread before the coroutine starts, so the event
        // reflects state at the moment it was reported.
        val dto = AnalyticEventRequestDTO(
            eventName = event.eventName,
            browserMode = event.browserMode,
            reason = event.checkoutClosedReason,
            purchaseId = event.purchaseId,
            paymentStatus = event.paymentStatus,
            playerId = ConfigManager.sessionInfo.customerId,
            traceId = ConfigManager.sessionInfo.traceId,
            sdkSessionId = ConfigManager.sessionInfo.sessionId,
            errorCode = duration,
            eventTimeStamp = TimestampUtils.currentTimestamp(),
            packageName = ConfigManager.versionInfoModel.packageName,
            appVersion = ConfigManager.versionInfoModel.versionName,
            deviceId = ConfigManager.deviceInfo.deviceId,
            deviceManufacturer = ConfigManager.deviceInfo.deviceManufacturer,
            deviceModel = ConfigManager.deviceInfo.deviceModel,
            deviceLanguage = Locale.getDefault().toString(),
            screenDpi = ConfigManager.deviceInfo.screenInfoModel.screenDensityDpi.toString(),
            screenHeight = ConfigManager.deviceInfo.screenInfoModel.screenHeightPixels,
            screenWidth = ConfigManager.deviceInfo.screenInfoModel.screenWidthPixels,
            deviceOrientation = ConfigManager.deviceInfo.screenInfoModel.orientation,
            devicePlatform = ConfigManager.deviceInfo.platform,
            devicePlatformVersion = ConfigManager.deviceInfo.platformVersion,
            engineName = ConfigManager.sessionInfo.engineName,
            engineVersion = ConfigManager.sessionInfo.engineVersion,
            sdkVersion = ConfigManager.sessionInfo.engineSdkVersion,
            environment = ConfigManager.config?.environment ?: ""
        )
        instance.launch { enqueueAndSend(dto) }
    }

    internal suspend fun enqueueAndSend(dto: AnalyticEventRequestDTO) {
        // Locked because a drain on another IO thread may be removing from the same ArrayDeque.
        mutex.withLock { queue.addLast(dto) }
        // a connection state of 1 means the network is connected
        if (canSend() && ConfigManager.networkObserver.connectionStateFlow.value == 1) {
            // Example: with an events URL set, no drain running and state 1, the new event is sent
            // now; with state 2 it stays queued.
            drainQueue()
        }
        Logger.log(tag = "AnalyticHandler.enqueueAndSend", message = dto.toString())
    }

    internal fun canSend(): Boolean {
        val eventsUrl = ConfigManager.bootLog?.eventsUrl
        // All three must hold: a non-empty events URL from the boot log, no drain in progress, and
        // at least one queued event.
        return !eventsUrl.isNullOrEmpty() && !sending.get() && queue.isNotEmpty()
    }

    private suspend fun dequeue(): AnalyticEventRequestDTO? = mutex.withLock {
        if (queue.isEmpty()) null else queue.removeFirst()
    }

    internal suspend fun drainQueue() {
        // compareAndSet makes one caller the drainer; a concurrent caller returns at once and its
        // event is taken by the running loop.
        if (!sending.compareAndSet(false, true)) return

        try {
            // Rechecked before each event, so a lost connection stops the loop and leaves the rest
            // queued.
            while (ConfigManager.networkObserver.connectionStateFlow.value == 1) {
                val event = dequeue() ?: break
                sendRequest(event)
            }
        } finally {
            // Cleared in finally so an exception from sendRequest cannot leave every later drain
            // blocked.
            sending.set(false)
        }
        // An event queued after the loop found the queue empty saw the drain still running, so it
        // is picked up here.
        if (ConfigManager.networkObserver.connectionStateFlow.value == 1 && mutex.withLock { queue.isNotEmpty() }) {
            drainQueue()
        }
    }

    /**
     * Not a suspend function, so the drain loop does not suspend for a response; outcomes go to
     * the three analytics loggers.
     */
    private fun sendRequest(event: AnalyticEventRequestDTO) {
        PostAnalyticsUseCase().execute(event).collectIn(
            instance,
            AnalyticsLoadingLogger.instance,
            AnalyticsSuccessLogger.instance,
            AnalyticsFailureLogger.instance
        )
    }

}
