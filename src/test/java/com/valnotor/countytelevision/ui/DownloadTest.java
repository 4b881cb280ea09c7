/*
 * Drives the download flow end to end. Taps in ProvincesActivity's banner popup start DownService
 * intents, and the service fetches videos and stores each task in DbDownUtil. DownManageActivity
 * and OffLineActivity show, pause, resume and delete those tasks. One DownService object lives in
 * the service field: download() creates it on the first intent and hands it every later one, and
 * openManager() registers its binder so managers bind to that same object. Tests wait on the
 * stored state of a record, looked up by its full URL, and compare finished files with the bytes
 * the server sends.
 */
package com.valnotor.countytelevision.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.DownViewHolder;
import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.download.DownState;
import com.valnotor.countytelevision.utils.DbDownUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import stubserver.CountyServer;
import stubserver.RunApp;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads started from the provinces banner's popup menu, the download manager and the offline videos. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Every video URL starts with this prefix, and records are looked up by the full URL.
     */
    private static final String VIDEOS = "http://203.0.113.10:8080/county-television/videos/";
    private StubServer server;
    private ProvincesActivity provinces;
    /**
     * Null until the first download intent; a test that destroys the service itself sets it back
     * to null so tearDown does not destroy it twice.
     */
    private DownService service;
    private Intent provincesIntent;
    /**
     * The controller of the manager built last, kept so a test can close that screen.
     */
    private ActivityController<DownManageActivity> managerController;

    @Before
    public void setUp() throws Exception {
        server = RunApp.start();
        // Reports external storage as mounted for the download code; the saved files end up in a
        // Download directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        provincesIntent = RunApp.launch();
        provinces = Robolectric.buildActivity(ProvincesActivity.class, provincesIntent).setup().get();
        // The banner must be loaded before download() pages through it.
        RunApp.await(() -> provinces.provincesVideoTitle.length() > 0);
    }

    @After
    public void tearDown() {
        // The service is destroyed before its records and files are removed.
        if (service != null) {
            service.onDestroy();
        }
        // Clears every record and its file so each test starts with an empty queue.
        for (DownInfo info : DbDownUtil.getInstance().queryDownAll()) {
            DbDownUtil.getInstance().deleteDowninfo(info);
            new File(info.getSavePath()).delete();
        }
        server.stop();
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps "download" in the popup of banner page {@code page}; a started DownService gets the intent. */
    private void download(int page) {
        ((ViewPager) provinces.convenientBanner.getChildAt(0)).setCurrentItem(page, false);
        provinces.downloadTextView.performClick();
        // Taps the download item of the popup that the previous tap opened.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.download_menu).performClick();
        Intent started = shadowOf(app()).getNextStartedService();
        // No service start means the request was turned away, as with a video already queued or
        // finished.
        if (started == null) {
            return;
        }
        // One object serves all intents, as a started service would, so later tasks join the same
        // queue.
        if (service == null) {
            service = Robolectric.buildService(DownService.class, started).create().get();
        }
        // create() does not deliver the intent, so each one, the first included, goes through
        // onStartCommand here.
        service.onStartCommand(started, 0, 1);
    }

    private static DownInfo record(String name) {
        return DbDownUtil.getInstance().queryDownBy(VIDEOS + name);
    }

    private static void awaitState(String name, DownState state) throws Exception {
        // Polls until the record exists and is in that state.
        RunApp.await(() -> record(name) != null && record(name).getState() == state);
    }

    private static void assertServed(String name) throws Exception {
        // The saved file must match the served bytes exactly.
        assertArrayEquals(CountyServer.videoBytes(name), Files.readAllBytes(new File(record(name).getSavePath()).toPath()));
    }

    private DownManageActivity openManager() {
        ComponentName cn = new ComponentName(app(), DownService.class);
        if (service != null) {
            // Registers the live service's binder so the manager's bindService connects to that
            // same object; without a service, nothing is registered.
            shadowOf(app()).setComponentNameAndServiceForBindService(cn, service.onBind(null));
        }
        // the popup's "folder" opens the download manager
        provinces.downloadTextView.performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.folder_menu).performClick();
        Intent manager = shadowOf(provinces).getNextStartedActivity();
        assertEquals(DownManageActivity.class.getName(), manager.getComponent().getClassName());
        // setup() takes the manager through create, start and resume.
        managerController = Robolectric.buildActivity(DownManageActivity.class, manager).setup();
        // its bindService is not a start with a task
        shadowOf(app()).clearStartedServices();
        return managerController.get();
    }

    /**
     * Reads a TextView by id inside a laid-out row.
     */
    private static String text(DownManageActivity a, int row, int id) {
        return ((TextView) a.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void secondVideoWaitsThenBothDownloadAndShowOffline() throws Exception {
        download(0);
        // The second request waits while the first downloads.
        download(1);
        File downloads = new File(record("v1001.mp4").getSavePath()).getParentFile();
        assertEquals("Download", downloads.getName());
        awaitState("v1001.mp4", DownState.DOWNLOADING);
        assertEquals(DownState.WAITTING, record("v1002.mp4").getState());
        // Asking again for the waiting video only shows a toast.
        download(1);
        assertEquals("下载排队中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());

        awaitState("v1002.mp4", DownState.FINISH);
        assertEquals(DownState.FINISH, record("v1001.mp4").getState());
        assertServed("v1001.mp4");
        assertServed("v1002.mp4");
        // A finished video is not fetched again.
        download(0);
        assertEquals("视频已存在", ShadowToast.getTextOfLatestToast());

        DownManageActivity manager = openManager();
        // Finished tasks leave the manager's list and show on the offline screen instead.
        assertEquals(0, manager.downAdapter.getItemCount());
        manager.offlineVideo.performClick();
        Intent offlineIntent = shadowOf(manager).getNextStartedActivity();
        OffLineActivity offline = Robolectric.buildActivity(OffLineActivity.class, offlineIntent).setup().get();
        assertEquals(2, offline.offlineAdapter.getItemCount());
        File first = new File(record("v1001.mp4").getSavePath());
        // Deleting on the offline screen removes both the record and the file.
        offline.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.offline_delete).performClick();
        assertNull(record("v1001.mp4"));
        assertFalse(first.exists());
        assertEquals(1, offline.offlineAdapter.getItemCount());
    }

    @Test
    public void managerPausesAndResumesFromTheStoredOffset() throws Exception {
        download(2);
        awaitState("v1003.mp4", DownState.DOWNLOADING);
        final DownManageActivity a = openManager();
        assertEquals(1, a.downAdapter.getItemCount());
        RunApp.await(() -> a.lastProgress != null && a.lastProgress.getReadLength() > 0);
        // Speed text reads as amount over total in MB with two decimals; the pattern expects a
        // total below 1 MB.
        assertTrue(text(a, 0, R.id.down_speed).matches("\\d+\\.\\d\\dMB / 0\\.\\d\\dMB"));
        assertEquals("正在下载", text(a, 0, R.id.down_state));

        // A tap on a downloading row pauses it; the stored read length then lies between 0 and the
        // full size.
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        RunApp.await(() -> "暂停下载".equals(text(a, 0, R.id.down_state)));
        DownInfo paused = record("v1003.mp4");
        assertEquals(DownState.PAUSED, paused.getState());
        long total = CountyServer.videoBytes("v1003.mp4").length;
        assertEquals(total, paused.getCountLength());
        assertTrue(paused.getReadLength() > 0 && paused.getReadLength() < total);

        // A second tap resumes it, and the finished file must still match byte for byte.
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitState("v1003.mp4", DownState.FINISH);
        assertServed("v1003.mp4");
        RunApp.await(() -> a.downAdapter.getItemCount() == 0);
    }

    @Test
    public void managerDeletesRecordAndFile() throws Exception {
        download(2);
        final DownManageActivity a = openManager();
        RunApp.await(() -> a.lastProgress != null && a.lastProgress.getReadLength() > 0);
        // The partly written file already exists on disk.
        File file = new File(record("v1003.mp4").getSavePath());
        assertTrue(file.exists());
        // a second manager screen keeps the service bound
        openManager();

        ((DownViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0)).deleteImageView.performClick();
        // Deleting in the manager removes the record and the partial file.
        assertNull(record("v1003.mp4"));
        assertFalse(file.exists());
        assertEquals(0, a.downAdapter.getItemCount());
        // the service that stayed bound still downloads
        download(0);
        awaitState("v1001.mp4", DownState.FINISH);
        assertServed("v1001.mp4");
    }

    @Test
    public void failedDownloadIsResumedFromTheManager() throws Exception {
        // a download paused in a manager that is then closed
        download(0);
        awaitState("v1001.mp4", DownState.DOWNLOADING);
        final DownManageActivity first = openManager();
        RunApp.await(() -> first.lastProgress != null && first.lastProgress.getReadLength() > 0);
        first.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitState("v1001.mp4", DownState.PAUSED);
        // Pausing, stopping and destroying the first manager closes it before the failing
        // download.
        managerController.pause().stop().destroy();
        // the JVM proxy now leads to a server that answers 404 to everything
        StubServer empty = new StubServer().start();
        try {
            // With the handlerless server in front, this download fails and a toast reports it.
            download(1);
            awaitState("v1002.mp4", DownState.FAILED);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            empty.stop();
        }
        // The first server serves again before the manager reopens.
        server.serve();
        DownManageActivity a = openManager();
        // Both records show in the order they were added: the paused one, then the failed one.
        assertEquals("暂停下载", text(a, 0, R.id.down_state));
        assertEquals("下载失败", text(a, 1, R.id.down_state));
        // Tapping the failed row restarts only that task; the paused one stays paused.
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitState("v1002.mp4", DownState.FINISH);
        assertServed("v1002.mp4");
        assertEquals(DownState.PAUSED, record("v1001.mp4").getState());
    }

    @Test
    public void linkBrokenPartWayFailsTheDownloadAndItResumesFromTheWrittenPart() throws Exception {
        final byte[] bytes = CountyServer.videoBytes("v1001.mp4");
        StubServer cut = new StubServer();
        // Declares the full length but sends only the first 8192 bytes before closing, so the body
        // breaks off part way.
        cut.handle(CountyServer.ROOT, ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes, 0, 8192);
            ex.getResponseBody().flush();
            ex.close();
        });
        try {
            cut.start();
            download(0);
            awaitState("v1001.mp4", DownState.FAILED);
            // The record keeps exactly the bytes written before the break.
            assertEquals(8192, record("v1001.mp4").getReadLength());
        } finally {
            cut.stop();
        }
        server.serve();
        // Resumed from the manager; a byte-exact file shows that the written part and the rest
        // join correctly.
        openManager().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitState("v1001.mp4", DownState.FINISH);
        assertServed("v1001.mp4");
    }

    @Test
    public void pausingTheNextTaskBeforeItsFirstBytesKeepsItsOwnOffset() throws Exception {
        download(0);
        download(1);
        final DownManageActivity a = openManager();
        RunApp.await(() -> a.lastProgress != null && a.lastProgress.getReadLength() > 0);
        // the link of the next video answers nothing until the test ends
        final CountDownLatch end = new CountDownLatch(1);
        StubServer mute = new StubServer();
        // The handler blocks on the latch, so the request gets no answer.
        mute.handle(CountyServer.ROOT, ex -> {
            try {
                end.await();
            } catch (InterruptedException e) {
                // An interrupt ends the handler with an IOException.
                throw new java.io.IOException(e);
            }
            ex.close();
        });
        try {
            mute.start();
            awaitState("v1001.mp4", DownState.FINISH);
            awaitState("v1002.mp4", DownState.DOWNLOADING);
            // Row 0 is v1002 now, since the finished v1001 has left the list.
            a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            awaitState("v1002.mp4", DownState.PAUSED);
            // Paused before any byte arrived, the record keeps its own offset of 0.
            assertEquals(0, record("v1002.mp4").getReadLength());
        } finally {
            // Releasing the latch frees the blocked handler before the server stops.
            end.countDown();
            mute.stop();
        }
    }

    @Test
    public void uncaughtExceptionsStillReachTheHandlerBeforeTheService() throws Exception {
        // Saved and restored in finally so other tests keep their handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
        try {
            // After the service is created, an uncaught exception from a new thread must still
            // reach the handler installed before it.
            Robolectric.buildService(DownService.class).create();
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            thread.join();
            assertEquals("boom", seen[0].getMessage());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void stoppedServiceKeepsTheRunningTaskPausedAndProvincesRestartsTheWaitingOne() throws Exception {
        download(0);
        download(1);
        awaitState("v1001.mp4", DownState.DOWNLOADING);
        // Destroyed while v1001 downloads and v1002 waits; the field is cleared next so tearDown
        // skips it.
        service.onDestroy();
        service = null;
        // The running task is stored as paused, and the waiting one stays waiting.
        assertEquals(DownState.PAUSED, record("v1001.mp4").getState());
        assertEquals(DownState.WAITTING, record("v1002.mp4").getState());

        // A new ProvincesActivity starts the service again with the waiting task only.
        Robolectric.buildActivity(ProvincesActivity.class, provincesIntent).setup();
        Intent restart = shadowOf(app()).getNextStartedService();
        assertEquals(VIDEOS + "v1002.mp4", ((DownInfo) restart.getSerializableExtra("downInfo")).getUrl());
        // startCommand delivers the restart intent to the new service.
        service = Robolectric.buildService(DownService.class, restart).create().startCommand(0, 1).get();
        awaitState("v1002.mp4", DownState.FINISH);
        assertServed("v1002.mp4");
        assertEquals(DownState.PAUSED, record("v1001.mp4").getState());
    }

    @Test
    public void deletingInANewServiceLifeLeavesTheOtherRecordResumable() throws Exception {
        download(0);
        download(1);
        awaitState("v1001.mp4", DownState.DOWNLOADING);
        service.onDestroy();
        // the manager's bind creates the service again; it has started no task yet
        service = Robolectric.buildService(DownService.class).create().get();
        final DownManageActivity a = openManager();
        assertEquals(2, a.downAdapter.getItemCount());
        ((DownViewHolder) a.recyclerView.findViewHolderForAdapterPosition(1)).deleteImageView.performClick();
        assertNull(record("v1002.mp4"));

        // Tapping the paused row resumes v1001 to the end.
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitState("v1001.mp4", DownState.FINISH);
        assertServed("v1001.mp4");
    }
}
