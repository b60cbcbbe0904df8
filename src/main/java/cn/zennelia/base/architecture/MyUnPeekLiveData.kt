/*
 * Each observer is wrapped together with the version counter at the time it subscribed, and the
 * wrapper forwards a value only if setValue has run since then. Wrappers are kept in a map so that
 * removeObserver can find the one actually registered with LiveData.
 */
package cn.zennelia.base.architecture

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that does not replay ("peek") its current value: an observer gets only the
 * values set after it started observing.
 */
open class MyUnPeekLiveData<T> : MutableLiveData<T>() {

    private var mVersion = 0

    private val mWrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun setValue(value: T?) {
        mVersion++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Removing by the caller's observer looks up its wrapper; an argument that is itself a
        // wrapper is used as given.
        val wrapper: Observer<in T> = mWrappers.remove(observer) ?: observer
        mWrappers.values.remove(observer)
        super.removeObserver(wrapper)
    }

    private fun wrap(observer: Observer<in T>): Observer<in T> {
        // Example: two setValue calls before observe give startVersion 2. The replayed current
        // value is skipped because mVersion is not above 2, and the next setValue makes it 3,
        // which is delivered.
        val startVersion = mVersion
        val wrapper = Observer<T> {
            if (mVersion > startVersion) {
                observer.onChanged(it)
            }
        }
        mWrappers[observer] = wrapper
        return wrapper
    }
}
