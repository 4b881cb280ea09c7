/*
 * Builds the home screen from two row kinds. Position 0 is a banner showing the first entry's
 * image and title. Every later position is a section with a keyword heading and three images. Both
 * kinds read the HomeData at their own index, so the list's first element supplies the banner.
 * Every image gets a fresh click listener on each bind that reports the row position and the
 * tapped ContentKeywordArea.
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
import com.valnotor.countytelevision.bean.HomeData;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType for position 0. onCreateViewHolder inflates home_first_view for
     * it.
     */
    private static final int TYPE_TOP = 1;//最上方的view
    /**
     * Used for every position after 0 and inflated from home_item_view.
     */
    private static final int TYPE_ITEM = 0;
    private List<HomeData> homeDatas;
    private Context context;
    public OnItemClickListener itemClickListener;


    public HomeAdapter(Context context, List<HomeData> homeDatas) {
        this.homeDatas = homeDatas;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_view, parent, false);
            holder = new HomeViewHolder(view);
        } else if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_first_view, parent, false);
            holder = new HomeFirstViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a banner, so a list with a single HomeData shows nothing but the
        // banner.
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Section rows need at least three entries in getContentList: index 0 fills the left
        // image, 1 the right and 2 the top.
        if (holder instanceof HomeViewHolder) {
            final List<ContentKeywordArea> contentKeywordAreaList = homeDatas.get(position).getContentList();
            ((HomeViewHolder) holder).navTextView.setText(homeDatas.get(position).getKeywordType());
            Glide.with(context)
                    .load(contentKeywordAreaList.get(0).getContents().getQqpicUrl())
                    .placeholder(R.drawable.imgload1)
                    .centerCrop()
                    .into(((HomeViewHolder) holder).leftImageView);
            Glide.with(context)
                    .load(contentKeywordAreaList.get(1).getContents().getQqpicUrl())
                    .placeholder(R.drawable.imgload1)
                    .centerCrop()
                    .into(((HomeViewHolder) holder).rightImageView);
            Glide.with(context)
                    .load(contentKeywordAreaList.get(2).getContents().getQqpicUrl())
                    .placeholder(R.drawable.imgload1)
                    .centerCrop()
                    .into(((HomeViewHolder) holder).topImageView);

            ((HomeViewHolder) holder).topImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each image reports the same entry it loaded: top gives entry 2, left entry 0
                    // and right entry 1.
                    itemClickListener.onItemClick(v,position, contentKeywordAreaList.get(2));

                }
            });
            ((HomeViewHolder) holder).leftImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position, contentKeywordAreaList.get(0));
                }
            });
            ((HomeViewHolder) holder).rightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position, contentKeywordAreaList.get(1));
                }
            });

        }
        // The banner uses only entry 0, for both its title text and its image.
        if (holder instanceof HomeFirstViewHolder) {
            final List<ContentKeywordArea> contentKeywordAreaList = homeDatas.get(position).getContentList();
            ((HomeFirstViewHolder) holder).textView.setText(homeDatas.get(position).getContentList().get(0).getContents().getContTitle());
            Glide.with(context)
                    .load(contentKeywordAreaList.get(0).getContents().getQqpicUrl())
                    .placeholder(R.drawable.imgload1)
                    .centerCrop()
                    .into(((HomeFirstViewHolder) holder).imageView);
            ((HomeFirstViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position here is always 0, because only the first row is bound as a banner.
                    itemClickListener.onItemClick(v, position, contentKeywordAreaList.get(0));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0 rows, with no banner at all.
        return homeDatas.size()==0?0:homeDatas.size();
    }

    public interface OnItemClickListener {
        /**
         * Called with the tapped image view, its row position and the entry shown in that image.
         */
        void onItemClick(View view, int position, ContentKeywordArea contentKeywordArea);
    }
}
