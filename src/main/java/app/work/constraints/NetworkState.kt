package app.work.constraints

/**
 * Current state of the network.
 */
data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
