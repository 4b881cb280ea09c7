/*
 * Shows each Area's name in a grid cell built from grid_item_view. Taps are reported to an
 * OnItemClickListener with the tapped view, the position and the Area. The list is held by
 * reference, so the caller owns it and must notify the adapter after changing it.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.Area;

import java.util.List;

public class AreasAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private List<Area> areaList;
    /**
     * Set through setOnItemClickListener before the first tap, because onClick calls it directly.
     */
    public OnItemClickListener  itemClickListener;

    public AreasAdapter(List<Area> areaList) {
        this.areaList = areaList;

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_view,parent,false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        holder.textView.setText(areaList.get(position).getAreaName());
        // A new listener replaces the old one on every bind, so a recycled cell reports its
        // current item rather than the one it showed before.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time but reads the list at click time, so
                // that index must still be valid in the list when the tap happens.
                itemClickListener.onItemClick(v,position, areaList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position, Area area);
    }
}
