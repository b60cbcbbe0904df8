/*
 * Declares an empty class with no members, state or behavior.
 */
package com.tellerex.skyworthsound.ui.test

class YxManagementCollate {
}
