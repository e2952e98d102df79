/*
 * Builder gathers form fields in put order, and the built map is a copy, so later puts leave it
 * unchanged.
 */
package com.valmerix.retrofit2

/** Each key to its value as text; a null value is left out, as Retrofit refuses a null field. */
class CommonParams(builder: Builder) {
    val map: Map<String, String> = LinkedHashMap(builder.map)

    class Builder {
        internal val map = LinkedHashMap<String, String>()
        // Takes the value first and the key second; a repeated key overwrites the value but keeps
        // its first position.
        fun put(value: Any?, key: String) { if (value != null) map[key] = value.toString() }
    }
}
