/*
 * A selectable filter entry in which every field has a default, so FilterItem() is an empty,
 * unselected item with count 0 and no appInfo.
 */
package com.evnevo.familykeeper.parent.domain.models

import com.evnevo.familykeeper.core.BaseParcelable
import com.evnevo.familykeeper.domain.models.AppPackageInfo

data class FilterItem(
    val id: String = "",
    val word: String = "",
    val count: Long = 0L,
    val appInfo: AppPackageInfo? = null,
    var isSelected: Boolean = false
) : BaseParcelable() {

    /**
     * Equality uses id, word and isSelected but ignores count and appInfo, and hashCode uses the
     * same three fields. Because isSelected is a var, changing it changes the hash code, so an
     * item stored in a HashSet or as a map key is not found after it is toggled.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (FilterItem::class.java != other?.javaClass) return false
        other as FilterItem
        if (id != other.id) return false
        if (word != other.word) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + word.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String =
        "FilterItem(id=$id, " +
                "word=$word, " +
                "count=$count, " +
                "appInfo=$appInfo, isSelected=$isSelected)"
}
