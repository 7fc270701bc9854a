/*
 * Writes one city with nested lists, a string map and nested objects into the app's Room database
 * from DatabaseModule. It then reads all cities back and checks that each nested value comes back
 * equal to what was stored.
 */
package ru.obterel.android.data.db

import F8.DatabaseModule
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obterel.android.data.db.tables.city.CityDbModel
import ru.obterel.android.data.db.tables.city.SubcityDbModel
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun citiesAreStoredAndReadBackWithTheirNestedData() {
        // Built on the Robolectric application and closed at the end of the test.
        val database = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
        val dao = DatabaseModule.provideCityDao(database)
        val city = CityDbModel(
            id = 7, name = "Kazan", subs = listOf("Verkhniy Uslon"), strings = hashMapOf("greeting" to "hi"),
            phonesHotline = listOf("+78430000000"), deliveryMap = "map", deliveryMapNight = null,
            minimumAmount = 700, workTime = listOf(WorkTimeDbModel(1, false, "10:00", "23:00")),
            lat = 55.79, lng = 49.12, subcities = listOf(SubcityDbModel("Zelenodolsk", 55.84, 48.5)),
            freeDeliverySum = 1500.0, hasDelivery = true, currentTime = null, displayTimeZone = "Europe/Moscow"
        )

        // Room refuses queries on the main thread, which is the test's thread here
        val stored = Single.fromCallable { dao.insertAll(listOf(city)) }
            .flatMap { dao.getAll() }
            .subscribeOn(Schedulers.io())
            .blockingGet()

        assertEquals(1, stored.size)
        with(stored[0]) {
            assertEquals("Kazan", name)
            assertEquals(listOf("Verkhniy Uslon"), subs)
            // strings reads back as nullable, hence the non-null assertion.
            assertEquals("hi", strings!!["greeting"])
            // These are compared with freshly built objects, so the assertion needs value equality
            // on the models and every field to survive the round trip.
            assertEquals(WorkTimeDbModel(1, false, "10:00", "23:00"), workTime[0])
            assertEquals(SubcityDbModel("Zelenodolsk", 55.84, 48.5), subcities[0])
            assertEquals(true, hasDelivery)
            // Zero tolerance, so freeDeliverySum must come back as exactly 1500.0.
            assertEquals(1500.0, freeDeliverySum!!, 0.0)
        }
        database.close()
    }
}
