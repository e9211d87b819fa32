package org.brinofen.utils.thread;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into dir under the last segment of its path. execDownload runs on the calling
 * thread (the callers start a worker thread for it), and so do the listener's callbacks.
 */
public class IconHttpDownload {
	private final String url;
	private final File dir;
	private File saveFile;
	private int fileSize;
	private DownloadProgressListener listener;

	public IconHttpDownload(Context context, String url, File dir) {
		this.url = url;
		this.dir = dir;
	}

	public void setOnDownloadProgressListener(DownloadProgressListener listener) {
		this.listener = listener;
	}

	public void execDownload() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			fileSize = conn.getContentLength();
			saveFile = new File(dir, new File(conn.getURL().getPath()).getName());
			FileOutputStream out = new FileOutputStream(saveFile);
			try {
				byte[] buffer = new byte[4096];
				int soFar = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					soFar += n;
					listener.onDownloadSize(soFar);
				}
			} finally {
				out.close();
				in.close();
			}
			listener.onComplete(saveFile.getAbsolutePath());
		} catch (Exception e) {
			listener.onError(e);
		}
	}

	/** Total length the server announced, -1 if it sent none. */
	public int getFileSize() {
		return fileSize;
	}

	public File getSaveFile() {
		return saveFile;
	}

	public interface DownloadProgressListener {
		void onDownloadSize(int soFar);

		void onComplete(String path);

		void onError(Exception e);
	}
}
