/*
 * Keeps a process-wide stack of ActivityItem entries, with the newest entry at the head of a
 * linked list. Every walk starts at that head, so "below" means pushed earlier and "above" means
 * pushed later. Callers pair push with remove for each activity. The lookup helpers return null
 * when the activity is absent or sits at the matching edge of the stack.
 */
package com.coder.vincent.series.common_lib.lifecycle

import android.app.Activity
import com.coder.vincent.series.common_lib.Toolkit
import com.coder.vincent.series.common_lib.bean.ActivityItem
import java.util.LinkedList

/**
 * @Description You can manage activities by it.
 */
object ActivityStack {
    /**
     * Index 0 is the top of the stack, the entry pushed most recently.
     */
    private val activityItems = LinkedList<ActivityItem>()

    /**
     * Push a new activity to the stack.
     */
    @JvmStatic
    fun push(item: ActivityItem) {
        // LinkedList.push inserts at the front, which is the entry that top() reads back with
        // peekFirst.
        activityItems.push(item)
        Toolkit.logD("push the activity[${item.activity}].")
    }

    /**
     * Remove the specified activity from the stack.
     */
    @JvmStatic
    fun remove(activity: Activity): ActivityItem? {
        val iterator = activityItems.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // If the same activity was pushed more than once, only the entry nearest the top is
            // removed.
            if (item.activity == activity) {
                iterator.remove()
                Toolkit.logD("remove the activity[${activity}].")
                return item
            }
        }
        return null
    }

    /**
     * Find an activity in the stack by the condition.
     */
    @JvmStatic
    fun find(condition: (ActivityItem) -> Boolean): ActivityItem? {
        val iterator = activityItems.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Because the walk starts at the top, the most recently pushed match is returned.
            if (condition(item)) {
                return item
            }
        }
        return null
    }

    /**
     * Find the first started activity in the stack.
     */
    fun findFirstStartedActivity(): ActivityItem? = find { it.isStarted }

    /**
     * Get the below activity of the specified activity.
     */
    @JvmStatic
    fun below(activity: Activity): ActivityItem? {
        val iterator = activityItems.listIterator()
        while (iterator.hasNext()) {
            // After pushing A, B and C the list is [C, B, A]. below(B) returns A, and below(A)
            // returns null because nothing follows it.
            if (iterator.next().activity == activity && iterator.hasNext()) {
                return iterator.next()
            }
        }
        return null
    }

    /**
     * Get the above activity of the specified activity.
     */
    @JvmStatic
    fun above(activity: Activity): ActivityItem? {
        val iterator = activityItems.listIterator()
        while (iterator.hasNext()) {
            if (iterator.next().activity == activity) {
                // The first previous() steps back over the matched item itself, and the second
                // yields the newer neighbour. So above(B) in [C, B, A] gives C, and above(C) gives
                // null.
                iterator.previous()
                return if (iterator.hasPrevious()) iterator.previous() else null
            }
        }
        return null
    }

    /**
     * Return the top of the activity stack.
     */
    @JvmStatic
    fun top() = activityItems.peekFirst()

    /**
     * Check the stack is empty.
     */
    @JvmStatic
    fun isEmpty() = activityItems.isEmpty()

    /**
     * The current stack size.
     */
    @JvmStatic
    fun size() = activityItems.size
}
