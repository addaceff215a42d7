/*
 * Checks the Moshi instance from NetworkModule against the tagged JSON of menu items and link
 * types. Each subtype must write a leading "type" label and read back equal, and absent keys must
 * take their declared defaults. Null or missing required keys, unknown or wrongly cased labels and
 * malformed URIs must fail with JsonDataException.
 */
package com.vallelix.dagger.modules

import com.squareup.moshi.JsonDataException
import com.vallelix.module.data.model.domain.IconModel
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.UrlType
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NetworkModuleMoshiTest {
    /**
     * The adapters come from the module's own provideMoshi, so the tests exercise the adapters it
     * registers.
     */
    private val moshi = NetworkModule().provideMoshi()
    private val menuItems = moshi.adapter(MenuItemModel::class.java)
    private val urlTypes = moshi.adapter(UrlType::class.java)
    private val icon = IconModel(name = "star", unicode = "f005", url = null)
    private val uri = URI("vallelix://feature/files")

    @Test
    fun everyMenuItemKindRoundTripsThroughItsTypeLabel() {
        val items = listOf(
            "Feature" to MenuItemModel.Feature(uri, "Files", icon),
            "App" to MenuItemModel.App("app1", isDynamic = true, uri = uri, title = "App", icon = icon),
            "InternalLink" to MenuItemModel.InternalLink(uri, "Inside", icon),
            "ExternalLink" to MenuItemModel.ExternalLink(URI("https://example.org/x"), "Outside", icon),
            "InternalDestination" to MenuItemModel.InternalDestination(uri, "Destination", icon),
            "Page" to MenuItemModel.Page(uri, "Page", icon),
        )
        for ((label, item) in items) {
            val json = menuItems.toJson(item)
            // The check runs on the raw string, so the label must be the object's first key, not
            // just present somewhere; the lambda's json becomes the failure message.
            assert(json.startsWith("{\"type\":\"$label\"")) { json }
            assertEquals(item, menuItems.fromJson(json))
        }
    }

    @Test
    fun linkKindsRoundTripThroughTheirTypeLabel() {
        val links = listOf(UrlType.User("u1", true), UrlType.Conversation("c1", isStreamChat = false),
            UrlType.Web("https://example.org"), UrlType.NewsList(noOp = false), UrlType.KnowledgebaseCategory("k1"))
        for (link in links) assertEquals(link, urlTypes.fromJson(urlTypes.toJson(link)))
        // Here the whole output is fixed: the label first, then eid, and no other keys for
        // News("n1").
        assertEquals("{\"type\":\"News\",\"eid\":\"n1\"}", urlTypes.toJson(UrlType.News("n1")))
    }

    @Test
    fun absentKeysWithDefaultsTakeTheDeclaredDefault() {
        // The unknown key "ignored" is skipped rather than rejected. The icon object carries only
        // url, so the icon's other fields take their defaults.
        val app = menuItems.fromJson(
            """{"type":"App","eid":"a","uri":"vallelix://x","title":"t","icon":{"url":"https://i"},"ignored":1}"""
        ) as MenuItemModel.App
        assertEquals(false, app.isDynamic)
        assertEquals(MenuItemEntryType.DEFAULT, app.menuEntryType)
        assertEquals(IconModel(url = "https://i"), app.icon)
        assertEquals(UrlType.Group("g", isProfileRedesignEnabled = false), urlTypes.fromJson("""{"type":"Group","eid":"g"}"""))
        assertEquals(UrlType.People(), urlTypes.fromJson("""{"type":"People"}"""))
    }

    @Test
    fun nullOrMissingRequiredKeysAndUnknownLabelsFail() {
        // An empty icon object counts as present, so each of these inputs fails only because of
        // the one required value it leaves null or out.
        val nullTitle = """{"type":"Page","uri":"vallelix://x","title":null,"icon":{}}"""
        val missingEid = """{"type":"App","uri":"vallelix://x","title":"t","icon":{}}"""
        val missingIcon = """{"type":"Feature","uri":"vallelix://x","title":"t"}"""
        assertThrows(JsonDataException::class.java) { menuItems.fromJson(nullTitle) }
        assertThrows(JsonDataException::class.java) { menuItems.fromJson(missingEid) }
        assertThrows(JsonDataException::class.java) { menuItems.fromJson(missingIcon) }
        assertThrows(JsonDataException::class.java) { urlTypes.fromJson("""{"type":"Drive"}""") }
        assertThrows(JsonDataException::class.java) { urlTypes.fromJson("""{"type":"Unknown","eid":"x"}""") }
        // Labels match case-sensitively: "page" fails where "Page" reads.
        assertThrows(JsonDataException::class.java) { menuItems.fromJson("""{"type":"page","uri":"a","title":"t","icon":{}}""") }
    }

    @Test
    fun malformedUriFailsAsJsonData() {
        // A URI that does not parse must come out as JsonDataException, with URISyntaxException
        // somewhere in its cause chain; the sequence follows causes until one is null.
        val e = assertThrows(JsonDataException::class.java) {
            menuItems.fromJson("""{"type":"InternalLink","uri":"not a uri","title":"t","icon":{}}""")
        }
        assert(generateSequence<Throwable>(e) { it.cause }.any { it is java.net.URISyntaxException })
    }
}
