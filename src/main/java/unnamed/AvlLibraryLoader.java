/*
 * Prepares native engine files in an app-private directory, and repeats the work only when the
 * app's version code has risen or an expected file is missing. installLicense asks AvlEngine to
 * extract a license file from the installed package, then keeps the libavlm build that matches the
 * CPU. unzipAvla unpacks a zip asset and then keeps the matching libavla build in the same way.
 * Both read the "VersionCode" entry of the "avl_conf" preferences, but only installLicense writes
 * it. Paths are built by plain string concatenation, so packagePath is expected to end with a
 * separator.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AvlLibraryLoader {
    /**
     * Returns 1 only when Build.CPU_ABI is exactly "x86" and 0 otherwise, so another ABI string
     * such as "x86_64" counts as 0.
     */
    private static int isX86Cpu() {
        String a = Build.CPU_ABI;
        System.out.println("android.os.Build.CPU_ABI:" + a);
        if (a.equals("x86")) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Falls back to 0 when the package lookup throws. A failed lookup therefore compares as 0,
     * which is not greater than the default stored value of 0.
     */
    private static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * Extraction runs when the current version code is greater than the stored one (for example 12
     * against 11) or when the license file is absent. Otherwise nothing is written. The method
     * returns 0 on both paths.
     */
    public static int installLicense(Context ctx, String packagePath) {
        int with = getVersionCode(ctx);
        SharedPreferences sht = ctx.getSharedPreferences("avl_conf", 0);
        int olderWith = sht.getInt("VersionCode", 0);
        String license_path = packagePath + "avl/conf/liscense.conf";
        File f = new File(license_path);
        AvlEngine engine = new AvlEngine();
        // 版本变化或文件不存在，需要重新解压license文件
        if (with > olderWith || !f.exists()) {
            // 从apk中解压license文件到packagePath目录
            String apk = ctx.getPackageCodePath();

            File filePath = new File(packagePath);
            // mkdir creates only the final path level, so a missing parent leaves packagePath
            // uncreated; unzipAvla uses mkdirs instead.
            if (!filePath.exists()) {
            	filePath.mkdir();
            }
            engine.extractLicense(apk, packagePath);
            // The libavlm choice follows extraction and acts only on files already present in
            // packagePath.
            applyAvlmLibrary(isX86Cpu(), ctx, packagePath);
            // 记录当前应用的版本号
            SharedPreferences.Editor ed = sht.edit();
            // The version is stored only after extraction and library selection. A run that stops
            // before commit is therefore repeated on the next call. The stored value is also what
            // unzipAvla compares against.
            ed.putInt("VersionCode", with);
            ed.commit();
        }
        return 0;
    }

    /**
     * On non-x86 the x86 copy is deleted and libavlm.so stays. On x86 libavlm.so is deleted and
     * libavlm_x86.so is renamed to take that name.
     */
    private static void applyAvlmLibrary(int isX86, Context ctx, String packPath) {


        System.out.println("path:" + packPath);

        File fromFile = new File(packPath + "/libavlm_x86.so");
        if (0 == isX86) {
            if (fromFile.exists()) {
                fromFile.delete();
            }

        } else {
            File fromLibFile = new File(packPath + "/libavlm.so");
            if (fromLibFile.exists()) {
                fromLibFile.delete();
            }
            // The target uses fromFile's parent directory, so the rename stays inside packPath.
            File toFile = new File(fromFile.getParent(), "libavlm.so");
            fromFile.renameTo(toFile);
        }
    }

    /**
     * Unpacks asset avla_name when libavla.so is missing, the version code rose, or no earlier
     * unzip was recorded as successful. Returns true when nothing was needed or the unzip
     * finished, and false when any exception stopped it. That result is saved as "avlaUnzip", so a
     * failed run is retried on the next call.
     */
    public static boolean unzipAvla(Context ctx, String avla_name,
            String packagePath) {
        int with = getVersionCode(ctx);

        SharedPreferences sht = ctx.getSharedPreferences("avl_conf", 0);
        int olderWith = sht.getInt("VersionCode", 0);
        boolean unzip = sht.getBoolean("avlaUnzip", false);
        String path = packagePath + "libavla.so";

        File f = new File(path);
        boolean ret = true;
        if (!f.exists() || with > olderWith || !unzip) {
            try {
                File filePath = new File(packagePath);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }

                InputStream inputS = ctx.getAssets().open(avla_name);
                ZipInputStream zin = new ZipInputStream(inputS); 
                // One 1 MiB buffer is reused for every entry.
                byte[] buffer = new byte[1024 * 1024];
                // 获取ZipInputStream中的条目
                ZipEntry zipEntry = zin.getNextEntry();
                // 循环条目不为空，并逐个读取
                while (null != zipEntry) {
                    // 判断读出的条目是否为目录
                    if (zipEntry.isDirectory()) {
                        // 是目录创建目录名的文件夹
                        File folder = new File(packagePath + File.separator
                                + zipEntry.getName());
                        folder.mkdir();
                    } else {
                        // 不是目录，获取条目的名称
                        String name = zipEntry.getName();
                        // A nested entry name needs its parent folder to exist already, made by an
                        // earlier directory entry. Otherwise createNewFile throws and the whole
                        // unzip reports false.
                        File file = new File(packagePath + File.separator + name);
                        file.createNewFile();
                        FileOutputStream out = new FileOutputStream(file);
                        int len;
                        // 将读出的文件写入到硬盘
                        while ((len = zin.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                        out.close();
                    }
                    // 读完一个条目不代表结束了下一个条目可能会有数据
                    zipEntry = zin.getNextEntry();
                }

                zin.close();
                inputS.close();

            } catch (Exception e) {
                e.printStackTrace();
                // Entries written before the failure stay on disk, and false is still saved below.
                ret = false;
            }
            // Library selection runs even after a failed unzip.
            applyAvlaLibrary(isX86Cpu(), null, packagePath);
            SharedPreferences.Editor edt = sht.edit();
            edt.putBoolean("avlaUnzip", ret);
            edt.commit();
        }

        return ret;
    }

    /**
     * Same keep-or-rename rule as applyAvlmLibrary, applied to libavla_x86.so and libavla.so.
     */
    private static void applyAvlaLibrary(int isX86, Context ctx, String packPath) {
        System.out.println("path:" + packPath);
        File fromFile = new File(packPath + "/libavla_x86.so");
        if (0 == isX86) {
            if (fromFile.exists()) {
                fromFile.delete();
            }
        } else {
            File fromLibFile = new File(packPath + "/libavla.so");
            if (fromLibFile.exists()) {
                fromLibFile.delete();
            }
            File toFile = new File(fromFile.getParent(), "libavla.so");
            fromFile.renameTo(toFile);
        }
    }
}
