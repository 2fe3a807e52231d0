/*
 * Runs file downloads on a fixed pool of daemon threads, with at most one task per thread key at a
 * time. submitTask wraps download in a FutureTask and queues it only if its key is free in the
 * shared tasks map, and cancelTask interrupts it and frees the key. download sends a GET, with a
 * Range header when resuming, checks the status and fills in the end position from Content-Length.
 * downloadContent then streams the body into the save file from the start offset. The listener
 * gets start, then progress or error calls, and always stop with whether the end was reached.
 */
package com.galmetra.android.mc.file.downloader;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class Downloader {

	/**
	 * Maps each thread key to its task, so only one download per key is queued or running while
	 * the entry exists. cancelTask and the end of each download remove the entry.
	 */
	private static ConcurrentMap<String, FutureTask<?>> tasks = new ConcurrentHashMap<String, FutureTask<?>>();
	/**
	 * Core and maximum size are equal and the queue is unbounded, so tasks beyond THREAD_COUNT
	 * wait in the queue.
	 */
	private static ThreadPoolExecutor executor;// 异步任务的线程池
	public static Map<String, String> downloadError = new HashMap<String, String>();
	static {
		// 示例化线程池
		ThreadFactory factory = new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r);
				// Daemon threads do not keep the process alive.
				thread.setDaemon(true);
				thread.setName(Downloader.class.getSimpleName());
				thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
					@Override
					public void uncaughtException(Thread thread, Throwable ex) {
						Log.e(Downloader.class.getName(), "Exception happend when run async task in " + Downloader.class.getName(), ex);
					}
				});
				return thread;
			}
		};

		executor = new ThreadPoolExecutor(DownloaderContext.THREAD_COUNT, DownloaderContext.THREAD_COUNT, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), factory);
		// The threads start before the first submit, so getPoolSize already counts them in
		// hasUsableThread.
		executor.prestartAllCoreThreads();
	}

	/**
	 * Idle threads are pool size minus active ones; for example, 3 threads with 2 busy gives 1, so
	 * true. Queued tasks are not counted.
	 */
	public static boolean hasUsableThread() {
		return (executor.getPoolSize() - executor.getActiveCount()) > 0;
	}

	public static void submitTask(final DownloaderBean bean, final DownloaderListener listener) {
		// A blank URL is dropped with no listener callback.
		if (StringUtils.isBlank(bean.getUrl())) return;

		FutureTask<?> task = new FutureTask<Object>(new Callable<Object>() {
			public Object call() throws Exception {
				Downloader.download(bean, listener);
				return null;
			}
		});

		// A second submit with a key that is still queued or running is silently dropped. The
		// listener gets no callback for it.
		if (tasks.putIfAbsent(bean.getThreadKey(), task) == null) {
			executor.submit(task);
		}
	}

	// 取消正在进行的任务
	public static void cancelTask(String taskName) {
		// Cancelling a running task interrupts its thread, and download stops at its next
		// interrupt check. A task still queued never reaches download, so its listener gets
		// neither start nor stop.
		Future<?> task = tasks.get(taskName);
		if (task == null) return;
		// 强制取消正在执行、或等待执行的任务
		task.cancel(true);
		// 取消任务后，该任务还存在于任务队列中
		tasks.remove(taskName);
		// 清除线程池中对于该任务的引用
		executor.purge();
	}

	private static void download(final DownloaderBean bean, final DownloaderListener listener) {
		if (listener != null) listener.start(bean.getThreadKey());
		//如果不存在并且文件已经下载过部分，那么从头开始下载
		if (!FileUtil.getFile(bean.getFileSavePath()).exists() && bean.getStartPosition() > 0) {
			// A resume offset is meaningless when the file is gone, so the download restarts from
			// zero.
			bean.setStartPosition(0);
		}
		//记录之前下载的开始位置和结束位置
		long endPosition = bean.getEndPosition(),
			 startPosition = bean.getStartPosition();
		// 下载结束时的位置，只有完整读取内容后才会更新
		long downloadedPosition = 0;
		HttpUriRequest request = null;
		try {
			request = new HttpGet(bean.getUrl());
			// The header is sent only when resuming into a known range. For example, start 1000
			// and end 5000 give "bytes=1000-5000", while start 0 sends no Range.
			if (endPosition > 0 && startPosition > 0 && endPosition > startPosition) {
				String range = "bytes=" + startPosition + "-" + endPosition;
				request.addHeader("Range", range);
			}
			//处理请求
			HttpResponse response = doHttpRequest(request, listener);
			// The thread was interrupted by cancelTask; the finally block still frees the key and
			// reports stop.
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			//处理响应
			if (response == null) {
				if (listener != null) listener.error(bean.getThreadKey(), new NetworkErrorException("download file has error! url[" + bean.getUrl() + "], can't get HttpResponse by server"));
				return;
			}
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_PARTIAL_CONTENT && statusCode != HttpStatus.SC_OK) {
				if (listener != null) listener.error(bean.getThreadKey(), new NetworkErrorException("download file has error! url[" + bean.getUrl() + "],statusCode[" + statusCode + "]"));
				return;
			}
			// A 206 reply holds only the requested range, so the offset is kept. A 200 reply is
			// the whole file, so writing restarts at 0.
			if (statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
				startPosition = bean.getStartPosition();
			} else {
				bean.setStartPosition(0);
				startPosition = 0;
			}
			//文件总长度（二进制），并更新前进度条
			if (endPosition <= 0) {
				// A missing header makes the array access throw; the catch below reports it
				// through error.
				endPosition = Long.parseLong(response.getHeaders("Content-Length")[0].getValue());
				bean.setEndPosition(endPosition);
				if (listener != null) listener.progress(bean.getThreadKey(), startPosition, endPosition);
			}

			InputStream inputStream = response.getEntity().getContent();
			downloadedPosition = downloadContent(inputStream, bean, listener);
		} catch (Exception e) {
			if (listener != null) listener.error(bean.getThreadKey(), e);
		} finally {
			// The key is free again, so a later submit (a retry) runs.
			tasks.remove(bean.getThreadKey());
			// The download counts as complete when bytes reached the end; for example, end 5000
			// and 5000 written is true, but an interrupt at 3000 is false. downloadedPosition
			// stays 0 when an error comes before downloadContent.
			if (listener != null) listener.stop(bean.getThreadKey(), endPosition > 0 && downloadedPosition >= endPosition);
			// Aborting releases the connection whether the body was fully read or not.
			if (request != null) request.abort();
		}
	}

	private static HttpResponse doHttpRequest(HttpUriRequest request, DownloaderListener listener) throws ClientProtocolException, IOException {
		if (request == null) return null;
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, DownloaderContext.CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, DownloaderContext.DOWNLOAD_DATA_TIMEOUT);
		// A new client per request carries the connect and read timeouts.
		HttpClient client = new DefaultHttpClient(params);
		return client.execute(request);
	}

	private static long downloadContent(InputStream inputStream, DownloaderBean bean, DownloaderListener listener) {
		RandomAccessFile raf = null;
		long startPos = bean.getStartPosition();
		long endPos = bean.getEndPosition();
		byte[] temp = new byte[DownloaderContext.TEMP_BUFF_SIZE];
		try {
			File file = FileUtil.getFile(bean.getFileSavePath());
			// "rwd" writes each chunk's content through to storage before write returns.
			raf = new RandomAccessFile(file, "rwd");
			raf.seek(startPos);
			if (listener != null) listener.progress(bean.getThreadKey(), startPos, endPos);
			for (int bytesRead; (bytesRead = inputStream.read(temp, 0, DownloaderContext.TEMP_BUFF_SIZE)) != -1; ) {
				// The check runs after a read has returned, so that last chunk is not written.
				if (Thread.currentThread().isInterrupted()) {
					break;
				}
				raf.write(temp, 0, bytesRead);
				startPos += bytesRead;
				if (listener != null) listener.progress(bean.getThreadKey(), startPos, endPos);
			}
		}

		catch (IOException e) {
			if (listener != null) {
				listener.error(bean.getThreadKey(), e);
			}
		}

		finally {
			try {
				if (raf != null) {
					raf.close();
				}
			}catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Returns start offset plus bytes written; after an IOException it is the offset before
		// the failing write.
		return startPos;
	}
}
