/*
 * Looks up resource ids by name at runtime through Resources.getIdentifier in the app's own
 * package. The *WithVersion methods first try a name suffixed with
 * BuildConfigHelper.providerVersion(), so one build can carry per-version variants. getIdentifier
 * returns 0 when nothing matches.
 */
package com.prirara.publiclib.pub_utils;

import android.content.Context;
import android.content.res.Resources;

public class ResUtil {

    public static final String DRAWABLE = "drawable" ;
    public static final String COLOR = "color" ;
    public static final String STRING = "string" ;

    public static int drawable(Context c, String name){
        Resources r = c.getResources() ;
        return r.getIdentifier(name, DRAWABLE, c.getPackageName()) ;
    }

    public static int string(Context c, String name){
        Resources r = c.getResources() ;
        return r.getIdentifier(name, STRING, c.getPackageName()) ;
    }

    /**
     * 根据版本 获取相关资源id
     * @param context
     * @param name
     */
    public static int drawableWithVersion(Context context, String name){
        return getResIdWithVersion(context, DRAWABLE, name) ;
    }

    public static int colorWithVersion(Context context, String name){
        return getResIdWithVersion(context, COLOR, name) ;
    }

    public static int stringWithVersion(Context context, String name){
        return getResIdWithVersion(context, STRING, name) ;
    }

    public static int getResIdWithVersion(Context context, String typeName, String name){
        Resources r = context.getResources() ;
        // A null or blank version means the plain name is looked up directly.
        String version = BuildConfigHelper.providerVersion() ;
        if(version != null && !version.trim().isEmpty()){
            // The lower-casing applies only to the format pattern, not to the result. Example:
            // name "bg" and version "v2" give "bg_v2". If that variant is missing, the result is
            // 0; the call does not fall back to "bg".
            String realName = String.format("%s_%s".toLowerCase(), name, version) ;
            return r.getIdentifier(realName, typeName, context.getPackageName()) ;
        }
        return r.getIdentifier(name, typeName, context.getPackageName()) ;
    }
}
