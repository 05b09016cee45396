/*
 * Shows a list of strings in a RecyclerView, one editable field per entry, using the item_code
 * layout. The adapter keeps the caller's list itself rather than a copy, so removeItems changes
 * the same list the caller holds and then redraws every row. Each bind writes the entry's string
 * into the row's EditText, and the row count is the list's size.
 */
package com.ralnoren.khbnew.ui.login.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;

import java.util.List;

public class CodeItemAdapter extends RecyclerView.Adapter<CodeItemAdapter.ViewHolder> {

    private Context context;
    private List<String> data;
    private int pageN0 = 1;

    public CodeItemAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Removes by index, so a position outside 0 to size-1 throws IndexOutOfBoundsException from
     * List.remove; notifyDataSetChanged then rebinds all rows instead of animating one removal.
     */
    public void removeItems(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Recycled holders are reused for other positions, so the text must be rewritten on every
        // bind.
        holder.tvTitle.setText(data.get(position));
        holder.tvTitle.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


    }


    public interface OnItemClick {
        void onItemClick(int position,int code);
    }


    /*
    * 被recyclerView缓存的ViewHolder实例，加载到窗口中，更节省系统开销
    * */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private EditText tvTitle;
        private View view;

        /**
         * Each holder finds its views once, so binding does not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.et_num);
            this.view = view.findViewById(R.id.view1);

        }
    }

    @Override
    public int getItemCount() {
        // Logs the size at verbose level on every call, and RecyclerView asks for the count often.
        Log.v("adapter98",data.size()+"");
        return data.size();
    }

}
