/*
 * Shows a list of attached files with an add button and has two modes: an editing mode, where each
 * row can be deleted, and a read-only showing mode. The host adds entries through addFile or
 * setData. It is called back when the user taps add or deletes a row. The adapter reports each
 * removal back, so the view can recompute whether the list, the empty text and the add button are
 * visible.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.R
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.databinding.WidgetFilePickerViewBinding
import cn.zennelia.base.utils.WPSOfficeOpenUtil
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * 文件选择控制view
 */
class FilePickerView constructor(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs), DefaultLifecycleObserver {
    private val binding: WidgetFilePickerViewBinding
    /**
     * Created on first access, which happens in setShowing during init, before the adapter is
     * attached to the list.
     */
    private val adapter: FilePickerAdapter by lazy { FilePickerAdapter() }
    /**
     * Limit used by checkCount: the add button is hidden once the row count reaches it, so with 1
     * a single file hides it. Changing it does not refresh the button by itself.
     */
    var maxCount = 1

    /**
     * Mirrors the adapter's mode so checkCount knows whether it may show the empty text.
     */
    private var mShowingMode = false

    var onFilePickerViewListener: OnFilePickerViewListener? = null

    init {
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
        // Inflated with attachToRoot true, so the layout becomes a child of this view before it is
        // bound.
        binding = WidgetFilePickerViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.widget_file_picker_view, this, true))
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FilePickerView)
        // The mode comes from the fpv_showing attribute and defaults to editing. It must run after
        // binding exists because it touches the add button.
        setShowing(ta.getBoolean(R.styleable.FilePickerView_fpv_showing, false))
        ta.recycle()
        // The decoration gives rows dp_5 vertical spacing and dp_16 side insets.
        val leftRightPadding = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        val topBottomPadding = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        binding.rvFileList.addItemDecoration(
            CommonItemDecoration(0, topBottomPadding, 0, leftRightPadding, 0, leftRightPadding)
        )
        binding.rvFileList.layoutManager = LinearLayoutManager(context)
        binding.rvFileList.adapter = adapter
        binding.rvFileList.isNestedScrollingEnabled = false
        // The row is already removed from the adapter here, so the count check sees the new size
        // before the host is told.
        adapter.onFileRemoveListener = object : FilePickerAdapter.OnFileRemoveListener {
            override fun onFileRemove() {
                checkCount()
                onFilePickerViewListener?.onDeleteAttachment()
            }
        }

        // Only forwards the tap; no file is added here.
        binding.mbAdd.clickNoRepeat {
            onFilePickerViewListener?.onAddAttachment()
        }
    }

    /**
     * Showing mode hides the add button and the adapter's delete icons, and editing mode shows
     * them.
     */
    fun setShowing(showingMode: Boolean) {
        mShowingMode = showingMode
        adapter.setShowingMode(showingMode)
        if (showingMode) {
            binding.mbAdd.visibility = View.GONE
        } else {
            binding.mbAdd.visibility = View.VISIBLE
        }
    }

    /**
     * Wraps each stored path in a File, in list order. In showing mode those paths are URI
     * strings, and the File keeps that text as is.
     */
    fun getFileList(): List<File> {
        val fileList = mutableListOf<File>()
        adapter.data.forEach {
            fileList.add(File(it.path))
        }
        return fileList
    }

    /**
     * Appends at the end, then recomputes visibility, which hides the add button once maxCount is
     * reached.
     */
    fun addFile(file: FileData) {
        adapter.addData(file)
        checkCount()
    }

    /**
     * Replaces all rows with a copy of the list. Unlike checkCount, it shows the empty text for an
     * empty list in either mode, and it leaves the add button as it is.
     */
    fun setData(list: List<FileData>) {
        adapter.setNewInstance(list.toMutableList())
        if (list.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvFileList.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvFileList.visibility = View.VISIBLE
        }
    }

    /**
     * Empties the adapter; checkCount then hides the list and shows the add button, because 0 is
     * below any positive maxCount.
     */
    fun clearData() {
        adapter.setNewInstance(null)
        checkCount()
    }

    /**
     * The list is visible only while there are rows. The empty text is turned on only in showing
     * mode; in editing mode it is left as it was. The add button depends only on the count: with
     * maxCount 3, two rows show it and three hide it.
     */
    private fun checkCount() {
        if (adapter.data.size > 0) {
            binding.rvFileList.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        } else {
            binding.rvFileList.visibility = View.GONE
            if (mShowingMode) {
                binding.tvEmpty.visibility = View.VISIBLE
            }
        }
        if (adapter.data.size >= maxCount) {
            binding.mbAdd.visibility = View.GONE
        } else {
            binding.mbAdd.visibility = View.VISIBLE
        }
    }

    @Parcelize
    data class FileData(var fileName: String, var path: String) : Parcelable

    /**
     * Binds file names and handles taps on each row; the mode set by the view decides how a stored
     * path is read.
     */
    class FilePickerAdapter : BaseQuickAdapter<FileData, BaseViewHolder>(R.layout.widget_file_picker_view_item) {
        private var showingMode = false

        fun setShowingMode(showingMode: Boolean) {
            this.showingMode = showingMode
        }

        /**
         * In showing mode the path is parsed as a URI string and the delete icon is hidden. In
         * editing mode the path is treated as a local file and converted with UriUtils.file2Uri.
         * In both modes a tap on the name passes the URI to WPSOfficeOpenUtil.openWPS.
         */
        override fun convert(holder: BaseViewHolder, item: FileData) {
            val tvFileName = holder.getView<TextView>(R.id.tv_file_name)
            tvFileName.text = item.fileName
            val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
            if (showingMode) {
                ivDelete.visibility = View.GONE
                tvFileName.clickNoRepeat {
                    WPSOfficeOpenUtil.openWPS(context, Uri.parse(item.path))
                }
            } else {
                ivDelete.visibility = View.VISIBLE
                ivDelete.clickNoRepeat {
                    // The item is found by data-class equality, so an entry with the same name and
                    // path matches the first such row.
                    remove(item)
                    onFileRemoveListener?.onFileRemove()
                }
                tvFileName.clickNoRepeat {
                    WPSOfficeOpenUtil.openWPS(context, UriUtils.file2Uri(File(item.path)))
                }
            }
        }

        /**
         * Set by FilePickerView in init and invoked after each row deletion.
         */
        var onFileRemoveListener: OnFileRemoveListener? = null

        interface OnFileRemoveListener {
            fun onFileRemove()
        }
    }

    interface OnFilePickerViewListener {
        fun onAddAttachment()

        fun onDeleteAttachment()
    }
}
