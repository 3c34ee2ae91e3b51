/*
 * String and CharSequence helpers that build styled or clickable spannable text, check letter
 * case, convert hex and HTML, hash with SHA-256, and read the expiry claim from a dot-separated
 * token. The span builders return a SpannableStringBuilder that callers can join or style further.
 */
package app.extensions

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.codec.decodeBase64
import app.core.ColoredClickableSpan
import app.reporting.ErrorReporter
import app.resources.ColorRes
import com.evnevo.familykeeper.utils.BadBase64Exception
import com.evnevo.familykeeper.utils.TokenDecodeException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * An empty string is returned as is. A first character that is not lowercase is kept, and the rest
 * of the string is always appended unchanged.
 */
inline fun String.capitalizeFirst(): String {
    if (isNotEmpty()) {
        return StringBuilder().apply {
            val char = this@capitalizeFirst[0]
            append(
                if (char.isLowerCase()) {
                    val up = char.toString().uppercase(Locale.getDefault())
                    // The locale uppercase can span several characters, as 'ß' becomes "SS". Only
                    // the first is kept upper, giving "Ss", except for 'ŉ', which keeps its full
                    // expansion.
                    if (up.length > 1) {
                        if (char == 'ŉ') {
                            up
                        } else {
                            up[0] + up.substring(1).lowercase(Locale.ROOT)
                        }
                    } else {
                        val rootUp = char.uppercase(Locale.ROOT)
                        // If the default locale agrees with the root locale, the titlecase form is
                        // used, so 'ǆ' becomes 'ǅ'. Otherwise the locale form wins, as Turkish 'i'
                        // becomes 'İ'.
                        if (up == rootUp) char.titlecaseChar().toString() else up
                    }
                } else char.toString()
            )
            append(this@capitalizeFirst.substring(1))
        }.toString()
    }
    return this
}

@Throws(IllegalArgumentException::class)
inline fun String.fillPlaceholders(vararg strings: CharSequence): SpannableStringBuilder {
    val placeholder = "%s"
    require(this.contains(placeholder)) { "String should be formatted with '$placeholder'" }
    // "a %s b %s" splits into ["a ", " b ", ""], which needs exactly two strings. With X and Y the
    // result is "a X b Y".
    require(strings.size == this.split(placeholder).size - 1) { "Count placeholders in string and strings not the same" }
    return SpannableStringBuilder().apply {
        this@fillPlaceholders.split(placeholder)
            .forEachIndexed { index, s -> if (index == this@fillPlaceholders.split(
                    placeholder
                ).size - 1) {
                append(s)
            } else {
                // A segment before each placeholder is followed by the matching string. The last
                // segment ends the text.
                if(s.isEmpty()) {
                    append(strings[index])
                } else {
                    append(s)
                    append(strings[index])
                }
            }}
    }
}

/**
 * The span covers the whole string. Exclusive on both ends, so text inserted at its edges is not
 * bold.
 */
inline fun String.bold(): SpannableStringBuilder = SpannableStringBuilder(this)
    .apply {
        setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

inline fun String.colorize(@ColorInt color: Int): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    spannable.setSpan(
        ForegroundColorSpan(color),
        0,
        this.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

fun String.clickableSpan(
    context: Context,
    clickAction: View.() -> Unit,
    @androidx.annotation.ColorRes color: Int = ColorRes.dark_gray,
    prefixStr: String = "",
    isUnderlined: Boolean = false,
    isBold: Boolean = true,
    @ColorInt forceColor: Int? = null
): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(prefixStr)
    // The prefix is followed by one space. For prefix "Tap" and text "here", the text is "Tap
    // here" and the span covers 4 to 8, so only "here" is clickable.
    if (prefixStr.isNotEmpty()) spannableStringBuilder.append(" ")
    spannableStringBuilder.append(this)
    val clickableSpan = ColoredClickableSpan(
        color = forceColor ?: ContextCompat.getColor(context, color),
        underlined = isUnderlined,
        bold = isBold,
        clickAction = InvalidatingViewAction(clickAction)
    )
    spannableStringBuilder.setSpan(
        clickableSpan,
        if (prefixStr.isNotEmpty()) prefixStr.length + 1 else prefixStr.length,
        spannableStringBuilder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableStringBuilder
}

/**
 * Only ASCII letters count. The pattern is compiled on every call.
 */
fun CharSequence.containsLowercase(): Boolean {
    val p: Pattern = Pattern.compile("[a-z]")
    val matcher = p.matcher(this)
    return matcher.find()
}

fun CharSequence.containsUppercase(): Boolean {
    val p = Pattern.compile("[A-Z]")
    val matcher = p.matcher(this)
    return matcher.find()
}

fun String.hexToBytes(): ByteArray {
    // A length of 0 or 1 gives an empty array. With an odd length, the last character is dropped
    // by the division.
    if (this.length < 2) {
        return ByteArray(0)
    }

    val hexString = this.lowercase(Locale.ENGLISH)
    val byteArray = ByteArray(hexString.length / 2)

    for (i in byteArray.indices) {
        // Each pair of digits is parsed in base 16 and narrowed to a signed byte: "0aff" gives
        // [10, -1]. A non-hex pair throws NumberFormatException.
        byteArray[i] = hexString.substring(i * 2, i * 2 + 2).toInt(16).toByte()
    }

    return byteArray
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !(this == null || this.isEmpty())
}

fun String.nullIfEmpty(): String? {
  return if (this.isEmpty()) null else this
}

fun String.fromHtmlCompat() : Spanned {
    return if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY);
    }else{
        Html.fromHtml(this)
    }
}

/**
 * Splits the token on dots, Base64-decodes the second part and parses it as JSON. It returns null
 * when that part is missing or decoding or parsing fails, with failures sent to the error
 * reporter.
 */
fun getTokenExpiry(token: String): String? {
        val parts = token.split("\\.".toRegex())
            .toTypedArray()
        var jsonData: JSONObject? = null
        if (parts.getOrNull(1) != null) {
            val jsonString = try {
                String(parts[1].decodeBase64(), Charsets.UTF_8)
            } catch (e: Exception) {
                ErrorReporter.instance().report(BadBase64Exception("Base64String: ${parts[1]}", e))
                ""
            }
            if(jsonString?.isNotEmpty() == true) {
                try {
                    jsonData =  JSONObject(jsonString)
                } catch (e: Exception) {
                    ErrorReporter.instance().report(TokenDecodeException("Token: <redacted>", e))
                }
            }
        }
        if (jsonData == null) {
            return null
        }
        // A parsed payload without an "exp" key yields an empty string, not null.
        val expiryDateString = if (jsonData.has("exp")) jsonData.getString("exp") else ""
        return expiryDateString ?: ""
}

@Throws(NoSuchAlgorithmException::class)
fun String.sha256Hex(): String {
    val instance = MessageDigest.getInstance("SHA-256")
    val input = this.toByteArray(Charsets.UTF_8)

    val digest = instance.digest(input)

    // Each byte becomes two lowercase hex digits, giving 64 characters.
    return digest.joinToString("") {"%02x".format(it)}
}
