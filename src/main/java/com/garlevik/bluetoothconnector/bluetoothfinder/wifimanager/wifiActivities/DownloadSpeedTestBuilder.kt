package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.wifiActivities

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/** Callbacks of both speed tests; they come on a background thread. Speeds are in Mbps (what the speedometer shows). */
interface SpeedTestListener {
    fun onStart()
    fun onProgress(progress: Double, elapsedTimeMillis: Double)
    fun onFinished(finalProgress: Double, dataUsedInKiloByte: Int, elapsedTimeMillis: Double)
    fun onError(msg: String)
}

/**
 * What the download and the upload test share: [threads] workers take the [parts] in turn until all are
 * moved or [timeOut] seconds pass; the speed is the bytes counted so far over the time up to the last one.
 * After stop() no callback comes.
 */
abstract class SpeedTest(private val parts: Int) {
    var listener: SpeedTestListener? = null
    var timeOut = 12
    var threads = 2
    @Volatile
    protected var running = false
    @Volatile
    private var error: IOException? = null
    @Volatile
    private var lastAt = 0L
    private var startedAt = 0L
    private val bytes = AtomicLong()
    private val next = AtomicInteger()

    /** Moves part [part] of the test's data, handing each chunk to [count]. */
    protected abstract fun transfer(part: Int)

    protected fun count(n: Int) {
        bytes.addAndGet(n.toLong())
        lastAt = System.currentTimeMillis()
    }

    protected fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = timeOut * 1000
        readTimeout = timeOut * 1000
    }

    protected fun begin() {
        running = true
        thread(isDaemon = true) {
            startedAt = System.currentTimeMillis()
            lastAt = startedAt
            listener?.onStart()
            val workers = List(threads) { thread(isDaemon = true) { work() } }
            do {
                Thread.sleep(100)
                if (running && error == null) listener?.onProgress(speed(), elapsed())
            } while (running && error == null && workers.any { it.isAlive } &&
                System.currentTimeMillis() - startedAt < timeOut * 1000L)
            if (!running) return@thread
            running = false
            val e = error
            if (e != null) listener?.onError(e.message ?: e.toString())
            else listener?.onFinished(speed(), (bytes.get() / 1024).toInt(), elapsed())
        }
    }

    fun stop() {
        running = false
    }

    private fun work() {
        try {
            while (running) {
                val part = next.getAndIncrement()
                if (part >= parts) break
                transfer(part)
            }
        } catch (e: IOException) {
            if (running) error = e
        }
    }

    private fun elapsed() = (lastAt - startedAt).toDouble()

    // bits per millisecond / 1000 = Mbps, kept to two decimals
    private fun speed() = if (lastAt == startedAt) 0.0 else Math.round(bytes.get() * 8 / elapsed() / 10) / 100.0
}

/** Downloads the server's random<N>x<N>.jpg files from the server URL. */
class DownloadSpeedTestBuilder private constructor(private val url: String) : SpeedTest(SIZES.size) {
    interface TestDownloadListener : SpeedTestListener

    class Builder(url: String) {
        private val test = DownloadSpeedTestBuilder(url)
        fun addListener(listener: TestDownloadListener) = apply { test.listener = listener }
        fun setTimeOutValue(seconds: Int) = apply { test.timeOut = seconds }
        fun setThreadsCountValue(count: Int) = apply { test.threads = count }
        fun build() = test
    }

    fun initiate() = begin()

    override fun transfer(part: Int) {
        val connection = open("${url}random${SIZES[part]}x${SIZES[part]}.jpg")
        try {
            connection.inputStream.use { input ->
                val buffer = ByteArray(16384)
                while (running) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    count(n)
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @Volatile
        var TEST_IN_PROGRESS = false
        private val SIZES = intArrayOf(350, 500, 750, 1000, 1500, 2000, 2500, 3000, 3500, 4000)
    }
}
