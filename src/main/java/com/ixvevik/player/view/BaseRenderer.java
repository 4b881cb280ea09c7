package com.ixvevik.player.view;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLUtils;
import android.os.Handler;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * GL rendering thread. It makes an EGL (OpenGL ES 2) window surface on the given SurfaceTexture,
 * calls initialize(), then calls renderFrame() and swaps buffers for as long as renderFrame()
 * returns true and the thread is not stopped; at the end it calls release() and frees EGL.
 */
public abstract class BaseRenderer extends Thread {

    private static final String TAG = "BaseRenderer";

    // The SurfaceTexture of the view that the frames are drawn onto.
    private final SurfaceTexture texture;

    // Told (empty message 0) when the subclass's input SurfaceTexture is ready.
    protected Handler handler;

    protected final ReentrantLock lock = new ReentrantLock();
    protected final Condition frameCondition = lock.newCondition();

    // Cleared by setSurfaceSize, so the frame after a resize is still drawn at lastWidth/Height.
    protected volatile boolean firstFrameRendered = false;
    protected volatile int surfaceWidth;
    protected volatile int surfaceHeight;
    // Size drawn at before the first frame; starts as the size of the EGL surface.
    protected volatile int lastWidth;
    protected volatile int lastHeight;

    private volatile boolean running = true;

    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public BaseRenderer(SurfaceTexture texture) {
        super(TAG);
        this.texture = texture;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        firstFrameRendered = false;
    }

    /**
     * Ends the render loop; interrupt wakes a renderFrame() that waits for a frame.
     */
    public void stopRendering() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        initEGL();
        initialize();
        while (running && renderFrame()) {
            EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        }
        release();
        deinitEGL();
    }

    private void initEGL() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);

        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0);

        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], texture, new int[]{EGL14.EGL_NONE}, 0);
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed: " + GLUtils.getEGLErrorString(EGL14.eglGetError()));
        }

        int[] size = new int[1];
        EGL14.eglQuerySurface(eglDisplay, eglSurface, EGL14.EGL_WIDTH, size, 0);
        lastWidth = size[0];
        EGL14.eglQuerySurface(eglDisplay, eglSurface, EGL14.EGL_HEIGHT, size, 0);
        lastHeight = size[0];
    }

    private void deinitEGL() {
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglTerminate(eglDisplay);
    }

    /**
     * Runs on this thread with the EGL context current, before the first renderFrame().
     */
    protected abstract void initialize();

    /**
     * Draws one frame; the buffers are swapped after it.
     *
     * @return false to end the render loop
     */
    protected abstract boolean renderFrame();

    /**
     * Runs on this thread after the loop, while the EGL context is still current.
     */
    protected abstract void release();

    public abstract void setSplitScreen(boolean isSplit);

    /**
     * @return the SurfaceTexture the decoded frames go into (ready once handler got message 0)
     */
    public abstract SurfaceTexture getSurfaceTexture();
}
