/*
 * Replacement server: stands in for the servers the app names, for tests and the start. It is the
 * tracks backend (GET <base>/api?api=search|videos|playlists|playlistItems|suggestions|lyrics, in
 * the shape of a YouTube-Data-API-like JSON), the events backend (POST <base>/events, recorded),
 * Jamendo's track search (GET <base>/jamendo/tracks/) and the stream server (GET <base>/stream/<id>,
 * a generated WAV), and serves thumbnails (GET <base>/thumbnails/<name>.png, a generated PNG).
 * Its data is catalog.json beside this file, filtered and paged on each request.
 * It runs in-process on 127.0.0.1 with a port of its own; pointAt() sets the backend settings to it.
 */
package com.android.apps.stubs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.PI
import kotlin.math.sin

class ReplacementServer private constructor(private val catalog: Catalog) {

    private class Channel(val id: String, val title: String)
    private class CatalogVideo(val id: String, val title: String, val channelId: String, val duration: String)
    private class CatalogPlaylist(val id: String, val channelId: String, val title: String, val videos: List<String>)
    private class JamendoTrack(val id: String, val name: String, val artist_name: String, val duration: Int)
    private class Catalog(
            val homeChannel: String,
            val channels: List<Channel>,
            val videos: List<CatalogVideo>,
            val playlists: List<CatalogPlaylist>,
            val suggestions: List<String>,
            val lyrics: Map<String, List<String>>,
            val jamendo: List<JamendoTrack>)

    private class Reply(val status: Int, val body: ByteArray, val type: String, val fileName: String? = null)
    private class Failure(val status: Int, message: String) : Exception(message)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** http://127.0.0.1:<port>, no trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    /** The events posted to /events, oldest first, each as its form fields. */
    val events: List<Map<String, String>> get() = recorded
    private val recorded = CopyOnWriteArrayList<Map<String, String>>()

    companion object {
        /** Reads the catalog and starts serving it. */
        @JvmStatic
        fun start(): ReplacementServer {
            val text = ReplacementServer::class.java.getResourceAsStream("catalog.json")!!
                    .use { it.readBytes().toString(Charsets.UTF_8) }
            return ReplacementServer(Gson().fromJson(text, Catalog::class.java)).apply {
                http.executor = executor
                http.createContext("/") { exchange -> handle(exchange) }
                http.start()
            }
        }
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** Points the backend settings (keys of ApiRepository and UIConfigRepository) at this server. */
    fun pointAt(prefs: SharedPreferences) {
        prefs.edit()
                .putString("api_url", "$baseUrl/api")
                .putString("post_api_url", baseUrl)
                .putString("jamendo_api_url", "$baseUrl/jamendo/tracks/")
                .putString("stream_server", "$baseUrl/stream/")
                .putString("home_channel", catalog.homeChannel)
                .apply()
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path
            val query = parseForm(exchange.requestURI.rawQuery)
            when {
                path == "/api" -> api(query)
                path == "/events" -> {
                    if (exchange.requestMethod != "POST") throw Failure(405, "POST only")
                    recorded += parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                    json(mapOf("status" to "recorded"))
                }
                path.trimEnd('/') == "/jamendo/tracks" -> jamendo(query)
                path.startsWith("/stream/") -> stream(path.removePrefix("/stream/"), query.containsKey("download"))
                path.startsWith("/thumbnails/") && path.endsWith(".png") -> Reply(200, png(path.hashCode()), "image/png")
                else -> throw Failure(404, "no such address: $path")
            }
        } catch (e: Failure) {
            json(mapOf("error" to mapOf("code" to e.status, "message" to e.message)), e.status)
        } catch (e: Exception) {
            json(mapOf("error" to mapOf("code" to 500, "message" to e.toString())), 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.fileName?.let { exchange.responseHeaders.add("Content-Disposition", "attachment; filename=\"$it\"") }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun parseForm(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { pair ->
                val parts = pair.split('=', limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }

    private fun json(value: Any, status: Int = 200) =
            Reply(status, gson.toJson(value).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun api(query: Map<String, String>): Reply = when (query["api"]) {
        "search" -> {
            val q = query["q"].orEmpty()
            val channelId = query["channelId"].orEmpty()
            // Here `search` keeps only the videos whose title holds q, ignoring case, and keeps
            // them in catalog order, so an empty q matches every video (of the channel, if
            // channelId is set); the YouTube Data API search also matches other metadata and
            // orders results by relevance by default.
            val found = catalog.videos.filter {
                it.title.contains(q, ignoreCase = true) && (channelId.isEmpty() || it.channelId == channelId)
            }
            page(found, query) { video ->
                mapOf("kind" to "youtube#searchResult",
                        "id" to mapOf("kind" to "youtube#video", "videoId" to video.id),
                        "snippet" to snippet(video.title, video.channelId, video.id))
            }
        }
        "videos" -> {
            val parts = parts(query)
            val found = ids(query["id"]).mapNotNull { id -> catalog.videos.firstOrNull { it.id == id } }
            json(mapOf("kind" to "youtube#videoListResponse", "items" to found.map { video ->
                linkedMapOf<String, Any>("kind" to "youtube#video", "id" to video.id).apply {
                    if ("snippet" in parts) put("snippet", snippet(video.title, video.channelId, video.id))
                    // Only `duration` is filled in `contentDetails` here; the YouTube Data API
                    // also returns fields such as `definition` and `caption` there.
                    if ("contentDetails" in parts) put("contentDetails", mapOf("duration" to video.duration))
                }
            }))
        }
        "playlists" -> {
            val parts = parts(query)
            val channelId = query["channelId"].orEmpty()
            val found = when {
                channelId.isNotEmpty() -> catalog.playlists.filter { it.channelId == channelId }
                query.containsKey("id") -> ids(query["id"]).mapNotNull { id -> catalog.playlists.firstOrNull { it.id == id } }
                else -> throw Failure(400, "playlists takes channelId or id")
            }
            page(found, query) { playlist ->
                linkedMapOf<String, Any>("kind" to "youtube#playlist", "id" to playlist.id).apply {
                    if ("snippet" in parts) put("snippet", snippet(playlist.title, playlist.channelId, playlist.videos.firstOrNull() ?: playlist.id))
                    if ("contentDetails" in parts) put("contentDetails", mapOf("itemCount" to playlist.videos.size))
                }
            }
        }
        "playlistItems" -> {
            val playlistId = query["playlistId"].orEmpty()
            val playlist = catalog.playlists.firstOrNull { it.id == playlistId }
                    ?: throw Failure(404, "playlist not found: $playlistId")
            val items = playlist.videos.mapIndexedNotNull { position, id ->
                catalog.videos.firstOrNull { it.id == id }?.let { position to it }
            }
            page(items, query) { (position, video) ->
                mapOf("kind" to "youtube#playlistItem", "id" to "${playlist.id}.$position",
                        "snippet" to snippet(video.title, playlist.channelId, video.id) + mapOf(
                                "playlistId" to playlist.id, "position" to position,
                                "resourceId" to mapOf("kind" to "youtube#video", "videoId" to video.id)))
            }
        }
        // The query, then up to 10 suggestions holding it.
        "suggestions" -> {
            val q = query["q"].orEmpty().trim()
            json(listOf(q, if (q.isEmpty()) emptyList() else catalog.suggestions.filter { it.contains(q, true) }.take(10)))
        }
        // The lyrics as text, one line each.
        "lyrics" -> {
            val lines = catalog.lyrics[query["id"].orEmpty()] ?: throw Failure(404, "no lyrics for ${query["id"]}")
            Reply(200, lines.joinToString("\n").toByteArray(Charsets.UTF_8), "text/plain; charset=utf-8")
        }
        else -> throw Failure(400, "unknown api: ${query["api"]}")
    }

    private fun parts(query: Map<String, String>) = query["part"].orEmpty().split(',').map { it.trim() }

    private fun ids(value: String?) = value.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** maxResults (5 unless given, at most 50) items from pageToken on; the token is the offset. */
    private fun <T> page(all: List<T>, query: Map<String, String>, item: (T) -> Any): Reply {
        val max = (query["maxResults"]?.toIntOrNull() ?: 5).coerceIn(0, 50)
        val token = query["pageToken"].orEmpty()
        // A page token here is "page-" plus a list offset, so "page-5" starts at the sixth item,
        // and an offset past the end of the list gives 400; YouTube Data API page tokens are
        // opaque strings.
        val from = if (token.isEmpty()) 0 else token.removePrefix("page-").toIntOrNull()?.takeIf { it in 0..all.size }
                ?: throw Failure(400, "invalid pageToken: $token")
        val to = minOf(from + max, all.size)
        val body = linkedMapOf<String, Any>(
                "pageInfo" to mapOf("totalResults" to all.size, "resultsPerPage" to max),
                "items" to all.subList(from, to).map(item))
        if (to < all.size) body["nextPageToken"] = "page-$to"
        return json(body)
    }

    private fun snippet(title: String, channelId: String, thumbnailId: String) = mapOf(
            "title" to title,
            "channelId" to channelId,
            "channelTitle" to (catalog.channels.firstOrNull { it.id == channelId }?.title ?: ""),
            "thumbnails" to listOf("default" to (120 to 90), "medium" to (320 to 180), "high" to (480 to 360))
                    .associate { (name, size) ->
                        name to mapOf("url" to "$baseUrl/thumbnails/$thumbnailId-$name.png", "width" to size.first, "height" to size.second)
                    })

    /** Jamendo's track search: client_id required; search (name or artist) or namesearch (name); limit, offset. */
    private fun jamendo(query: Map<String, String>): Reply {
        if (query["client_id"].isNullOrEmpty()) {
            return json(mapOf("headers" to mapOf("status" to "failed", "code" to 5,
                    "error_message" to "client_id is missing", "results_count" to 0), "results" to emptyList<Any>()))
        }
        val search = query["search"].orEmpty()
        val nameSearch = query["namesearch"].orEmpty()
        val limit = (query["limit"]?.toIntOrNull() ?: 10).coerceIn(1, 200)
        val offset = (query["offset"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val found = catalog.jamendo.filter {
            (search.isEmpty() || it.name.contains(search, true) || it.artist_name.contains(search, true)) &&
                    (nameSearch.isEmpty() || it.name.contains(nameSearch, true))
        }.drop(offset).take(limit)
        return json(mapOf(
                "headers" to mapOf("status" to "success", "code" to 0, "error_message" to "", "results_count" to found.size),
                "results" to found.map {
                    mapOf("id" to it.id, "name" to it.name, "duration" to it.duration, "artist_name" to it.artist_name,
                            "image" to "$baseUrl/thumbnails/jamendo-${it.id}.png",
                            "audio" to "$baseUrl/stream/${it.id}",
                            "audiodownload" to "$baseUrl/stream/${it.id}?download=1")
                }))
    }

    /** One second of a tone (its pitch from the id) as 8 kHz 16-bit mono WAV, for known songs; a download as a file. */
    private fun stream(id: String, download: Boolean): Reply {
        if (catalog.videos.none { it.id == id } && catalog.jamendo.none { it.id == id }) {
            throw Failure(404, "no such song: $id")
        }
        val rate = 8000
        val frequency = 220 + Math.floorMod(id.hashCode(), 8) * 55
        val pcm = ByteArray(rate * 2)
        for (i in 0 until rate) {
            val sample = (sin(2 * PI * frequency * i / rate) * 8000).toInt()
            pcm[2 * i] = sample.toByte()
            pcm[2 * i + 1] = (sample shr 8).toByte()
        }
        val out = ByteArrayOutputStream()
        fun le(value: Int, bytes: Int) = repeat(bytes) { out.write(value shr (8 * it)) }
        out.write("RIFF".toByteArray()); le(36 + pcm.size, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(pcm.size, 4); out.write(pcm)
        return Reply(200, out.toByteArray(), "audio/wav", if (download) "$id.wav" else null)
    }

    /** A 16x9 PNG of one colour (from seed). */
    private fun png(seed: Int): ByteArray {
        val width = 16
        val height = 9
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0)
            repeat(width) { raw.write(seed shr 16); raw.write(seed shr 8); raw.write(seed) }
        }
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val typed = type.toByteArray() + body
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }.toByteArray())
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
