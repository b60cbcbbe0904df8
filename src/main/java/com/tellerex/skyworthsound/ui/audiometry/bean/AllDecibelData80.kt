/*
 * Builds and holds a fixed, hand-wired binary tree of decibel levels rooted at 50, where each node
 * carries a level and a flag marking it as a final result. initData must run before root is read,
 * because root stays null until then; each call swaps in a freshly built tree. Nodes are linked
 * both ways through setLeftDbNode and setRightDbNode, so code holding any node can move down
 * through left and right or back up to the root through parent. The same level appears at many
 * nodes, so a node is identified by its position in the tree, not by its db value.
 */
package com.tellerex.skyworthsound.ui.audiometry.bean

import java.util.LinkedHashMap

object AllDecibelData80 {
    /**
     * Null until initData runs, so readers must either check for null or call initData first.
     */
    var root: DbNode? = null//50dB
    val allDataList: LinkedHashMap<Int, List<DecibelData>> = LinkedHashMap()

    /**
     * Builds a new tree on every call, so nodes kept from an earlier call stay attached to the old
     * tree and no longer lead up to the current root.
     */
    fun initData() {
        root = buildDbBinaryTree()
    }

    /**
     * db is the level held at this step, and isResult flags the node as a final outcome rather
     * than an intermediate step.
     */
    class DbNode(val db: Int, val isResult: Boolean, ) {

        var left: DbNode? = null
        var right: DbNode? = null
        /**
         * Set only by the two setters below, so it stays null for the root and for any node never
         * attached through them.
         */
        var parent: DbNode? = null

        /**
         * Links both directions in one call, which keeps left.parent in line with this.left;
         * assigning the field directly would leave parent null and cut off upward walks such as
         * toString.
         */
        fun setLeftDbNode(left: DbNode){
            this.left = left
            left.parent = this
        }

        fun setRightDbNode(right: DbNode){
            this.right = right
            right.parent = this
        }

        /**
         * Recurses through parent up to the root, so a node at depth d prints d+1 descriptions;
         * the 45 result reached by 50, 40, 45, 45 prints 45, 45, 45, 40, 50 and ends with
         * parent=null.
         */
        override fun toString(): String {
            return "db=${db} isResult=${isResult} parent=${parent?.toString()}"
        }

        /**
         * Adds System.identityHashCode because db values repeat across the tree, with 45 alone at
         * several nodes, so the id is what tells nodes with equal levels apart in output.
         */
        fun dbNodeToString():String{
            return "id=${System.identityHashCode(this)} db=${db} isResult=${isResult} parent=${parent?.dbNodeToString()}"
        }

    }

    /**
     * The apply blocks create the top three levels, then each later group hangs children one depth
     * lower by walking down from the root with left!! and right!!. Every node on a line's path
     * must already be attached by an earlier line, or that line throws NullPointerException, so
     * the groups cannot be reordered.
     */
    fun buildDbBinaryTree(): DbNode {
        // Inside apply, this is the root, so the bare left and right below refer to the root's own
        // children.
        return DbNode(50,false).apply {
            setLeftDbNode(DbNode(40,false)
                .apply {
                    setLeftDbNode(DbNode(30, false))

                    setRightDbNode(DbNode(45, false))
                })

            setRightDbNode(DbNode(70,false)
                .apply {
                    setLeftDbNode(DbNode(60, false))

                    setRightDbNode(DbNode(75, false))
                })

            // Depth three: left!!.left!! is the 30 node from the inner apply, so the first two
            // lines give it children 20 and 35.
            left!!.left!!.setLeftDbNode(DbNode(20, false))
            left!!.left!!.setRightDbNode(DbNode(35, false))
            left!!.right!!.setLeftDbNode(DbNode(45, false))
            left!!.right!!.setRightDbNode(DbNode(50, false))
            right!!.left!!.setLeftDbNode(DbNode(50, false))
            right!!.left!!.setRightDbNode(DbNode(65, false))
            right!!.right!!.setLeftDbNode(DbNode(65, false))
            right!!.right!!.setRightDbNode(DbNode(80, false))

            // Depth four, where the first result nodes appear; the path 50, 40, 45, 45 ends here
            // at a 45 result.
            left!!.left!!.left!!.setLeftDbNode(DbNode(10, false))
            left!!.left!!.left!!.setRightDbNode(DbNode(25, false))
            left!!.left!!.right!!.setLeftDbNode(DbNode(30, false))
            left!!.left!!.right!!.setRightDbNode(DbNode(40, false))
            left!!.right!!.left!!.setLeftDbNode(DbNode(45, true))
            left!!.right!!.left!!.setRightDbNode(DbNode(45, true))
            left!!.right!!.right!!.setLeftDbNode(DbNode(50, true))
            left!!.right!!.right!!.setRightDbNode(DbNode(50, true))
            right!!.left!!.left!!.setLeftDbNode(DbNode(50, false))
            right!!.left!!.left!!.setRightDbNode(DbNode(55, false))
            right!!.left!!.right!!.setLeftDbNode(DbNode(55, false))
            right!!.left!!.right!!.setRightDbNode(DbNode(70, false))
            right!!.right!!.left!!.setLeftDbNode(DbNode(65, false))
            right!!.right!!.left!!.setRightDbNode(DbNode(70, false))
            right!!.right!!.right!!.setLeftDbNode(DbNode(70, false))
            right!!.right!!.right!!.setRightDbNode(DbNode(80, true))

            // Depth five, where some parents get only a left child; the 50 node reached by right,
            // left, left, left gets just a left 50 result.
            left!!.left!!.left!!.left!!.setLeftDbNode(DbNode(5, false))
            left!!.left!!.left!!.left!!.setRightDbNode(DbNode(15, false))
            left!!.left!!.left!!.right!!.setLeftDbNode(DbNode(20, false))
            left!!.left!!.left!!.right!!.setRightDbNode(DbNode(30, false))
            left!!.left!!.right!!.left!!.setLeftDbNode(DbNode(30, false))
            left!!.left!!.right!!.left!!.setRightDbNode(DbNode(35, false))
            left!!.left!!.right!!.right!!.setLeftDbNode(DbNode(40, true))
            left!!.left!!.right!!.right!!.setRightDbNode(DbNode(45, false))
            right!!.left!!.left!!.left!!.setLeftDbNode(DbNode(50, true))
            right!!.left!!.left!!.right!!.setLeftDbNode(DbNode(55, false))
            right!!.left!!.left!!.right!!.setRightDbNode(DbNode(60, false))
            right!!.left!!.right!!.left!!.setLeftDbNode(DbNode(55, false))
            right!!.left!!.right!!.left!!.setRightDbNode(DbNode(60, false))
            right!!.left!!.right!!.right!!.setLeftDbNode(DbNode(70, true))
            right!!.left!!.right!!.right!!.setRightDbNode(DbNode(75, false))
            right!!.right!!.left!!.left!!.setLeftDbNode(DbNode(65, true))
            right!!.right!!.left!!.right!!.setLeftDbNode(DbNode(70, true))
            right!!.right!!.left!!.right!!.setRightDbNode(DbNode(75, false))
            right!!.right!!.right!!.left!!.setLeftDbNode(DbNode(70, false))
            right!!.right!!.right!!.left!!.setRightDbNode(DbNode(75, false))

            // From here the tree is uneven, and some lines reach into nodes attached earlier in
            // the same group, such as the 30 node set as a left child just before its own children
            // are added, so order inside a group matters too.
            left!!.left!!.left!!.left!!.left!!.setLeftDbNode(DbNode(5, false))
            left!!.left!!.left!!.left!!.left!!.setRightDbNode(DbNode(10, false))
            left!!.left!!.left!!.left!!.right!!.setLeftDbNode(DbNode(10, false))
            left!!.left!!.left!!.left!!.right!!.setRightDbNode(DbNode(20, false))
            left!!.left!!.left!!.right!!.left!!.setLeftDbNode(DbNode(20, false))
            left!!.left!!.left!!.right!!.left!!.setRightDbNode(DbNode(25, false))
            left!!.left!!.left!!.right!!.right!!.setLeftDbNode(DbNode(30, true))
            left!!.left!!.left!!.right!!.right!!.setRightDbNode(DbNode(35, false))
            left!!.left!!.right!!.left!!.left!!.setLeftDbNode(DbNode(30, true))
            left!!.left!!.right!!.left!!.right!!.setRightDbNode(DbNode(35, true))
            left!!.left!!.right!!.left!!.right!!.setLeftDbNode(DbNode(30, false))
            left!!.left!!.right!!.left!!.right!!.left!!.setLeftDbNode(DbNode(30, true))
            left!!.left!!.right!!.left!!.right!!.left!!.setRightDbNode(DbNode(30, true))
            left!!.left!!.right!!.right!!.right!!.setLeftDbNode(DbNode(45, true))
            left!!.left!!.right!!.right!!.right!!.setRightDbNode(DbNode(50, false))
            right!!.left!!.left!!.right!!.left!!.setLeftDbNode(DbNode(55, true))
            right!!.left!!.left!!.right!!.right!!.setLeftDbNode(DbNode(60, true))
            right!!.left!!.right!!.left!!.left!!.setLeftDbNode(DbNode(55, true))
            right!!.left!!.right!!.left!!.right!!.setLeftDbNode(DbNode(60, true))
            right!!.left!!.right!!.left!!.right!!.setRightDbNode(DbNode(65, false))
            right!!.left!!.right!!.right!!.right!!.setLeftDbNode(DbNode(75, false))
            right!!.left!!.right!!.right!!.right!!.setRightDbNode(DbNode(80, false))
            right!!.right!!.left!!.right!!.right!!.setLeftDbNode(DbNode(75, true))
            right!!.right!!.right!!.left!!.left!!.setLeftDbNode(DbNode(70, true))
            right!!.right!!.right!!.left!!.right!!.setLeftDbNode(DbNode(75, true))
            right!!.right!!.right!!.left!!.right!!.setRightDbNode(DbNode(80, false))
            right!!.right!!.right!!.left!!.right!!.right!!.setLeftDbNode(DbNode(80, true))

            // Deepest group: the longest branch runs 50, 40, 30, 20, 10, 15, 20, 25, 30 and ends
            // at a 30 result at depth nine.
            left!!.left!!.left!!.left!!.left!!.left!!.setLeftDbNode(DbNode(5, true))
            left!!.left!!.left!!.left!!.left!!.right!!.setLeftDbNode(DbNode(10, true))
            left!!.left!!.left!!.left!!.left!!.right!!.setRightDbNode(DbNode(15, false))
            left!!.left!!.left!!.left!!.left!!.right!!.right!!.setLeftDbNode(DbNode(15, true))
            left!!.left!!.left!!.left!!.right!!.left!!.setLeftDbNode(DbNode(10, false))
            left!!.left!!.left!!.left!!.right!!.left!!.setRightDbNode(DbNode(15, false))
            left!!.left!!.left!!.left!!.right!!.left!!.left!!.setLeftDbNode(DbNode(10, true))
            left!!.left!!.left!!.left!!.right!!.left!!.right!!.setLeftDbNode(DbNode(15, true))
            left!!.left!!.left!!.left!!.right!!.right!!.setLeftDbNode(DbNode(20, true))
            left!!.left!!.left!!.left!!.right!!.right!!.setRightDbNode(DbNode(25, false))
            left!!.left!!.left!!.left!!.right!!.right!!.right!!.setLeftDbNode(DbNode(25, true))
            left!!.left!!.left!!.left!!.right!!.right!!.right!!.setRightDbNode(DbNode(30, false))
            left!!.left!!.left!!.left!!.right!!.right!!.right!!.right!!.setLeftDbNode(DbNode(30, true))
            left!!.left!!.left!!.right!!.left!!.left!!.setLeftDbNode(DbNode(20, true))
            left!!.left!!.left!!.right!!.left!!.right!!.setLeftDbNode(DbNode(25, true))
            left!!.left!!.left!!.right!!.right!!.setRightDbNode(DbNode(35, false))
            left!!.left!!.left!!.right!!.right!!.right!!.setLeftDbNode(DbNode(35, true))
            left!!.left!!.left!!.right!!.right!!.right!!.setRightDbNode(DbNode(40, false))
            left!!.left!!.left!!.right!!.right!!.right!!.right!!.setLeftDbNode(DbNode(40, true))
            left!!.left!!.right!!.right!!.right!!.right!!.setLeftDbNode(DbNode(50, true))
            right!!.left!!.right!!.right!!.right!!.left!!.setLeftDbNode(DbNode(75, true))
            right!!.left!!.right!!.left!!.right!!.right!!.setLeftDbNode(DbNode(65, true))
            right!!.left!!.right!!.right!!.right!!.right!!.setLeftDbNode(DbNode(80, true))

        }

    }

}
