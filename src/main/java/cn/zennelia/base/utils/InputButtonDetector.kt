/*
 * Keeps a view enabled only while every watched EditText has text, every watched CheckBox is
 * checked and every registered Condition is true. The view starts disabled. Text edits, check
 * changes and updateConditionStatus each recompute its state from all three groups, and an empty
 * group counts as passing. EditTexts and their TextWatchers sit in two lists paired by index, so
 * every removal must drop both at the same position. When the view's context is an
 * AppCompatActivity, clear runs at ON_DESTROY and detaches every listener.
 */
package cn.zennelia.base.utils

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 用于检测输入View的输入状态，是否输入为空决定按钮的可点击状态
 */
class InputButtonDetector(private val mWithView: View) : LifecycleObserver {

    /**
     * Index i of mEtList belongs with index i of mEtWatcher.
     */
    private val mEtList = ArrayList<EditText?>()
    private val mEtWatcher = ArrayList<TextWatcher?>()
    private val mCkList = ArrayList<CheckBox?>()
    private val mConditionList = SparseArray<Condition>()
    /**
     * Holds only the most recently created watcher; each field's own watcher is the one kept in
     * mEtWatcher.
     */
    private lateinit var mTextWatcher: TextWatcher

    /**
     * If the context is not an AppCompatActivity, nothing calls clear automatically, so the caller
     * must call it.
     */
    init {
        mWithView.isEnabled = false
        val context = mWithView.context
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    fun deleteEditText(editText: EditText) {
        if (mEtList.contains(editText)) {
            // The index is taken before removal, so the matching watcher is detached and removed
            // from the same slot.
            val index = mEtList.indexOf(editText)
            editText.removeTextChangedListener(mEtWatcher[index])
            mEtWatcher.removeAt(index)
            mEtList.remove(editText)
        }
    }

    fun watch(appCompatEditText: EditText): InputButtonDetector {
        add(appCompatEditText)
        return this
    }

    private fun add(editText: EditText?) {
        if (null != editText) {
            if (!mEtList.contains(editText)) {
                // The EditText is stored once with a single watcher. A repeated call only
                // refreshes the button state.
                mEtList.add(editText)
            } else {
                etUpdate()
                return
            }
            // 第一次添加刷新
            etUpdate()
            // 创建TextWatcher
            mTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    etUpdate()
                }
            }
            mEtWatcher.add(mTextWatcher)
            // 添加TextWatcher
            editText.addTextChangedListener(mTextWatcher)
        }
    }

    private fun etUpdate() {
        // Gives the same result as requiring all three checks, since each check returns true on an
        // empty group. Example: one field holding "abc" and one unchecked box give true && false,
        // so the view is disabled.
        if (mConditionList.size() == 0 || mCkList.size == 0) {
            if (mConditionList.size() == 0 && mCkList.size == 0) {
                mWithView.isEnabled = checkEtNull()
            } else if (mConditionList.size() == 0 && mCkList.size != 0) {
                mWithView.isEnabled = checkEtNull() && checkCkNull()
            } else if (mConditionList.size() != 0 && mCkList.size == 0) {
                mWithView.isEnabled = checkEtNull() && checkConditionNull()
            }
        } else {
            mWithView.isEnabled = checkEtNull() && checkCkNull() && checkConditionNull()
        }
    }

    fun watch(checkBox: CheckBox?): InputButtonDetector {
        if (null != checkBox) {
            if (!mCkList.contains(checkBox)) {
                mCkList.add(checkBox)
            }
            // Replaces any earlier change listener on the box. The state is recomputed only when
            // the box is toggled, not when it is first watched.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (mConditionList.size() == 0 || mEtList.size == 0) {
                    if (mConditionList.size() == 0 && mEtList.size == 0) {
                        mWithView.isEnabled = checkCkNull()
                    } else if (mConditionList.size() == 0 && mEtList.size != 0) {
                        mWithView.isEnabled = checkEtNull() && checkCkNull()
                    } else if (mConditionList.size() != 0 && mEtList.size == 0) {
                        mWithView.isEnabled = checkCkNull() && checkConditionNull()
                    }
                } else {
                    mWithView.isEnabled = checkEtNull() && checkCkNull() && checkConditionNull()
                }
            }
        }
        return this
    }

    private fun checkEtNull(): Boolean {
        for (editText in mEtList) {
            // Only an empty string fails, so a field holding only spaces counts as filled.
            if (TextUtils.isEmpty(editText?.text.toString())) {
                return false
            }
        }
        return true
    }

    /**
     * An existing key keeps its old Condition. Adding or deleting a condition does not recompute
     * the view; the change shows at the next text, check or status event.
     */
    fun addCondition(key: Int, b: Condition): InputButtonDetector {
        if (mConditionList.indexOfKey(key) < 0) {
            mConditionList.put(key, b)
        }
        return this
    }

    fun deleteCondition(key: Int): InputButtonDetector {
        if (mConditionList.indexOfKey(key) >= 0) {
            mConditionList.remove(key)
        }
        return this
    }

    private fun checkCkNull(): Boolean {
        for (checkBox in mCkList) {
            // Null entries compare as not false and are skipped.
            if (checkBox?.isChecked == false) {
                return false
            }
        }
        return true
    }

    private fun checkConditionNull(): Boolean {
        val size = mConditionList.size()
        for (i in 0 until size) {
            val condition = mConditionList.valueAt(i)
            if (!condition.b) {
                return false
            }
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        // Walks both lists by their shared index to detach each field's own watcher before
        // everything is emptied.
        val size = mEtList.size
        for (i in 0 until size) {
            // 移除EditText绑定的TextWatcher
            val et = mEtList[i]
            val et1 = mEtWatcher[i]
            et?.removeTextChangedListener(et1)
        }
        // 清空所有监听的数据
        mEtList.clear()
        mEtWatcher.clear()
        mCkList.clear()
        mConditionList.clear()
        // 移除生命周期的监听
        val context = mWithView.context
        if (context is AppCompatActivity) {
            context.lifecycle.removeObserver(this)
        }
    }

    class Condition(internal var b: Boolean)

    /**
     * The key must already be registered through addCondition. This only ever sets its flag to
     * true, then recomputes the state the same way etUpdate does.
     */
    fun updateConditionStatus(key: Int) {
        if (mConditionList.size() != 0) {
            val condition = mConditionList[key]
            condition.b = true
            if (mCkList.size == 0 || mEtList.size == 0) {
                if (mCkList.size == 0 && mEtList.size == 0) {
                    mWithView.isEnabled = checkConditionNull()
                } else if (mCkList.size == 0 && mEtList.size != 0) {
                    mWithView.isEnabled = checkEtNull() && checkConditionNull()
                } else if (mCkList.size != 0 && mEtList.size == 0) {
                    mWithView.isEnabled = checkCkNull() && checkConditionNull()
                }
            } else {
                mWithView.isEnabled = checkEtNull() && checkCkNull() && checkConditionNull()
            }
        }
    }

    fun setViewEnabled(isEnabled: Boolean) {
        mWithView.isEnabled = isEnabled
    }
}
