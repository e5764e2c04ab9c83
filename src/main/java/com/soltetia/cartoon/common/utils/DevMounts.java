/*
 * Finds writable storage mount points once, in the singleton's private constructor, and keeps them
 * for getMountPoints. Candidates are the mount-point field of vold and fuse lines in /proc/mounts
 * plus the path of dev_mount lines in /system/etc/vold.fstab. A candidate is kept only if it is an
 * existing writable directory whose listing signature differs from one already kept. If no
 * candidate is kept, the primary external storage directory is used instead.
 */
package com.soltetia.cartoon.common.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DevMounts {

    private ArrayList<String> mountPoints;

    public static final String sdCardName = "sdCard";

    private static DevMounts instance;
    private DevMounts() {
        scanMountPoints();
    }

    /**
     * The instance is created lazily, so the filesystem scan runs on the first call only and later
     * mounts are not picked up.
     */
    public static DevMounts getInstance() {
        if (instance == null) {
            instance = new DevMounts();
        }
        return instance;
    }

    /**
     * Returns the field itself, so any change a caller makes to the list is seen by every later
     * caller.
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
                        // The second space-separated field is the mount point, e.g. '/dev/fuse
                        // /storage/emulated fuse rw' gives /storage/emulated; duplicates are
                        // allowed here and dropped later by the signature check.
                        if (line.startsWith("/dev/block/vold/")
                                || line.startsWith("/dev/fuse")) {
                            String[] lineElements = line.split(" ");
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
                            String element = lineElements[2];
                            // Keeps only the part before a colon, so a path field of
                            // /mnt/sdcard:auto becomes /mnt/sdcard.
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
                // The signature lists each child's name hash and length: a folder holding one
                // 10-byte file 'a' gives '[97:10, ]', and an empty or unlistable folder gives
                // '[]', so a second empty writable mount is dropped.
                String mark = "[";
                if (files != null) {
                    for (File file : files) {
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

        if (mountPoints.isEmpty()) {
            mountPoints.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
    }
}
