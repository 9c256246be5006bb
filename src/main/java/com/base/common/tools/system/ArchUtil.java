/*
 * Decides whether the device runs a 64-bit system by trying signals in a fixed order. getArchType2
 * first asks getSystemProperty for the 64-bit ABI list property, then reads the first line of
 * /proc/cpuinfo through isCpuInfo64, then inspects the ELF class byte of libc through isLibc642
 * and readElfHeader. The first positive signal returns ARCH_64; if none fires, the answer falls
 * back to ARCH_32. Every probe catches its own errors and reports false or the default, so a
 * missing file or a blocked reflection only pushes the result toward 32-bit. The static debug flag
 * gates all Log output in every method.
 */
package com.base.common.tools.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 系统架构（32bit or 64bit）检测工具类
 */
public class ArchUtil {

    public static final int SDK_LEVEL_1 = 1;
    public static final int SDK_LEVEL_2 = 2;
    public static final int SDK_LEVEL_4 = 4;
    public static final String ARCH_32 = "32";
    public static final String ARCH_64 = "64";


    public static final String PROP_CPU_ABILIST64 = "ro.product.cpu.abilist64";
    public static final String LIBC_PATH_32 = "/system/lib/libc.so";
    public static final String LIBC_PATH_64 = "/system/lib64/libc.so";
    public static final String CPU_INFO_PATH = "/proc/cpuinfo";
    /**
     * Mutable static switch for the Log diagnostics in all methods here; setting it anywhere turns
     * logging on for every caller.
     */
    public static boolean debug = false;


    /**
     * 判断是否X86架构
     *
     * @return boolean true = x86架构
     */
    public static boolean isX86() {
        // A reflection failure returns the "arm" default, so this reports false rather than
        // throwing. Any ABI string containing "x86" counts, "x86_64" included.
        String abi = getSystemProperty("ro.product.cpu.abi", "arm");
        return abi.contains("x86");
    }

    /**
     * 读取 /proc/cpuinfo 第一行，是否包含 arch64 来判断是否64bit
     *
     * @return 是否64bit
     */
    public static boolean isCpuInfo64() {
        File file = new File(CPU_INFO_PATH);
        if (file.exists()) {
            BufferedReader br = null;
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                // Only the first line is examined, so a 64-bit marker that appears further down
                // the file is not seen and false is returned.
                br = new BufferedReader(new InputStreamReader(is), 512);
                String line = br.readLine();
                // Lower-casing with Locale.US keeps the match independent of the device language.
                // For example "AArch64 Processor" becomes "aarch64 processor", which contains
                // "arch64".
                if (line != null && line.length() > 0 &&
                        line.toLowerCase(Locale.US).contains("arch64")) {
                    if (debug) {
                        Log.d("######isCPUInfo64()", CPU_INFO_PATH + " contains is arch64");
                    }
                    return true;
                } else {
                    if (debug) {
                        Log.d("######isCPUInfo64()", CPU_INFO_PATH + " is not arch64");
                    }
                    return false;
                }
            } catch (Throwable e) {
                // Read errors fall through to the final return false, so an unreadable cpuinfo
                // counts as not 64-bit.
                if (debug) {
                    Log.d("######isCPUInfo64()", "read " + CPU_INFO_PATH + " error = " + e.toString());
                }
            } finally {
                // The reader is closed before the stream it wraps; closing the reader also closes
                // the wrapped stream.
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }


    /**
     * 从libc.so判断是否64bit
     *
     * @return boolean 是否64bit
     */
    public static boolean isLibc642() {
        File libc = new File(LIBC_PATH_32);
        // 优先判断32路径
        if (libc.exists()) {
            byte[] array = readElfHeader(libc);
            // Index 4 of the ELF identification is the class byte, and the ELF standard uses 2 for
            // 64-bit objects. A null array means the file was unreadable or shorter than 16 bytes.
            if (array != null && array[4] == 2) {
                if (debug) {
                    Log.d("######isLibc64()", LIBC_PATH_32 + " is 64bit");
                }
                return true;
            }
        }

        // Reached when the 32-bit path is absent or holds a 32-bit library. The 64-bit path is
        // then checked the same way, and either file being 64-bit is enough.
        File libc64 = new File(LIBC_PATH_64);
        if (libc64.exists()) {
            byte[] array = readElfHeader(libc64);
            if (array != null && array[4] == 2) {
                if (debug) {
                    Log.d("######isLibc64()", LIBC_PATH_64 + " is 64bit");
                }
                return true;
            }
        }

        return false;
    }


    /**
     * 同步获取系统架构
     *
     * @return 系统架构 32bit or 64bit
     */
    public static String getArchType2(Context context) {

        //1、检测系统属性
        String abilist64 = getSystemProperty(PROP_CPU_ABILIST64, "");

        // 有此属性即是 64bit
        if (abilist64.length() > 0) {
            // Any non-empty value settles the answer without touching the file system. The empty
            // default passed to getSystemProperty makes both a missing property and a reflection
            // failure fall through to the file checks.
            if (debug) {
                Log.d("######getSystemProperty", "CPU arch is 64bit");
            }
            return ARCH_64;
        } else {
            // 2、检测 /proc/cpuinfo
            if (isCpuInfo64()) {
                return ARCH_64;
            }

            // 3、检测 libc.so
            if (isLibc642()) {
                return ARCH_64;
            }

            if (debug) {
                Log.d("######getArchType()", "return cpu DEFAULT 32bit!");
            }
            // Reached only when the property is empty and both file probes returned false,
            // including the case where they could not read their files.
            return ARCH_32; // 默认是32bit
        }
    }


    /**
     * 获取系统属性
     *
     * @param property 属性
     * @param defValue 默认值
     * @return String 属性值
     */
    public static String getSystemProperty(String property, String defValue) {
        // Starts as defValue so that any failure in the reflective lookup below still returns the
        // caller's default.
        String value = defValue;
        try {
            // SystemProperties is a hidden platform class, so it is looked up by name and its
            // static get(String, String) is invoked reflectively. The class object passed as
            // receiver is ignored because the method is static.
            @SuppressLint("PrivateApi")
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // For an unset property the platform get hands back defValue, so callers see the same
            // value on the missing path and on the failure path.
            value = (String) (get.invoke(c, property, defValue));
        } catch (Exception e) {
            if (debug) {
                Log.d("getSystemProperty", "key = " + property + ", error = " + e.getMessage());
            }
        }
        if (debug) {
            Log.d("getSystemProperty", property + " = " + value);
        }
        return value;
    }


    /**
     * 读取ELF文件的16个字节文件头
     *
     * @param elfFile ELF文件
     * @return byte[] ELF文件头
     */
    public static byte[] readElfHeader(File elfFile) {
        // A null or missing file gives null instead of an exception; isLibc642 treats null as not
        // 64-bit.
        if (elfFile == null || !elfFile.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(elfFile);
            // The 16-byte e_ident block holds the magic number, class, data encoding and version.
            // The magic bytes are not checked, so any file of at least 16 bytes is accepted.
            byte[] bytes = new byte[16]; // Elf32_char[e_indent_16]
            // A single read may return fewer bytes than asked. A short read is treated like a
            // too-short file and yields null, with no retry.
            int readReal = fis.read(bytes, 0, bytes.length);
            if (readReal != bytes.length) {
                if (debug) {
                    Log.e("readELFHeadrIndentArray", "Error: e_indent lenght should be " + bytes.length + ", but actual is " + readReal);
                }
                return null;
            } else {
                return bytes;
            }
        } catch (Throwable e) {
            if (debug) {
                Log.e("readELFHeadrIndentArray", "Error:" + e.toString());
            }
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
