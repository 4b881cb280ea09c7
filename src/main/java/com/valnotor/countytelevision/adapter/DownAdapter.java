/*
 * Shows a download list. Each row has a title cut from the save path, a progress bar, read and
 * total sizes in megabytes, and a state label. The row view's tag holds its position: it is set on
 * bind and read by the row click listener created once per view. The delete icon instead gets a
 * fresh listener on each bind. getItemPosition maps a download URL back to its row index.
 */
package com.valnotor.countytelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.ui.DownManageActivity;

import java.util.List;

public class DownAdapter extends RecyclerView.Adapter<DownViewHolder> {

    /**
     * Typed as the activity because the constructor casts to it. Passing any other Context type
     * throws ClassCastException.
     */
    private DownManageActivity context;
    private List<DownInfo> downInfos;
    public OnItemClickListener itemClickListener;


    public DownAdapter(List<DownInfo> downInfos, Context context) {
        this.downInfos = downInfos;
        this.context = (DownManageActivity) context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public DownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.down_item_view, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the tag set in onBindViewHolder, then looks up the
                // DownInfo at that index at tap time.
                itemClickListener.onItemClick(v, (int) v.getTag(), downInfos.get((int) v.getTag()));
            }
        });

        return new DownViewHolder(view);
    }

    /**
     * Linear search that returns the first index whose URL equals the argument. It returns -1 when
     * the list is empty or nothing matches.
     */
    public int getItemPosition(String url) {

        int pos = -1;
        if (downInfos.size() > 0) {

            for (int i = 0; i < downInfos.size(); i++) {
                if (downInfos.get(i).getUrl().equals(url)) {
                    pos = i;
                    Log.e("getItemPosition", pos + "getItemPosition");
                    return pos;
                }
            }
        }

        return pos;
    }

    @Override
    public void onBindViewHolder(DownViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // The title is the text between the last slash and the last dot of the save path. For
        // example, /sdcard/a/movie.mp4 gives movie.
        holder.titleTextView.setText(downInfos.get(position).getSavePath().substring(downInfos.get(position).getSavePath().lastIndexOf("/") + 1, downInfos.get(position).getSavePath().lastIndexOf(".")));
        // A total length of zero skips the percentage so nothing is divided by zero. The row then
        // shows 0MB/0MB.
        if (downInfos.get(position).getCountLength() != 0) {
            // Integer division truncates. For example, 5 of 20 bytes read gives 5*100/20 = 25
            // percent, and 7 of 20 gives 35.
            int progress = (int) (downInfos.get(position).getReadLength() * 100 / downInfos.get(position).getCountLength());
            holder.progressBar.setProgress(progress);
            // Dividing by 1048576 (2^20) converts bytes to megabytes. For example, 1572864 of
            // 3145728 shows 1.50MB / 3.00MB. The decimal separator follows the default locale.
            holder.speedTextView.setText(String.format("%.2f", ((double) downInfos.get(position).getReadLength() / 1048576)) + "MB" + " / " + String.format("%.2f", ((double) downInfos.get(position).getCountLength() / 1048576)) + "MB");
        } else {
            holder.speedTextView.setText("0MB/0MB");
        }
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onDelItemClick(v, position, downInfos.get(position));
            }
        });
        // Codes 0 to 3 show downloading, waiting, paused and failed; any other value shows
        // complete.
        int state = downInfos.get(position).getStateInte();
        switch (state) {
            case 0:
                holder.stateTextView.setText("正在下载");
                break;
            case 1:
                holder.stateTextView.setText("等待中");
                break;
            case 2:
                holder.stateTextView.setText("暂停下载");
                break;
            case 3:
                holder.stateTextView.setText("下载失败");
                break;
            default:
                holder.stateTextView.setText("下载完成");
                break;
        }


    }

    @Override
    public int getItemCount() {
        return downInfos.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DownInfo downInfo);

        void onDelItemClick(View view, int position, DownInfo downInfo);
    }
}
