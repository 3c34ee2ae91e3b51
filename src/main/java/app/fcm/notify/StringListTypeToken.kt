package app.fcm.notify

import com.google.gson.reflect.TypeToken

// Subclass that captures List<String> so Gson keeps the generic type at runtime.
class StringListTypeToken : TypeToken<List<String>>()
