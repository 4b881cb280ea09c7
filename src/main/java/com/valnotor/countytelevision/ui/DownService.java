/*
 * Runs downloads in an Android service, with at most MAX_DOWNLOADING_TASK (one) running at a time.
 * checkTask registers a task by URL, and startTask submits it as a FutureTask to the executor,
 * whose worker calls startDown. startDown builds or reuses a Retrofit client, requests the
 * remaining byte range, and writes the body into the save file through writeCaches. It reports
 * progress and end states to the listener a bound client sets. Completion, failure, pause and
 * removal each free the slot counted by runningThread, persist the task with DbDownUtil and start
 * the next WAITTING record found by nextWaitingTask, sharing the URL-keyed maps allTaskList,
 * runnableMap and subMap.
 */
package com.valnotor.countytelevision.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.download.DownState;
import com.valnotor.countytelevision.download.DownloadInterceptor;
import com.valnotor.countytelevision.download.DownloadProgressListener;
import com.valnotor.countytelevision.download.OCThreadExecutor;
import com.valnotor.countytelevision.net.HttpDownService;
import com.valnotor.countytelevision.utils.AppToastMgr;
import com.valnotor.countytelevision.utils.AppUtil;
import com.valnotor.countytelevision.utils.DbDownUtil;
import com.valnotor.countytelevision.utils.FileUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownService extends Service implements Thread.UncaughtExceptionHandler {
    /**
     * Count of taken download slots: startTask raises it, and downloadCompleted, downloadFailed,
     * downloadPaused and downloadRemove lower it.
     */
    private int runningThread = 0;//判断是否有线程再执行
    /**
     * Both the executor size and the cap that startTask compares runningThread against.
     */
    static final int MAX_DOWNLOADING_TASK = 1;//最大线程数
    /**
     * Tasks known to this service, keyed by URL; checkTask adds them, and downloadCompleted and
     * downloadRemove take them out.
     */
    private HashMap<String, DownInfo> allTaskList;//所有任务队列
    /**
     * The FutureTask of each submitted run, keyed by URL, so a run can be cancelled and removed
     * from the executor.
     */
    private Map<String, FutureTask> runnableMap;//执行中的任务队列
    /**
     * Live RxJava subscription per URL, stored in onSubscribe and disposed through unSubscribe.
     */
    private HashMap<String, Disposable> subMap;
    private OCThreadExecutor threadExecutor;
    /**
     * Client of the most recent startDown call; each task also keeps its own through
     * DownInfo.setService.
     */
    HttpDownService httpService;
    /** The handler that was the default before this service, to which uncaught exceptions go on. */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Callbacks to a bound client: onProgressChange gets a Message with what 0 and the task as
     * obj, onSetChanged a changed state, and onDelSetChanged a finished task.
     */
    public static interface OnTransProgressChangeListener {
        void onProgressChange(Message msg);

        void onSetChanged(DownInfo downInfo);

        void onDelSetChanged(DownInfo downInfo);
    }

    /**
     * Every notification checks this for null, so with no bound client the updates are simply
     * dropped.
     */
    public OnTransProgressChangeListener onTransProgressChangeListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // This replaces the default handler for every thread in the process. Uncaught exceptions
        // are logged by uncaughtException below and then passed on to the previous handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (threadExecutor == null)
            threadExecutor = new OCThreadExecutor(MAX_DOWNLOADING_TASK, "downloading");
        if (runnableMap == null) {
            runnableMap = new HashMap<>();
        }
        if (allTaskList == null) {
            allTaskList = new HashMap<>();
        }
        if (subMap == null) {
            subMap = new HashMap<>();
        }
    }

    /**
     * Only an intent with action "NewTask" and a serializable "downInfo" extra starts work; any
     * other intent, including a null one, just returns the default result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("NewTask")) {
                    DownInfo downInfo = (DownInfo) intent.getSerializableExtra("downInfo");
                    checkTask(downInfo);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A known URL is handled by the state of the passed object. PAUSED or FAILED is switched to
     * DOWNLOADING, shown to the listener and started; DOWNLOADING and WAITTING only show a toast;
     * FINISH does nothing. An unknown URL is cached and started. A null argument, as
     * nextWaitingTask returns when nothing waits, is ignored.
     */
    public synchronized void checkTask(DownInfo downInfo) {
        //判断，如果任务队列有缓存
        if (downInfo != null)
            if (allTaskList.containsKey(downInfo.getUrl())) {
                switch (downInfo.getState()) {
                    case DOWNLOADING:
                        AppToastMgr.ToastShortBottomCenter(this, "正在下载");
                        break;
                    case FINISH:
                        break;
                    case WAITTING:
                        //等待下载
                        AppToastMgr.ToastShortBottomCenter(this, "等待下载");
                        break;
                    case PAUSED:
                    case FAILED:
                        downInfo.setState(DownState.DOWNLOADING);//设置连接状态
                        if (onTransProgressChangeListener != null) {
                            onTransProgressChangeListener.onSetChanged(downInfo);//刷新列表状态
                        }
                        startTask(downInfo);
                        break;
                }
            } else {
                //如果没有新建
                allTaskList.put(downInfo.getUrl(), downInfo);//本地缓存
                startTask(downInfo);
            }
    }

    /**
     * Starts the task only when runningThread is below the cap; otherwise it returns without
     * starting it or changing its state.
     */
    public void startTask(DownInfo downInfo) {
        if (runningThread < MAX_DOWNLOADING_TASK) {//判断当前线程是否满
            try {
                downInfo.setState(DownState.DOWNLOADING);
                DownloadThread downloadThread = new DownloadThread(downInfo);//创建线程
                // If submit throws, the catch reports the task as failed, which frees the slot
                // and the map entry again.
                runningThread++;
                // Keyed by URL so that pause, failure, removal and onDestroy can cancel and
                // dequeue this run.
                FutureTask futureTask = new FutureTask(downloadThread);
                runnableMap.put(downInfo.getUrl(), futureTask);//放入队列
                // downloadRemove shuts the executor down, but a bound service stays alive.
                if (threadExecutor.isShutdown())
                    threadExecutor = new OCThreadExecutor(MAX_DOWNLOADING_TASK, "downloading");
                threadExecutor.submit(futureTask, downInfo.getUrl());//线程池执行任务
            } catch (Exception e) {
                //抛出线程池异常
                Log.e("threadtest", "AbortPolicy...");
                // downloadFailed then lowers runningThread again, persists the FAILED state and
                // tries the next waiting task.
                downInfo.setState(DownState.FAILED);
                downloadFailed(downInfo);
            }
        }
    }

    /**
     * Every database record still DOWNLOADING is stored as PAUSED, with its subscription disposed
     * and its queued future cancelled. Then the executor is shut down and the earlier
     * uncaught-exception handler is put back.
     */
    @Override
    public void onDestroy() {
        List<DownInfo> downInfos = DbDownUtil.getInstance().queryDownAll();
        //从数据库中取出所有任务，把正在下载的改为暂停
        for (DownInfo downInfo : downInfos) {
            if (downInfo.getState() == DownState.DOWNLOADING) {
                unSubscribe(downInfo.getUrl());//取消订阅
                downInfo.setState(DownState.PAUSED);//改为暂停状态写入到数据库
                DbDownUtil.getInstance().update(downInfo);//写入数据
                if (runnableMap.get(downInfo.getUrl()) != null) {
                    runnableMap.get(downInfo.getUrl()).cancel(true); //停止
                    threadExecutor.remove(runnableMap.get(downInfo.getUrl()));
                    runnableMap.remove(downInfo.getUrl());//移除一个正在下载的
                }
                Log.e("db", downInfo.getCountLength() + "SS" + downInfo.getReadLength());

            }
        }
        if (threadExecutor != null) {
            threadExecutor.shutdown();
        }
        // Until this runs, the service stays the process-wide handler set in onCreate.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        super.onDestroy();
    }

    /**
     * Each bind returns a new binder; getService gives the client this instance, so it can call
     * checkTask, downloadPaused and downloadRemove and set the listener directly.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new GetServiceClass();
    }

    public class GetServiceClass extends Binder {
        public DownService getService() {
            return DownService.this;
        }
    }

    //下载任务线程
    private class DownloadThread implements Callable<String> {
        //下载任务bean
        private DownInfo downInfo;

        public DownloadThread(DownInfo downInfo) {
            this.downInfo = downInfo;
        }

        /**
         * startDown only builds and subscribes the request, with the transfer on the io scheduler,
         * so this returns before the file is done. Cancelling the future does not stop the
         * transfer; disposing the subscription does.
         */
        @Override
        public String call() {
            //线程直接调用下载【下载方法】
            startDown(downInfo);
            return null;
        }
    }

    public void startDown(final DownInfo downInfo) {
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                //断点续传时本次请求的长度小于总长度，需要补上已下载的部分
                if (downInfo.getCountLength() > contentLength) {
                    bytesRead = bytesRead + (downInfo.getCountLength() - contentLength);
                } else {
                    // On a first request countLength is still 0, so the full length from the
                    // response is stored here.
                    downInfo.setCountLength(contentLength);
                }
                downInfo.setReadLength(bytesRead);

                // Sent on each progress call with what 0 and the task as obj; the listener decides
                // how to show it.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = downInfo;
                if (onTransProgressChangeListener!=null) {
                    onTransProgressChangeListener.onProgressChange(msg);
                }
            }
        };

        // A client kept on the task from an earlier run is reused; otherwise one is built with an
        // interceptor that gets this listener, and it is stored on the task.
        if (downInfo.getService() != null) {
            httpService = downInfo.getService();
        } else {
            DownloadInterceptor interceptor = new DownloadInterceptor(listener);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);//设置 请求超时时间
            builder.addInterceptor(interceptor);

            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())//json转换
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava
                    .baseUrl(AppUtil.getBasUrl(downInfo.getUrl()))
                    .build();
            httpService = retrofit.create(HttpDownService.class);
            downInfo.setService(httpService);
        }

        // Persists the task before the request, with the DOWNLOADING state that startTask or
        // checkTask has already set.
        DbDownUtil.getInstance().update(downInfo);
        // The Range header asks for everything from the current read length on: a read length of
        // 400 sends "bytes=400-", and 0 asks for the whole file. The request runs on io, the write
        // on computation, and the Observer on the main thread.
        httpService.download("bytes=" + downInfo.getReadLength() + "-", downInfo.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<ResponseBody>() {
                    // Runs on a computation thread once the response arrives; any exception thrown
                    // here, including one from writeCaches, ends up in onError.
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        //将下载的字节数组写入文件
                        if (responseBody != null && FileUtil.getSDFreeSize() > responseBody.contentLength()) {
                            // Blocks until the whole body has been copied into the file region
                            // that starts at the task's read length.
                            writeCaches(responseBody, new File(downInfo.getSavePath()), downInfo);
                        } else {
                            // Too little space: nothing is written, and onComplete stores the task as paused.
                            downInfo.setState(DownState.PAUSED);
                            // The body is closed here because nothing else will read it.
                            if (responseBody != null) {
                                responseBody.close();
                            }
                        }
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;

                    // Stores the subscription by URL as soon as the chain is subscribed, so
                    // unSubscribe can stop the transfer later.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        subMap.put(downInfo.getUrl(), disposable);
                    }

                    // Nothing to do here: the body was already written in doOnNext.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }

                    // A request error or an exception from doOnNext lands here; the task becomes
                    // FAILED, and downloadFailed frees its slot and tries the next waiting task.
                    @Override
                    public void onError(Throwable e) {
                        downInfo.setState(DownState.FAILED);
                        AppToastMgr.ToastShortBottomCenter(DownService.this, "下载失败");
                        downloadFailed(downInfo);
                    }

                    @Override
                    public void onComplete() {

                        // Reports FINISH unless the space check before writing found too little
                        // room. Then the task is persisted as PAUSED so it can be resumed.
                        if (downInfo.getState() != DownState.PAUSED) {
                            downInfo.setState(DownState.FINISH);
                            AppToastMgr.ToastShortBottomCenter(DownService.this, "下载完成");
                            downloadCompleted(downInfo);
                        } else {
                            downInfo.setState(DownState.PAUSED);
                            AppToastMgr.ToastShortBottomCenter(DownService.this, "空间不足，下载失败");
                            // A shortage of space goes through downloadFailed, so the slot is
                            // freed and the next waiting task is tried, while the stored state
                            // stays PAUSED.
                            downloadFailed(downInfo);
                        }

                    }
                });
    }

    /**
     * 任务运行完成
     */
    public void downloadCompleted(DownInfo downInfo) {
        // Frees the slot, removes the URL from both maps, persists FINISH and tells the listener
        // to drop the task. If other tasks are still cached, checkTask gets the first WAITTING
        // database record; if none waits, it gets null and does nothing.
        runningThread -= 1;
        if (allTaskList.get(downInfo.getUrl()) != null) {
            allTaskList.remove(downInfo.getUrl());
        }
        if (runnableMap.get(downInfo.getUrl()) != null) {
            runnableMap.remove(downInfo.getUrl());
        }
        DbDownUtil.getInstance().update(downInfo);
        if (onTransProgressChangeListener != null) {
            onTransProgressChangeListener.onDelSetChanged(downInfo);//剔除正在运行
        }

        if (allTaskList.size() > 0) {
            //只要任务队列还有缓存任务没下载完，就要一直调用
            checkTask(nextWaitingTask());
        }
    }

    /**
     * 任务失败
     */
    public void downloadFailed(DownInfo downInfo) {
        // Unlike downloadCompleted, this keeps the task in allTaskList, so a later checkTask with
        // a PAUSED or FAILED state resumes it under the same URL.
        if (onTransProgressChangeListener != null) {
            onTransProgressChangeListener.onSetChanged(downInfo);//刷新列表中的状态
        }
        runningThread -= 1;
        DbDownUtil.getInstance().update(downInfo);
        unSubscribe(downInfo.getUrl());
        if (runnableMap.get(downInfo.getUrl()) != null) {
            // cancel(true) stops a run that is still queued or setting up; the transfer itself was
            // already stopped by unSubscribe above.
            runnableMap.get(downInfo.getUrl()).cancel(true);
            threadExecutor.remove(runnableMap.get(downInfo.getUrl()));
            runnableMap.remove(downInfo.getUrl());//失败删除
        }
        //缓存中只要有任务，就一直传到线程里面去
        if (allTaskList.size() > 0) {
            checkTask(nextWaitingTask());//获取下一个任务
        }
    }

    /**
     * 暂停操作
     */
    public void downloadPaused(DownInfo downInfo, DownInfo old) {
        //先判断需要操作的数据是否是真的在下载，如果是真的在下载。那就先暂停，再开启一个下一个任务
        // 如果不是真的在下载，先暂停其他正在下载的任务，再开始这个任务
        if (downInfo.getState() == DownState.PAUSED || downInfo.getState() == DownState.FAILED || downInfo.getState() == DownState.WAITTING) {
            // Resume branch: the tapped task is not running, so every DOWNLOADING database record
            // is paused, its slot freed, its subscription and future dropped and the listener
            // told, before the tapped task is started.
            List<DownInfo> downInfos = DbDownUtil.getInstance().queryDownAll();
            for (DownInfo downInfoTmp : downInfos) {
                if (downInfoTmp.getState() == DownState.DOWNLOADING) {
                    runningThread -= 1;
                    downInfoTmp.setState(DownState.PAUSED);
                    if (old != null && old.getUrl().equals(downInfoTmp.getUrl())) {
                        // old is the last progress report; its lengths belong only to its own task.
                        downInfoTmp.setReadLength(old.getReadLength());
                        downInfoTmp.setCountLength(old.getCountLength());
                    }
                    DbDownUtil.getInstance().update(downInfoTmp);
                    unSubscribe(downInfoTmp.getUrl());//取消订阅
                    if (runnableMap.get(downInfoTmp.getUrl()) != null) {
                        runnableMap.get(downInfoTmp.getUrl()).cancel(true);
                        threadExecutor.remove(runnableMap.get(downInfoTmp.getUrl()));
                        runnableMap.remove(downInfoTmp.getUrl());//暂停删除
                    }
                    if (onTransProgressChangeListener != null) {
                        onTransProgressChangeListener.onSetChanged(downInfoTmp);
                    }
                }
            }
            if (downInfo.getState() == DownState.WAITTING) {
                //如果是等待状态点击了“暂停”.状态还是暂停
                downInfo.setState(DownState.PAUSED);
            }
            // The state is PAUSED or FAILED here, because WAITTING was just turned into PAUSED, so
            // checkTask starts the task whether or not its URL is already cached.
            checkTask(downInfo);
            if (onTransProgressChangeListener != null) {
                onTransProgressChangeListener.onSetChanged(downInfo);
            }
        } else {
            // Pause branch: the tapped task is running. Its slot is freed, the lengths last
            // reported in old are kept, its run is stopped, and the next waiting task is started.
            runningThread -= 1;
            downInfo.setState(DownState.PAUSED);

            if (old != null && old.getUrl().equals(downInfo.getUrl())) {
                downInfo.setReadLength(old.getReadLength());
                downInfo.setCountLength(old.getCountLength());
            }
            DbDownUtil.getInstance().update(downInfo);
            unSubscribe(downInfo.getUrl());//取消订阅
            if (runnableMap.get(downInfo.getUrl()) != null) {
                runnableMap.get(downInfo.getUrl()).cancel(true);
                threadExecutor.remove(runnableMap.get(downInfo.getUrl()));
                runnableMap.remove(downInfo.getUrl());//暂停删除
            }
            if (onTransProgressChangeListener != null) {
                onTransProgressChangeListener.onSetChanged(downInfo);
            }
            //缓存中只要有任务，就一直传到线程里面去
            if (allTaskList.size() > 0) {
                checkTask(nextWaitingTask());//获取下一个任务
            }
        }
    }

    /**
     * 删除下载中的队列
     */
    public void downloadRemove(DownInfo downInfo) {
        //1.取消订阅
        if (downInfo.getState() == DownState.DOWNLOADING) {
            // Only a DOWNLOADING task holds a slot, so only then is runningThread lowered.
            runningThread -= 1;
        }
        downInfo.setState(DownState.PAUSED);
        unSubscribe(downInfo.getUrl());//取消订阅

        DbDownUtil.getInstance().update(downInfo);
        //2.移除执行的线程
        if (runnableMap.get(downInfo.getUrl()) != null) {
            runnableMap.get(downInfo.getUrl()).cancel(true);
            threadExecutor.remove(runnableMap.get(downInfo.getUrl()));
            runnableMap.remove(downInfo.getUrl());//暂停删除
        }
        //3.删除数据库
        DbDownUtil.getInstance().deleteDowninfo(downInfo);
        //4.删除SD中的下载文件
        FileUtil.deleteFile(downInfo.getSavePath());

        //移除本地缓存
        if (allTaskList.get(downInfo.getUrl()) != null) {
            allTaskList.remove(downInfo.getUrl());
        }
        //只要还有未完成的下载记录（也包括本次服务之前的），就一直传到线程里面去
        if (DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()).size() > 0) {
            checkTask(nextWaitingTask());//获取下一个任务
        } else {
            // With no unfinished records left, the executor is shut down and the service stops itself.
            if (threadExecutor != null) {
                threadExecutor.shutdown();
            }
            this.stopSelf();
        }
    }

    private DownInfo nextWaitingTask() {
        // Returns the first WAITTING task among the unfinished ones, or null. It is switched to
        // PAUSED so that checkTask treats it as resumable and starts it.
        List<DownInfo> downInfos = DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal());//获取下载中的任务
        // Takes the first match in the order the database returns; the PAUSED state is set only on
        // the returned object and is not written back here.
        for (DownInfo downInfo : downInfos) {
            if (downInfo.getState() == DownState.WAITTING) {
                downInfo.setState(DownState.PAUSED);
                return downInfo;
            }
        }
        return null;
    }


    /**
     * 取消订阅
     */
    private void unSubscribe(String url) {
        // An entry that is already disposed stays in subMap until the next onSubscribe for that
        // URL replaces it.
        if (subMap.get(url) != null) {
            if (!subMap.get(url).isDisposed()) {
                Log.e("EES", url);
                subMap.get(url).dispose();
                subMap.remove(url);
            }
        }
    }

    /**
     * 写数据到文件
     */
    public void writeCaches(ResponseBody body, File file, DownInfo task) throws IOException {
        // Copies the response body into the save file through a memory-mapped region that starts
        // at the task's read length, so a resumed download lands after the bytes already on disk.
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        FileChannel channelOut = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();//如果文件夹不存在就创建这个文件夹
            }
            //文件长度
            long allLength;
            // Example: a first download with countLength 0 and a 1000-byte body gives allLength
            // 1000 and maps bytes 0 to 999. A resume at read length 400 with a 600-byte body gives
            // 1000 and maps bytes 400 to 999.
            if (0 == task.getCountLength()) {
                allLength = body.contentLength();
            } else {
                allLength = task.getReadLength() + body.contentLength();
            }
            Log.e("allLength", allLength + "allLength" + task.getReadLength());
            inputStream = body.byteStream();
            // "rwd" mode writes changes to the file's content to the device synchronously.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            channelOut = randomAccessFile.getChannel();
            MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE,
                    task.getReadLength(), allLength - task.getReadLength());
            byte[] buffer = new byte[1024 * 4];
            int len;
            // Reads up to 4 KB at a time until the stream returns -1; each put moves the buffer's
            // position forward.
            while ((len = inputStream.read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write that fails part way fails the download, so onError marks it FAILED.
            throw e;
        } finally {
            // Each resource is closed in its own try, so one failing close does not skip the
            // others; close errors are only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelOut != null) {
                try {
                    channelOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs the message and passes the exception on to the earlier handler, so the process still
     * handles the crash as before; with no earlier handler it is only logged.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.i("AAA", "uncaughtException   " + e.getMessage());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Only one listener is kept, so a new call replaces the one before.
     */
    public void setOnTransProgressChangeListener(OnTransProgressChangeListener onTransProgressChangeListener) {
        this.onTransProgressChangeListener = onTransProgressChangeListener;
    }
}
