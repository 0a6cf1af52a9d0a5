package com.zalratec.net.server

import android.content.Context
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the program's AI, translate and speech servers, on this machine's loopback. It
 * answers from what it is sent: uploaded documents are kept; a translate task writes a PDF whose
 * page text is the uploaded page text turned into the target language's form (tagged and
 * upper-cased); the language of a text is told by its letters and common words; an AI question
 * is answered with the (at most two) sentences of the last uploaded document that share most words with it;
 * the speech server lists voices for the language of the text it gets and sends a recording
 * (a tone as long as the text) for a text and a voice.
 * Start it with [start] and point the program at [url] through the setting
 * `com.zalratec.net.AppConfig.SERVER_URL_PROPERTY`.
 */
class LoopbackServer(private val context: Context) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val tasks = AtomicInteger()
    private val questions = ConcurrentHashMap<String, String>()

    /** Every request that reached the server, as "METHOD path body", oldest first. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val url: String get() = "http://" + server.address.hostString + ":" + server.address.port

    fun start(): LoopbackServer {
        PDFBoxResourceLoader.init(context.applicationContext)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, JSONObject().put("code", 500).put("message", e.toString()).toString().toByteArray())
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val body = exchange.requestBody.readBytes()
        requests.add(exchange.requestMethod + " /" + path + " " + if (path.startsWith("upload/")) "(${body.size} bytes)" else String(body))
        when {
            exchange.requestMethod == "PUT" && path.startsWith("upload/") -> {
                files[path.removePrefix("upload/")] = body
                reply(exchange, 200, ByteArray(0))
            }
            exchange.requestMethod == "GET" && path.startsWith("download/") -> {
                val data = files[path.removePrefix("download/")]
                if (data == null) reply(exchange, 404, ByteArray(0)) else reply(exchange, 200, data)
            }
            path == "translate/upload_info" -> {
                val name = JSONObject(String(body)).getString("unique_name")
                reply(exchange, 200, JSONObject().put("code", 200).put("upload_url", "$url/upload/$name")
                    .put("buck", "documents").put("pack", name).put("area", "local").put("add", "").put("oth", "").toString().toByteArray())
            }
            path == "translate/create_task" -> {
                val request = JSONObject(String(body))
                val source = files[request.getString("unique_name")]
                if (source == null) {
                    reply(exchange, 404, JSONObject().put("code", 404).toString().toByteArray())
                } else {
                    val taskId = "task" + tasks.incrementAndGet()
                    files["$taskId.pdf"] = translate(source, request.optInt("start_page", 1), request.optInt("end_page", 1), request.getString("target_language"))
                    reply(exchange, 200, JSONObject().put("code", 200).put("task_id", taskId).toString().toByteArray())
                }
            }
            path == "translate/query_task" -> {
                val taskId = JSONObject(String(body)).getString("task_id")
                val answer = JSONObject().put("code", 200)
                if (files.containsKey("$taskId.pdf")) answer.put("target_url", "$url/download/$taskId.pdf")
                reply(exchange, 200, answer.toString().toByteArray())
            }
            path == "translate/detect_language" -> {
                val text = JSONObject(String(body)).optString("text")
                reply(exchange, 200, JSONArray().put(JSONObject().put(detectLanguage(text), 0.9)).toString().toByteArray())
            }
            path == "ai/check_target" -> reply(exchange, 200, ok(JSONObject().put("code", 0)))
            path == "ai/tokens" -> {
                val names = JSONObject(String(body)).optJSONArray("files")
                var tokens = 0L
                for (i in 0 until (names?.length() ?: 0)) {
                    val document = files[names!!.getString(i).substringAfterLast('/')] ?: continue
                    tokens += pageTexts(document, 1, Int.MAX_VALUE).sumOf { words(it).size }.toLong()
                }
                reply(exchange, 200, ok(JSONObject().put("tokens", tokens)))
            }
            path == "ai/query" -> {
                val question = questions[JSONObject(String(body)).optString("message_id")]
                if (question == null) reply(exchange, 404, ByteArray(0))
                else reply(exchange, 200, ok(JSONObject().put("answer", answer(question)).put("finished", true).put("type", 0)))
            }
            path == "tts/product_rules" -> {
                val language = JSONObject(String(body)).optString("language")
                reply(exchange, 200, JSONObject().put("code", 200).put("data", JSONArray(voiceNames(language))).toString().toByteArray())
            }
            else -> {
                val request = JSONObject(String(body).ifEmpty { "{}" })
                if (request.has("voice")) {
                    reply(exchange, 200, speech(request.getString("text")))
                } else if (request.has("text")) {
                    val language = request.optString("language").ifEmpty { detectLanguage(request.getString("text")) }
                    val voices = JSONArray()
                    for (name in voiceNames(language)) {
                        voices.put(JSONObject().put("name", name).put("language", language).put("gender", if (name.endsWith("1")) "female" else "male"))
                    }
                    reply(exchange, 200, JSONObject().put("code", 200).put("language", language).put("voices", voices).toString().toByteArray())
                } else {
                    // A question: its text is kept under a message id, asked for at ai/query.
                    val messageId = "m" + tasks.incrementAndGet()
                    questions[messageId] = request.keys().asSequence().map { request.opt(it).toString() }.joinToString(" ")
                    reply(exchange, 200, ok(JSONObject().put("message_id", messageId)))
                }
            }
        }
    }

    private fun ok(data: JSONObject): ByteArray = JSONObject().put("code", 200).put("data", data).toString().toByteArray()

    private fun reply(exchange: HttpExchange, status: Int, data: ByteArray) {
        exchange.sendResponseHeaders(status, if (data.isEmpty()) -1 else data.size.toLong())
        if (data.isNotEmpty()) exchange.responseBody.use { it.write(data) } else exchange.close()
    }

    private fun pageTexts(pdf: ByteArray, first: Int, last: Int): List<String> = PDDocument.load(pdf).use { document ->
        val stripper = PDFTextStripper()
        (first.coerceAtLeast(1)..last.coerceAtMost(document.numberOfPages)).map { page ->
            stripper.startPage = page
            stripper.endPage = page
            stripper.getText(document)
        }
    }

    /** One page for each page asked for, its lines tagged with the target language and upper-cased. */
    private fun translate(pdf: ByteArray, first: Int, last: Int, language: String): ByteArray {
        val out = ByteArrayOutputStream()
        PDDocument().use { document ->
            for (text in pageTexts(pdf, first, last)) {
                val page = PDPage()
                document.addPage(page)
                PDPageContentStream(document, page).use { content ->
                    content.beginText()
                    content.setFont(PDType1Font.HELVETICA, 12f)
                    content.setLeading(16f)
                    content.newLineAtOffset(50f, 740f)
                    for (line in text.lines().filter { it.isNotBlank() }) {
                        val translated = "[" + language + "] " + line.trim().uppercase(Locale(language))
                        content.showText(translated.map { if (it.code in 32..126) it else '?' }.joinToString(""))
                        content.newLine()
                    }
                    content.endText()
                }
            }
            document.save(out)
        }
        return out.toByteArray()
    }

    private fun answer(question: String): String {
        val document = files.values.lastOrNull { it.size > 4 && String(it, 0, 4) == "%PDF" }
            ?: return "No document was uploaded to answer: $question"
        val words = words(question)
        val sentences = pageTexts(document, 1, Int.MAX_VALUE).joinToString(" ").split(Regex("(?<=[.!?])\\s+")).filter { it.isNotBlank() }
        // Each sentence's count of the question's words, worked out once (not again in each comparison).
        val best = sentences.map { sentence -> sentence to words(sentence).count { it in words } }
            .filter { it.second > 0 }.sortedByDescending { it.second }.take(2).map { it.first }
        return best.joinToString(" ").trim().ifEmpty { "The document has no text that answers: $question" }
    }

    /** A WAV recording standing for [text] read aloud: a tone of 60 ms for each letter. */
    private fun speech(text: String): ByteArray {
        val rate = 8000
        val samples = rate * 60 / 1000 * text.length.coerceAtLeast(1)
        val out = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) out.putShort((Math.sin(2 * Math.PI * 440 * i / rate) * 8000).toInt().toShort())
        return out.array()
    }

    private fun words(text: String): Set<String> =
        text.lowercase(Locale.ROOT).split(Regex("\\W+")).filter { it.length > 2 }.toSet()

    private fun voiceNames(language: String): List<String> =
        if (language.isBlank()) emptyList() else listOf("$language-voice-1", "$language-voice-2")

    private fun detectLanguage(text: String): String {
        val scripts = linkedMapOf(
            "ja" to Regex("[\\u3040-\\u30ff]"), "ko" to Regex("[\\uac00-\\ud7af]"), "zh" to Regex("[\\u4e00-\\u9fff]"),
            "ru" to Regex("[\\u0400-\\u04ff]"), "ar" to Regex("[\\u0600-\\u06ff]"), "el" to Regex("[\\u0370-\\u03ff]"),
            "hi" to Regex("[\\u0900-\\u097f]"), "th" to Regex("[\\u0e00-\\u0e7f]")
        )
        for ((language, letters) in scripts) if (letters.containsMatchIn(text)) return language
        val common = mapOf(
            "en" to setOf("the", "and", "is", "of", "to", "in", "this", "that"),
            "fr" to setOf("le", "la", "les", "et", "est", "des", "une", "dans"),
            "de" to setOf("der", "die", "das", "und", "ist", "nicht", "ein", "mit"),
            "es" to setOf("el", "los", "las", "y", "es", "una", "por", "con"),
            "it" to setOf("il", "gli", "e", "che", "una", "per", "non", "sono"),
            "pt" to setOf("o", "os", "as", "e", "uma", "para", "com", "não")
        )
        val tokens = text.lowercase(Locale.ROOT).split(Regex("[^\\p{L}]+"))
        return common.maxByOrNull { (_, set) -> tokens.count { it in set } }
            ?.takeIf { (_, set) -> tokens.any { it in set } }?.key ?: "en"
    }
}
