/*
 * Flattens a list of cities into one RecyclerView sequence in which each city's row is followed by
 * one cell per area. A position is mapped back to a City or an Area by walking the list and
 * subtracting each city's block of 1 + area count. getItemCount, cityAt and areaAt all assume that
 * layout, so they must change together.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.bean.City;

import java.util.List;

/**
 * Each City is a row of view type 1 (spanning the grid), followed by its areas as cells of view
 * type 0. Only an area tap is reported.
 */
public class CitiesAndAreasAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private static final int TYPE_AREA = 0;
    public static final int TYPE_CITY = 1;
    private List<City> citiesList;
    public OnItemClickListener itemClickListener;

    public CitiesAndAreasAdapter(List<City> citiesList) {
        this.citiesList = citiesList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The City at this position, or null when it is one of a city's areas.
     */
    private City cityAt(int position) {
        for (City city : citiesList) {
            if (position == 0) {
                return city;
            }
            // Example: with city A having 2 areas and city B having 1, cityAt(3) leaves A with 3 -
            // 3 = 0 and returns B, while cityAt(2) gives 2 - 3 = -1 and returns null, so position
            // 2 is an area.
            position -= 1 + city.getAreaList().size();
            if (position < 0) {
                return null;
            }
        }
        return null;
    }

    /**
     * The Area at this position: it follows its city row.
     */
    private Area areaAt(int position) {
        for (City city : citiesList) {
            int size = city.getAreaList().size();
            // Position 0 of a block is the city row, so 1..size are its areas; areaAt(4) in the
            // example above skips A (4 - 3 = 1) and returns B's area at index 0.
            if (position > 0 && position <= size) {
                return city.getAreaList().get(position - 1);
            }
            position -= 1 + size;
        }
        // Past the last block, both lookups return null, so getItemViewType reports TYPE_AREA
        // there.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return cityAt(position) != null ? TYPE_CITY : TYPE_AREA;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_view, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CITY) {
            holder.textView.setText(cityAt(position).getCityName());
            // A city row gets no click handler, so only area taps reach itemClickListener.
            holder.textView.setOnClickListener(null);
            return;
        }
        final Area area = areaAt(position);
        holder.textView.setText(area.getAreaName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before an area is tapped; the
                // position passed counts city rows too.
                itemClickListener.onItemClick(v, position, area);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Each city adds its own row plus one per area, so two cities with 2 and 1 areas give 5
        // items.
        int count = 0;
        for (City city : citiesList) {
            count += 1 + city.getAreaList().size();
        }
        return count;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Area area);
    }
}
