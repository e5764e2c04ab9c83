/*
 * Collects writable storage mount points with the same scan as DevMounts: mount points of vold and
 * fuse entries in /proc/mounts, plus dev_mount paths from /system/etc/vold.fstab. Candidates are
 * filtered to existing writable directories and de-duplicated by a signature of their contents.
 * The scan runs once, in the private constructor reached through getInstance, and its result is
 * held for getMountPoints.
 */
package com.soltetia.cartoon.common.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DevMountsUtil {


    public static final String sdCardName = "sdCard";
    private static DevMountsUtil instance;
    private ArrayList<String> mountPoints;

    private DevMountsUtil() {
        scanMountPoints();
    }

    /**
     * The instance is created on first use and the mount list is never refreshed afterwards.
     */
    public static DevMountsUtil getInstance() {
        if (instance == null) {
            instance = new DevMountsUtil();
        }
        return instance;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<String> getMountPoints() {
        return mountPoints;
    }

    private void scanMountPoints() {
        ArrayList<String> possibleFiles = new ArrayList<String>(10);
        mountPoints = new ArrayList<String>(10);

        // Scan /proc/mounts file
        try {
            File mounts = new File("/proc/mounts");
            if (mounts.exists()) {
                Scanner scanner = new Scanner(mounts);
                try {
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    if (line.startsWith("/dev/block/vold/")
                            || line.startsWith("/dev/fuse")) {
                        String[] lineElements = line.split(" ");
                        // Takes the mount-point field, e.g. '/dev/fuse /storage/emulated fuse rw'
                        // yields /storage/emulated. An exception here is caught below; it ends the
                        // /proc/mounts pass but does not stop the vold.fstab pass.
                        String element = lineElements[1];
                        possibleFiles.add(element);
                    }
                }
                } finally {
                    scanner.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File voldFile = new File("/system/etc/vold.fstab");
            if (voldFile.exists()) {
                Scanner scanner = new Scanner(voldFile);
                try {
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    if (line.startsWith("dev_mount")) {
                        String[] lineElements = line.split(" ");
                        // The path is the third field, cut at any colon, and it is added only if
                        // not already collected.
                        String element = lineElements[2];
                        if (element.contains(":")) {
                            element = element.substring(0, element.indexOf(":"));
                        }
                        if (!possibleFiles.contains(element)) {
                            possibleFiles.add(element);
                        }
                    }
                }
                } finally {
                    scanner.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> medias = new ArrayList<String>(10);
        for (String p : possibleFiles) {
            File f = new File(p);
            if (f.exists() && f.isDirectory() && f.canWrite()) {
                // 确保没有重复的挂载点
                File[] files = f.listFiles();
                String mark = "[";
                if (files != null) {
                    for (File file : files) {
                        // Two mount paths whose children have the same names and lengths produce
                        // the same mark, so only the first is kept; one 5-byte child 'b' gives
                        // '[98:5, ]'.
                        mark += (file.getName().hashCode() + ":" + file.length() + ", ");
                    }
                }
                mark += "]";
                if (!medias.contains(mark)) {
                    medias.add(mark);
                    mountPoints.add(p);
                }
            }
        }

        possibleFiles.clear();

        // With no surviving candidate, falls back to the primary external storage directory, so
        // callers always get at least one path.
        if (mountPoints.isEmpty()) {
            mountPoints.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
    }
}
