package app.time

import java.util.Date

/** The server's current time as last seen, or that none has been seen yet. */
sealed class CurrentTime {

    class Known(val date: Date) : CurrentTime()

    object NotInitialized : CurrentTime()
}
