/*
 * Shows each City's name in a grid cell inflated from grid_item_view. Taps are passed to an
 * OnItemClickListener together with the view, the position and the City. The list is kept by
 * reference, so later changes to it need an adapter notification.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.City;

import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private List<City> citiesList;
    /**
     * Read on every tap without a check, so it should be assigned before the grid becomes
     * clickable.
     */
    public OnItemClickListener itemClickListener;

    public CitiesAdapter(List<City> citiesList) {
        this.citiesList=citiesList;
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
        holder.textView.setText(citiesList.get(position).getCityName());
        // Rebinding attaches a fresh listener, which overwrites the one left on a recycled holder.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, while the city is looked up in the
                // list at tap time.
                itemClickListener.onItemClick(v,position, citiesList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return citiesList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position, City city);
    }
}
