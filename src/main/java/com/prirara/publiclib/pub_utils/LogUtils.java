/*
 * Wraps android.util.Log behind one shared on/off switch and a default tag, and adds a boxed,
 * pretty-printed JSON dump for debugging. The v/d/i/w/e methods and printLog check isLogEnable
 * before writing, while the printLogD/printLogE family always writes, tagged with the caller
 * object's class name. The json overloads run json → printLog → wrapperContent → printJson.
 * Together they work out the calling source file, line and method from the stack, re-indent the
 * JSON text, and log it line by line between a top and a bottom border. TAG_DEFAULT and
 * isLogEnable are static and shared by every caller; debug(...) overwrites both.
 */
package com.prirara.publiclib.pub_utils;

import android.text.TextUtils;
import android.util.Log;

import com.belritia.mqttserve.utils.GsonUtils;
import com.prirara.publiclib.constants.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {
    public static final int     V = 1;
    public static final int     D = 2;
    public static final int     I = 3;
    public static final int     W = 4;
    public static final int     E = 5;
    public static final int     A = 6;
    private static final int    JSON          = 7;
    public static final int     JSON_INDENT   = 4;
    /**
     * printJson uses this both to join the head to the body and to split the body into separate
     * log entries, so the two always match.
     */
    public static final String  LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String SUFFIX         = ".java";
    /**
     * The fixed index assumes exactly the chain json → printLog → wrapperContent below the caller.
     * Adding or removing a wrapper method in that chain shifts which frame is reported as the call
     * site.
     */
    private static final int    STACK_TRACE_INDEX = 5;
    /**
     * Public and mutable: debug(String, boolean) replaces it for every later call. It is also the
     * fallback when wrapperContent ends up with an empty tag.
     */
    public static String TAG_DEFAULT = "Magic";
    /**
     * Starts from Constants.isDebug and can be changed at runtime through debug(...).
     */
    private static boolean isLogEnable = Constants.isDebug ;

    public static void debug(boolean logEnable) {
        debug(TAG_DEFAULT, logEnable);
    }

    /**
     * Both values are global, so a call from one module changes the tag and the switch for all
     * callers of the single-argument methods.
     */
    public static void debug(String t, boolean logEnable) {
        TAG_DEFAULT = t;
        isLogEnable = logEnable;
    }

    public static void v(String msg) {
        v(TAG_DEFAULT, msg);
    }

    public static void v(String t, String msg) {
        if (isLogEnable)
            Log.v(t, msg);
    }

    public static void d(String msg) {
        d(TAG_DEFAULT, msg);
    }

    public static void d(String t, String msg) {
        if (isLogEnable)
            Log.d(t, msg);
    }

    public static void i(String msg) {
        i(TAG_DEFAULT, msg);
    }

    public static void i(String t, String msg) {
        if (isLogEnable)
            Log.i(t, msg);
    }

    public static void w(String msg) {
        w(TAG_DEFAULT, msg);
    }

    public static void w(String t, String msg) {
        if (isLogEnable)
            Log.w(t, msg);
    }

    public static void e(String msg) {
        e(TAG_DEFAULT, msg);
    }

    public static void e(String t, String msg) {
        if (isLogEnable)
            Log.e(t, msg);
    }

    /**
     * Prints to the standard error stack trace rather than through Log, and only while logging is
     * enabled.
     */
    public static void e(Throwable t) {
        if (isLogEnable)
            t.printStackTrace();
    }

    /**
     * Ignores isLogEnable, so these always write. A null c makes getClass throw, which the catch
     * turns into a printed stack trace instead of a crash.
     */
    public static void printLogD(Object c,String s) {
        try {
            Log.d(c.getClass().getName(), s);;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printLogE(Object c,String s) {
        try {
            Log.e(c.getClass().getName(), s);;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printLogD(Object c, String t, String s) {
        try {
            Log.d(c.getClass().getName(), t + "\n" + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printLogE(Object c, String t, String s) {
        try {
            Log.e(c.getClass().getName(), t + "\n" + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printLogD(Object c,int s) {
        try {
            Log.d(c.getClass().getName(), s+"");;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printLogE(Object c,int s) {
        try {
            Log.e(c.getClass().getName(), s+"");;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns {tag, message, head}. The head has the form "[ (File.java:line)#Method ] ", built
     * from the stack frame of the code that called json.
     */
    private static String[] wrapperContent(String tag, Object... objects) {
        StackTraceElement targetElement = Thread.currentThread().getStackTrace()[STACK_TRACE_INDEX];
        String className = targetElement.getClassName();
        // Example: "com.x.Foo$Bar" splits to the last part "Foo$Bar", which becomes
        // "Foo$Bar.java". The next check cuts at '$' to give "Foo.java", so inner and anonymous
        // classes report their outer file.
        String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            className = classNameInfo[classNameInfo.length - 1] + SUFFIX;
        }
        if (className.contains("$")) {
            className = className.split("\\$")[0] + SUFFIX;
        }
        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();
        // A negative number from the stack frame means no line is known; it is shown as 0.
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        // Capitalises the first letter of the method name, so "onCreate" appears as "OnCreate".
        String format = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        if (tag == null) {
            tag = className;
        }
        String msg = (objects == null) ? "Log with null object" : getObjectsString(objects);
        String headString = "[ (" + className + ":" + lineNumber + ")#" + format + " ] ";
        // A null tag has already become the class file name above. Only an empty tag falls back to
        // TAG_DEFAULT.
        tag = TextUtils.isEmpty(tag)?TAG_DEFAULT:tag ;
        return new String[]{tag, msg, headString};
    }

    /**
     * With more than one object, the result starts with a newline and gives one "Param[i] = value"
     * line each; null elements print as "null". With one object, it is just that object's text.
     */
    private static String getObjectsString(Object... objects) {
        if (objects.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    sb.append("Param").append("[").append(i).append("]").append(" = ").append("null").append("\n");
                } else {
                    sb.append("Param").append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");
                }
            }
            return sb.toString();
        } else {
            // A zero-length array reaches this branch and throws ArrayIndexOutOfBoundsException.
            // The json paths always pass exactly one element.
            Object object = objects[0];
            return object == null ? "null" : object.toString();
        }
    }

    // ============================================json=========================================================

    public static void json(String json) {
        printLog("json", json);
    }

    public static void json(String tag, String json) {
        printLog(tag, json);
    }

    /**
     * Serialises through GsonUtils first, so the logged text is whatever JSON that helper produces
     * for the object.
     */
    public static void json(Object json) {
        printLog("json", GsonUtils.toJson(json));
    }

    public static void json(String tag, Object json) {
        printLog(tag, GsonUtils.toJson(json));
    }

    /**
     * Returns before the stack walk when logging is disabled.
     */
    private static void printLog(String tag, Object... objects) {
        if (!isLogEnable) return;
        String[] contents = wrapperContent(tag, objects);
        tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];
        printJson(tag, msg, headString);
    }


    /**
     * Always logs at debug level, whatever the content is.
     */
    private static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            // Only text whose first character is '{' or '[' is parsed. Leading whitespace makes it
            // fall through to the raw branch.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(JSON_INDENT);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(JSON_INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        // Prints the top border. The head and every body line follow, each with a fixed prefix,
        // and then the bottom border.
        printLine(tag, true);
        message = headString + LINE_SEPARATOR + message;
        // Each line becomes its own Log.d entry, so indented JSON keeps its layout in logcat.
        String[] lines = message.split(LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "\u2551 " + line);
        }
        printLine(tag, false);
    }

    /**
     * isTop picks between the two fixed border strings.
     */
    private static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            Log.d(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

}
