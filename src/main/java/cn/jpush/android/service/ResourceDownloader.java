/*
 * Downloads one requested file over HTTP into a directory chosen by the request's type, retrying
 * and resuming until it completes, fails for good or is stopped. The constructor does all the
 * work: it starts a DownloadTimeoutHandler on the main looper, then loops over download, which
 * makes one attempt and returns a status code. The loop maps each code to a retry, a wait, success
 * or a listener failure code. Partial downloads resume through the caller's contentLengths bundle,
 * which holds a URL's expected total size from its first response until the file verifies. The
 * stopped flag is checked between attempts and between chunks, so setting it ends the work at the
 * next check.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.DownloadException;
import cn.jpush.android.entity.DownloadRequest;
import cn.jpush.android.util.FileNameUtils;
import cn.jpush.android.util.FileVerifier;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PathUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class ResourceDownloader {
    /**
     * Filled once by the static initializer; fixed indexes select header names and values, log
     * text and the suffix for download-type files.
     */
    private static final String[] STRINGS;
    /**
     * Created in the constructor; each exit path of the constructor removes its pending callbacks
     * and messages, so nothing it queued fires after the download ends.
     */
    DownloadTimeoutHandler handler = null;
    /**
     * Progress counters rewritten after each chunk: bytes on disk so far, including any resumed
     * prefix, and the expected total size.
     */
    long downloadedBytes = 0;
    long totalBytes = 0;
    public boolean stopped = false;
    /**
     * Caller-supplied map from URL to expected total length. A positive entry sends download into
     * the resume branch. The entry is removed only after a verified completion or when a partial
     * file has to be discarded.
     */
    private Bundle contentLengths;
    /**
     * Re-checked before every attempt in the constructor loop, so clearing it ends running loops
     * with onFailed(1) once their current attempt returns.
     */
    public static boolean downloadEnabled;

    public ResourceDownloader(Context context, DownloadRequest request, Bundle bundle, DownloadListener listener, int maxRetry) {
        Logger.verbose();
        this.stopped = false;
        this.contentLengths = bundle;
        this.handler = new DownloadTimeoutHandler(this, context.getMainLooper(), listener);
        // Message 0 is queued two seconds after construction, before the first attempt starts.
        this.handler.sendEmptyMessageDelayed(0, 2000L);
        // Counts attempts that returned 2, meaning the file failed verification and was deleted;
        // three of them end the download with onFailed(2) even if retries remain.
        int index_catchFail = 0;
        while (downloadEnabled) {
            if (this.stopped) {
                Logger.info();
                this.handler.removeCallbacksAndMessages(null);
                listener.onFailed(1);
                return;
            }
            // The budget is exhausted only when retryCount is exactly 0. A value of -1 is replaced
            // inside download by an estimate from the file size once the size is known.
            if (request.retryCount == 0) {
                Logger.warn();
                if (listener != null) {
                    this.stopped = true;
                    DownloadService.activeDownloads.remove(request);
                    this.handler.removeCallbacksAndMessages(null);
                    listener.onFailed(2);
                }
                return;
            }
            if (index_catchFail >= 3) {
                Logger.warn();
                if (listener != null) {
                    this.stopped = true;
                    DownloadService.activeDownloads.remove(request);
                    this.handler.removeCallbacksAndMessages(null);
                    listener.onFailed(2);
                }
                return;
            }
            int l = download(context, listener, request);
            // The decrement comes after download returns, so a budget set during this attempt
            // already counts the attempt that set it.
            request.retryCount--;
            // -1 comes from an IOException. The loop waits three seconds and retries; an interrupt
            // only cuts the wait short.
            if (l == -1) {
                new StringBuilder(STRINGS[7]).append(request.retryCount);
                Logger.debug();
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException th) {
                }
                continue;
            }
            // 0 means no usable response, or a partial file that was discarded; the same
            // three-second wait applies.
            if (l == 0) {
                new StringBuilder(STRINGS[6]).append(request.retryCount);
                Logger.debug();
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException th2) {
                }
                continue;
            }
            // Success; download has already called onCompleted when a listener was given.
            if (l == 1) {
                Logger.debug();
                this.handler.removeCallbacksAndMessages(null);
                this.stopped = true;
                return;
            }
            // Retries at once without waiting, because the bad file is already gone.
            if (l == 2) {
                new StringBuilder(STRINGS[8]).append(request.retryCount);
                Logger.debug();
                index_catchFail++;
                continue;
            }
            // -3 (HTTP 404) maps to onFailed(3), and every other code, such as -2, maps to
            // onFailed(2). Both also remove the request from DownloadService.activeDownloads.
            if (l == -3) {
                this.stopped = true;
                DownloadService.activeDownloads.remove(request);
                this.handler.removeCallbacksAndMessages(null);
                listener.onFailed(3);
            } else {
                Logger.debug();
                this.stopped = true;
                DownloadService.activeDownloads.remove(request);
                this.handler.removeCallbacksAndMessages(null);
                listener.onFailed(2);
            }
            return;
        }
        // Reached only when downloadEnabled was cleared between attempts.
        Logger.info();
        this.handler.removeCallbacksAndMessages(null);
        this.stopped = true;
        listener.onFailed(1);
    }

    /**
     * Budget of attempts from size in 10 MiB units: below 10 MiB gives 10, above 59 MiB gives 50,
     * otherwise units times 10, each scaled by 1.1 and truncated. For example, 25 MiB gives 2
     * units, 20 * 1.1 truncates to 22, 5 MiB gives 11, and 100 MiB gives 55.
     */
    private static int estimateRetryCount(long fileSize) {
        long round = fileSize / 10485760L;
        return (int) ((round < 1 ? 10 : round > 5 ? 50 : (int) (round * 10)) * 1.1d);
    }

    // Returns 1 when done, 2 when the file failed verification and was deleted, 0 or -1 to retry later,
    // -3 when the resource was not found and -2 on any other failure.
    private int download(Context context, DownloadListener listener, DownloadRequest request) {
        String url = request.getUrl();
        String md5 = request.getMd5();
        String filedir = "";
        String filename = "";
        // The type checks are tried in order. If none matches, directory and name stay empty and
        // the attempt returns -2 below.
        if (request.isDownloadType()) {
            filedir = PathUtils.getDownloadDir(context);
            filename = request.id + STRINGS[21];
        } else if (request.isCacheType()) {
            filedir = PathUtils.getCacheDir(context);
            filename = request.id;
        } else if (request.isResourceType()) {
            filedir = PathUtils.getResourceDir(context, request.id);
            filename = request.id + FileNameUtils.getFileSuffix(request.getUrl());
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filedir) || TextUtils.isEmpty(filename)) {
            new StringBuilder(STRINGS[19]).append(url).append(STRINGS[12]).append(filedir).append(STRINGS[14]).append(filename);
            Logger.error();
            return -2;
        }
        new StringBuilder(STRINGS[18]).append(url).append(STRINGS[15]).append(filedir).append(STRINGS[13]).append(filename);
        Logger.info();
        File dir = new File(filedir);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // -1 when the bundle has no entry, meaning no half-finished download is recorded for this
        // URL.
        long totalSize = this.contentLengths.getLong(url, -1L);
        if (totalSize <= 0) {
            // With no recorded total, an existing non-empty file is treated as a possibly complete
            // earlier download. The GET is used only to read the server's length. For example, a
            // 4096-byte file against a length of 4096 and a matching md5 returns 1 with
            // onCompleted(path, true), while a 4000-byte file is deleted and returns 2.
            File file = new File(filedir, filename);
            if (file.exists() && file.length() > 0) {
                if (file.length() > 0) {
                    DefaultHttpClient httpClient = null;
                    try {
                        HttpGet request2 = buildGetRequest(url, -1L);
                        httpClient = createHttpClient();
                        long totalLength = getContentLength(httpClient.execute(request2));
                        if (file.length() != totalLength || !FileVerifier.verify(md5, file)) {
                            new StringBuilder(STRINGS[22]).append(file.length()).append(STRINGS[24]).append(totalLength);
                            Logger.info();
                            if (file.delete()) {
                                return 2;
                            }
                            Logger.error();
                            return -2;
                        }
                        Logger.debug();
                        if (listener == null) {
                            return 1;
                        }
                        listener.onCompleted(file.getAbsolutePath(), true);
                        return 1;
                    } catch (ClientProtocolException e) {
                        Logger.unexpectedError();
                        return -2;
                    } catch (IOException e2) {
                        Logger.ioError();
                        return -1;
                    } catch (DownloadException e3) {
                        Logger.downloadError();
                        return -2;
                    }
                }
                Logger.error();
                return -2;
            }
            long finishLength = 0;
            Logger.verbose();
            DefaultHttpClient httpClient2 = null;
            HttpEntity entity = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            InputStream content = null;
            BufferedOutputStream bos = null;
            try {
                // Offset -1 adds no offset header, so the whole body is requested.
                HttpGet request3 = buildGetRequest(url, -1L);
                httpClient2 = createHttpClient();
                HttpResponse response = httpClient2.execute(request3);
                if (response != null) {
                    int status = response.getStatusLine().getStatusCode();
                    if (status == 200) {
                        entity = response.getEntity();
                        if (entity.isStreaming()) {
                            long contentLength = getContentLength(response);
                            // Recorded before any byte is read, so if this attempt fails midway,
                            // the next call finds a positive total and resumes from the partial
                            // file instead of restarting.
                            this.contentLengths.putLong(url, contentLength);
                            // Replaces whatever budget remained with one derived from the real
                            // size.
                            request.retryCount = estimateRetryCount(contentLength);
                            content = entity.getContent();
                            if (content != null) {
                                bis = new BufferedInputStream(content);
                                // Any stale file is replaced so writing starts at byte 0.
                                file.delete();
                                file.createNewFile();
                                fos = new FileOutputStream(file);
                                bos = new BufferedOutputStream(fos);
                                byte[] buff = new byte[1024];
                                while (true) {
                                    int readOnce = bis.read(buff);
                                    if (readOnce == -1) {
                                        break;
                                    }
                                    // Checked once per 1024-byte chunk. The DownloadException maps
                                    // to -2, leaving the partial file and the bundle entry in
                                    // place.
                                    if (this.stopped) {
                                        Logger.warn();
                                        throw new DownloadException(STRINGS[17]);
                                    }
                                    bos.write(buff, 0, readOnce);
                                    finishLength += readOnce;
                                    this.downloadedBytes = finishLength;
                                    this.totalBytes = contentLength;
                                }
                                bos.flush();
                                // Length and md5 must both match. On a mismatch the file is
                                // deleted and 2 is returned, but the bundle entry stays, so the
                                // retry takes the resume branch with offset 0.
                                if (file.length() != contentLength || !FileVerifier.verify(md5, file)) {
                                    Logger.warn();
                                    if (file.delete()) {
                                        return 2;
                                    }
                                    Logger.error();
                                    return -2;
                                }
                                // Cleared only after verification, so a later download of this URL
                                // starts from the no-record path.
                                this.contentLengths.remove(url);
                                if (listener != null) {
                                    listener.onCompleted(file.getAbsolutePath(), false);
                                    return 1;
                                }
                                return 1;
                            }
                            Logger.warn();
                            return 0;
                        }
                        // A non-streaming entity is not read at all and counts as a hard failure.
                        Logger.error();
                        return -2;
                    } else if (status == 404) {
                        new StringBuilder(STRINGS[20]).append(url);
                        Logger.debug();
                        return -3;
                    } else {
                        new StringBuilder(STRINGS[16]).append(status);
                        Logger.warn();
                        return -2;
                    }
                }
                Logger.warn();
                return 0;
            } catch (ClientProtocolException e4) {
                Logger.unexpectedError();
                return -2;
            } catch (IllegalStateException e5) {
                Logger.unexpectedError();
                return -2;
            } catch (FileNotFoundException e6) {
                Logger.unexpectedError();
                return -2;
            } catch (IOException e7) {
                Logger.ioError();
                return -1;
            } catch (NumberFormatException e8) {
                Logger.unexpectedError();
                return -2;
            } catch (DownloadException e9) {
                Logger.downloadError();
                return -2;
            } finally {
                // Runs on every return from the try block, success included.
                closeQuietly(content, bis, fos, bos, entity);
            }
        } else {
            Logger.info();
            long finishLength2 = 0;
            File file2 = new File(filedir, filename);
            // Resumes from the current file length; a missing file is recreated empty and fetched
            // from offset 0.
            if (file2.exists()) {
                Logger.verbose();
                finishLength2 = file2.length();
            } else {
                Logger.verbose();
                try {
                    file2.createNewFile();
                } catch (IOException e10) {
                    Logger.unexpectedError();
                    return -2;
                }
            }
            new StringBuilder(STRINGS[23]).append(finishLength2);
            Logger.info();
            // -1 means no budget has been set yet, so it is derived from the recorded total
            // instead of a response.
            if (request.retryCount == -1) {
                Logger.debug();
                request.retryCount = estimateRetryCount(totalSize);
            }
            DefaultHttpClient httpClient3 = null;
            InputStream content2 = null;
            HttpEntity entity2 = null;
            FileOutputStream fos3 = null;
            BufferedInputStream bis3 = null;
            BufferedOutputStream bos3 = null;
            try {
                // An offset of 0 or more makes buildGetRequest add the offset header, asking for
                // the bytes after those already on disk.
                HttpGet request4 = buildGetRequest(url, finishLength2);
                httpClient3 = createHttpClient();
                HttpResponse response2 = httpClient3.execute(request4);
                if (response2 == null) {
                    Logger.warn();
                    return 0;
                }
                int status2 = response2.getStatusLine().getStatusCode();
                // 206 is the partial reply; 200 is also accepted but must pass the length check
                // below.
                if (status2 == 200 || status2 == 206) {
                    entity2 = response2.getEntity();
                    if (entity2.isStreaming()) {
                        // The reported remaining length plus the bytes on disk must equal the
                        // recorded total. With a total of 5000 and 3000 on disk, the server must
                        // report 2000; a 200 carrying all 5000 gives 8000 and resets the download.
                        if (getContentLength(response2) + finishLength2 == totalSize) {
                            content2 = entity2.getContent();
                            if (content2 != null) {
                                bis3 = new BufferedInputStream(content2);
                                // Opened in append mode, so new bytes follow the existing prefix.
                                fos3 = new FileOutputStream(file2, true);
                                bos3 = new BufferedOutputStream(fos3);
                                byte[] buff2 = new byte[1024];
                                while (true) {
                                    int readOnce2 = bis3.read(buff2);
                                    if (readOnce2 == -1) {
                                        break;
                                    }
                                    if (this.stopped) {
                                        Logger.warn();
                                        throw new DownloadException(STRINGS[17]);
                                    }
                                    bos3.write(buff2, 0, readOnce2);
                                    finishLength2 += readOnce2;
                                    this.downloadedBytes = finishLength2;
                                    this.totalBytes = totalSize;
                                }
                                bos3.flush();
                                Logger.debug();
                                if (file2.length() == totalSize && FileVerifier.verify(md5, file2)) {
                                    this.contentLengths.remove(url);
                                    if (listener != null) {
                                        listener.onCompleted(file2.getAbsolutePath(), false);
                                        return 1;
                                    }
                                    return 1;
                                }
                                Logger.warn();
                                if (file2.delete()) {
                                    return 2;
                                }
                                Logger.error();
                                return -2;
                            }
                            Logger.warn();
                            return 0;
                        }
                        // Sizes disagree, so the record and the file are dropped and the next
                        // attempt starts over on the no-record path. 0 is returned even if the
                        // delete fails.
                        Logger.error();
                        this.contentLengths.remove(url);
                        if (file2.delete()) {
                            return 0;
                        }
                        Logger.error();
                        return 0;
                    }
                    Logger.error();
                    return -2;
                }
                // The server rejected the requested start position; the same reset as a length
                // mismatch follows.
                if (status2 == 416) {
                    Logger.error();
                    this.contentLengths.remove(url);
                    if (file2.delete()) {
                        return 0;
                    }
                    Logger.error();
                    return 0;
                } else if (status2 == 404) {
                    new StringBuilder(STRINGS[20]).append(url);
                    Logger.debug();
                    return -3;
                } else {
                    new StringBuilder(STRINGS[16]).append(status2);
                    Logger.warn();
                    return -2;
                }
            } catch (ClientProtocolException e11) {
                Logger.unexpectedError();
                return -2;
            } catch (IllegalStateException e12) {
                Logger.unexpectedError();
                return -2;
            } catch (FileNotFoundException e13) {
                Logger.unexpectedError();
                return -2;
            } catch (IOException e14) {
                Logger.ioError();
                return -1;
            } catch (NumberFormatException e15) {
                Logger.unexpectedError();
                return -2;
            } catch (DownloadException e16) {
                Logger.downloadError();
                return -2;
            } finally {
                closeQuietly(content2, bis3, fos3, bos3, entity2);
            }
        }
    }

    /**
     * Of the codes the constructor passes to onFailed, 2 and 3 count as terminal and 1 does not.
     */
    public static boolean isTerminalResult(int result) {
        switch (result) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads the length header named by STRINGS[10]. A missing header, or a value of zero or below,
     * throws DownloadException. A non-numeric value throws NumberFormatException from
     * Long.valueOf.
     */
    private static long getContentLength(HttpResponse response) throws DownloadException {
        Header header = response.getFirstHeader(STRINGS[10]);
        if (header == null) {
            throw new DownloadException(STRINGS[9]);
        }
        long contentLength = Long.valueOf(header.getValue()).longValue();
        if (contentLength <= 0) {
            throw new DownloadException(STRINGS[9]);
        }
        return contentLength;
    }

    /**
     * Two fixed headers are always added. A negative offset, as in -1, skips the offset header, so
     * 0 still produces one.
     */
    private static HttpGet buildGetRequest(String url, long offset) {
        HttpGet request = new HttpGet(url);
        request.addHeader(STRINGS[1], STRINGS[5]);
        request.addHeader(STRINGS[3], STRINGS[2]);
        if (offset >= 0) {
            request.addHeader(STRINGS[0], new StringBuilder(STRINGS[4]).append(offset).append("").toString());
        }
        return request;
    }

    /**
     * A new client per request, using HTTP/1.1, TCP no-delay, and 30-second limits for both
     * connecting and waiting on reads.
     */
    private static DefaultHttpClient createHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, STRINGS[11]);
        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        return new DefaultHttpClient(params);
    }

    /**
     * The buffered output stream is closed first so its buffered bytes reach the file before the
     * file stream closes. Each IOException is swallowed so the later closes still run.
     * consumeContent releases the response body last.
     */
    private static void closeQuietly(InputStream content, BufferedInputStream bis, FileOutputStream fos, BufferedOutputStream bos, HttpEntity entity) {
        if (bos != null) {
            try {
                bos.close();
            } catch (IOException e) {
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e2) {
            }
        }
        if (bis != null) {
            try {
                bis.close();
            } catch (IOException e3) {
            }
        }
        if (content != null) {
            try {
                content.close();
            } catch (IOException e4) {
            }
        }
        if (entity != null) {
            try {
                entity.consumeContent();
            } catch (IOException e5) {
            }
        }
    }

    static {
        // XOR-encoded string table, decoded with a repeating five-value key
        String[] encoded = new String[]{
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        // Runs once at class load, so STRINGS is ready before any instance uses it.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key cycles with the character position; for example, position 7 gives 7 % 5
                // = 2 and uses 69.
                switch (pos % 5) {
                    case 0:
                        key = 6;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 69;
                        break;
                    case 3:
                        key = 9;
                        break;
                    default:
                        key = 25;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
        // Downloads are allowed from class load until other code clears the flag.
        downloadEnabled = true;
    }
}
