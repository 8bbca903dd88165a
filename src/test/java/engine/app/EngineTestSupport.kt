package engine.app

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubHandler
import engine.app.server.v2.Slave
import engine.app.server.v4.AdsProviders
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shared by the engine tests: a plain activity (app theme) and a clean, unpaid engine config.
object EngineTestSupport {
    fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Starts the engine the way screens do and lets its start-up config request (no backend
    // running: refused at once) come back, then puts the bundled config back for the test.
    fun startEngine(activity: AppCompatActivity) {
        engine.app.adshandler.AHandler.getInstance().v2CallOnBGLaunch(activity)
        repeat(30) { idle(); Thread.sleep(10) }
        DataHubHandler().parseMasterData(activity, DataHubConstant(activity).parseAssetData(), null)
    }

    fun providers(vararg entries: Pair<String, String>) = ArrayList(entries.map { AdsProviders(it.first, it.second) })

    fun unpaid() {
        Slave.IS_PRO = false; Slave.IS_WEEKLY = false; Slave.IS_MONTHLY = false
        Slave.IS_QUARTERLY = false; Slave.IS_HALFYEARLY = false; Slave.IS_YEARLY = false
    }
}
