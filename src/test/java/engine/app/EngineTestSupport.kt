package engine.app

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import engine.app.server.v2.Slave
import engine.app.server.v4.AdsProviders
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shared by the engine tests: a plain activity (app theme) and a clean, unpaid engine config.
object EngineTestSupport {
    fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun providers(vararg entries: Pair<String, String>) = ArrayList(entries.map { AdsProviders(it.first, it.second) })

    fun unpaid() {
        Slave.IS_PRO = false; Slave.IS_WEEKLY = false; Slave.IS_MONTHLY = false
        Slave.IS_QUARTERLY = false; Slave.IS_HALFYEARLY = false; Slave.IS_YEARLY = false
    }
}
