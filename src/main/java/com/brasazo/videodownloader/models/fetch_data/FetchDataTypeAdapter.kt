package com.brasazo.videodownloader.models.fetch_data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Only reading is implemented. Writing a FetchData always produces {}.
 */
class FetchDataTypeAdapter : JsonSerializer<FetchData?>, JsonDeserializer<FetchData?> {
    override fun serialize(
        src: FetchData?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement {
        // Serialization is not supported; always yields an empty object
        return JsonObject()
    }

    /**
     * The anonymous TypeToken subclass keeps List<Media>'s element type, which erasure would
     * otherwise hide from Gson.
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext
    ): FetchData {
        // source, thumbnail, title and url are required: a missing key or a null element makes get
        // return null, and asString then throws.
        val jsonObject = json?.asJsonObject ?: JsonObject()

        // Parse duration (kept as the raw JSON element)
        val durationValue = jsonObject.get("duration")

        // Parse sid (kept as the raw JSON element)
        val sidValue = jsonObject.get("sid")

        // Parse medias list
        val mediasList = context.deserialize<List<Media>>(
            jsonObject.get("medias"), object : TypeToken<List<Media>>() {}.getType()
        )

        // Parse other fields
        val source = jsonObject.get("source").asString
        val thumbnail = jsonObject.get("thumbnail").asString
        val title = jsonObject.get("title").asString
        val url = jsonObject.get("url").asString

        // duration and sid are JsonElements, or null when absent, so readers must check their JSON
        // type.
        return FetchData(durationValue, mediasList, sidValue, source, thumbnail, title, url)
    }
}
