/*
 * Binds a list of provinces to text cells. onCreateViewHolder inflates grid_item_view for every
 * position, onBindViewHolder writes the province name and sets a click handler, and getItemCount
 * follows the list's size.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.Province;

import java.util.List;

/**
 * Shows each Province's name in a grid_item_view cell and reports a tap with the tapped Province.
 */
public class ProvincesAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private List<Province> provincesList;
    public OnItemClickListener itemClickListener;

    public ProvincesAdapter(List<Province> provincesList) {
        // The list is kept by reference, so later changes to it show once the adapter is notified.
        this.provincesList = provincesList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_view, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        holder.textView.setText(provincesList.get(position).getProvinceName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Province is read from the list at click time using the position captured at
                // bind, so itemClickListener must be set before the first tap.
                itemClickListener.onItemClick(v, position, provincesList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the constructor needs a non-null list.
        return provincesList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Province province);
    }
}
