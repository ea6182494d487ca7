package com.android.apps.repository.api

import com.crashlytics.android.Crashlytics
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.gson.responseObject
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import java.util.concurrent.Callable

// Like ApiRepository.callApi, a failed request is reported and answered with a default value.
private fun <T : Any> Result<T, FuelError>.valueOr(defaultValue: T): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> {
        Crashlytics.logException(error)
        defaultValue
    }
}

/** The raw suggestion reply for the query (see QuerySuggestionMapper), "" when the request fails. */
class QuerySuggestionCallable(private val query: String) : Callable<String> {
    override fun call(): String =
            Fuel.get(ApiRepository.apiUrl, listOf("api" to "suggestions", "q" to query))
                    .responseString().third.valueOr("")
}

/** The lyrics of a video, one line each; none when the request fails or the video has none. */
class LyricsCallable(private val id: String) : Callable<List<String>> {
    override fun call(): List<String> =
            Fuel.get(ApiRepository.apiUrl, listOf("api" to "lyrics", "id" to id))
                    .responseString().third.valueOr("")
                    .lines().dropLastWhile { it.isEmpty() }
}

/** Reports a play event that did not reach the events backend. */
object PushPlayEventCallback : (Request, com.github.kittinunf.fuel.core.Response, Result<ByteArray, FuelError>) -> Unit {
    override fun invoke(request: Request, response: com.github.kittinunf.fuel.core.Response, result: Result<ByteArray, FuelError>) {
        result.valueOr(ByteArray(0))
    }
}

/** Jamendo's reply to a track search: the tracks sit in "results". */
private class JamendoTracks(val results: List<JamendoSong>?)

/** Jamendo's tracks matching q, none when the request fails. */
class JamendoSearchCallable(private val clientPublic: String, private val q: String) : Callable<List<JamendoSong>> {
    override fun call(): List<JamendoSong> =
            Fuel.get(ApiRepository.jamendoApiUrl, listOf("client_id" to clientPublic, "format" to "json", "search" to q))
                    .responseObject<JamendoTracks>(Gson()).third.valueOr(JamendoTracks(null))
                    .results.orEmpty()
}
