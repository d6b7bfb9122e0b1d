/*
 * Looks up the host app's resource ids at run time by name. Two methods read static fields of the
 * package's generated R inner classes by reflection; the others call Resources.getIdentifier with
 * a resource type. Reflection failures are logged and give 0, or null for arrays.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class ResourceIds {

	public static int getReflectedId(Context cxt, String group, String id){
		int ret = 0;
		Field field = null;
		try{
			String rpack = cxt.getPackageName();
			// Example: package "com.app" and group "layout" load the class "com.app.R$layout".
			Class rClass = Class.forName(rpack + ".R$" + group);
			field = rClass.getField(id);
			// For a static field the object passed to get is ignored; the value is converted to an
			// int through its string form.
			ret = Integer.parseInt(field.get(field.getName()).toString());
		} catch(Exception e ){
			Log.e("getIdByReflection error", e.getMessage());
		}

		return ret;
	}
	
	public static int[] getReflectedIdArray(Context cxt, String group, String id){
		int[] ret = null;
		Field field = null;
		try{
			String rpack = cxt.getPackageName();
			Class rClass = Class.forName(rpack + ".R$" + group);
			field = rClass.getField(id);
			// Meant for int array fields; a field of any other type fails the cast and the method
			// returns null.
			ret = (int[])field.get(field.getName());
		} catch(Exception e ){
			Log.e("getIdByReflection error", e.getMessage());
		}

		return ret;
	}
	
	 /** 获取对应id的布局id */
	public static int getLayoutId(Context context, String name) {
		// getIdentifier returns 0 when no resource of that name and type exists; the other lookups
		// below behave the same.
		return context.getResources().getIdentifier(name, "layout",context.getPackageName());
    }
	 /** 获取对应id的颜色id */
	public static int getColorId(Context context, String name) {
		return context.getResources().getIdentifier(name, "color",context.getPackageName());
    }
	
	 /** 获取对应id的控件id */
    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id",context.getPackageName());
    }
    
    /** 获取对应id的字符串id */
    public static int getStringId(Context context, String name) {
       return context.getResources().getIdentifier(name, "string",context.getPackageName());
    }
    
    /** 获取对应id的drawable的id */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable",context.getPackageName());
    }
    
    /** 获取对应id的样式id */
   public static int getStyleId(Context context, String name) {
       return context.getResources().getIdentifier(name, "style",context.getPackageName());
   }
	

}
