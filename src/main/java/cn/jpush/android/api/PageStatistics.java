/*
 * Records how long each activity page stays between onResume and onPause and groups pages into
 * sessions. onResume stores the resume time and queues startPage, and onPause adds a PageRecord of
 * whole seconds and queues endPage, both on one single-thread executor so the tasks run in call
 * order. startPage decides whether the gap since the last pause exceeds the interval and, if so,
 * reports a new session record together with the record cached before. endPage keeps that cached
 * JSON record, with its page durations and session length, in memory and in StorageHelper storage.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.c.AppUtils;
import cn.jpush.android.c.Logger;
import cn.jpush.android.c.PrefsHelper;
import cn.jpush.android.c.StorageHelper;
import cn.jpush.android.c.StringUtils;
import cn.jpush.android.c.SystemProps;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/********************************************************************
 *
 * 关于页面事件统计信息
 */
public class PageStatistics {
	/**
	 * A single thread, so a startPage task finishes before the endPage task queued after it, which
	 * then sees its shouldUpload.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	static final String[] strings;
	static {
		strings = new String[] {
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode("")
		};
	}
	static final String tag = PageStatistics.class.getSimpleName();

	private static PageStatistics instance = null;

	/**
	 * Set here, then read and cleared by ActivityLifecycleListener at each activity pause
	 * (hasResumed) or resume (hasPaused).
	 */
	public static boolean hasResumed = false;
	public static boolean hasPaused = false;

	private String currentPageName = null;
	String sessionSignature = null;
	/**
	 * PageRecord entries not yet reported; startPage replaces the list when it sends the cached
	 * record.
	 */
	ArrayList pageRecords = new ArrayList();

	/**
	 * 关闭一个页面Activity的使用会话的时间间隔。单位为秒。
	 */
	long interval = 30;

	long resumeTime = 0;
	long pauseTime = 0;

	/**
	 * 是否需要把本次onResume上传服务器
	 */
	boolean shouldUpload = false;

	/**
	 * On the first task runs, firstSend makes startPage compare against the pause time saved in
	 * preferences, and firstCache makes endPage merge the pages already in storage.
	 */
	boolean firstSend = true;
	boolean firstCache = true;

	/**
	 * resume标识
	 */
	private boolean resumed = false;

	private boolean enabled = true;

	private WeakReference activityRef = null;

	/**
	 * In-memory copy of the JSON stored under strings[2]; loadCachedRecord fills it lazily, and
	 * lock guards it inside the tasks.
	 */
	JSONObject cachedRecord = null;

	Object lock = new Object();

	private PageStatistics() {

	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 58;
				break;
			case 1:
				key = 85;
				break;
			case 2:
				key = 33;
				break;
			case 3:
				key = 99;
				break;
			default:
				key = 97;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		} while (i < cs.length);
		return new String(cs).intern();
	}

	/**
	 * Creates the single instance on the first call; the constructor is private.
	 */
	public static PageStatistics getInstance() {
		if (null == instance) {
			synchronized (PageStatistics.class) {
				instance = new PageStatistics();
			}
		}
		return instance;
	}

	/**
	 * Saves this.resumeTime under strings[10], which endPage reads as the session start; startPage
	 * passes that same value as the parameter. The signature is the hash of version name, SDK
	 * version and resume time, and it is saved under strings[8] so a continuing session can reuse
	 * it. Returns null if any put fails, and the record is then skipped.
	 */
	private JSONObject buildRecord(Context ctx, long resumeTime) {
		PrefsHelper.getInstance().putLong(ctx, strings[10], this.resumeTime);

		StringBuilder sb = new StringBuilder();

		String versionName = AppUtils.getVersionName(ctx);
		if (!StringUtils.isEmpty(versionName)) {
			sb.append(versionName);
		}

		String sdkVersion = AppUtils.getSdkVersion(ctx);
		if (!StringUtils.isEmpty(sdkVersion)) {
			sb.append(sdkVersion);
		}

		// 启动时间
		sb.append(resumeTime);

		sessionSignature = AppUtils.hash(sb.toString());

		// 存放当前session的标识
		PrefsHelper.getInstance().putString(ctx, strings[8], sessionSignature);
		
		JSONObject json = new JSONObject();
		try {
			putDeviceIds(json);
			json.put(strings[7], resumeTime / 1000);
			
			json.put(strings[8], sessionSignature);
			json.put(strings[17], strings[18]);

		} catch (JSONException e1) {
			json = null;
		}

		return json;
	}

	static void startPage(PageStatistics statistics, Context context) {
		boolean upload = true;
		// With the default interval of 30 s the limit is 30000 ms: a resume at 200000 after a
		// pause at 180000 gives 20000, so there is no new session, while a pause at 100000 gives
		// 100000 and starts one. A saved -1 means no pause was stored, so the first run uploads.
		if (statistics.firstSend) {
			statistics.firstSend = false;
			Logger.debug();
			long lastPause = PrefsHelper.getInstance().getLong(context, strings[13], -1L);
			if (lastPause != -1L && statistics.resumeTime - lastPause <= statistics.interval * 1000L) {
				upload = false;
			}
		} else if (statistics.resumeTime - statistics.pauseTime <= statistics.interval * 1000L) {
			upload = false;
		}
		statistics.shouldUpload = upload;
		if (statistics.shouldUpload) {
			Logger.debug();
			JSONArray records = new JSONArray();
			JSONObject sessionRecord = statistics.buildRecord(context, statistics.resumeTime);
			if (sessionRecord != null) {
				records.put(sessionRecord);
			}
			JSONObject cached;
			synchronized (statistics.lock) {
				cached = statistics.loadCachedRecord(context);
				// The earlier session's record is sent once with type strings[21] and a fresh
				// timestamp, then removed from storage and memory along with its page list, so
				// later endPage calls build a new record.
				if (cached != null && cached.length() > 0) {
					try {
						cached.put(strings[17], strings[21]);
						cached.put(strings[7], System.currentTimeMillis() / 1000L);
					} catch (Exception e) {
					}
					StorageHelper.saveJson(context, strings[2], null);
					statistics.cachedRecord = null;
					statistics.pageRecords = new ArrayList();
				}
			}
			if (cached != null && cached.length() > 0) {
				records.put(cached);
			}
			StorageHelper.report(context, records, null);
		} else {
			// Continuing session: the signature saved by the last new session is reused so endPage
			// tags pages with it.
			statistics.sessionSignature = PrefsHelper.getInstance().getString(context, strings[8], null);
		}
	}

	/**
	 * Adds the first two parts of the split SystemProps.getDeviceInfo under strings[1] and
	 * strings[0]; a JSONException goes to the caller.
	 */
	private static void putDeviceIds(JSONObject json) throws JSONException {
		String info = SystemProps.getDeviceInfo();
		String imei = info.split("")[0];
		String mac = info.split("")[1];
		json.put(strings[1], imei);
		json.put(strings[0], mac);
	}

	/**
	 * @return true，表示可以执行打点统计；false，表示本次调用不应该执行打点统计，不抛出异常。
	 * @throws IllegalArgumentException
	 *             , RuntimeException
	 */
	private boolean checkCallable(Context cxt, String methodName) {
		// A disabled switch or null context returns false quietly, while an Application context
		// raises IllegalArgumentException and a call not traced to an Activity subclass raises
		// SecurityException.
		if (!this.enabled) {
			Logger.info();
			return false;
		}

		if (cxt == null) {
			Logger.info();
			return false;
		}

		if (cxt instanceof Application) {
			Logger.warn(tag, strings[16]);
			throw new IllegalArgumentException(strings[14]);
		}
		if (!isCalledFromActivity(methodName)) {
			throw new SecurityException(strings[15]);
		}

		return true;
	}

	/**
	 * Searches the stack for frames whose method name equals methodName and returns true if that
	 * frame's class has Activity among its superclasses, climbing one level at a time. Activity
	 * itself does not count, since only superclasses are compared. A class that cannot be loaded
	 * ends the search with the result found so far.
	 */
	private static boolean isCalledFromActivity(String methodName) {
		StackTraceElement[] stes = new Throwable().getStackTrace();
		boolean isCalledFromActivity = false;// 是否从Activity里面调用

		if (stes.length >= 2) {
			try {
				for (int index = 0; index < stes.length; index++) {
					StackTraceElement ste = stes[index];

					if (ste.getMethodName().equals(methodName)) {// 找到当前的栈
						Class cls = Class.forName(ste.getClassName());
						while (true) {
							if (cls.getSuperclass() == null)
								break;
							if (cls.getSuperclass() == Activity.class) {
								isCalledFromActivity = true;
								break;
							} else
								cls = cls.getSuperclass();
						} // end of while
					}
				}
			} catch (Exception e) {
			}
		} else {
			isCalledFromActivity = false;
		}

		return isCalledFromActivity;
	}

	static void endPage(PageStatistics statistics, Context context) {
		if (context != null) {
			synchronized (statistics.lock) {
				// The pause time saved under strings[13] is what the next first startPage compares
				// against.
				PrefsHelper.getInstance().putLong(context, strings[13], statistics.pauseTime);
				PrefsHelper.getInstance().putLong(context, strings[6], statistics.pauseTime);
				if (statistics.firstCache) {
					statistics.firstCache = false;
					// Only in a process that continues an earlier session: saved pages go before
					// those in memory, so the rebuilt list covers the whole session. Each saved
					// page is an object whose first key is the page name and value the seconds.
					if (!statistics.shouldUpload && statistics.loadCachedRecord(context) != null) {
						JSONArray cachedPages = statistics.loadCachedRecord(context).optJSONArray(strings[12]);
						if (cachedPages != null) {
							ArrayList list = new ArrayList();
							for (int i = 0; i < cachedPages.length(); i++) {
								try {
									JSONObject page = cachedPages.optJSONObject(i);
									if (page != null) {
										Iterator<String> keys = page.keys();
										if (keys.hasNext()) {
											String name = keys.next();
											long duration = page.getLong(name);
											list.add(new PageRecord(name, duration));
										}
									}
								} catch (Exception e) {
									Logger.error();
								}
							}
							list.addAll(statistics.pageRecords);
							statistics.pageRecords = new ArrayList();
							statistics.pageRecords.addAll(list);
						}
					}
				}
				JSONObject json = statistics.loadCachedRecord(context);
				if (json == null) {
					json = new JSONObject();
				}
				// Rebuilt from the full pageRecords list each time and replacing the stored array,
				// so a page is not written twice.
				JSONArray pages = new JSONArray();
				for (int i = 0; i < statistics.pageRecords.size(); i++) {
					PageRecord record = (PageRecord) statistics.pageRecords.get(i);
					JSONObject item = new JSONObject();
					try {
						item.put(record.pageName, record.duration);
						pages.put(item);
					} catch (JSONException e) {
					}
				}
				if (pages.length() > 0) {
					try {
						json.put(strings[12], pages);
					} catch (JSONException e) {
					}
				}
				if (json.length() > 0) {
					try {
						// Session length in whole seconds from the start saved by buildRecord:
						// start 100000 ms and pause 145500 ms give 45.
						long start = PrefsHelper.getInstance().getLong(context, strings[10], 0L);
						long duration = (statistics.pauseTime - start) / 1000L;
						json.put(strings[5], duration);
						json.put(strings[7], System.currentTimeMillis() / 1000L);
						json.put(strings[8], statistics.sessionSignature);
						putDeviceIds(json);
					} catch (Exception e) {
					}
					if (json != null) {
						try {
							new StringBuilder(strings[9]).append(json.toString(1));
							Logger.info();
						} catch (JSONException e) {
							new StringBuilder(strings[9]).append(json.toString());
							Logger.info();
						}
					}
					// Memory and storage copies are updated together; the byte size uses the
					// encoding named by strings[11].
					statistics.cachedRecord = json;
					if (statistics.cachedRecord != null) {
						try {
							StorageHelper.updateSize(context, statistics.cachedRecord.toString().getBytes(strings[11]).length);
						} catch (UnsupportedEncodingException e) {
						}
					}
					StorageHelper.saveJson(context, strings[2], json);
				}
			}
		}
	}

	/**
	 * If storage holds nothing the field stays null, and the next call reads storage again.
	 */
	final JSONObject loadCachedRecord(Context context) {
		if (null == cachedRecord) {
			cachedRecord = StorageHelper.loadJson(context, strings[2]);
		}
		return cachedRecord;
	}

	/**
	 * 设置关闭一个使用会话的时间间隔。单位为秒。
	 * 
	 * @param second
	 *            时间间隔，默认30秒。
	 */
	public final void setInterval(long second) {
		
		// No range check; with 0, any resume later than the last pause starts a new session.
		this.interval = second;
	
	}

	/**
	 * 启用页面activity统计。 配合{@code PageStatistics.onPause(Context)}使用，
	 * 记录页面activity之间的跳转关系。在每个页面activity的onResume方法中调用。
	 * 注意，页面activity可以是android.app.Activity，或android.app.Activity的子类。
	 * 
	 * @param context
	 *            页面activity上下文
	 */
	public final void onResume(Context context) {
		if (checkCallable(context, strings[20])) {
			hasResumed = true;
			// Two onResume calls with no onPause between them clear the flag instead of
			// restarting, so the following onPause logs an error and records nothing.
			if (resumed) {
				
				Logger.error(tag, strings[19]);
				resumed = false;
			} else {  //当前处于未onResume状态
				resumed = true;
			
				this.resumeTime = System.currentTimeMillis();
				this.currentPageName = context.getClass().getName();

				try {
					executor.execute(new PageStartTask(this, context));
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * 使用setEnabled(false)方法关闭页面activity统计功能。 使用setEnabled(true)方法开启页面activity统计功能。
	 * 该开关的作用范围是全局的， 在整个应用程序内有效。
	 * 
	 * @param enabled
	 *            ：true，开启统计功能（默认），false，关闭统计功能。
	 */
	public final void setEnabled(boolean enabled) {
		
		this.enabled = enabled;
		
	}

	/**
	 * 记录页面activity之间的跳转关系。在每个页面activity的onPause方法中调用。
	 * 注意，页面activity可以是android.app.Activity，或android.app.Activity的子类。
	 * 
	 * @param context
	 *            页面上下文
	 */
	public final void onPause(Context context) {
		if (checkCallable(context, strings[3])) {
			hasPaused = true;

			if (!resumed) {
				Logger.error(tag, strings[4]);
			} else {
				resumed = false;

				// The flag is already cleared, so a pause from a page other than the resumed one
				// drops that page's time.
				if (!currentPageName.equals(context.getClass().getName())) {
					Logger.info();
					return;
				}

				this.pauseTime = System.currentTimeMillis();
				// Whole seconds, truncated: 2999 ms gives 2.
				long diff = (pauseTime - resumeTime) / 1000;

				PageRecord record = new PageRecord(currentPageName, diff);
				pageRecords.add(record);

				try {
					executor.execute(new PageEndTask(this, context));
				} catch (Exception e) {

				}
			}

		}

	}

	public final void onFlush(Context context) {
		try {
			// Records the open page's time so far but leaves resumed set, so a later onPause adds
			// a second record measured from the same resumeTime. Any exception, including a
			// rejected task, is swallowed.
			if (null != currentPageName && resumed) {
				pauseTime = System.currentTimeMillis();
				long diff = (pauseTime - resumeTime) / 1000;

				PageRecord record = new PageRecord(currentPageName, diff);
				pageRecords.add(record);

				executor.execute(new PageFlushTask(this, context));
			}
		} catch (Exception e) {

		}

	}
}
