/*
 * A ContentProvider that answers every query with all rows of the shared rows list, in the order
 * they were added, and ignores the uri, selection, arguments and sort. Inserts, deletes and
 * updates change nothing.
 */
package com.welnero.module_main

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/** The device's media store for the tests: rows of files a test made (_data, title, duration, date_added, _display_name). */
class MediaRows : ContentProvider() {
    companion object {
        /**
         * Shared by every instance and every test; MediaTest clears it each time it opens the
         * publish form.
         */
        val rows = mutableListOf<Array<Any>>()
        private val all = arrayOf("_data", "title", "duration", "date_added", "_display_name")
    }

    /**
     * Each row holds its values in the order of all, and a projection picks them by column name.
     * For example, ["title", "_data"] on row [path, "lake", 0, 1, "lake.png"] gives ["lake",
     * path]. A column outside the five has index -1 and the lookup throws.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cols = projection ?: all
        val cursor = MatrixCursor(cols)
        rows.forEach { row -> cursor.addRow(cols.map { row[all.indexOf(it)] }.toTypedArray()) }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
