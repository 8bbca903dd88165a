/*
 * Checks how engine settings reach Slave: from the bundled asset config, and from a backend that
 * EngineBackend runs in-process until the @After step stops it.
 */
package engine.app.server.v2

import android.app.Application
import engine.app.EngineTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import referral.ReferralHolder
import standin.engine.EngineBackend
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EngineConfigTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = EngineBackend.stop()

    @Test
    fun bundledConfigIsAppliedOnFirstRunButGrantsNoPurchase() {
        EngineTestSupport.unpaid()
        val json = DataHubConstant(app).parseAssetData()
        // IS_PRO is slipped into the settings after ETC_1; hasPurchased must still be false, so
        // this config value does not make a buyer.
        DataHubHandler().parseMasterData(app, json.replace("\"ETC_1\": \"1\"", "\"ETC_1\": \"1\", \"IS_PRO\": \"true\""), null)
        assertEquals("R#R#R#R#R#R#R#R", Slave.REWARDED_VIDEO_freeusecount)
        assertEquals("Admob_Rewarded", Slave.REWARDED_VIDEO_providers[0].provider_id)
        assertFalse(Slave.hasPurchased(app))
    }

    @Test
    fun backendConfigReplacesTheBundledOne() {
        val config = Files.createTempFile("engine", ".json")
        Files.writeString(config, Files.readString(Paths.get("src/main/assets/engine_master.json"))
            .replace("\"ETC_5\": \"http://127.0.0.1:8091/prompts.json\"", "\"ETC_5\": \"from-backend\""))
        EngineBackend.setConfig(config)
        EngineBackend.start()
        ReferralHolder(app)
        // Just after ReferralHolder is created, ETC_5 still holds the bundled value; the backend's
        // answer is applied later.
        assertEquals("http://127.0.0.1:8091/prompts.json", Slave.ETC_5)
        var waited = 0
        // Allows at most 300 rounds of idling plus a 10 ms sleep, about three seconds, for the
        // answer to land.
        while (Slave.ETC_5 != "from-backend" && waited++ < 300) {
            EngineTestSupport.idle()
            Thread.sleep(10)
        }
        assertEquals("from-backend", Slave.ETC_5)
        // The first request the backend received carried the package name as app_id.
        assertEquals(app.packageName, EngineBackend.received()[0].get("app_id").asString)
    }
}
