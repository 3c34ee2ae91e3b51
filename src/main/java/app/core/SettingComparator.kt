package app.core

import com.evnevo.familykeeper.data.responses.Setting

/**
 * Orders settings by their day
 */
class SettingComparator: Comparator<Setting> {
    /**
     * Sorts ascending by day; settings with equal days compare as equal.
     */
    override fun compare(o1: Setting, o2: Setting): Int {
        return compareValues( o1.day, o2.day )
    }
}
