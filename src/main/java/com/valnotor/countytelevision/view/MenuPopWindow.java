/*
 * Popup menu for one Content item, sized to its inflated layout and shown below and to the left of
 * an anchor view. The download button takes the video address from the item's picture field, skips
 * it if the download table already has that address, and otherwise saves a waiting record and
 * starts DownService with it. The folder button opens DownManageActivity. Both buttons close the
 * popup, and showPopupWindow toggles between showing and dismissing.
 */
package com.valnotor.countytelevision.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.Content;
import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.download.DownState;
import com.valnotor.countytelevision.ui.DownManageActivity;
import com.valnotor.countytelevision.ui.DownService;
import com.valnotor.countytelevision.utils.AppToastMgr;
import com.valnotor.countytelevision.utils.DbDownUtil;
import com.valnotor.countytelevision.utils.FileUtil;

import java.io.File;

public class MenuPopWindow extends PopupWindow {
	private View conentView;

	public MenuPopWindow(final Activity context,int resid,Content content) {

		LayoutInflater inflater = LayoutInflater.from(context);
		conentView = inflater.inflate(resid, null);

		// 设置SelectPicPopupWindow的View
		conentView.measure(0, 0);
		// measure(0, 0) passes UNSPECIFIED specs, so the width and height set below are the
		// content's natural size.
		this.setContentView(conentView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(conentView.getMeasuredWidth());

		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(conentView.getMeasuredHeight());
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 点击窗体外部时使其消失
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();

		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable();
		// 点back键和其他地方使其消失，设置了这个才能触发OnDismisslistener，设置其他控件变化等操作
		this.setBackgroundDrawable(dw);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);

		// 设置按钮监听
		View downloadButton = conentView.findViewById(R.id.download_menu);
		downloadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 第二段为视频下载地址
				if (content.getQqpicUrl().split(",").length > 1) {
					// The download address is the second comma-separated part of the picture
					// field: "p.jpg,v.mp4" gives "v.mp4". With no comma nothing is queued.
					String downUrl = content.getQqpicUrl().split(",")[1];
					// Looking the address up first keeps a second tap from adding a duplicate
					// task; a known address only gets a status toast.
					if (DbDownUtil.getInstance().queryDownBy(downUrl) == null) {
						//判读sd卡是否存在
						if (FileUtil.isSDCardMount()) {
							// getName keeps only the part after the last separator, so a title
							// "a/b" saves as "b.mp4" directly in Downloads.
							String fileName = new File(content.getContTitle() + ".mp4").getName();
							File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
							DownInfo downInfo = new DownInfo();
							// The record is saved as waiting before the service starts, so a later
							// tap finds it and reports it as queued.
							downInfo.setState(DownState.WAITTING);
							downInfo.setSavePath(outputFile.getAbsolutePath());
							downInfo.setUrl(downUrl);
							DbDownUtil.getInstance().save(downInfo);
							Intent intent = new Intent(context,DownService.class);
							intent.setAction("NewTask");
							intent.putExtra("downInfo",downInfo);
							context.startService(intent);

						} else {
							AppToastMgr.ToastShortBottomCenter(context, "外部存储空间访问失败");
						}
					} else {
						DownInfo downInfo = DbDownUtil.getInstance().queryDownBy(downUrl);
						// Only a finished record counts as already downloaded; every other state
						// is reported as queued.
						if (downInfo.getState() == DownState.FINISH) {
							AppToastMgr.ToastShortBottomCenter(context, "视频已存在");
						} else {
							AppToastMgr.ToastShortBottomCenter(context, "下载排队中");
						}
					}
				}
				// Reached on every path, including no download address, so any tap closes the
				// menu.
				MenuPopWindow.this.dismiss();

			}
		});
		View folderButton = conentView.findViewById(R.id.folder_menu);
		folderButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = new Intent(context,DownManageActivity.class);
				context.startActivity(mIntent);
				MenuPopWindow.this.dismiss();
			}
		});


	}

	/**
	 * 显示popupWindow
	 *
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// 显示在parent的左下方
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			// An anchor at x=500 with a popup 300 wide gives a left edge of 200, so the popup's
			// right edge meets the anchor's left edge; y is the anchor's bottom.
			int leftMargin=location[0]-this.getWidth();

			this.showAtLocation(parent, Gravity.NO_GRAVITY, leftMargin, location[1]+parent.getHeight());
		} else {
			// A call while the popup is already showing closes it, so the same call toggles it.
			this.dismiss();
		}
	}
}
