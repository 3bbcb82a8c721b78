// Stand-in for the app's web backend: the real server (Constant.BASE_URL) can't be had here.
// Serves, on 127.0.0.1 only and under the base URL's path /scgl/, the two calls the app makes through
// MyApiService, in the shapes its beans parse, with the users, their IoT rows and the areas from
// backend-data.json beside this file. Sessions live in memory and go with the instance.
package com.dalmedor.janrisun.commanderapp.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendStandIn(dataFile: File = File("stubs/backend/backend-data.json")) {

    private val data = JsonParser().parse(dataFile.readText(Charsets.UTF_8)).asJsonObject
    private val users = data.getAsJsonArray("users").map { it.asJsonObject }
    /** session id -> user */
    private val sessions = ConcurrentHashMap<String, JsonObject>()
    private var server: HttpServer? = null

    /** Starts listening on 127.0.0.1 (port 0: any free one); returns the base URL to give the app. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/scgl/a/login") { reply(it, login(it)) }
        http.createContext("/scgl/a/t/tPlan/tareaList") { reply(it, areaList(it)) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/scgl/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /**
     * Right credentials open a session; otherwise a live session cookie answers for its user.
     * The answer carries that user's IoT rows, which the IoT tab reads.
     */
    private fun login(exchange: HttpExchange): JsonObject {
        val query = query(exchange)
        val name = query["username"].orEmpty()
        val user = users.firstOrNull { name.isNotEmpty() && it["username"].asString == name && it["password"].asString == query["password"] }
        var sid = if (user != null) null else cookieSession(exchange)
        val answer = JsonObject()
        if (user == null && sid == null) {
            answer.addProperty("result", "false")
            answer.addProperty("message", "用户名或密码错误")
            return answer
        }
        if (sid == null) {
            sid = UUID.randomUUID().toString().replace("-", "")
            sessions[sid] = user!!
            exchange.responseHeaders.add("Set-Cookie", "$COOKIE=$sid; Path=/; HttpOnly")
        }
        answer.addProperty("result", "true")
        answer.addProperty("message", "登录成功")
        answer.addProperty("sessionid", sid)
        answer.add("rows", sessions[sid]!!.getAsJsonArray("iot"))
        return answer
    }

    /** The areas, as one page, to a live session (by __sid or by cookie). */
    private fun areaList(exchange: HttpExchange): JsonObject {
        val sid = query(exchange)["__sid"]
        val answer = JsonObject()
        if ((sid.isNullOrEmpty() || !sessions.containsKey(sid)) && cookieSession(exchange) == null) {
            answer.addProperty("result", "login")
            answer.addProperty("message", "未登录或登录已超时，请重新登录")
            return answer
        }
        val areas = data.getAsJsonArray("areas")
        val pages = maxOf(1, (areas.size() + PAGE_SIZE - 1) / PAGE_SIZE)
        answer.addProperty("count", areas.size())
        answer.addProperty("pageNo", 1)
        answer.addProperty("pageSize", PAGE_SIZE)
        answer.addProperty("first", 1)
        answer.addProperty("last", pages)
        answer.addProperty("prev", 1)
        answer.addProperty("next", minOf(2, pages))
        answer.add("list", JsonArray().apply { areas.take(PAGE_SIZE).forEach { add(it) } })
        return answer
    }

    private fun cookieSession(exchange: HttpExchange): String? =
        exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(";") }
            .map { it.trim() }
            .firstOrNull { it.startsWith("$COOKIE=") && sessions.containsKey(it.substringAfter("=")) }
            ?.substringAfter("=")

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    private fun reply(exchange: HttpExchange, body: JsonObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val COOKIE = "__sid"
        const val PAGE_SIZE = 20
    }
}
