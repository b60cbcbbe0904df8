/*
 * Shows the saved speech transcriptions as a list read from the local database, with rename,
 * delete and open actions on each row. onResume records the host activity and calls getHistory.
 * getHistory refills the shared speechBeanlist from a cursor, hands it to the single reused
 * adapter and toggles the empty-state view. The row callbacks open popups whose results go to
 * delect or resetNmae, which change the database row by _id and reload the list after a short
 * delay.
 */
package com.tellerex.skyworthsound.speechtotext.fragment

import android.content.ContentValues
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.widget.MyToast

import com.tellerex.skyworthsound.databinding.FragmentSpeechHistryBinding
import com.tellerex.skyworthsound.db.DBAdapter
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.speechtotext.SpeechBean
import com.tellerex.skyworthsound.speechtotext.SpeechHistoryActivity
import com.tellerex.skyworthsound.speechtotext.SpeechTranscriberActivity2
import com.tellerex.skyworthsound.speechtotext.adapter.SpeechhistoryAdapter
import com.tellerex.skyworthsound.widget.DeleteSpeechHistoryPopup
import com.tellerex.skyworthsound.widget.EditSpeechNamePopup

import java.util.ArrayList

class SpeechHistoryFragment : BaseLazyFragment<FragmentSpeechHistryBinding>() {
    var mainActivity: SpeechTranscriberActivity2? = null
    override fun onUserVisible() {
        super.onUserVisible()
    }

    private val mViewModel: MineViewModel by lazy {
        getFragmentViewModel(
            MineViewModel::class.java
        )
    }
    /**
     * Reused across loads: getHistory clears and refills this same list, and the adapter receives
     * this instance each time.
     */
    var speechBeanlist = ArrayList<SpeechBean>()
    var speechhistoryAdapter: SpeechhistoryAdapter? = null
    var nickName = ""

    companion object {
        fun newInstance(): SpeechHistoryFragment {
            return SpeechHistoryFragment()
        }
    }

    /**
     * Rebuilds the list from the database in cursor order, one SpeechBean per row, copying _id,
     * title, taskId, speech_result, speechTime and createdTime by column name.
     */
    fun getHistory() {
        speechBeanlist.clear()
        DBAdapter.init(mContext).run {
            open()
            val list = queryHistory()
            while (list.moveToNext()) {
                val mSpeechBean = SpeechBean()
                mSpeechBean.id = list.getInt(list.getColumnIndex("_id"))
                mSpeechBean.title = list.getString(list.getColumnIndex("title"))
                mSpeechBean.taskId = list.getString(list.getColumnIndex("taskId"))
                mSpeechBean.speech_result = list.getString(list.getColumnIndex("speech_result"))
                mSpeechBean.speechTime = list.getString(list.getColumnIndex("speechTime"))
                mSpeechBean.createdTime = list.getString(list.getColumnIndex("createdTime"))
                Log.e("debug", "" + mSpeechBean.toString())
                speechBeanlist.add(mSpeechBean)

            }
            list.close()

        }

        // The adapter and its one-column grid layout are created only on the first load. Later
        // loads reuse them and only replace the data and listener.
        if (speechhistoryAdapter == null) {
            val linearLayoutManager = GridLayoutManager(mContext, 1)
            binding.rvHistoryList.layoutManager = linearLayoutManager
            speechhistoryAdapter = SpeechhistoryAdapter(mContext)
        }
        binding.rvHistoryList.adapter = speechhistoryAdapter
        speechhistoryAdapter!!.setData(speechBeanlist)
        lifecycleScope.launch(Dispatchers.Main) {
            // An empty result shows the no-data view, and any rows hide it.
            if (speechBeanlist.size == 0) {
                binding.relNodata.visibility = View.VISIBLE
            } else {
                binding.relNodata.visibility = View.GONE
            }

        }
        // The listener is set again on every load, replacing the previous one.
        speechhistoryAdapter?.setOnItemClickListener(object :
            SpeechhistoryAdapter.OnItemClickListener {
            override fun resetNmae(mSpeechBean: SpeechBean?, position: Int) {
                mSpeechBean?.let {

                    EditSpeechNamePopup.show(
                        mContext,
                        it.title
                    ) { ok, name ->
                        if (ok) {
                            // Only spaces are stripped before the check, so a name like "   "
                            // becomes empty and is rejected with a toast, returning from the popup
                            // callback without renaming.
                            if (name.replace(" ", "").length == 0) {
                                MyToast.show(mContext, "名称不可以是空的", false)
                                return@show
                            }
                            this@SpeechHistoryFragment.resetNmae(it, name)
                        }
                    }
                }
            }

            override fun delect(mSpeechBean: SpeechBean?, position: Int) {
                DeleteSpeechHistoryPopup.show(
                    mContext
                ) { _ ->
                    mSpeechBean?.let {
                        this@SpeechHistoryFragment.delect(it)
                    }
                }

            }

            override fun look(mSpeechBean: SpeechBean?, position: Int) {
                mSpeechBean?.let {
                    SpeechHistoryActivity.start(mContext, it)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Assumes the fragment is hosted by SpeechTranscriberActivity2. Reloading here refreshes
        // the list each time the screen comes back, for example after viewing a record.
        mainActivity = activity as SpeechTranscriberActivity2
        getHistory()
    }

    override fun onFirstUserVisible() {

    }

    override fun initView() {
        super.initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun observe() {
        super.observe()


    }

    /**
     * Deletes the SPEECH_TABLE row whose _id matches the bean.
     */
    fun delect(mSpeechBean: SpeechBean) {
        DBAdapter.init(mContext).run {
            open()
            deleteOneData("SPEECH_TABLE", "_id=?", arrayOf(mSpeechBean.id.toString()))
        }
        // Reload the list shortly after the database change
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            getHistory()
        }
    }

    /**
     * Writes the new title into the SPEECH_TABLE row matching the bean's _id, then reloads after
     * the same 300 ms delay as delect so the list shows the new name.
     */
    fun resetNmae(mSpeechBean: SpeechBean, name: String) {
        DBAdapter.init(mContext).run {
            open()
            val aa = arrayOf(mSpeechBean.id.toString())
            val cv = ContentValues()
            cv.put("title", name)
            upDataforTable("SPEECH_TABLE", cv, "_id=?", aa)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            getHistory()
        }
    }
}
