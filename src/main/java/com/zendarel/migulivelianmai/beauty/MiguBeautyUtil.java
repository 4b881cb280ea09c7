/*
 * Copies sticker templates out of the APK's assets into the cache directory, so code that needs
 * real file paths can read them; getCurrentTemplatePath is the entry point and copyAsset walks the
 * asset tree.
 */
package com.zendarel.migulivelianmai.beauty;

import android.content.Context;
import android.content.res.AssetManager;

import com.zendarel.migulivelianmai.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MiguBeautyUtil {

	/**
	 * 贴纸引擎只读文件：把 assets 里的模板（文件或目录）复制到缓存目录，返回它在缓存里的路径
	 * （贴纸初始化的“缓存资源路径”）；复制失败时返回 null
	 */
	public static String getCurrentTemplatePath(Context context, String filePath) {
		// The target mirrors the asset path under getCacheDir(), e.g. "stickers/cat" becomes
		// <cache>/stickers/cat.
		File target = new File(context.getCacheDir(), filePath);
		try {
			copyAsset(context.getAssets(), filePath, target);
		} catch (IOException e) {
			LogUtil.getInstance().info("sticker template " + filePath + ": " + e);
			return null;
		}
		return target.getAbsolutePath();
	}

	private static void copyAsset(AssetManager assets, String path, File target) throws IOException {
		// AssetManager.list gives a directory's entries and an empty array for a plain file, so a
		// non-empty result means recurse and anything else is copied as a file.
		String[] children = assets.list(path);
		if (children != null && children.length > 0) {
			target.mkdirs();
			for (String child : children) {
				copyAsset(assets, path + "/" + child, new File(target, child));
			}
			return;
		}
		// An existing copy is overwritten on every call, since FileOutputStream truncates the
		// file.
		target.getParentFile().mkdirs();
		InputStream in = assets.open(path);
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
