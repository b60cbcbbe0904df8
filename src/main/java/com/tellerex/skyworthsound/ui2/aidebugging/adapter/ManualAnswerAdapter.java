/*
 * Drives a mixed list of question, loading, parameter, fitting-completed and mod rows, each a
 * ListItem subclass with its own layout. getItemViewType maps the item's runtime class to a
 * number, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder checks
 * that holder and item agree before casting. Parameter rows set up two curve views through
 * LineChartManager when their holder is built. setData copies the caller's list, treats null as
 * empty, and redraws every row.
 */
package com.tellerex.skyworthsound.ui2.aidebugging.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.BindDeviceListBean;
import com.tellerex.skyworthsound.utils.LineChartManager;
import com.tellerex.skyworthsound.widget.SmoothDoubleCurveView;

import java.util.ArrayList;
import java.util.List;

public class ManualAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the rows; each position's view type depends on the runtime class
     * of its entry.
     */
    public ArrayList<ListItem> datas = new ArrayList<>();
    private ManualAnswerAdapter.OnItemClickListener listener;
    public Context mContext;

    public ManualAnswerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ListItem> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    /**
     * Codes 0 to 4 follow the subclass order checked below; any other ListItem, including a plain
     * ListItem, gets 5.
     */
    @Override
    public int getItemViewType(int position) {
        ListItem listItem = datas.get(position);
        if (listItem instanceof QuestionItem) {
            return 0;
        } else if (listItem instanceof LoadingItem) {
            return 1;
        } else if (listItem instanceof ParameterItem) {
            return 2;
        } else if (listItem instanceof FittingCompletedItem) {
            return 3;
        } else if(listItem instanceof ModItem){
            return 4;
        }else {
            return 5;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Type 4 and the fallback 5 both land in the default branch, so items of an unknown class
        // render with the mod layout and a ModViewHolder.
        switch (viewType) {
            case 0:
                // Passing the parent with false applies the parent's layout params without
                // attaching the view, because RecyclerView attaches it itself.
                View questionView = layoutInflater.inflate(R.layout.manual_answer_question_item, parent, false);
                return new ManualAnswerAdapter.QuestionViewHolder(questionView);
            case 1:
                View loadingView = layoutInflater.inflate(R.layout.manual_answer_loading_item, parent, false);
                return new ManualAnswerAdapter.LoadingViewHolder(loadingView);
            case 2:
                View parameterView = layoutInflater.inflate(R.layout.manual_answer_parameter_item, parent, false);
                return new ManualAnswerAdapter.ParameterViewHolder(parameterView);
            case 3:
                View fittingView = layoutInflater.inflate(R.layout.manual_answer_fittingcompleted_item, parent, false);
                return new ManualAnswerAdapter.FittingCompletedViewHolder(fittingView);
            default:
                View modView = layoutInflater.inflate(R.layout.manual_answer_mod_item, parent, false);
                return new ManualAnswerAdapter.ModViewHolder(modView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem listItem = datas.get(position);
        // Every branch requires the holder and the item to match; a mismatched pair falls through
        // every branch and binds nothing.
        if (holder instanceof QuestionViewHolder && listItem instanceof QuestionItem) {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
            QuestionItem questionItem = (QuestionItem) listItem;
        } else if (holder instanceof LoadingViewHolder && listItem instanceof LoadingItem) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        } else if (holder instanceof ParameterViewHolder && listItem instanceof ParameterItem) {
            ParameterViewHolder parameterViewHolder = (ParameterViewHolder) holder;
        } else if (holder instanceof FittingCompletedViewHolder && listItem instanceof FittingCompletedItem) {
            FittingCompletedViewHolder fittingCompletedViewHolder = (FittingCompletedViewHolder) holder;
        } else if (holder instanceof ModViewHolder && listItem instanceof ModItem) {
            ModViewHolder modViewHolder = (ModViewHolder) holder;
        }
    }

    /**
     * Carries no data; which subclass an entry is decides its view type and layout.
     */
    public static class ListItem {
    }

    // 问题项
    public static class QuestionItem extends ListItem {
        public String content;

        public QuestionItem() {
        }

        public QuestionItem(String content) {
            this.content = content;
        }
    }

    // 加载项
    public static class LoadingItem extends ListItem {

    }

    // 参数项
    public static class ParameterItem extends ListItem {

    }

    // 验配完成项
    public static class FittingCompletedItem extends ListItem {

    }

    // MOD项
    public static class ModItem extends ListItem {

    }

    // 基础视图容器
    class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * A common parent for all row holders in this adapter.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 问题项
    class QuestionViewHolder extends BaseViewHolder {
        TextView tvQuestion;

        QuestionViewHolder(View view) {
            super(view);
            tvQuestion = view.findViewById(R.id.tv_question);

        }
    }

    // 加载项
    class LoadingViewHolder extends BaseViewHolder {
        LoadingViewHolder(View view) {
            super(view);

        }
    }

    // 参数项
    class ParameterViewHolder extends BaseViewHolder {

        public SmoothDoubleCurveView leftCurveView;
        public SmoothDoubleCurveView rightCurveView;

        /**
         * Both curves get their series once, when the holder is created and not on bind, so a
         * recycled holder keeps these values.
         */
        ParameterViewHolder(View view) {
            super(view);
            leftCurveView = view.findViewById(R.id.leftCurveView);
            rightCurveView = view.findViewById(R.id.rightCurveView);
            float[] left = {20, 30, 40, 50, 70, 60, 15};
            float[] right = {11, 66, 22, 44, 100, 35, 29};
            // The two calls pass opposite flags and swap the arrays, so rightCurveView gets right
            // as its first series and left as its second.
            LineChartManager.INSTANCE.initAIDoubleCurve(mContext, true, leftCurveView, left, right);
            LineChartManager.INSTANCE.initAIDoubleCurve(mContext, false, rightCurveView, right, left);
        }
    }

    // 验配完成项
    class FittingCompletedViewHolder extends BaseViewHolder {
        FittingCompletedViewHolder(View view) {
            super(view);

        }
    }

    // MOD项
    class ModViewHolder extends BaseViewHolder {
        ModViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all; this adapter has no placeholder row.
        return datas.size();
    }

    public void setOnItemClickListener(ManualAnswerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BindDeviceListBean item, int position);
    }


    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows move.
        return position;
    }


}
