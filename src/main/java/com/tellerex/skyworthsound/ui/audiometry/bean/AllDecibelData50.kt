/*
 * Builds a decibel tree whose root is a node created with 30 and whose two children are borrowed
 * from a freshly built 80 dB tree. initData must run before root is read. The borrowed subtrees
 * are moved across, not copied, and their parent links are pointed at the new root.
 */
package com.tellerex.skyworthsound.ui.audiometry.bean

import java.util.LinkedHashMap

object AllDecibelData50 {

    val allDataList = LinkedHashMap<Int, List<DecibelData>>()

    /**
     * Null until initData assigns the tree.
     */
    var root: AllDecibelData80.DbNode? = null


    fun initData() {
        root = buildDbBinaryTree()
    }

    fun buildDbBinaryTree(): AllDecibelData80.DbNode {
        val root = AllDecibelData80.DbNode(30, false)
        copyTree(root)
        return root
    }

    /**
     * Hangs the two grandchildren of the 80 dB tree's left branch under the given root.
     */
    fun copyTree(root: AllDecibelData80.DbNode) {
        val sourceTree = AllDecibelData80.buildDbBinaryTree()!!
        val sourceLeft20Left20 = sourceTree.left!!.left!!.left!!
        val sourceLeft20Right20_null = sourceTree.left!!.left!!.right!!

        root.left = sourceLeft20Left20
        root.right = sourceLeft20Right20_null

        // Reparenting lets an upward walk from either borrowed node stop at this root instead of
        // climbing into the discarded source tree.
        sourceTree.left!!.left!!.left!!.parent = root
        sourceTree.left!!.left!!.right!!.parent = root
    }

}
