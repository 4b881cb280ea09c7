/*
 * Lists content entries, each showing a Glide-loaded image, a title and an info line. Unlike the
 * area and city adapters, it creates one click listener per row view. That listener reads the
 * entry from the view's tag, which onBindViewHolder refreshes on every bind. A recycled row
 * therefore always reports the entry it currently shows.
 */
package com.valnotor.countytelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.ContentKeywordArea;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailViewHolder> {
    private List<ContentKeywordArea> contentKeywordAreaList;
    private Context context;
    public OnItemClickListener itemClickListener;


    public DetailAdapter(Context context, List<ContentKeywordArea> contentKeywordAreaList) {
        this.contentKeywordAreaList = contentKeywordAreaList;
        // Given to Glide.with, so image requests follow this context's lifecycle.
        this.context=context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_view,parent,false);
        // Created once per view. No position is captured here; the tag set during binding supplies
        // the entry.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, (ContentKeywordArea) v.getTag());
            }
        });
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder,int position) {
        // imgload2 shows until the image arrives, and centerCrop fills the view and trims whatever
        // overflows.
        Glide.with(context)
                .load(contentKeywordAreaList.get(position).getContents().getQqpicUrl())
                .placeholder(R.drawable.imgload2)
                .centerCrop()
                .into(holder.imageView);
        holder.textViewTop.setText(contentKeywordAreaList.get(position).getContents().getContTitle());
        holder.textViewBottom.setText(contentKeywordAreaList.get(position).getContents().getContInfo());
        // This must run on every bind so the listener from onCreateViewHolder sees the current
        // entry after recycling.
        holder.itemView.setTag(contentKeywordAreaList.get(position));
    }

    @Override
    public int getItemCount() {
        return contentKeywordAreaList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, ContentKeywordArea contentKeywordArea);
    }
}
