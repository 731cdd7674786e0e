/* Host stand-in for the GL thread: GLSurfaceView.queueEvent runs the event at once on the caller's
 * thread, so pausing the game does not wait for a GL thread that never runs. */
package stub;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLView extends ShadowGLSurfaceView {
    @Implementation
    protected void queueEvent(Runnable r) {
        r.run();
    }
}
