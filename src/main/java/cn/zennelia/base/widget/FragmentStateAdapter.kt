/*
 * Feeds ViewPager2 a list of fragments that the caller has already created, one per page. Each
 * constructor only stores that list and passes its host on to the base adapter.
 */
package cn.zennelia.base.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class FragmentStateAdapter : androidx.viewpager2.adapter.FragmentStateAdapter {
    /**
     * Public and nullable. getItemCount and createFragment assert it with !!, so setting it to
     * null makes them throw.
     */
    var mFragments: MutableList<Fragment>? = null

    constructor(activity: AppCompatActivity, list: MutableList<Fragment>) : super(activity) {
        this.mFragments = list
    }

    constructor(manager: FragmentManager, lifecycle: Lifecycle, list: MutableList<Fragment>) : super(manager, lifecycle) {
        this.mFragments = list
    }

    constructor(fragment: Fragment, list: MutableList<Fragment>) : super(fragment) {
        this.mFragments = list
    }

    override fun getItemCount(): Int {
        return mFragments!!.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments!![position]
    }

}
