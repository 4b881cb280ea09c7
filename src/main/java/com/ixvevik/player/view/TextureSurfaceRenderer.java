package com.ixvevik.player.view;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.ixvevik.player.gl.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Class used to handle open gl rendering. It receives the decoded frame in a surface texture and draws it
 * with the texture transformation applied.
 */
public class TextureSurfaceRenderer extends BaseRenderer implements SurfaceTexture.OnFrameAvailableListener
{
    /**
     * Both shader sources are compiled once in createProgram and never change at runtime.
     */
    public static final String TAG = "TextureSurfaceRenderer";

    /**
     * The texture coordinate is multiplied by the per-frame matrix from SurfaceTexture, so the
     * producer's crop, flip and rotation are applied here. Positions pass through unchanged, so
     * VERTEX_COORDS are clip-space values.
     */
    private static final String VERTEX_SHADER = "" +
            "attribute vec4 vPosition;\n" +
            "attribute vec4 vTexCoordinate;\n" +
            "uniform mat4 textureTransform;\n" +
            "varying vec2 v_TexCoordinate;\n" +
            "void main () {\n" +
            "\t v_TexCoordinate = (textureTransform * vTexCoordinate).xy;\n" +
            "\t gl_Position = vPosition;\n" +
            "}";

    /**
     * Frames from a SurfaceTexture live in a GL_TEXTURE_EXTERNAL_OES texture, which only
     * samplerExternalOES can read. GLSL ES requires the extension directive before any other code.
     */
    private static final String FRAGMENT_SHADER = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            " precision mediump float;\n" +
            "uniform samplerExternalOES texture;\n" +
            "varying vec2 v_TexCoordinate;\n" +
            "void main () {\n" +
            "\t vec4 color = texture2D(texture, v_TexCoordinate);\n" +
            "\tgl_FragColor = color;\n" +
            "}";

    private static final int ZERO_INDEX = 0;

    private static float QUAD_SCALE = 1.0f;
    /**
     * With QUAD_SCALE 1 the quad spans clip space from -1 to 1 and fills the viewport. Two floats
     * per vertex match the size 2 passed to glVertexAttribPointer.
     */
    private static float[] VERTEX_COORDS = new float[] {
            -QUAD_SCALE,  QUAD_SCALE,
            -QUAD_SCALE, -QUAD_SCALE,
             QUAD_SCALE, -QUAD_SCALE,
             QUAD_SCALE,  QUAD_SCALE
    };

    /**
     * Four components per vertex (s, t, 0, 1) so the 4x4 transform can be applied in the vertex
     * shader. The corner order matches VERTEX_COORDS, e.g. vertex 0 at (-1, 1) samples (0, 1).
     */
    private float[] TEX_COORDS = {
            0.0f, 1.0f, 0.0f, 1.0f,
            0.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f
    };

    /**
     * Six indices over the four corners of VERTEX_COORDS and TEX_COORDS; each must stay below 4.
     */
    private static short[] INDICES = new short[] {
            0,1,2,
            0,2,3
    };

    private int programId;
    int positionLocation;
    int textureLocation;
    int texCoordLocation;
    int transformLocation;

    private SurfaceTexture surfaceTexture;

    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;
    private FloatBuffer texCoordBuffer;
    private int[] textureIds = new int[1];

    private boolean frameAvailable = false;
    private boolean splitScreen = false;


    /**
     * Refilled by getTransformMatrix after every updateTexImage, and uploaded on each draw.
     */
    private float[] textureMatrix = new float[16];

    /**
     * Create a new instance of TextureSurfaceRenderer class, associated to a SurfaceTexture instance.
     * @param surface - The SurfaceTexture instance where OpenGL will render.
     */
    public TextureSurfaceRenderer( SurfaceTexture surface) {
        super(surface);
    }

    /**
     * Method called to create a OpenGL ES program.
     * Compiles the shaders and keep the program ID.
     */
    private void createProgram() {
        int vs = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fs = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);

        this.programId = ShaderUtils.linkProgram(vs, fs, new String[] {"texture", "vPosition", "vTexCoordinate", "textureTransform"});

        GLES20.glUseProgram( this.programId );
        this.textureLocation = GLES20.glGetUniformLocation( this.programId, "texture" );
        this.texCoordLocation = GLES20.glGetAttribLocation( this.programId, "vTexCoordinate" );
        this.positionLocation = GLES20.glGetAttribLocation( this.programId, "vPosition" );
        this.transformLocation = GLES20.glGetUniformLocation( this.programId, "textureTransform" );
    }

    /**
     * Method called to setup vertex buffer and index buffer.
     * Vertex buffer contains the vertex coordinates and the index buffer contains indices for the
     * buffer that points the order which GPU will process the coordinates in the vertex buffer.
     */
    private void initBuffers() {
        // GL reads client arrays from native memory, so buffers are direct and in native byte
        // order. 6 indices * 2 bytes = 12 bytes. The position is reset because GL reads from the
        // current position.
        ByteBuffer temp = ByteBuffer.allocateDirect( INDICES.length  * 2 ); // 2 = bytes per short
        temp.order( ByteOrder.nativeOrder() );
        this.indexBuffer = temp.asShortBuffer();
        this.indexBuffer.put( INDICES );
        this.indexBuffer.position( ZERO_INDEX );

        // 8 floats * 4 bytes = 32 bytes.
        temp = ByteBuffer.allocateDirect( VERTEX_COORDS.length * 4 );
        temp.order( ByteOrder.nativeOrder() );
        this.vertexBuffer = temp.asFloatBuffer();
        this.vertexBuffer.put( VERTEX_COORDS );
        this.vertexBuffer.position( ZERO_INDEX );
    }

    /**
     * Method called to setup the surface texture that will hold the decoded frame.
     */
    private void setupSurfaceTexture() {
        ByteBuffer temp = ByteBuffer.allocateDirect( TEX_COORDS.length * 4 );
        temp.order( ByteOrder.nativeOrder() );
        this.texCoordBuffer = temp.asFloatBuffer();
        this.texCoordBuffer.put( TEX_COORDS );
        this.texCoordBuffer.position( ZERO_INDEX );


        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        GLES20.glGenTextures(1, textureIds, 0);
        checkGlError("Texture generate");

        // The texture name is bound as external OES before the SurfaceTexture is built on it.
        GLES20.glBindTexture( GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
        checkGlError("Texture bind");

        // The SurfaceTexture attaches to the GL context current on this thread, so updateTexImage
        // has to be called on this same thread.
        this.surfaceTexture = new SurfaceTexture( textureIds[0] );
        this.surfaceTexture.setOnFrameAvailableListener( this );
        // Sent only after the listener is attached, so getSurfaceTexture already returns the
        // finished instance.
        if(handler!=null)
        handler.sendEmptyMessage(0);
    }

    /**
     * Main rendering method. After a frame is available, this method is called to draw the image
     * using OpenGL by drawing a square from a vertex and an index buffer.
     */
    private void drawFrame() {
        // Attributes are enabled per call and disabled at the end. In split-screen mode this runs
        // twice per frame.
        GLES20.glEnableVertexAttribArray( this.positionLocation );
        GLES20.glVertexAttribPointer( this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer );

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureIds[0] );
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Sampler uniform 0 matches the GL_TEXTURE0 unit activated above.
        GLES20.glUniform1i( this.textureLocation, 0 );
        GLES20.glEnableVertexAttribArray( this.texCoordLocation );
        GLES20.glVertexAttribPointer( this.texCoordLocation, 4, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer );
        GLES20.glUniformMatrix4fv( this.transformLocation, 1, false, this.textureMatrix, ZERO_INDEX );

        GLES20.glDrawElements( GLES20.GL_TRIANGLE_STRIP, INDICES.length, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer );

        GLES20.glDisableVertexAttribArray( this.positionLocation );
        GLES20.glDisableVertexAttribArray( this.texCoordLocation );
    }

    /**
     * Utility method for debugging OpenGL calls. Logs every pending GL error with the given label.
     * @param label Label to be displayed in case of error.
     */
    public void checkGlError(String label) {
        int error;
        // glGetError reports one flag per call, so the loop drains every pending error.
        while ((error = GLES20.glGetError()) != 0) {
            Log.e("SurfaceTest", label + ": glError " + GLUtils.getEGLErrorString(error));
        }
    }

    @Override
    public void setSplitScreen(boolean isSplit)
    {
        splitScreen = isSplit;
    }

    /**
     * Implemented method to keep looping rendering. Waits until a frame is available, then renders it.
     * @return true always to keep looping.
     */
    @Override
    protected boolean renderFrame() {
        // frameAvailable is shared with onFrameAvailable under this lock. A frame that arrives
        // before the wait leaves the flag set, and the while loop also covers spurious wakeups.
        this.lock.lock();
        try {
            // Wait for frame
            while (!frameAvailable) {
                this.frameCondition.await();
            }

            this.surfaceTexture.updateTexImage();
            // Get transformation applied to the texture
            this.surfaceTexture.getTransformMatrix(this.textureMatrix);

            // Cleared inside the lock. A frame signalled after this point sets the flag again, so
            // the next call does not block.
            this.frameAvailable = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally {
            this.lock.unlock();
        }

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT);

        // Before the first frame the previously stored size is used
        int viewWidth =0;
        int viewHeight = 0;

        if(firstFrameRendered)
        {
            viewWidth = surfaceWidth;
            viewHeight = surfaceHeight;
        }
        else
        {
            viewWidth = lastWidth;
            viewHeight = lastHeight;
        }

        if(!splitScreen) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            drawFrame();
        }else{
            // Each eye gets half the width. For an odd width such as 1081, both halves are 540
            // wide.
            GLES20.glViewport(0, 0, viewWidth / 2, viewHeight);
            drawFrame();
            GLES20.glViewport(viewWidth / 2, 0, viewWidth / 2, viewHeight);
            drawFrame();
        }
        // Recorded after drawing, so the next call's fallback sizes are this frame's surface size.
        firstFrameRendered = true;
        lastWidth=surfaceWidth;
        lastHeight=surfaceHeight;
        return true;
    }

    /**
     * Implemented method to initialize rendering.
     * Initialize buffers, surface texture and create OpenGL program.
     */
    @Override
    protected void initialize() {
        // Buffers first, then the texture while GL_TEXTURE0 is active, then the program.
        // createProgram leaves the program in use, and drawFrame relies on that because it never
        // calls glUseProgram.
        initBuffers();
        setupSurfaceTexture();
        createProgram();
    }

    /**
     * Implemented method to call when releasing the renderer object.
     * Deletes textures and release surface texture.
     */
    @Override
    protected void release() {
        GLES20.glDeleteTextures( 1, this.textureIds, 0 );
        GLES20.glDeleteProgram( this.programId );

        // The listener is detached before release so onFrameAvailable is no longer delivered for
        // this instance.
        this.surfaceTexture.setOnFrameAvailableListener( null );
        this.surfaceTexture.release();
    }

    /**
     * Getter method to get the surface texture object that should receive the decoded frame.
     * @return the instance of SurfaceTexture created within renderer class.
     */
    @Override
    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    /**
     * onFrameAvailable handler.
     * Lock the thread and update the flag, then fire a signal to render the frame.
     * @param surfaceTexture the surface texture when available.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Runs on the thread SurfaceTexture delivers frames on, not the GL thread. signal wakes
        // the renderFrame wait.
        this.lock.lock();
        try {
            this.frameAvailable = true;
            this.frameCondition.signal();
        }
        finally {
            this.lock.unlock();
        }
    }
}
