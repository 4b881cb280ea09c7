/*
 * Wraps one shared instance of the ArcSpotlight CPU beauty, GPU beauty and sticker engines behind
 * initialize, uninitialize, tuning and process calls. Each engine has the same lifecycle: its
 * initialize method re-creates the engine if an earlier uninitialize nulled it and then returns
 * the library's status code. Uninitialize releases the engine and nulls its field. Process and
 * render calls return -1 while their engine is null, and the feature-level setters then do
 * nothing.
 */
package com.zendarel.migulivelianmai.beauty;

import android.content.Context;

import com.arcsoft.livebroadcast.ArcSpotlightBeauty;
import com.arcsoft.livebroadcast.ArcSpotlightBeautyGPU;
import com.arcsoft.livebroadcast.ArcSpotlightOffscreen;
import com.arcsoft.livebroadcast.ArcSpotlightSticker;
import com.arcsoft.livebroadcast.ArcSpotlightVersion;

public class MiguBeauty {
	/**
	 * Created only by the first getInstance call and reused for the life of the process.
	 */
	private static MiguBeauty miguBeauty = null;
	/**
	 * Overwritten on every getInstance call, so the constructor and any engine re-created later by
	 * an initialize method use whichever Context was passed last.
	 */
	private static Context mContext;

	/**
	 * Synchronized so two first callers cannot both see null and build two instances.
	 */
	public static synchronized MiguBeauty getInstance(Context mGContext) {
		mContext = mGContext;
		if (miguBeauty == null) {
			miguBeauty = new MiguBeauty();
		}
		return miguBeauty;
	}

	/**
	 * Only constructs the engines; callers must still call the matching initialize method before
	 * processing.
	 */
	private MiguBeauty() {
		arcSpotlightBeauty = new ArcSpotlightBeauty(mContext);
		sticker = new ArcSpotlightSticker(mContext);
		stickerBeauty = new ArcSpotlightSticker(mContext);
		arcSpotlightBeautyGPU = new ArcSpotlightBeautyGPU(mContext);
	}

	private final int GPU_RENDER = 0;
	private final int CPU_RENDER = 1;
	private ArcSpotlightBeauty arcSpotlightBeauty;// cpu
	private ArcSpotlightSticker sticker;
	private ArcSpotlightSticker stickerBeauty;
	private ArcSpotlightBeautyGPU arcSpotlightBeautyGPU = null;

	// cpu初始化
	public int CpuBeauty_initialize() {
		if (arcSpotlightBeauty == null) {
			arcSpotlightBeauty = new ArcSpotlightBeauty(mContext);
		}
		return arcSpotlightBeauty.initialize();
	}

	public void CpuBeauty_uninitialize() {
		if (arcSpotlightBeauty != null) {
			arcSpotlightBeauty.uninitialize();
			// Nulling the field makes CpuBeauty_process return -1 and lets CpuBeauty_initialize
			// build a fresh engine with the current Context.
			arcSpotlightBeauty = null;
		}
	}

	public void CpuBeauty_setFeatureLevel(int softenLevel, int brightLevel) {
		if (arcSpotlightBeauty != null) {
			arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinSoften, softenLevel);//磨皮
			arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinBright, brightLevel);//美白
		}
	}

	public int CpuBeauty_process(ArcSpotlightOffscreen src_Offscreen, ArcSpotlightOffscreen des_Offscreen) {
		// -1 signals that no CPU engine exists; otherwise the library's own return code is passed
		// through.
		return arcSpotlightBeauty == null ? -1 : arcSpotlightBeauty.process(src_Offscreen, des_Offscreen);
	}

	public int GpuBeauty_initialize() {
		if (arcSpotlightBeautyGPU == null) {
			arcSpotlightBeautyGPU = new ArcSpotlightBeautyGPU(mContext);
		}
		return arcSpotlightBeautyGPU.initialize();
	}

	public void GpuBeauty_uninitialize() {
		if (arcSpotlightBeautyGPU != null) {
			arcSpotlightBeautyGPU.uninitialize();
			arcSpotlightBeautyGPU = null;
		}
	}

	// GPU 设置美颜参数（美白和磨皮）
	public void GpuBeauty_setFeatureLevel(int softenLevel, int brightLevel) {
		if (arcSpotlightBeautyGPU != null) {
			arcSpotlightBeautyGPU.setFeatureLevel(ArcSpotlightBeautyGPU.BeautyFeatureGPU.SkinSoften, softenLevel);//磨皮
			arcSpotlightBeautyGPU.setFeatureLevel(ArcSpotlightBeautyGPU.BeautyFeatureGPU.SkinBright, brightLevel);//美白

		}
	}

	//贴纸初始化
	public int Sticker_initialize(String trackDataPath, int maxFaceCount, int imageWidth, int imageHeight, boolean bMirror, int orientation) {
		if (sticker == null) {
			sticker = new ArcSpotlightSticker(mContext);
		}
		// The library expects image width and height before maxFaceCount, unlike this method's
		// parameter order, so the arguments are reordered here.
		return sticker.initialize(trackDataPath, imageWidth, imageHeight, maxFaceCount, bMirror, orientation);
	}

	public void Sticker_uninitialize() {
		if (sticker != null) {
			sticker.uninitialize();
			sticker = null;
		}
	}

	public String mg_setStickerTemplate(String filePath) {
		// Template path resolution is delegated to MiguBeautyUtil using the last stored Context.
		return MiguBeautyUtil.getCurrentTemplatePath(mContext, filePath);
	}

	public int Sticker_process(ArcSpotlightOffscreen arcSpotlightOffscreen, int faceOrientPriority) {
		return sticker == null ? -1 : sticker.process(arcSpotlightOffscreen, faceOrientPriority);
	}

	private ArcSpotlightOffscreen srcOffScreen;
	private ArcSpotlightOffscreen desOffscreen;

	public void srcOffScreen_initialize(int width, int height, int format) {
		srcOffScreen = new ArcSpotlightOffscreen(width, height, format);
	}

	public void desOffscreen_initialize(int width, int height, int format, byte[] buffer) {
		desOffscreen = new ArcSpotlightOffscreen(width, height, format, buffer);
	}

	/**
	 * 渲染图像  GPU
	 * preview   预览数据
	 * outData   输出图像数据
	 */
	public int mg_renderWithImageData(int render, ArcSpotlightOffscreen preview, boolean bMirror, int orientation,
									  int[] frame, ArcSpotlightOffscreen outData) {
		// Returns -1 once the GPU engine has been uninitialized; otherwise preview, mirror flag,
		// orientation, frame and output go straight to the engine.
		return arcSpotlightBeautyGPU != null ?
				arcSpotlightBeautyGPU.renderWithImageData(preview, bMirror, orientation,
						frame, outData) : -1;

	}

	public String getVersion() {
		// Builds a new version object on each call and returns its Version field.
		return new ArcSpotlightVersion().Version;
	}
}
