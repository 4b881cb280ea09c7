/*
 * Shows keyword-area entries as video cards in a RecyclerView, followed by one footer row.
 * getItemCount adds one slot after the entries, getItemViewType gives that last slot the footer
 * type, and onCreateViewHolder inflates a card or footer layout by type. Binding a card loads its
 * thumbnail, title and info, starts an asynchronous stream-address lookup for its player, and
 * attaches share and download handlers that read the entry at the bound position. The list is held
 * by reference, so it is read at bind and click time.
 */
package com.valnotor.countytelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.ContentKeywordArea;
import com.valnotor.countytelevision.ui.MoreActivity;
import com.valnotor.countytelevision.utils.MobOneKeyShare;
import com.valnotor.countytelevision.view.MenuPopWindow;
import com.zendarel.migu_demand.MiguCloud;
import com.zendarel.migu_demand.bean.realaddr.RealAddrInfo;
import com.zendarel.migu_demand.bean.realaddr.RealAddrResponse;
import com.zendarel.migu_demand.listener.GetRealAddrListener;

import java.util.List;

/**
 * 描述：更多
 */

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_ITEM is the type for each entry, and TYPE_FOOTER is the type for the single extra last
     * slot.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private List<ContentKeywordArea> contentKeywordAreaList;
    private Context context;

    public MoreAdapter(Context context, List<ContentKeywordArea> contentKeywordAreaList) {
        this.contentKeywordAreaList = contentKeywordAreaList;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ContentKeywordArea contentKeywordArea);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two constants.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_item_view, parent, false);
            holder = new CardViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.load_foot_view, parent, false);
            // With exactly one entry, the footer is inflated but hidden, so a one-card list shows
            // no loading row.
            if (contentKeywordAreaList.size() == 1) {
                view.setVisibility(View.GONE);
            }
            holder = new LoadFootViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three entries give a count of 4, so position 3 (3 + 1 == 4) is the footer and
        // positions 0 to 2 are cards.
        return (position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders get nothing bound.
        if (holder instanceof CardViewHolder) {
            Log.e("error+++", position + "DD" + contentKeywordAreaList.get(position).getContents().getQqvideoId());
            // The stream address is fetched on every bind. On success, the first entry of the
            // result list is set on this holder's player; on failure, its address is cleared. A
            // reply for an entry the holder no longer shows is dropped.
            final ContentKeywordArea entry = contentKeywordAreaList.get(position);
            // The tag is compared by reference in the callbacks below, so only the exact entry
            // object set here passes the check.
            holder.itemView.setTag(entry);
            MiguCloud.getInstance().getRealAddress(context, contentKeywordAreaList.get(position).getContents().getQqvideoId(), new GetRealAddrListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(RealAddrResponse realAddrResponse) {
                    // A rebind to another position sets a different entry object as the tag, so
                    // this reply fails the check even if that entry looks equal.
                    if (holder.itemView.getTag() != entry) {
                        return;
                    }
                    RealAddrInfo mRealAddrInfo = realAddrResponse.getResult();
                    Log.e("error+++error", mRealAddrInfo.getList().get(0).getVurl());
                    ((CardViewHolder) holder).jcVideoPlayer.setUp(mRealAddrInfo.getList().get(0).getVurl(), 1, "");
                }

                @Override
                public void onFailure(String s) {
                    if (holder.itemView.getTag() == entry) {
                        ((CardViewHolder) holder).jcVideoPlayer.setUp("", 1, "");
                    }
                }
            });
            // Only the text before the first comma of the picture URL string is loaded; a string
            // with no comma is used whole.
            Glide.with(context).load(contentKeywordAreaList.get(position).getContents().getQqpicUrl().split(",")[0]).centerCrop()
                    .into(((CardViewHolder) holder).jcVideoPlayer.thumbImageView);

            ((CardViewHolder) holder).moreVideoTitle.setText(contentKeywordAreaList.get(position).getContents().getContTitle());
            ((CardViewHolder) holder).moreVideoInfo.setText(contentKeywordAreaList.get(position).getContents().getContInfo());

            ((CardViewHolder) holder).shareTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the contents of the entry at the position captured when this bind
                    // ran.
                    MobOneKeyShare.showShare(context, contentKeywordAreaList.get(position).getContents());
                }
            });

            ((CardViewHolder) holder).downloadTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to MoreActivity, so this adapter has to be created with
                    // that activity as its context for the download menu to open.
                    MenuPopWindow menuPopWindow = new MenuPopWindow((MoreActivity) context, R.layout.menu_popwindow, contentKeywordAreaList.get(position).getContents());
                    menuPopWindow.showPopupWindow(((CardViewHolder) holder).downloadTextView);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and no footer. Otherwise the count is one more than the
        // number of entries, and the extra slot is the footer.
        return (contentKeywordAreaList.size() == 0 ? 0 : contentKeywordAreaList.size() + 1);
    }

}
