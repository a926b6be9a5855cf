package dev.paged.letsexpand

import dev.paged.letsexpand.expands.core.CoreProtectMain
import org.bukkit.Server
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.yaml.snakeyaml.Yaml
import server.Console
import server.startServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class LetsExpandTest {
    @TempDir
    lateinit var folder: File
    /**
     * This is a getter rather than a stored value because JUnit only sets the TempDir folder when
     * the test runs.
     */
    private val configFile get() = File(folder, "plugins/LetsExpand/config.yml")
    private val output = ByteArrayOutputStream()
    private val stdout = System.out

    @BeforeEach
    fun capture() {
        CoreProtectMain.api = null // the server of an earlier test may have set it
        System.setOut(PrintStream(output, true))
    }

    @AfterEach
    fun release() = System.setOut(stdout)

    private fun start(config: String?, vararg plugins: String): Server {
        // apply creates plugins/LetsExpand before the write. A null config writes nothing, which
        // is how the first test sees the plugin's defaults.
        if (config != null) configFile.apply { parentFile.mkdirs() }.writeText(config)
        return startServer(folder, plugins.asList())
    }

    /** What the server prints while the lines are typed, as the start reads them. */
    private fun Server.typed(vararg lines: String): String {
        output.reset()
        // A new Console is made on each call, so players and their granted nodes last only for one
        // call's lines. That is why each perm line is typed together with the action it should
        // allow.
        lines.forEach(Console(this)::type)
        return output.toString()
    }

    @Test
    fun `start writes the default config and warns of missing plugins`() {
        start(null)
        val hooks = mapOf("coreprotect" to mapOf("spawn_egg" to false),
            "huskhomes" to mapOf("new_home" to false, "edit_home" to false, "back" to false))
        // The whole file is compared as a map, so any extra or missing key fails, not just a wrong
        // value.
        assertEquals(mapOf("debug" to false, "hook" to hooks), Yaml().load<Map<String, Any>>(configFile.readText()))
        assertTrue("[WARNING] HuskHomes not found, not hooked" in output.toString())
        assertTrue("[WARNING] CoreProtect not found, not hooked" in output.toString())
    }

    @Test
    fun `start hooks both plugins and keeps the config it finds`() {
        start("debug: true", "HuskHomes", "CoreProtect")
        // The two lines must come out adjacent and in this order: HuskHomes first, then
        // CoreProtect.
        assertTrue("[INFO] HuskHomes is hooked\n[INFO] CoreProtect is hooked" in output.toString())
        assertTrue(Config.debug)
        assertTrue("debug: true" in configFile.readText())
    }

    @Test
    fun `sethome needs the world's node, the wildcard or the bypass`() {
        val server = start("hook: {huskhomes: {new_home: true}}", "HuskHomes")
        assertEquals("[alice] You are using /sethome in world world_nether without authorization\ncancelled\n",
            server.typed("sethome alice world_nether"))
        // Each node is granted alone, to p0, p1 or p2 in turn, and the node serves as the
        // assertion's failure message.
        listOf("huskhomes.home.world_nether", "huskhomes.home.*", "huskhomes.expand.bypass").forEachIndexed { i, node ->
            assertEquals("allowed\n", server.typed("perm p$i $node", "sethome p$i world_nether"), node)
        }
        // With new_home off, the same unauthorised sethome is allowed, because the hook does not
        // act.
        assertEquals("allowed\n", start("hook: {huskhomes: {new_home: false}}", "HuskHomes").typed("sethome alice world_nether"))
    }

    @Test
    fun `edithome needs the world's node`() {
        val server = start("hook: {huskhomes: {edit_home: true}}", "HuskHomes")
        assertEquals("[alice] You are using /edithome in world world_the_end without authorization\ncancelled\nallowed\n",
            server.typed("edithome alice world_the_end", "perm alice huskhomes.home.world_the_end", "edithome alice world_the_end"))
    }

    @Test
    fun `back needs the world's back node`() {
        val server = start("hook: {huskhomes: {back: true}}", "HuskHomes")
        assertEquals("[alice] You are using /back in world world_nether without authorization\ncancelled\nallowed\n",
            server.typed("back alice world_nether", "perm alice huskhomes.back.world_nether", "back alice world_nether"))
    }

    @Test
    fun `a spawn egg used on a block is logged to CoreProtect`() {
        val server = start("hook: {coreprotect: {spawn_egg: true}}", "CoreProtect")
        assertEquals("[INFO] CoreProtect: #alice-PIG_SPAWN_EGG interacted at world 1 64 -2\nallowed\n",
            server.typed("click alice PIG_SPAWN_EGG AIR world 1 64 -2"))
        // The egg is now in the off hand, with the main hand empty, and it is still logged with
        // the same coordinates.
        assertEquals("[INFO] CoreProtect: #alice-COW_SPAWN_EGG interacted at world 1 64 -2\nallowed\n",
            server.typed("click alice AIR COW_SPAWN_EGG world 1 64 -2"))
        // Two cases log nothing: a diamond clicked on a block, and a spawn egg with no block
        // given, which is an air click.
        assertEquals("allowed\nallowed\n", server.typed("click alice DIAMOND AIR world 1 64 -2", "click alice PIG_SPAWN_EGG AIR"))
    }

    @Test
    fun `debug logs a refused action`() {
        val line = "[INFO] Player alice is trying to use sethome in world world_nether"
        assertTrue(line in start("{debug: true, hook: {huskhomes: {new_home: true}}}", "HuskHomes").typed("sethome alice world_nether"))
        // The same refused sethome prints the debug line only when debug is true.
        assertFalse(line in start("hook: {huskhomes: {new_home: true}}", "HuskHomes").typed("sethome alice world_nether"))
    }

    @Test
    fun `reload follows the file on disk`() {
        val server = start(null)
        configFile.writeText("{debug: true, hook: {coreprotect: {spawn_egg: true}, huskhomes: {new_home: true, edit_home: true, back: true}}}")
        // The file is rewritten after start, so all five trues show that reload reads the disk
        // instead of keeping the values it started with.
        Config.reload(server.pluginManager.getPlugin("LetsExpand")!!)
        assertEquals(listOf(true, true, true, true, true), listOf(Config.debug, Config.Hook.CoreProtect.spawnEgg,
            Config.Hook.HuskHomes.newHome, Config.Hook.HuskHomes.editHome, Config.Hook.HuskHomes.back))
    }
}
