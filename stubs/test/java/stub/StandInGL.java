/* Host stand-in for the GPU: a proxy of the GL/EGL interfaces that compiles every shader, links every
 * program and draws nothing. */
package stub;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Answers GL and EGL calls with fixed values instead of a driver's: "OpenGL ES 2.0", true, 1, zero
 * or null, and one EGL config.
 */
public class StandInGL {
    public static Object create(Class<?>... types) {
        return Proxy.newProxyInstance(StandInGL.class.getClassLoader(), types, (p, m, a) -> {
            String n = m.getName();
            if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && a[2] instanceof IntBuffer) {
                int pname = (Integer) a[1];
                ((IntBuffer) a[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            if (n.equals("eglChooseConfig")) {
                ((int[]) a[4])[0] = 1;
                return true;
            }
            if (n.equals("glGetString")) return "OpenGL ES 2.0";
            Class<?> r = m.getReturnType();
            if (r == String.class) return "";
            if (r == boolean.class) return true;
            if (r == int.class) return 1;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            return null;
        });
    }
}
