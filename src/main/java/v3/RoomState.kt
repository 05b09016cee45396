package v3

/**
 * State of a Roomv32; v is its name.
 */
enum class RoomState(val v: String) {
    NEW("new"),
    JOINING("joining"),
    JOINED("joined"),
    CLOSED("closed")
}
